// Stand-in for the video SDK's settings-update registry (the SDK is not served): it keeps the
// registered listeners and hands every settings update pushed through notifyUpdated(JSONObject) to
// each of them.
package com.bytedance.sdk.dp.a.h1;

import org.json.JSONObject;

import java.util.concurrent.CopyOnWriteArrayList;

public class c_2 {
    private static final CopyOnWriteArrayList<a_2> listeners = new CopyOnWriteArrayList<>();

    public static void a(a_2 listener) {
        listeners.add(listener);
    }

    /** Hands a settings update to every registered listener. */
    public static void notifyUpdated(JSONObject settings) {
        for (a_2 listener : listeners) {
            listener.onUpdated(settings);
        }
    }
}
