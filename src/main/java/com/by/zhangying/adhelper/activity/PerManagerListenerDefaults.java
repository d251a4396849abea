/*
 * Static default behaviour for PerManageActivity.PerManagerListener methods. The listener is
 * passed in explicitly. isUserLogin ignores the listener and reads the UserManager singleton.
 * onWithdraw asks the listener whether a user is logged in. If one is, it shows a logout dialog
 * that takes a password, hashes it, and calls UserManager.logout behind a loading indicator. If
 * not, it wipes application data and returns to the launch screen.
 */
package com.by.zhangying.adhelper.activity;

import android.content.Context;
import android.view.View;

import com.by.zhangying.adhelper.R;
import com.by.zhangying.adhelper.application.RequestApplication;
import com.by.zhangying.adhelper.config.DialogConfig;
import com.by.zhangying.adhelper.helper.LoadingHelper;
import com.by.zhangying.adhelper.https.cb.UserManager;
import com.by.zhangying.adhelper.util.ADUtil;
import com.by.zhangying.adhelper.view.CustomDialog;

public final class PerManagerListenerDefaults {
	
	/**
	 * The listener argument is not used; the answer comes only from UserManager's login state.
	 */
	public static boolean isUserLogin(PerManageActivity.PerManagerListener listener) {
		return UserManager.getInstance().isLogin();
	}

	public static void onWithdraw(PerManageActivity.PerManagerListener listener, Context context) {
		// Goes through listener.isUserLogin rather than UserManager directly, so an overriding
		// listener decides which branch runs.
		if(listener.isUserLogin()) {
			DialogConfig config = DialogConfig.Logout().build();
			final CustomDialog dialog = new CustomDialog(context, config);
			// which 0 cancels the dialog and 1 confirms it; any other value does nothing.
			dialog.setOnDialogEvent((View v, int which)-> {
				switch(which) {
					case 0:
						dialog.cancel();
						break;
					case 1: {
						// The entered password arrives as the clicked view's tag; a tag that is
						// not a String would throw ClassCastException here.
						String password = (String)v.getTag();
						if (ADUtil.isBlank(password)) {
							ADUtil.toast(R.string.pm_dialog_logout_again_hint_error_empty);
						} else {
							// Only the MD5 of the password is passed to logout, never the plain
							// text.
							String passwordMd5 = ADUtil.Http.md5(password);
							LoadingHelper.getInstance().show(context, R.string.pm_dialog_logout_hint_waiting);
							UserManager.logout(passwordMd5, new UserManager.LogoutListener() {
								@Override
								public void onError(String err) {
									// Every outcome closes the loading indicator. On error or
									// failure the dialog stays open so the user can retry.
									LoadingHelper.getInstance().close();
									ADUtil.loge("logout", "onError: err = " + err, true);
									ADUtil.toast(R.string.pm_dialog_logout_hint_fail);
								}

								@Override
								public void onFailer(String err) {
									LoadingHelper.getInstance().close();
									ADUtil.toast(R.string.pm_dialog_logout_hint_fail);
								}

								@Override
								public void onSuccess(String msg) {
									LoadingHelper.getInstance().close();
									ADUtil.toast(R.string.pm_dialog_logout_hint_success);
									// Local user state is cleared only after the server reports
									// success, then the dialog is dismissed.
									UserManager.clear();
									dialog.cancel();
								}
							});
						}
						break;
					}
				}
			});
			dialog.show();
		} else {
			// With no logged-in user, withdrawal just clears all data and restarts at the launch
			// activity.
			RequestApplication.getRequestApplication().clearAllData();
			RequestApplication.goLaunchActivity();
		}
	}
}
