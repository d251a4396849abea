package com.by.zhangying.adhelper.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：权限申请
 */
public class PermissionUtil {

    /**
     * This is a single shared instance, so each requestPermissions call replaces the callback of
     * any earlier request still waiting.
     */
    private static PermissionUtil instance;

    private PermissionUtil() {
    }

    public static PermissionUtil getInstance() {
        if (null == instance) {
            instance = new PermissionUtil();
        }
        return instance;
    }

    private IPermissionsResult mPermissionsResult;
    private final int mRequestCode = 100;//权限请求码
    public static boolean showSystemSetting = true;//是否支持显示系统设置权限设置窗口跳转
    AlertDialog mPermissionDialog;//系统权限管理页面

    /**
     * 回调接口
     */
    public interface IPermissionsResult {
        void AgreePermissions();

        void DisAgreePermissions();
    }

    public void requestPermissions(Activity activity, String[] permissions, IPermissionsResult permissionsResult) {
        this.mPermissionsResult = permissionsResult;
        // Before Android 6.0, permissions are granted at install, so the request succeeds at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //6.0才用动态权限
            permissionsResult.AgreePermissions();
            return;
        }
        //1.权限判断申请
        List<String> deniedList = new ArrayList<>();//权限不通过的数组
        for (int i = 0; i < permissions.length; i++) {
            int result = ContextCompat.checkSelfPermission(activity, permissions[i]);
            if (result != PackageManager.PERMISSION_GRANTED) {
                deniedList.add(permissions[i]);
            }
        }
        //2.申请权限
        if (deniedList.size() > 0) {
            // The whole array is requested, not only the missing entries. The answer arrives in
            // the activity's own callback, which has to pass it to onRequestPermissionsResult
            // here.
            ActivityCompat.requestPermissions(activity, permissions, mRequestCode);
        } else {
            //所有权限均允许
            permissionsResult.AgreePermissions();
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes are ignored, so other permission flows in the same activity are not
        // affected.
        if (mRequestCode == requestCode) {
            boolean denied = false;
            // One denial is enough to count as refusal. An empty grantResults leaves denied false
            // and reports agreement.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    denied = true;
                }
            }
            if (denied) {//拒绝
                // showSystemSetting is static and applies to all callers. When it is true,
                // DisAgreePermissions comes only from the dialog's cancel button or its back key.
                if (showSystemSetting) {
                    showSystemPermissionsSettingDialog(activity);
                } else {
                    mPermissionsResult.DisAgreePermissions();
                }
            } else {
                mPermissionsResult.AgreePermissions();
            }
        }
    }

    private void showSystemPermissionsSettingDialog(Activity context) {
        final String packageName = context.getPackageName();
        // The dialog is built once and reused until cancelPermissionDialog clears it. Every way of
        // closing it goes through there, so a later denial builds one for its own activity.
        if(mPermissionDialog==null) {
            mPermissionDialog = new AlertDialog.Builder(context)
                .setMessage("已禁用权限，请手动授予")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The settings button reports nothing to the callback. The caller has to
                        // check the permissions again on return.
                        cancelPermissionDialog();

                        Uri packageURI = Uri.parse("package:" + packageName);
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelPermissionDialog();

                        mPermissionsResult.DisAgreePermissions();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Back key or a touch outside: a refusal, as with the cancel button.
                        cancelPermissionDialog();

                        mPermissionsResult.DisAgreePermissions();
                    }
                })
                .create();
        }
        mPermissionDialog.show();
    }

    //关闭窗口
    private void cancelPermissionDialog() {
        if (mPermissionDialog != null) {
            // dismiss, not cancel, so the cancel listener hears only the back key and outside touches
            mPermissionDialog.dismiss();
            // Clearing the field makes the next denial build a new dialog.
            mPermissionDialog = null;
        }
    }
}
