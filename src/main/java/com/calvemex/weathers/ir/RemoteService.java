/*
 * Wraps each RemoteApi call in a Retrofit instance built for the given base URL. Every method
 * first calls createApi, which builds a new RetrofitClient and Retrofit, and then invokes the
 * matching interface method. The four device-data calls ask for signed headers, while the two
 * feedback calls do not.
 */
package com.calvemex.weathers.ir;

import com.calvemex.weathers.entity.Help;
import com.calvemex.weathers.entity.HelpData;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.Retrofit;

public class RemoteService {

    /**
     * Overwritten by every createApi call, so it holds only the proxy built most recently.
     */
    private RemoteApi api;
    private Retrofit retrofit;

    private static RemoteService instance;

    public static RemoteService getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) instance = new RemoteService();
            }
        }
        return instance;
    }

    /**
     * Builds a new HTTP client and Retrofit on each call, so baseUrl and needSignature can differ
     * per request. RetrofitClient.init also replaces RetrofitClient's static instance each time.
     */
    public RemoteApi createApi(String baseUrl, boolean needSignature) {
        retrofit = RetrofitClient.init(needSignature).createRetrofit(baseUrl);
        api = retrofit.create(RemoteApi.class);

        return api;


    }

    public Observable<ResponseBody> getBrandList(HashMap<String, Object> map, String url) {
        return createApi(url, true).getBrandList(map);

    }

    /**
     * 获取型号列表
     */
    public Observable<ResponseBody> getModelList(HashMap<String, Object> map, String url) {
        return createApi(url, true).getModelList(map);

    }

    /**
     * 根据按键id获取当前空调曲线数据
     */

    public Observable<ResponseBody> postKeyEvent(HashMap<String, Object> map, String url) {
        return createApi(url, true).postKeyEvent(map);
    }

    /**
     * 获取按键列表
     */
    public Observable<ResponseBody> getKeyList(HashMap<String, Object> map, String url) {
        return createApi(url, true).getKeyList(map);

    }

    //意见反馈
    public Observable<Help> postFeedback(HashMap<String, Object> map, String url) {
        return createApi(url, false).postFeedback(map);

    }

    //问题反馈
    public Observable<HelpData> postToPath(HashMap<String, Object> map, String url, String path) {
        // The arguments are reordered here, because RemoteApi.postToPath takes the path first.
        return createApi(url, false).postToPath(path, map);

    }

}
