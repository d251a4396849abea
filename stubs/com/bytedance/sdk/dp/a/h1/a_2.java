// Stand-in for the video SDK's settings-update listener (the SDK is not served).
package com.bytedance.sdk.dp.a.h1;

import org.json.JSONObject;

public interface a_2 {
    void onUpdated(JSONObject jsonObject);
}
