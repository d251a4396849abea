package com.by.zhangying.adhelper.util;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {

    /** On Android 11 a Bluetooth scan also asks for fine location, which scanning needs there. */
    @Test
    public void bluetoothScanOnAndroid11AsksForFineLocation() {
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.R);
        try {
            assertTrue(ADPermission.optimizeDeprecatedPermission(Collections.singletonList(Manifest.permission.BLUETOOTH_SCAN))
                    .contains(Manifest.permission.ACCESS_FINE_LOCATION));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
