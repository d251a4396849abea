/*
 * Sends the remote-control and feedback requests and hands results to callbacks. Each method
 * builds a form map, gets an Observable from RemoteService, runs the request on the IO scheduler
 * and delivers results on the main thread. The device calls read the raw body, unescape it and
 * parse it with org.json, while the feedback calls receive typed entities. fetchRtype stores
 * AppConfig.keyListRtype, which fetchAirState later reads to decide how it sends the key id. The
 * key list should therefore be fetched before air-conditioner key events.
 */
package com.calvemex.weathers.ir;

import android.os.Build;
import android.util.Log;

import com.calvemex.weathers.entity.Md5;
import com.calvemex.weathers.ad.application.App;
import com.calvemex.weathers.callback.HelpCallback;
import com.calvemex.weathers.callback.HelpDataCallback;
import com.calvemex.weathers.callback.OtherDeviceCallback;
import com.calvemex.weathers.callback.RemoteDataCallback;
import com.calvemex.weathers.callback.RemotePinpaiCallback;
import com.calvemex.weathers.callback.RemoteXinghaoCallback;
import com.calvemex.weathers.util.AppConfig;
import com.calvemex.weathers.util.DeviceInfo;
import com.calvemex.weathers.util.LogUtil;
import com.calvemex.weathers.entity.Help;
import com.calvemex.weathers.entity.HelpData;
import com.calvemex.weathers.entity.OtherDevice;
import com.calvemex.weathers.entity.RemoteData;
import com.calvemex.weathers.entity.RemotePinpai;
import com.calvemex.weathers.entity.RemoteXinghao;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 遥控器数据及反馈相关的网络请求
 */
public class RemoteRepository {

    /**
     * Created lazily by getInstance using double-checked locking.
     */
    private static RemoteRepository instance;
    /**
     * Static and reassigned by every brand or model parse; its contents are read only within the
     * onNext that filled them.
     */
    private static JSONArray jsonArray;
    /**
     * Goes into both feedback tokens and their form fields; starts empty.
     */
    static String deviceToken = "";

    /**
     * Read once when the singleton is built, so App.onCreate must already have set the context.
     */
    int versionCode = DeviceInfo.getVersionCode(App.getContext());
    /**
     * Part of both feedback token strings; starts empty.
     */
    String userId = "";

    public static RemoteRepository getInstance() {
        if (instance == null) {
            synchronized ("") {
                if (instance == null) {
                    instance = new RemoteRepository();
                }
            }
        }
        return instance;
    }


