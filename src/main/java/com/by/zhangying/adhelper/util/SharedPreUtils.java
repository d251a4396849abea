/*
 * Wraps one private SharedPreferences file behind a lazily created singleton, with typed getters
 * that supply defaults and put overloads that write through at once. The single instance holds
 * both the reader and one shared Editor. Every write or removal is staged on that Editor and then
 * committed synchronously, so each call returns only after the data is written. The instance takes
 * its Context from ADHelper when it is first requested, so ADHelper must already have a context
 * before getInstance is first called.
 */
package com.by.zhangying.adhelper.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.by.zhangying.adhelper.ADHelper;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Preferences缓存本地数据操作帮助类。
 */

public class SharedPreUtils
{
    /**
     * Name of the preferences file. Changing it points the app at a different store, and data
     * saved under the old name is no longer read.
     */
    private static final String SHARED_NAME = "zy_ad";

    static private Context sContext;

    /**
     * Holder class: the JVM creates INSTANCE only when getInstance first touches this class, and
     * class initialization runs once even across threads.
     */
    static private class SharedPreUtilsInstance
    {
        static private final SharedPreUtils INSTANCE = new SharedPreUtils();
    }

    static public SharedPreUtils getInstance()
    {
        return SharedPreUtilsInstance.INSTANCE;
    }

    private SharedPreferences sharedReadable;
    /**
     * One Editor is reused for every write. Edits staged on it are applied together at the next
     * commit, which is why each put and remove method ends with commit.
     */
    private SharedPreferences.Editor sharedWritable;


    private SharedPreUtils()
    {
        sContext = ADHelper.getContext();
        sharedReadable = sContext.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        sharedWritable = sharedReadable.edit();
    }

    /**
     * 清除所有数据
     */
    public void clear()
    {
        // The clear is staged first and applied on commit, removing every key in this file.
        sharedWritable.clear();
        sharedWritable.commit();
    }

    /**
     * 根据key值判断是否存在对应的数据
     *
     * @param key
     * @return
     */
    public boolean contains(String key)
    {
        return sharedReadable.contains(key);
    }

    /**
     * 获取首选项所有的键值对数据
     *
     * @return
     */
    public Map<String, ?> getAll()
    {
        return sharedReadable.getAll();
    }

    /**
     * 获取boolean的值，不存在则默认为false
     *
     * @param key
     * @return
     */
    public boolean getBoolean(String key)
    {
        return getBoolean(key, false);
    }

    /**
     * 获取boolean的值
     *
     * @param key
     * @param defValue 默认值
     * @return
     */
    public boolean getBoolean(String key, boolean defValue)
    {
        // If the key holds a value of another type, SharedPreferences throws ClassCastException
        // instead of returning the default. The same holds for the other typed getters.
        return sharedReadable.getBoolean(key, defValue);
    }

    public float getFloat(String key)
    {
        return getFloat(key, 0f);
    }

    public float getFloat(String key, float defValue)
    {
        return sharedReadable.getFloat(key, defValue);
    }

    /**
     * 获取int的值，当前值不存在则默认0
     *
     * @param key
     * @return
     */
    public int getInt(String key)
    {
        return getInt(key, 0);
    }

    /**
     * 获取int值
     *
     * @param key
     * @param defValue 默认值
     * @return
     */
    public int getInt(String key, int defValue)
    {
        return sharedReadable.getInt(key, defValue);
    }

    public long getLong(String key)
    {
        return getLong(key, 0);
    }

    public long getLong(String key, long defValue)
    {
        return sharedReadable.getLong(key, defValue);
    }

    public String getString(String key)
    {
        return getString(key, "");
    }

    /**
     * 获取String值
     *
     * @param key
     * @param defValue 默认值
     * @return
     */
    public String getString(String key, String defValue)
    {
        return sharedReadable.getString(key, defValue);
    }

    public Set<String> getStringSet(String key)
    {
        // A missing key gives Collections.emptySet, which is immutable, so callers must copy the
        // result before adding to it.
        return getStringSet(key, Collections.<String>emptySet());
    }

    public Set<String> getStringSet(String key, Set<String> defValues)
    {
        return sharedReadable.getStringSet(key, defValues);
    }

    // ------------- put start -------------------------
    //次方法请使用put(String key, String value)
    @Deprecated
    public void putString(String key, String value)
    {
        put(key, value);
    }

    //次方法请使用put(String key, int value)
    @Deprecated
    public void putInt(String key, int value)
    {
        put(key, value);
    }

    //次方法请使用put(String key, boolean value)
    @Deprecated
    public void putBoolean(String key, boolean value)
    {
        put(key, value);
    }

    /**
     * 清除shared里的指定数据
     *
     * @param key
     */
    public void remove(String key)
    {
        // Removing a key that is absent still commits, and the stored data stays unchanged.
        sharedWritable.remove(key);
        sharedWritable.commit();
    }

    public void put(String key, String value)
    {
        sharedWritable.putString(key, value);
        // commit writes on the calling thread before returning, so a call from the main thread
        // waits for the write.
        sharedWritable.commit();
    }

    public void put(String key, int value)
    {
        sharedWritable.putInt(key, value);
        sharedWritable.commit();
    }

    public void put(String key, long value)
    {
        sharedWritable.putLong(key, value);
        sharedWritable.commit();
    }

    public void put(String key, float value)
    {
        sharedWritable.putFloat(key, value);
        sharedWritable.commit();
    }

    public void put(String key, boolean value)
    {
        sharedWritable.putBoolean(key, value);
        sharedWritable.commit();
    }

    public void put(String key, Set<String> value)
    {
        // Passing a null set is the same as removing the key.
        sharedWritable.putStringSet(key, value);
        sharedWritable.commit();
    }
}
