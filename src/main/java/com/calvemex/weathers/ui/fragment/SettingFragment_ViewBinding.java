/*
 * Binds SettingFragment's version text and ad container fields and routes three buttons to its
 * onViewClicked handler, then undoes all of it on unbind. The fields are set before any listener
 * is attached, so each bound field is filled before a click can arrive.
 */
package com.calvemex.weathers.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import zsyk.con.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  private View permissionButton;

  private View permManageButton;

  private View issueHelpButton;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.waccvd, "field 'tvVersionCode'", TextView.class);
    target.setting_ad = Utils.findRequiredViewAsType(source, R.id.mkxkh3, "field 'setting_ad'", FrameLayout.class);
    // Each button view gets its own field only so that unbind can remove its listener. A missing
    // id throws here at bind time.
    view = Utils.findRequiredView(source, R.id.toeke0, "method 'onViewClicked'");
    permissionButton = view;
    // The debouncing listener ignores a click arriving before the main thread re-enables clicks,
    // so a quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ywhfdz, "method 'onViewClicked'");
    permManageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mbeudw, "method 'onViewClicked'");
    issueHelpButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // The local copy lets this.target be cleared before the fragment fields are nulled, so a
    // second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersionCode = null;
    target.setting_ad = null;

    permissionButton.setOnClickListener(null);
    permissionButton = null;
    permManageButton.setOnClickListener(null);
    permManageButton = null;
    issueHelpButton.setOnClickListener(null);
    issueHelpButton = null;
  }
}
