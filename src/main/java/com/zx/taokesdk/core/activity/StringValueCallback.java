/*
 * A string ValueCallback that ignores every value it receives.
 */
package com.zx.taokesdk.core.activity;

import android.webkit.ValueCallback;

class StringValueCallback implements ValueCallback<String> {
    @Override
    public void onReceiveValue(String value) {

    }
}
