package com.calvemex.weathers.ir;

import static org.junit.Assert.assertEquals;

import com.calvemex.weathers.CoreTestSupport;
import com.calvemex.weathers.callback.OtherDeviceCallback;
import com.calvemex.weathers.callback.RemoteDataCallback;
import com.calvemex.weathers.callback.RemoteXinghaoCallback;
import com.calvemex.weathers.entity.OtherDevice;
import com.calvemex.weathers.entity.RemoteData;
import com.calvemex.weathers.entity.RemoteXinghao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A failed model, air-conditioner or key request reaches its caller's status callback on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class FailedRequestTest {
    private final Map<String, String> got = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        CoreTestSupport.reset();
    }

    @Test
    public void failedSignedRequestsReportTheirStatus() throws Exception {
        Callbacks callbacks = new Callbacks();
        RemoteRepository.getInstance().fetchModels(2, "101", callbacks);
        RemoteRepository.getInstance().fetchAirState("1-0-8-2-2-0", "k-1", callbacks);
        RemoteRepository.getInstance().fetchDeviceIrData("1", "k-2", callbacks);
        CoreTestSupport.waitFor(() -> got.size() == 3);
        assertEquals("1:name is empty", got.get("models"));
        assertEquals("-1:name is empty", got.get("air"));
        assertEquals("1:name is empty", got.get("key"));
    }

    private class Callbacks implements RemoteXinghaoCallback, RemoteDataCallback, OtherDeviceCallback {
        private void on(String what, String value) {
            // callbacks touch views: they must come on the main thread
            assertEquals(android.os.Looper.getMainLooper(), android.os.Looper.myLooper());
            got.put(what, value);
        }

        @Override
        public void onXinghaoList(List<RemoteXinghao> xinghaos) {
            on("models", "list");
        }

        @Override
        public void onXinghaoStatus(int code, String msg) {
            on("models", code + ":" + msg);
        }

        @Override
        public void onRemoteData(RemoteData remoteData) {
            on("air", "data");
        }

        @Override
        public void onRemoteStatus(int code, String msg) {
            on("air", code + ":" + msg);
        }

        @Override
        public void onOtherDevice(OtherDevice otherDevice) {
            on("key", "data");
        }

        @Override
        public void onDeviceStatus(int code, String msg) {
            on("key", code + ":" + msg);
        }
    }
}
