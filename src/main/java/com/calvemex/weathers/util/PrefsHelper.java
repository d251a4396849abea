/*
 * Lazily created singleton over one SharedPreferences file opened with the app context. It offers
 * typed getters and setters plus Gson-based list storage. Every save commits synchronously through
 * one shared Editor, so the calling thread waits until the value is written.
 */
package com.calvemex.weathers.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calvemex.weathers.ad.application.App;
import com.calvemex.weathers.entity.RemotePinpai;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PrefsHelper {

    private static PrefsHelper instance;

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private PrefsHelper() {
        // Uses the application context from App, so the singleton does not hold an activity.
        prefs = App.getContext().getSharedPreferences("IReader_pref", Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static PrefsHelper getInstance() {
        // The check is repeated inside the lock so that two threads racing on first use still
        // create only one instance.
        if (instance == null) {
            synchronized (PrefsHelper.class) {
                if (instance == null) {
                    instance = new PrefsHelper();
                }
            }
        }
        return instance;
    }

    public void saveString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public <T> void saveList(String key, List<T> list) {
        // A null or empty list writes nothing, so any previously stored value stays in place.
        if (list != null && list.size() > 0) {
            String json = new Gson().toJson(list);
            saveString(key, json);
        }
    }

    public List<RemotePinpai> getPinpaiList(String key) {
        // Reads JSON written by saveList; a missing key returns a new empty list without parsing.
        List<RemotePinpai> list = new ArrayList<>();
        String json = getString(key);
        if (json == null || json.isEmpty()) {
            return list;
        }
        // The anonymous TypeToken subclass keeps the generic element type so Gson builds
        // RemotePinpai objects instead of maps.
        Type type = new TypeToken<List<RemotePinpai>>() {
        }.getType();
        list = new Gson().fromJson(json, type);
        return list;
    }

    public String getString(String key) {
        // Missing keys read as an empty string rather than null.
        return prefs.getString(key, "");
    }

    public void saveInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public void saveBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void clearAll() {
        // Clears every key in this preferences file, including the first-start, guide and mac
        // entries.
        editor.clear();
        editor.commit();
    }
}
