/*
 * Asks the user for runtime permissions behind an explanatory dialog. Callers chain with(), then
 * one or more permission() calls, then one request(). request expands the list for the running
 * Android version with optimizeDeprecatedPermission and calls onGranted at once if every
 * permission is already held. Otherwise it shows a CustomDialog whose confirm button either starts
 * the system request through PermissionHelper, or reports denial and opens the permission settings
 * page when a permission requested earlier is now permanently denied. The static sSet remembers
 * which permissions this process has already requested, and that is what tells a first request
 * from a permanent refusal. The needCallback flag stops the dialog's cancel listener from
 * reporting a denial that a button already reported.
 */
package com.by.zhangying.adhelper.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import b.f.a.PermissionCallback;
import b.f.a.PermissionHelper;

import com.by.zhangying.adhelper.config.DialogConfig;
import com.by.zhangying.adhelper.view.CustomDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 请求权限时所需的基本功能实现
 */
public class ADPermission {

    private static final String TAG = "ADPermission";

    // 为 false 时，对话框被取消时不再回调 onDenied（按钮事件中已经回调过）
    private boolean needCallback = true;

    /**
     * Shared by all instances for the life of the process and only ever added to, when the confirm
     * button starts a real request. A permission therefore counts as asked even if that request
     * was refused.
     */
    private static Set<String> sSet = new HashSet<>(); //用户曾经请求过的权限
    /**
     * Null until the first non-empty permission() call. This unexpanded list is what gets
     * requested and what the callbacks receive, while the grant and denial checks use the expanded
     * copy.
     */
    private List<String> mPermissions; // 用户所请求的权限
    private Context mContext; // 一些操作需要 mContext

    // 创建内部的所需的实例
    private ADPermission(Context context) {
        // The context may be null; request() then returns without calling back.
        this.mContext = context;
    }

    // 直接从外部定义的静态方法进行传递所需 android 的 Context
    public static ADPermission with(Context context) {
        return new ADPermission(context);
    }

    public static ADPermission with(@NonNull Fragment fragment) {
        // getActivity() returns null for a detached fragment, which leaves mContext null, so a
        // later request() does nothing.
        return with(fragment.getActivity());
    }

    public static ADPermission with(@NonNull android.app.Fragment fragment) {
        return with(fragment.getActivity());
    }

    /**
     * Null or empty input is ignored. The first list is copied as is, keeping any duplicates
     * inside it. Later calls append only names not already present, in order: permission(A, B)
     * then permission(B, C) gives [A, B, C].
     */
    public ADPermission permission(List<String> permissions) {
        if (null != permissions && !permissions.isEmpty()) {
            if (mPermissions == null) { // 最开始的时候mPermissions 一定是为空的。所以这里先对 mPermissions赋值
                mPermissions = new ArrayList<>(permissions);
            } else {
                for (String permission : permissions) {
                    if (mPermissions.contains(permission)) continue;
                    mPermissions.add(permission);
                }
            }
        }
        return this;
    }

    /**
     * 以可变参数的形式传入要请求的权限
     */
    public ADPermission permission(String... permissions) {
        // 将可变参数转换成一个数组集合list，在实现添加权限的方法
        return this.permission(asArrayList(permissions));
    }


    /**
     * 方便使用的权限请求方法，支持传入多个权限数组
     * 例如：
     * String[] permissions1 = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
     * String[][] permissions2 = {permissions1, {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}};
     */
    public ADPermission permission(String[]... permissions) {
        // Flattens all arrays in order via asArrayLists. With the javadoc's permissions2 as the
        // first call, mPermissions becomes [WRITE, READ, WRITE, READ], because the first copy does
        // not drop duplicates.
        return this.permission(asArrayLists(permissions));
    }

