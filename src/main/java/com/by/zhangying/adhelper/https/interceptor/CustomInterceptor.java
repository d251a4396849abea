/*
 * OkHttp interceptor that treats four request headers as instructions, strips them, and rewrites
 * the call before passing it on. 'url' replaces the whole address, and 'url_base: news' moves the
 * request onto the scheme, host and port of Urls.getNewsUrl(). 'timeout' sets per-call connect,
 * read and write timeouts in seconds. Unless an 'exclude' header was present, headers m, s and s1
 * are added from AD's model, SHA1 and SID.
 */
package com.by.zhangying.adhelper.https.interceptor;

import com.by.zhangying.adhelper.config.AD;
import com.by.zhangying.adhelper.https.ADRequestManager;
import com.by.zhangying.adhelper.https.Urls;
import com.by.zhangying.adhelper.util.ADUtil;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * url支持绝对路径
 */
public class CustomInterceptor implements Interceptor {

    private static final String TAG = "CustomInterceptor";
    /**
     * Used with matches(), so the whole value must fit, as in 'c:10,r:20,w:30'; each digit group
     * may be empty, and any extra text makes the header ignored.
     */
    private static Pattern sPattern = Pattern.compile("^c:([0-9]*),r:([0-9]*),w:([0-9]*)");

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // 获取请求
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        // Works as a flag: it only goes to 1 when an exclude header is seen, which suppresses m, s
        // and s1 on both return paths.
        int count = 0;
        // 判断是否排除
        List<String> excludes = request.headers("exclude");
        // Only presence matters; the header value is never read.
        if (excludes != null && excludes.size()>0) {
            ADUtil.logi(TAG,"exclude arg");
            //删除这个请求头
            builder.removeHeader("exclude");
            count++;
        }

        // 更换url路径
        List<String> urls = request.headers("url");
        if (urls != null && urls.size()>0) {
            ADUtil.logi(TAG,"change url oldUrl:" + request.url().toString());
            builder.removeHeader("url");
            // Only the first value is used, though removeHeader drops all of them. Example: an
            // original URL ending '?p=1' with header value '.../y' gives '.../y?p=1'; a value
            // '.../y?q=2' gives '.../y?q=2&p=1'.
            String url = urls.get(0);
            url += request.url().toString().contains("?") ?
                    (url.contains("?") ? "&" : "?") + request.url().toString().split("\\?", 2)[1] : "";
            // HttpUrl.get throws IllegalArgumentException for an unparsable value, so the call
            // fails without proceeding.
            HttpUrl httpUrl = HttpUrl.get(url);
            ADUtil.logi(TAG,"change url newUrl:" + httpUrl.toString());
            builder.url(httpUrl);
        }

        // 判断是否更换基地址
        List<String> baseUrls = request.headers("url_base");
        if (baseUrls != null && baseUrls.size()>0) {
            builder.removeHeader("url_base");
            String type = baseUrls.get(0);
            // Any other value only strips the header and keeps the URL.
            if (type.equals("news")) {
                ADUtil.logi(TAG,"change base url oldUrl:" + request.url().toString());
                HttpUrl httpUrl = HttpUrl.get(Urls.getNewsUrl());
                // 创建 对应的 原路径 创建者
                HttpUrl.Builder newBuild;
                // Starts from the original request URL, not the one set from a url header, so with
                // both headers present this result wins; path and query are kept.
                newBuild = request.url().newBuilder();
                // 更换网络协议
                newBuild.scheme(httpUrl.scheme());
                // 更换主机名(即域名)
                newBuild.host(httpUrl.host());
                // 更换端口号
                newBuild.port(httpUrl.port());
                HttpUrl newFullUrl = newBuild.build();
                ADUtil.logi(TAG,"change base url newUrl:" + newFullUrl.toString());
                builder.url(newFullUrl);
            }
        }

        // 更换超时时间
        List<String> timeouts = request.headers("timeout");
        if (timeouts != null &&timeouts.size()>0) {
            builder.removeHeader("timeout");
            String timeout = timeouts.get(0);
            // 连接超时 connectTimeout
            // 读取超时 readTimeout
            // 写入超时 writeTimeout
            Matcher matcher = sPattern.matcher(timeout);
            // A value that doesn't match is dropped, leaving the chain's current timeouts.
            if (matcher.matches()) {
                int cTimeout;
                int rTimeout;
                int wTimeout;
                String cGroup = matcher.group(1);
                // Empty digits or zero fall back to ADRequestManager's default. Example:
                // 'c:10,r:,w:0' gives connect 10 seconds with default read and write. A group too
                // long for an int makes parseInt throw NumberFormatException.
                cTimeout = ADUtil.isBlank(cGroup) ? ADRequestManager.getDefaultConnectTimeout() : Integer.parseInt(cGroup);
                cTimeout = cTimeout > 0 ? cTimeout : ADRequestManager.getDefaultConnectTimeout();
                ADUtil.logi(TAG,"change connect timeout:" + cTimeout);
                String rGroup = matcher.group(2);
                rTimeout = ADUtil.isBlank(rGroup) ? ADRequestManager.getDefaultReadTimeout() : Integer.parseInt(rGroup);
                rTimeout = rTimeout > 0 ? rTimeout : ADRequestManager.getDefaultReadTimeout();
                ADUtil.logi(TAG,"change read timeout:" + rTimeout);
                String wGroup = matcher.group(3);
                wTimeout = ADUtil.isBlank(wGroup) ? ADRequestManager.getDefaultWriteTimeout() : Integer.parseInt(wGroup);
                wTimeout = wTimeout > 0 ? wTimeout : ADRequestManager.getDefaultWriteTimeout();
                ADUtil.logi(TAG,"change write timeout:" + wTimeout);
                if (count>0){
                    return chain
                            .withConnectTimeout(cTimeout, TimeUnit.SECONDS)
                            .withReadTimeout(rTimeout, TimeUnit.SECONDS)
                            .withWriteTimeout(wTimeout, TimeUnit.SECONDS)
                            .proceed(builder.build());
                }
                return chain
                        .withConnectTimeout(cTimeout, TimeUnit.SECONDS)
                        .withReadTimeout(rTimeout, TimeUnit.SECONDS)
                        .withWriteTimeout(wTimeout, TimeUnit.SECONDS)
                        .proceed(builder
                                .addHeader("m", AD.getModel())
                                .addHeader("s", AD.getSHA1())
                                .addHeader("s1", AD.getSID())
                                .build());
            }
        }

        // Reached when there was no timeout header or it did not match.
        if (count>0) {
            return chain.proceed(builder.build());
        }
        return chain.proceed(builder.addHeader("m", AD.getModel())
                .addHeader("s", AD.getSHA1())
                .addHeader("s1", AD.getSID())
                .build());
    }
}