    /**
     * Requests the brand list for a device type and passes the parsed brands to onPinpaiList.
     */
    public void fetchBrands(int device_id, RemotePinpaiCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("rtype", 0);
        map.put("device_id", device_id);

        RemoteService.getInstance().getBrandList(map, ServerConfig.baseUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        try {


                            List<RemotePinpai> list = new ArrayList<RemotePinpai>();

                            // ResponseBody.string consumes the body, so the raw text is read
                            // exactly once here.
                            String result = DeviceInfo.unescape(responseBody.string());
                            if (null != result && result.startsWith("")) {
                                result = result.substring(1);
                            }
                            Log.e("", "result=" + result);
                            // The body is expected to be a JSON array; any other shape throws
                            // JSONException, which is caught below.
                            jsonArray = new JSONArray(result);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.getJSONObject(i);
                                RemotePinpai remotePinpai = new RemotePinpai();
                                remotePinpai.setBn(DeviceInfo.unescape(json.getString("")));
                                remotePinpai.setId(json.getString(""));
                                list.add(remotePinpai);
                            }
                            // An empty array gives no callback at all, neither a list nor a
                            // status.
                            if (list.size() > 0) {
                                callback.onPinpaiList(list);
                            }
                        } catch (IOException e) {
                            // Read and parse failures are only printed; the callback is not told
                            // about them.
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Network errors report status 1 together with the exception message.
                        callback.onPinpaiStatus(1, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as fetchBrands, narrowed to one brand, with results delivered through
     * onXinghaoList.
     */
    public void fetchModels(int device_id, String brandId, RemoteXinghaoCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("device_id", device_id);
        map.put("brand_id", brandId);
        map.put("rtype", 0);

        RemoteService.getInstance().getModelList(map, ServerConfig.baseUrl).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        try {

                            List<RemoteXinghao> list = new ArrayList<RemoteXinghao>();
                            String result = DeviceInfo.unescape(responseBody.string());


                            if (null != result && result.startsWith("")) {
                                result = result.substring(1);
                            }

                            jsonArray = new JSONArray(result);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.getJSONObject(i);
                                RemoteXinghao remoteXinghao = new RemoteXinghao();
                                remoteXinghao.setBn(DeviceInfo.unescape(json.getString("")));
                                remoteXinghao.setId(json.getString(""));
                                list.add(remoteXinghao);
                                // The list is delivered once, after its last element is added. For
                                // example, three entries trigger the callback at i = 2 with all
                                // three in the list. An empty array never enters the loop, so
                                // nothing is delivered.
                                if (i == jsonArray.length() - 1) {
                                    callback.onXinghaoList(list);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onXinghaoStatus(1, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //获取空调曲线数据
    public void fetchAirState(String keyid, String kfid, RemoteDataCallback callback) {
        // Sends an air-conditioner key event and passes the returned mode, power, temperature,
        // wind and IR data to onRemoteData.
        HashMap<String, Object> map = new HashMap<>();
        map.put("rtype", 0);
        // keyListRtype must hold a numeric string, or parseInt throws NumberFormatException. When
        // it is 3, the key id is sent as 0 whatever keyid was passed in.
        if (Integer.parseInt(AppConfig.keyListRtype) == 3) {
            map.put("keyid", 0);
        } else {
            map.put("", keyid);

        }

        map.put("kfid", kfid);


        RemoteService.getInstance().postKeyEvent(map, ServerConfig.baseUrl).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        try {
                            String result = DeviceInfo.unescape(responseBody.string());
                            if (null != result && result.startsWith("")) {
                                result = result.substring(1);
                            }
                            // Unlike the list calls, this endpoint is parsed as a single JSON
                            // object. A missing field makes getString throw, and that exception is
                            // caught below.
                            JSONObject json = new JSONObject(result);
                            RemoteData remoteData = new RemoteData();
                            remoteData.setCmode(json.getString("cmode"));
                            remoteData.setConoff(json.getString("conoff"));
                            remoteData.setCtemp(json.getString("ctemp").substring(0, 1));
                            remoteData.setCwind(json.getString("cwind"));
                            remoteData.setCwinddir(json.getString("cwinddir"));
                            remoteData.setIrdata(json.getString("irdata"));
                            callback.onRemoteData(remoteData);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors here report -1, while the other device calls use 1.
                        callback.onRemoteStatus(-1, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Fetches the key list only to store its Rtype field in AppConfig.keyListRtype. No callback is
     * offered, so callers cannot tell when the new value has arrived.
     */
    public void fetchRtype(String kfid) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("rtype", 0);
        map.put("kfid", kfid);
        RemoteService.getInstance().getKeyList(map, ServerConfig.baseUrl).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = DeviceInfo.unescape(responseBody.string());
                            if (null != result && result.startsWith("")) {
                                result = result.substring(1);
                            }
                            JSONObject json = new JSONObject(result);
                            // Global state that fetchAirState reads; a later response overwrites
                            // an earlier one.
                            AppConfig.keyListRtype = json.getString("Rtype");

                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, and keyListRtype keeps its previous value.
                        LogUtil.logError("", e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Uses the same key-event endpoint as fetchAirState, but always sends the given keyid and
     * passes on only the IR data.
     */
    public void fetchDeviceIrData(String keyid, String kfid, OtherDeviceCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("rtype", 0);
        map.put("keyid", keyid);
        map.put("kfid", kfid);

        RemoteService.getInstance().postKeyEvent(map, ServerConfig.baseUrl).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        try {
                            String result = DeviceInfo.unescape(responseBody.string());
                            if (null != result && result.startsWith("")) {
                                result = result.substring(1);
                            }
                            JSONObject json = new JSONObject(result);
                            OtherDevice otherDevice = new OtherDevice();
                            otherDevice.setIrdata(json.getString("irdata"));

                            callback.onOtherDevice(otherDevice);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logError("", e.getMessage());
                        // A network failure is both logged and reported to the caller with status
                        // 1.
                        callback.onDeviceStatus(1, e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    //问题反馈
    public void submitFeedback(String problem, HelpDataCallback callback) {
        // Each call gets a fresh UUID, so two identical submissions still produce different
        // tokens.
        String uuid = UUID.randomUUID().toString();
        // The token hashes rtype, userId, deviceToken, versionCode, problem and uuid joined by
        // underscores in that order. Changing the order or the separator changes the token.
        String token = Md5.md5Decode32(ServerConfig.rtype + "_" + userId + "_" + deviceToken + "_" +
                versionCode + "_" + problem + "_" + uuid);

        HashMap<String, Object> map = new HashMap<>();
        map.put("", deviceToken);
        map.put("", problem);
        map.put("rtype", ServerConfig.rtype);
        map.put("", userId);
        map.put("token", token);
        map.put("uuid", uuid);
        map.put("", versionCode);
        // The problem text is sent both as a form field and as the last segment of the request
        // path.
        RemoteService.getInstance().postToPath(map, ServerConfig.getBaseUrl(), "/zy/v1/app/feedback/" + problem)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HelpData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HelpData helpData) {
                        // Success requires a body, code 1 and non-null data. Any other result goes
                        // to onHelpError with a fixed message.
                        if (helpData != null && helpData.getCode() == 1 && helpData.getData() != null) {
                            callback.onHelpData(helpData);
                        } else {
                            callback.onHelpError("data is null");
                        }
                        Log.e("", "issue=" + helpData.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onHelpError(e.getMessage());
                        Log.e("", "onError:" + e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //意见反馈
    public void submitHelp(String problem, String contact, HelpCallback callback) {
        // Unlike submitFeedback, this token leaves out the problem text.
        String uuid = UUID.randomUUID().toString();
        String token = Md5.md5Decode32(ServerConfig.rtype + "_" + userId + "_" + deviceToken + "_" + versionCode + "_" + uuid);
        // Brand, model and OS release are joined by spaces and cut to at most 100 characters. For
        // example, a 130-character string keeps only its first 100.
        String deviceInfo = android.os.Build.BRAND + " " + android.os.Build.MODEL + " " + Build.VERSION.RELEASE;
        if (deviceInfo.length() > 100) {
            deviceInfo = deviceInfo.substring(0, 100);
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("", deviceToken);
        map.put("", versionCode);
        map.put("", userId);
        map.put("contact", contact);
        map.put("info", problem);
        map.put("model", deviceInfo);
        map.put("token", token);
        map.put("uuid", uuid);
        map.put("rtype", ServerConfig.rtype);

        RemoteService.getInstance().postFeedback(map, ServerConfig.getBaseUrl())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Help>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Help help) {

                        // Uses the same success test as submitFeedback: a body, code 1 and
                        // non-null data.
                        if (help != null && help.getCode() == 1 && help.getData() != null) {
                            callback.onHelp(help);
                        } else {
                            callback.onHelpError("data is null");
                        }
                        Log.e("", "issue=" + help.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onHelpError(e.getMessage());
                        Log.e("", "onError:" + e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
