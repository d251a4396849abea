/*
 * Checks Tool.createRandomNum and ADUtil.Other.createRandomNum at the top of their ranges, and
 * Tool.getMainfestVule for a package whose application info has no meta-data.
 */
package com.by.zhangying.adhelper.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToolTest {

    /** Random numbers reach the range's upper bound, also from 0 and up to 0. */
    @Test
    public void randomNumbersReachTheUpperBound() {
        boolean ten = false;
        // Up to 1000 draws from 0 to 10, stopping at the first 10, so the upper bound must be
        // reachable.
        for (int i = 0; i < 1000 && !ten; i++) {
            ten = Tool.createRandomNum(0, 10) == 10;
        }
        assertTrue(ten);
        assertTrue(ADUtil.Other.createRandomNum(-1, 0) <= 0);
    }

    /** An app whose manifest has no meta-data reads the empty default. */
    @Test
    public void manifestWithoutMetaDataGivesEmptyValue() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.bare";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // Registers a bare package with Robolectric's package manager; the wrapped context below
        // reports its name, so the lookup reads this package's info.
        shadowOf(app.getPackageManager()).installPackage(info);
        Context bare = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.example.bare";
            }
        };
        // A missing key must come back as the empty string rather than null.
        assertEquals("", Tool.getMainfestVule(bare, "UMENG_CHANNEL"));
    }
}
