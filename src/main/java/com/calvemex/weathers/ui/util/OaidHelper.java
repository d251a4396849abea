/*
 * fetchOaid calls the listener right away with an empty string, on the caller's thread and before
 * fetchOaid returns, so callers must handle an empty id.
 */
package com.calvemex.weathers.ui.util;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Gets the device's OAID (advertising id) for analytics. No OAID provider is reachable in this
 * build, so the listener is told an empty id.
 */
public class OaidHelper {

    private final OaidListener listener;

    public OaidHelper(OaidListener listener) {
        this.listener = listener;
    }

    public void fetchOaid(Context context) {
        listener.onOaid("");
    }

    public interface OaidListener {
        void onOaid(@NonNull String id);
    }
}
