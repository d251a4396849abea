/*
 * Base RxJava observer that takes a response body as a String, parses it with Gson into the type
 * argument a subclass supplies, and routes the outcome to three abstract callbacks. The
 * constructor resolves that target type once by reflection and keeps it in mType for every later
 * item. Upstream errors go to onINetError, and an empty body goes to onISuccess with null. A
 * missing type or any parse failure goes to onIError with ADContant's conversion code and
 * exception.
 */
package com.by.zhangying.adhelper.https.impl;

import io.reactivex.observers.DisposableObserver;

import com.by.zhangying.adhelper.config.ADContant;
import com.by.zhangying.adhelper.util.ADUtil;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Stack;

public abstract class IDisposableObserver<T> extends DisposableObserver<String> {

    private static final String TAG = "IRequestCallback";
    /**
     * 请求类型。
     */
    private Type mType;
    /**
     * Holds the runtime class and its superclasses up to the direct subclass of
     * IDisposableObserver; init always leaves it empty.
     */
    private Stack<Class> mStack;
    /**
     * Caller-supplied label; this class only stores it for getTag and setTag.
     */
    private String tag;

    public IDisposableObserver() {
        init();
    }

    public IDisposableObserver(String tag) {
        this.tag = tag;
        init();
    }

    private void init() {
        Class clazz = this.getClass();
        this.mStack = new Stack();

        while(clazz != null) {
            this.mStack.add(clazz);
            // The check looks one level up, so the direct subclass of IDisposableObserver is
            // pushed last and popped first, and getSuperclass never runs out before it.
            if (IDisposableObserver.class.getName().equals(clazz.getSuperclass().getName())) {
                break;
            }
            clazz = clazz.getSuperclass();
        }

        // Stops at the first parameterized superclass whose argument is not a type variable (a
        // generic subclass passing its own parameter up is skipped). If none is found, mType
        // stays null and every non-empty item fails with -1201.
        while(this.mType == null && this.mStack.size() > 0) {
            // Example: with class A<T> extends IDisposableObserver<T> and class B extends A<User>,
            // the stack holds B then A. Popping A finds the type variable T, then popping B finds
            // A<User> and sets mType to User. Only the first type argument is checked.
            Class subclass = this.mStack.pop();
            Type type = subclass.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] actualTypeArguments = ((ParameterizedType)type).getActualTypeArguments();
                if (actualTypeArguments != null && actualTypeArguments.length > 0) {
                    Type typeArgument = actualTypeArguments[0];
                    if (!(typeArgument instanceof TypeVariable)) {
                        this.mType = typeArgument;
                        this.mStack.clear();
                    }
                }
            }
        }
    }

    public String getTag() {
        return tag;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        ADUtil.loge(TAG, "onError: " + e.getMessage(), true);
        onINetError(e);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public void onNext(String json) {
        ADUtil.loge(TAG, "onNext: " + json);
        if (ADUtil.isEmpty(json)) {
            // 空数据直接回调 null。
            onISuccess(null);
            return;
        }
        if (mType == null) {
            // 不能再被解析。
            onIError(ADContant.HTTP_ERROR_GSON_CONVERT, ADContant.EXCEPTION_ERROR_GSON_CONVERT);
            return;
        }
        ByteArrayInputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        try {
            // The adapter is built from the full generic type, so a target such as List<User>
            // keeps its element type.
            TypeAdapter typeAdapter = ADContant.getGson().getAdapter(TypeToken.get(mType));
            inputStream = new ByteArrayInputStream(json.getBytes("UTF-8"));
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
            // onISuccess runs inside this try, so an exception thrown by the subclass is caught
            // below and also becomes an onIError call with the conversion code.
            onISuccess((T) typeAdapter.read(ADContant.getGson().newJsonReader(inputStreamReader)));
        } catch (Exception e) {
            e.printStackTrace();
            ADUtil.loge(TAG, "onError: Gson format error,please check.", true);
            onIError(ADContant.HTTP_ERROR_GSON_CONVERT, ADContant.EXCEPTION_ERROR_GSON_CONVERT);
        } finally {
            // Close failures are only printed and never reach the callbacks.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 返回成功不一定不是错误。
     *
     * @param data 数据
     */
    public abstract void onISuccess(T data);

    /**
     * 业务逻辑错误。
     *
     * @param errCode 错误代码。
     * @param msg     错误信息。
     */
    public abstract void onIError(int errCode, Throwable msg);

    /**
     * 网络请求错误。
     *
     * @param throwable 错误信息。
     */
    public abstract void onINetError(Throwable throwable);
}
