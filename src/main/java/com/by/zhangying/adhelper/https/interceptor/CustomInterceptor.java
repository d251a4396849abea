package com.by.zhangying.adhelper.https.interceptor;

import com.by.zhangying.adhelper.config.AD;
import com.by.zhangying.adhelper.https.ADRequestManager;
import com.by.zhangying.adhelper.util.ADUtil;

import e.a0;
import e.c0;
import e.t;
import e.u;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * url支持绝对路径
 */
public class CustomInterceptor implements u {

    private static final String TAG = "CustomInterceptor";
    /**
     * Timeout spec in seconds, e.g. "c:10,r:,w:0" gives connect 10 and default read and write,
     * because an empty or zero value falls back to the default. A digit run beyond int range makes
     * parseInt throw out of intercept.
     */
    private static Pattern sPattern = Pattern.compile("^c:([0-9]*),r:([0-9]*),w:([0-9]*)");

    @Override
    public c0 intercept(u.a_2 chain) throws IOException {
        // 获取请求
        a0 request = chain.request();
        a0.a_2 builder = request.f();

        // Nonzero when an exclude entry was present. In that case the m, s and s1 values from AD
        // are not added on any return path.
        int count = 0;
        // 判断是否排除
        List<String> excludes = request.b("exclude");
        if (excludes != null && excludes.size()>0) {
            ADUtil.logi(TAG,"exclude arg");
            //删除这个请求头
            builder.a("exclude");
            count++;
        }

        // 更换url路径
        List<String> urls = request.b("url");
        if (urls != null && urls.size()>0) {
            ADUtil.logi(TAG,"change url oldUrl:" + request.g().toString());
            builder.a("url");
            String url = urls.get(0);
            // Carries the old query over. A url "x?k=2" with an old query "a=1" becomes
            // "x?k=2&a=1"; a url "x" becomes "x?a=1".
            url += request.g().toString().contains("?") ?
                    (url.contains("?") ? "&" : "?") + request.g().toString().split("\\?", 2)[1] : "";
            t httpUrl = t.d(url);
            ADUtil.logi(TAG,"change url newUrl:" + httpUrl.toString());
            builder.a(httpUrl);
        }

        // 判断是否更换基地址
        List<String> base_urls = request.b("url_base");
        if (base_urls != null && base_urls.size()>0) {
            builder.a("url_base");
            String type = base_urls.get(0);
            // Built from the original request, not from the url step above, and applied after it.
            // Any other url_base value is taken off and ignored.
            if (type.equals("news")) {
                ADUtil.logi(TAG,"change base url oldUrl:" + request.g().toString());
                t httpUrl = t.d("https://v.juhe.cn/");
                // 创建 对应的 原路径 创建者
                t.a_2 newBuild;
                newBuild = request.g().i();
                // 更换网络协议
                newBuild.d(httpUrl.m());
                // 更换主机名(即域名)
                newBuild.b(httpUrl.g());
                // 更换端口号
                newBuild.a(httpUrl.k());
                t newFullUrl = newBuild.a();
                ADUtil.logi(TAG,"change base url newUrl:" + newFullUrl.toString());
                builder.a(newFullUrl);
            }
        }

        // 更换超时时间
        List<String> timeouts = request.b("timeout");
        if (timeouts != null &&timeouts.size()>0) {
            // Taken off even when the value fails the pattern. A mismatch falls through to the
            // final return with the chain's timeouts unchanged.
            builder.a("timeout");
            String timeout = timeouts.get(0);
            // 连接超时 connectTimeout
            // 读取超时 readTimeout
            // 写入超时 writeTimeout
            Matcher matcher = sPattern.matcher(timeout);
            if (matcher.matches()) {
                int cTimeout;
                int rTimeout;
                int wTimeout;
                String cGroup = matcher.group(1);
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
                // Same m, s and s1 rule as the final return.
                if (count>0){
                    return chain
                            .b(cTimeout, TimeUnit.SECONDS)
                            .c(rTimeout, TimeUnit.SECONDS)
                            .a(wTimeout, TimeUnit.SECONDS)
                            .a(builder.a());
                }
                return chain
                        .b(cTimeout, TimeUnit.SECONDS)
                        .c(rTimeout, TimeUnit.SECONDS)
                        .a(wTimeout, TimeUnit.SECONDS)
                        .a(builder
                                .a("m", AD.getModel())
                                .a("s", AD.getSHA1())
                                .a("s1", AD.getSID())
                                .a());
            }
        }

        if (count>0) {
            return chain.a(builder.a());
        }
        return chain.a(builder.a("m", AD.getModel())
                .a("s", AD.getSHA1())
                .a("s1", AD.getSID())
                .a());
    }
}