    /**
     * 将多个数组合并成一个列表
     */
    @SafeVarargs
    public static <T> ArrayList<T> asArrayLists(T[]... arrays) {
        ArrayList<T> list = new ArrayList<>();
        // No arrays, or a null varargs array, gives an empty list, which permission(List) then
        // ignores.
        if (arrays != null && arrays.length != 0) {
            for (int i = 0, len1 = arrays.length; i < len1; i++) {
                list.addAll(asArrayList(arrays[i]));
            }
        }
        return list;
    }

    /*
     * 将数组转换成 ArrayList
     */
    public static <T> ArrayList<T> asArrayList(@NonNull T... array) {
        ArrayList<T> list = new ArrayList<>(array.length);
        if (array == null || array.length == 0) {
            return list;
        }
        // Elements are copied one by one in array order; null elements are kept.
        for (T item : array) {
            list.add(item);
        }
        return list;
    }

    /**
     * 兼容不同 Android 版本：按系统版本补充需要一起申请的旧版权限
     */
    public static List<String> optimizeDeprecatedPermission(List<String> allPermissions) {
        // Works on a copy, so the caller's list is never changed. Extra permissions are appended
        // after the originals.
        List<String> mAllPermissions = new ArrayList<>(); // 用户申请的所有权限集合
        mAllPermissions.addAll(allPermissions); // 将需要申请的权限进行添加到该集合中去

        // Android 12 以下，蓝牙扫描需要定位权限（Android 10、11 需要精确定位，更早的版本模糊定位即可）
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // Example: [BLUETOOTH_SCAN] on API 28 becomes [BLUETOOTH_SCAN,
            // ACCESS_COARSE_LOCATION]. On API 29 or 30 it gets ACCESS_FINE_LOCATION instead. On
            // API 31 and up nothing is added.
            String location = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    ? Manifest.permission.ACCESS_FINE_LOCATION : Manifest.permission.ACCESS_COARSE_LOCATION;
            if (mAllPermissions.contains(Manifest.permission.BLUETOOTH_SCAN)
                    && !mAllPermissions.contains(location)) {
                mAllPermissions.add(location);
            }
        }

