/*
 * parseList and fromJson both hand straight to parseArray, so all three behave alike.
 */
package lib.json.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON array text to a list of beans (fastjson). Empty text or text that does not parse gives null.
 */
public class JsonUtil {

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        // Null or empty text gives null rather than an empty list, so callers must check.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseArray(json, clazz);
        } catch (Exception e) {
            // Any parse or type failure is printed and also turned into null.
            e.printStackTrace();
            return null;
        }
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        return parseArray(json, clazz);
    }

    public static <T> List<T> fromJson(String json, Class<T> clazz) {
        return parseArray(json, clazz);
    }
}
