/*
 * Checks two permission helpers. ADPermission.optimizeDeprecatedPermission is tested for a
 * Bluetooth scan at a forced SDK level. PermissionUtil's prompt after a denied camera request must
 * report the refusal once on back, and a later denial in another activity must raise a new dialog.
 */
package com.by.zhangying.adhelper.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {

    /** On Android 11 a Bluetooth scan also asks for fine location, which scanning needs there. */
    @Test
    public void bluetoothScanOnAndroid11AsksForFineLocation() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static final field, so ReflectionHelpers sets it to R, and finally puts the
        // real value back for the tests that follow.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.R);
        try {
            assertTrue(ADPermission.optimizeDeprecatedPermission(Collections.singletonList(Manifest.permission.BLUETOOTH_SCAN))
                    .contains(Manifest.permission.ACCESS_FINE_LOCATION));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    /** Backing out of the settings prompt reports the refusal; a later refusal elsewhere gets its own prompt. */
    @Test
    public void backOnSettingsPromptReportsRefusal() {
        int[] refused = new int[1];
        String[] camera = {Manifest.permission.CAMERA};
        int[] denied = {PackageManager.PERMISSION_DENIED};
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionUtil.getInstance().requestPermissions(first, camera, new PermissionUtil.IPermissionsResult() {
            @Override
            public void AgreePermissions() {
            }

            @Override
            public void DisAgreePermissions() {
                refused[0]++;
            }
        });
        // Feeds a denied result for request code 100 straight to PermissionUtil, as the system
        // would; the latest dialog is then the prompt it shows.
        PermissionUtil.getInstance().onRequestPermissionsResult(first, 100, camera, denied);
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.onBackPressed();
        // Idling runs anything the back press posted before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, refused[0]);

        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionUtil.getInstance().onRequestPermissionsResult(second, 100, camera, denied);
        // A different dialog object shows the second denial got its own prompt instead of the
        // first one.
        assertNotSame(prompt, ShadowDialog.getLatestDialog());
    }
}
