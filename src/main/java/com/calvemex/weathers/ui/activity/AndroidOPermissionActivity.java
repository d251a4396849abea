/*
 * Obtains the right to install packages on Android O and later, reports the result to the static
 * installCallback, then closes. onCreate requests REQUEST_INSTALL_PACKAGES, and a grant is
 * reported at once. A denial opens the system screen for unknown sources for this package, and
 * onActivityResult then reads canRequestPackageInstalls to decide which callback method to call.
 * Below Android O the activity closes at once and the callback is not called.
 */
package com.calvemex.weathers.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;

import com.calvemex.weathers.ad.activity.BaseActivity;
import com.calvemex.weathers.ui.util.AppDownloadManager;

import zsyk.con.R;

public class AndroidOPermissionActivity extends BaseActivity {

  /**
   * Must be set before this activity starts; onDestroy clears it, so each launch needs a fresh
   * assignment.
   */
  public static AppDownloadManager.InstallCallback installCallback;

  @Override
  protected int getLayoutId() {
    return R.layout.hkdwk;
  }

  @RequiresApi(api = Build.VERSION_CODES.O)
  private void openUnknownSourcesSettings() {
    // The package: URI opens the setting for this app only, and request code 1 routes the return
    // to onActivityResult.
    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName()));
    startActivityForResult(intent, 1);
  }

  @RequiresApi(api = Build.VERSION_CODES.O)
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 1 is shared with the permission request. The settings screen returns no result
    // of its own, so the permission is read back; any other code is reported as a denial.
    if (requestCode == 1 && getPackageManager().canRequestPackageInstalls()) {
      if (installCallback != null)
        installCallback.onPermissionGranted();// 用户授权允许安装应用
    } else {
      if (installCallback != null)
        installCallback.onPermissionDenied();// 用户未授权允许安装应用
    }
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      String permission = Manifest.permission.REQUEST_INSTALL_PACKAGES;
      ActivityCompat.requestPermissions(this, new String[]{permission}, 1);
    } else {
      finish();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    installCallback = null;
  }

  @RequiresApi(api = Build.VERSION_CODES.O)
  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Results for other request codes are ignored.
    if (requestCode == 1) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        if (installCallback != null) {
          installCallback.onPermissionGranted();// 用户授权允许安装应用
          finish();
        }
      } else {
        // 权限被拒绝时进入设置页面
        openUnknownSourcesSettings();
      }
    }
  }
}
