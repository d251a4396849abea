/*
 * Declares the two outcomes an install-permission request can report: granted or denied.
 */
package com.calvemex.weathers.ui.util;

/**
 * Holds the callback that AndroidOPermissionActivity reports the install-permission result to.
 */
public class AppDownloadManager {

    public interface InstallCallback {
        void onPermissionGranted();

        void onPermissionDenied();
    }
}
