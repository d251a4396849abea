/*
 * Declares the POST endpoints for remote-control data and feedback, each sending its map as
 * form-encoded fields. The four device-data calls return the raw ResponseBody so callers can parse
 * it by hand. The two feedback calls are converted into Help or HelpData by the converters
 * registered on the Retrofit instance.
 */
package com.calvemex.weathers.ir;

import com.calvemex.weathers.entity.Help;
import com.calvemex.weathers.entity.HelpData;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RemoteApi {
    /**
     * 获取品牌列表
     */
    @FormUrlEncoded
    @POST("/zy/v1/app/ykq/getbrandlist")
    Observable<ResponseBody> getBrandList(@FieldMap HashMap<String, Object> param);

    /**
     * 获取型号列表
     */
    @FormUrlEncoded
    @POST("/zy/v1/app/ykq/getmodellist")
    Observable<ResponseBody> getModelList(@FieldMap HashMap<String, Object> param);

    /**
     * 根据按键id获取当前空调曲线数据
     */

    @FormUrlEncoded
    @POST("/zy/v1/app/ykq/keyevent")
    Observable<ResponseBody> postKeyEvent(@FieldMap HashMap<String, Object> param);

    /**
     * 获取按键列表
     */
    @FormUrlEncoded
    @POST("/zy/v1/app/ykq/getkeylist")
    Observable<ResponseBody> getKeyList(@FieldMap HashMap<String, Object> param);


    //意见反馈

    @FormUrlEncoded
    @POST("/zy/v1/app/feedback")
    Observable<Help> postFeedback(@FieldMap HashMap<String, Object> map);


    //问题反馈
    @FormUrlEncoded
    @POST
    Observable<HelpData> postToPath(@Url String url, @FieldMap HashMap<String, Object> map);


}
