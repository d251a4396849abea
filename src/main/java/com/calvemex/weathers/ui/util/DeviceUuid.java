/*
 * Reads the stored id; when the stored value is empty, it makes a random UUID and saves it under
 * the key "uuid" before returning it. Later calls get the saved value back.
 */
package com.calvemex.weathers.ui.util;

import com.calvemex.weathers.util.PrefsHelper;

import java.util.UUID;

/**
 * A random UUID made on first use and kept in the preferences, so it stays the same across runs.
 */
public class DeviceUuid {

    private static final String KEY = "uuid";

    public static String getUuid() {
        String uuid = PrefsHelper.getInstance().getString(KEY);
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            PrefsHelper.getInstance().saveString(KEY, uuid);
        }
        return uuid;
    }
}
