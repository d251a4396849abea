// Stand-in for the MSA OAID SDK's loader: the SDK's native library is absent, so there is nothing to load.
package com.bun.miitmdid.core;

import android.content.Context;

public final class JLibrary {
    private JLibrary() {
    }

    public static void InitEntry(Context context) {
    }
}
