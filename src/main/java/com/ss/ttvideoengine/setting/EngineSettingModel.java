/*
 * Holds process-wide video-engine settings as static fields and updates them from JSON pushes.
 * When InfoWrapper.isCommonSDKExist() is true, the private constructor passes an a_2 callback to
 * c_2.a, and that callback's onUpdated logs the JSON and hands it to onSettingUpdated.
 * onSettingUpdated overwrites the statics and then pushes the retry timeout, the retry flag and
 * the DNS choice to TTHTTPNetwork and TTVideoEngine. The callback is registered only once
 * getInstance has been called.
 */
package com.ss.ttvideoengine.setting;

import com.bytedance.sdk.dp.a.h1.a_2;
import com.bytedance.sdk.dp.a.h1.c_2;
import com.ss.ttvideoengine.InfoWrapper;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.net.TTHTTPNetwork;
import com.ss.ttvideoengine.utils.TTVideoEngineLog;

import org.json.JSONArray;
import org.json.JSONObject;

public class EngineSettingModel {

    public static int mMaxRetryTimeOut = -1;
    /**
     * Only 1 turns HTTP DNS first on; -1 (unset) and any other value pass false to
     * TTVideoEngine.setHTTPDNSFirst.
     */
    public static int mHttpDnsFirst    = -1;
    public static int mHttpRetryWhenFail = -1;
    /**
     * Reset to 30 by any non-empty update that lacks the buffer timeout key.
     */
    public static int mBufferTimeOut = 30;
    public static JSONArray mVodTopHostArray = null;
    public static JSONArray mVodTopHostArrayV2 = null;
    public static int mEnableExpired = 1;
    public static int mByteVC1Enable = 0;
    public static int mHardwareEnable = 0;
    /**
     * Defaults to false and also becomes false when an update lacks the host select key, since
     * optBoolean falls back to false.
     */
    public static boolean mUseHostSelect;

    private EngineSettingModel() {
        if (InfoWrapper.isCommonSDKExist()){
            c_2.a(new a_2() {
                @Override
                public void onUpdated(JSONObject jsonObject) {
                    TTVideoEngineLog.d(EngineSettingModel.class.getSimpleName(), jsonObject.toString());
                    onSettingUpdated(jsonObject);
                }
            });
        }
    }

    private static EngineSettingModel mInstance;
    /**
     * The instance is created lazily, and the null check is repeated inside the lock so that two
     * threads racing here build only one instance.
     */
    public static EngineSettingModel getInstance(){
        if (mInstance == null) {
            synchronized (EngineSettingModel.class){
                if (mInstance == null){
                    mInstance = new EngineSettingModel();
                }
            }
        }
        return mInstance;
    }

    private void onSettingUpdated(JSONObject jsonObject) {
        // A null or empty update is ignored completely. A non-empty one resets every absent key to
        // its optInt default, and the arrays become null.
        if (jsonObject != null && jsonObject.length() > 0) {
            mBufferTimeOut = jsonObject.optInt(TTVideoEngineSettingModel.KEY_BUFFER_TIMEOUT, 30);
            mVodTopHostArray = jsonObject.optJSONArray(TTVideoEngineSettingModel.KEY_VOD_TOP_HOST);
            mVodTopHostArrayV2 = jsonObject.optJSONArray(TTVideoEngineSettingModel.KEY_VOD_TOP_HOST_V2);
            mUseHostSelect = jsonObject.optBoolean(TTVideoEngineSettingModel.KEY_HOST_SETLECT_SWITCH);
            JSONObject retryWhenFailObject = jsonObject.optJSONObject(TTVideoEngineSettingModel.KEY_HTTP_RETRY_WHEN_FAIL);
            // The retry fields change only when the update carries this object, so they otherwise
            // keep their earlier values. Those values are pushed to TTHTTPNetwork again below.
            if (retryWhenFailObject != null) {
                mHttpRetryWhenFail = retryWhenFailObject.optInt("is_open", -1);
                mMaxRetryTimeOut = retryWhenFailObject.optInt("time_out_sec", -1);
            }
            mHttpDnsFirst = jsonObject.optInt(TTVideoEngineSettingModel.KEY_HTTP_DNS_FIRST, -1);
            mEnableExpired = jsonObject.optInt(TTVideoEngineSettingModel.KEY_ENABLE_EXPIRED, 1);
            mByteVC1Enable = jsonObject.optInt(TTVideoEngineSettingModel.KEY_BYTEVC1_ENABLE, 0);
            mHardwareEnable = jsonObject.optInt(TTVideoEngineSettingModel.KEY_HARDWARE_ENABLE, 0);
            // set max timeout
            TTHTTPNetwork.setMaxRetryTimeOut(mMaxRetryTimeOut);
            // set if retry when fail
            TTHTTPNetwork.isRetryWhenFail(mHttpRetryWhenFail);
            // set dns level
            TTVideoEngine.setHTTPDNSFirst(mHttpDnsFirst == 1);
        }
    }
}