        // The exception is not caught here or in request(), so this combination fails inside the
        // request() call, before any dialog is shown.
        if (allPermissions.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            if (allPermissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                    || allPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                throw new IllegalArgumentException("If you have applied for MANAGE_EXTERNAL_STORAGE permissions, "
                        + "do not apply for the READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE permissions");
            }
            // Below API 30 the two legacy storage permissions are requested with
            // MANAGE_EXTERNAL_STORAGE. They are added without a contains check because the throw
            // above guarantees neither is already in the list.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                mAllPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                mAllPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (allPermissions.contains(Manifest.permission.READ_PHONE_NUMBERS)) {
                // 在 Android 8.0 版本以下，获取手机号码需要的是 READ_PHONE_STATE 权限，而 Android 8.0 则改为 READ_PHONE_NUMBERS 权限
                // 所以如果当前是 Android 8.0 以下版本，并且没有申请 READ_PHONE_STATE 权限，就自动申请这个权限
                if (!mAllPermissions.contains(Manifest.permission.READ_PHONE_STATE)) {
                    mAllPermissions.add(Manifest.permission.READ_PHONE_STATE);
                }
            }
        }

        // Android 10 以下没有活动识别权限，改为申请身体传感器权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (allPermissions.contains(Manifest.permission.ACTIVITY_RECOGNITION)) {
                // The trigger is read from the caller's original list, while this guard reads the
                // copy, so BODY_SENSORS is never added twice.
                if (!mAllPermissions.contains(Manifest.permission.BODY_SENSORS)) {
                    mAllPermissions.add(Manifest.permission.BODY_SENSORS);
                }
            }
        }
        return mAllPermissions;
    }

    /**
     * 发起申请
     *
     * @param config       请求权限对话框的配置
     * @param msgRes       权限已被永久拒绝时对话框的提示内容
     * @param jumpHint     跳转到权限设置页面时的提示
     * @param allCallback  权限请求回调
     */
    public void request(DialogConfig config, @StringRes int msgRes, @StringRes int jumpHint, final PermissionCallback allCallback) {
        // Returns silently, with no callback, when there is no context or callback. Past this
        // point mPermissions must be non-null, because optimizeDeprecatedPermission copies it with
        // addAll. The expanded list must also be non-empty, because get(0) below reads its first
        // entry.
        if (mContext == null || allCallback == null) return;

        // 首先是调用兼容性方法对用户所申请的权限集合进行相关的处理 mAllPermissions：权限请求申请集合
        List<String> mAllPermissions = optimizeDeprecatedPermission(this.mPermissions);
        /**
         * 如果本身就有权限了，直接执行回调的授权，不用进行之后的弹窗等操作
         */
        if (PermissionHelper.isGranted(mContext, mAllPermissions)) {
            // The granted check runs on the expanded list, but the callback receives the
            // unexpanded mPermissions with all set to true, and no dialog is shown.
            if (allCallback != null)
                allCallback.onGranted(mPermissions, true);
            return;
        }

        // 获取 Activity，用于判断权限是否被永久拒绝
        final Activity activity = ADUtil.Other.findActivity(mContext);

        // neverAsk：true：代表用户勾选了不再提示，false：代表用户只是点击了拒绝按钮，并且没有勾选不再提示
        boolean neverAsk = false;
        // Below API 23 neverAsk stays false, so the confirm button always takes the request
        // branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 6.0以上的版本
            for (int i = 0, count = mAllPermissions.size(); i < count; i++) {
                //遍历出请求权限申请集合中曾经请求过、并且被拒绝且勾选不再提示的权限
                if (sSet.contains(mAllPermissions.get(i))
                        && PermissionHelper.isPermanentDenied(activity, new String[]{mAllPermissions.get(i)})) {
                    // Only permissions already recorded in sSet count, so a permission never
                    // requested in this process never sets neverAsk, whatever isPermanentDenied
                    // returns. One match is enough to stop the loop.
                    neverAsk = true;
                    break;
                }
            }
        }

        // 是否第一次申请（第一个权限未曾请求过）
        final boolean first = !sSet.contains(mAllPermissions.get(0));
        // first is judged only by the first expanded permission. For [CAMERA, RECORD_AUDIO] with
        // only CAMERA in sSet, first is false. The config passed in is changed here and keeps
        // msgRes after this call.
        if (neverAsk) { // neverAsk 如果为 true 了，说明用户是勾选了不再提示
            // 需要修改 config 对应的内容，重新设定权限的描述
            config.setMsgStrRes(msgRes); // 设置提示内容
        }

        // Built after config is updated, so the dialog is created with the permanent-denial
        // message when neverAsk is true.
        final CustomDialog customDialog = new CustomDialog(mContext, config); // 请求权限的弹窗
        // Copied into a final local so the anonymous listeners can capture it.
        final boolean finalNeverAsk = neverAsk;
        customDialog.setOnDialogEvent(new CustomDialog.OnDialogEvent() {
            @SuppressLint("ResourceType")
            @Override
            public void onEvent(View view, int which) {
                // Only 1 and 0 are handled. Any other value leaves the dialog open and reports
                // nothing.
                switch (which) {
                    case 1: // 确定
                        needCallback = false; // 避免取消监听重复回调
                        customDialog.dismiss();


                        // The permanent-denial branch reports onDenied with never set to true
                        // before leaving for settings. This method does not report back whatever
                        // the user changes there.
                        if (finalNeverAsk) {
                            // 被拒绝且不再询问，直接回调拒绝方法，并跳转到应用设置页面
                            allCallback.onDenied(mPermissions, finalNeverAsk);
                            // A resource id of 0 means no hint is shown.
                            if (jumpHint > 0) { // 传入了提示的字符串资源
                                String string = mContext.getString(jumpHint);
                                if (!TextUtils.isEmpty(string)) {
                                    Toast.makeText(mContext, string, Toast.LENGTH_LONG).show();
                                }
                            }
                            PermissionHelper.startPermissionActivity(mContext, mPermissions);
                        } else {
                            // 被拒绝，但允许再次询问或者第一次申请
                            sSet.addAll(mAllPermissions); // 记录已请求过的权限
                            // sSet was updated just before with the expanded list, so the next
                            // request() for these permissions is no longer first. Note that
                            // mPermissions is passed here, not the expanded list.
                            PermissionHelper permissionHelper =
                                    PermissionHelper.with(mContext);
                            permissionHelper.permission(mPermissions); //设置要请求的权限
                            // 进行请求相应的权限
                            permissionHelper.request(new PermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // Results are forwarded unchanged, with the lists and flags
                                    // PermissionHelper gives.
                                    allCallback.onGranted(permissions, all);
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    allCallback.onDenied(permissions, never);
                                    // The settings page opens only when this was the first request
                                    // and the system reports a permanent refusal. A permanent
                                    // refusal on a later request is only reported to the callback.
                                    if (never && first) {
                                        if (jumpHint > 0) {
                                            //把获取到的资源 ID 转换成字符串
                                            String string = mContext.getString(jumpHint);
                                            if (!TextUtils.isEmpty(string)) {
                                                //弹出提示让用户手动选择需要开启权限
                                                Toast.makeText(mContext, string, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                        //跳转到应用详情页面，让用户手动地来开启权限，并把当前要开启的权限名称传递过去
                                        PermissionHelper.startPermissionActivity(mContext, mPermissions);
                                    }
                                }
                            });
                        }
                        break;
                    case 0: // 取消
                        needCallback = false; //将 need 设置为false，就是关闭了回调
                        customDialog.dismiss();
                        // Reports denial with the current neverAsk value, so the caller can tell a
                        // plain refusal from one on a permission that is already permanently
                        // denied.
                        allCallback.onDenied(mPermissions, finalNeverAsk); //这个deny的回调表示用户主动拒绝授权
                        break;
                }
            }
        });

        // Runs when the dialog is cancelled, for example by the back key. A button press has
        // already cleared needCallback, so onDenied is not reported twice. needCallback is never
        // set back to true, so each instance should make only one request().
        customDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // 对话框被取消时回调拒绝
                if (needCallback) {
                    allCallback.onDenied(mPermissions, finalNeverAsk);
                }
            }
        });

        // Returns right after showing the dialog; results arrive later through allCallback.
        customDialog.show();
    }

    /**
     * 发起申请
     *
     * @param config      请求权限对话框的配置
     * @param msg         权限已被永久拒绝时对话框的提示内容
     * @param jumpHint    跳转到权限设置页面时的提示
     * @param allCallback 权限请求回调
     */
    public void request(DialogConfig config, String msg, final String jumpHint, final PermissionCallback allCallback) {
        // Follows the same flow as the resource-id version, except that the message and hint are
        // plain strings. An empty or null string means none.
        if (mContext == null || allCallback == null) return;

        // 首先是调用兼容性方法对用户所申请的权限集合进行相关的处理 mAllPermissions：权限请求申请集合
        List<String> mAllPermissions = optimizeDeprecatedPermission(this.mPermissions);
        /**
         * 如果本身就有权限了，直接执行回调的授权，不用进行之后的弹窗等操作
         */
        if (PermissionHelper.isGranted(mContext, mAllPermissions)) {
            if (allCallback != null) {
                allCallback.onGranted(mPermissions, true);
            }
            return;
        }

        // 获取 Activity，用于判断权限是否被永久拒绝
        final Activity activity = ADUtil.Other.findActivity(mContext);
        // neverAsk：true：代表用户勾选了不再提示，false：代表用户只是点击了拒绝按钮，并且没有勾选不再提示
        boolean neverAsk = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 6.0以上的版本
            for (int i = 0, count = mAllPermissions.size(); i < count; i++) {
                //遍历出请求权限申请集合中曾经请求过、并且被拒绝且勾选不再提示的权限
                if (sSet.contains(mAllPermissions.get(i))
                        && PermissionHelper.isPermanentDenied(activity, new String[]{mAllPermissions.get(i)})) {
                    neverAsk = true;
                    break;
                }
            }
        }
        // 是否第一次申请（第一个权限未曾请求过）
        final boolean first = !sSet.contains(mAllPermissions.get(0));
        // With an empty msg the config is left as passed, even when neverAsk is true. Both setters
        // change the caller's config, which keeps these values after this call.
        if (neverAsk && (!TextUtils.isEmpty(msg))) {
            // 清除资源 ID，改用字符串作为提示内容
            config.setMsgStrRes(0);
            config.setMsgStr(msg);
        }

        final CustomDialog customDialog = new CustomDialog(mContext, config);
        final boolean finalNeverAsk = neverAsk;
        customDialog.setOnDialogEvent(new CustomDialog.OnDialogEvent() {
            @Override
            public void onEvent(View view, int which) {
                switch (which) {
                    case 1: // click on the CONFIRM event
                        // This flag must be cleared before cancel(), because Dialog.cancel()
                        // invokes the OnCancelListener below, which would otherwise report a
                        // second onDenied.
                        needCallback = false; // 避免取消监听重复回调
                        customDialog.cancel(); //关闭弹窗
                        if (finalNeverAsk) { // 用户勾选不再提醒了
                            allCallback.onDenied(mPermissions, finalNeverAsk);
                            if (!TextUtils.isEmpty(jumpHint)) {
                                Toast.makeText(mContext, jumpHint, Toast.LENGTH_LONG).show();
                            }
                            PermissionHelper.startPermissionActivity(mContext, mPermissions);
                        } else {
                            // 被拒绝，但允许再次询问或者第一次申请
                            sSet.addAll(mAllPermissions); // 记录已请求过的权限
                            // sSet is updated before the request, so later calls see these
                            // permissions as already asked.
                            PermissionHelper permissionHelper = PermissionHelper.with(mContext); //初始化请求权限的工具类
                            permissionHelper.permission(mPermissions); //设置要请求的权限
                            // 进行请求相应的权限
                            permissionHelper.request(new PermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    allCallback.onGranted(permissions, all);
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    allCallback.onDenied(permissions, never);
                                    // 第一次申请就被永久拒绝时，提示并跳转到设置页面
                                    if (never && first) {
                                        // An empty hint skips only the toast; the settings page
                                        // still opens.
                                        if (!TextUtils.isEmpty(jumpHint)) {
                                            //弹出提示让用户手动选择需要开启权限
                                            Toast.makeText(mContext, jumpHint, Toast.LENGTH_LONG).show();
                                        }
                                        //跳转到应用详情页面，让用户手动地来开启权限，并把当前要开启的权限名称传递过去
                                        PermissionHelper.startPermissionActivity(mContext, mPermissions);
                                    }
                                }
                            });
                        }
                        break;
                    case 0: // 取消
                        // Cleared before cancel() for the same reason as in the confirm case.
                        needCallback = false;
                        customDialog.cancel(); //关闭弹窗
                        allCallback.onDenied(mPermissions, finalNeverAsk); // 这个deny的回调表示用户主动拒绝授权
                        break;
                }
            }
        });

        customDialog.setOnCancelListener(new DialogInterface.OnCancelListener() { // 对话框取消事件的监听
            @Override
            public void onCancel(DialogInterface dialog) {
                // 对话框被取消时回调拒绝
                if (needCallback) {
                    allCallback.onDenied(mPermissions, finalNeverAsk);
                }
            }
        });
        // Returns right after showing the dialog; outcomes arrive through allCallback.
        customDialog.show();
    }
}
