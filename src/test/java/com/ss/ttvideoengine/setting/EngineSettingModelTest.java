/*
 * Checks that EngineSettingModel is a single instance and that its static fields follow JSON
 * updates handed to c_2.notifyUpdated. A full update sets each field, and an empty object leaves
 * everything as it was. An update carrying only one key resets the other fields to their defaults,
 * except the two values taken from the retry object. The three updates run in order, and each
 * check relies on the state left by the previous one.
 */
package com.ss.ttvideoengine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.dp.a.h1.c_2;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EngineSettingModelTest {

    @Test
    public void updatesThroughRegistrySetFields() throws Exception {
        EngineSettingModel model = EngineSettingModel.getInstance();
        // A second getInstance must return the same object; together with the single log line this
        // shows that only one listener reacts to an update.
        assertSame(model, EngineSettingModel.getInstance());

        // The nested object supplies two fields: is_open goes to mHttpRetryWhenFail and
        // time_out_sec to mMaxRetryTimeOut.
        JSONObject retry = new JSONObject().put("is_open", 1).put("time_out_sec", 12);
        c_2.notifyUpdated(new JSONObject()
                .put(TTVideoEngineSettingModel.KEY_BUFFER_TIMEOUT, 45)
                .put(TTVideoEngineSettingModel.KEY_VOD_TOP_HOST, new JSONArray().put("h"))
                .put(TTVideoEngineSettingModel.KEY_HOST_SETLECT_SWITCH, true)
                .put(TTVideoEngineSettingModel.KEY_HTTP_RETRY_WHEN_FAIL, retry)
                .put(TTVideoEngineSettingModel.KEY_HTTP_DNS_FIRST, 1)
                .put(TTVideoEngineSettingModel.KEY_HARDWARE_ENABLE, 1));
        // Registered once: one listener, one log line for one update.
        assertEquals(1, ShadowLog.getLogsForTag("EngineSettingModel").size());
        assertEquals(45, EngineSettingModel.mBufferTimeOut);
        assertEquals("h", EngineSettingModel.mVodTopHostArray.getString(0));
        assertTrue(EngineSettingModel.mUseHostSelect);
        assertEquals(1, EngineSettingModel.mHttpRetryWhenFail);
        assertEquals(12, EngineSettingModel.mMaxRetryTimeOut);
        assertEquals(1, EngineSettingModel.mHttpDnsFirst);
        assertEquals(1, EngineSettingModel.mHardwareEnable);

        // An empty update keeps every value.
        c_2.notifyUpdated(new JSONObject());
        assertEquals(45, EngineSettingModel.mBufferTimeOut);
        assertEquals(1, EngineSettingModel.mHardwareEnable);

        // Missing keys fall back to defaults; the retry pair keeps its values without its object.
        c_2.notifyUpdated(new JSONObject().put(TTVideoEngineSettingModel.KEY_BYTEVC1_ENABLE, 1));
        assertEquals(1, EngineSettingModel.mByteVC1Enable);
        // The defaults seen after a partial update are 30 for the buffer timeout, null for the
        // host array, false for host select, -1 for DNS-first and 0 for hardware.
        assertEquals(30, EngineSettingModel.mBufferTimeOut);
        assertNull(EngineSettingModel.mVodTopHostArray);
        assertFalse(EngineSettingModel.mUseHostSelect);
        assertEquals(-1, EngineSettingModel.mHttpDnsFirst);
        assertEquals(0, EngineSettingModel.mHardwareEnable);
        assertEquals(1, EngineSettingModel.mHttpRetryWhenFail);
        assertEquals(12, EngineSettingModel.mMaxRetryTimeOut);
    }
}
