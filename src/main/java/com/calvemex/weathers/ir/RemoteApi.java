package com.calvemex.weathers.ir;

import com.calvemex.weathers.entity.Help;
import com.calvemex.weathers.entity.HelpData;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.c.c_2;
import retrofit2.c.d_2;
import retrofit2.c.n;
import retrofit2.http.Url;

public interface RemoteApi {
    /**
     * 获取品牌列表
     */
    @d_2
    @n("/zy/v1/app/ykq/getbrandlist")
    Observable<ResponseBody> getBrandList(@c_2 HashMap<String, Object> param);

    /**
     * 获取型号列表
     */
    @d_2
    @n("/zy/v1/app/ykq/getmodellist")
    Observable<ResponseBody> getModelList(@c_2 HashMap<String, Object> param);

    /**
     * 根据按键id获取当前空调曲线数据
     */

    @d_2
    @n("/zy/v1/app/ykq/keyevent")
    Observable<ResponseBody> postKeyEvent(@c_2 HashMap<String, Object> param);

    /**
     * 获取按键列表
     */
    @d_2
    @n("/zy/v1/app/ykq/getkeylist")
    Observable<ResponseBody> getKeyList(@c_2 HashMap<String, Object> param);


    //意见反馈

    @d_2
    @n("/zy/v1/app/feedback")
    Observable<Help> postFeedback(@c_2 HashMap<String, Object> map);


    //问题反馈
    @d_2
    @n
    Observable<HelpData> postToPath(@Url String url, @c_2 HashMap<String, Object> map);


}
