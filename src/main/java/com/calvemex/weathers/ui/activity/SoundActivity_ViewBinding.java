/*
 * Connects SoundActivity's layout views to its fields and routes five clickable views to
 * onViewClicked, following the ButterKnife binding scheme that ButterKnife.bind(this) uses for the
 * activity. The constructor does every lookup at once and keeps each clickable view so that unbind
 * can detach its listener later. unbind nulls the activity's fields and clears those listeners,
 * and it may run only once.
 */
package com.calvemex.weathers.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvemex.weathers.view.RoundMenuView;

import zsyk.con.R;

public class SoundActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which treats a null value as proof that the bindings were already
   * cleared.
   */
  private SoundActivity target;

  private View powerView;

  private View jingyinView;

  private View xinhaoView;

  /**
   * The dwuvv6 and lonsuk ids have no field on the activity, so these references are the only
   * place their views are kept.
   */
  private View key10View;

  private View key9View;

  @UiThread
  public SoundActivity_ViewBinding(final SoundActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with the quoted description in its message, if the id is
    // missing or has the wrong type, so a layout mismatch fails at bind time rather than at first
    // use.
    target.toolBarOnBack = Utils.findRequiredViewAsType(source, R.id.alhtm3, "field 'toolBarOnBack'", ImageView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.gvdbm5, "field 'toolBarTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.yhthm1, "field 'toolBar'", Toolbar.class);
    target.toolBarSetting = Utils.findRequiredViewAsType(source, R.id.osxzm4, "field 'toolBarSetting'", ImageView.class);
    target.toolBarLl = Utils.findRequiredViewAsType(source, R.id.uqdzm2, "field 'toolBarLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.hgosgj, "field 'rlPower' and method 'onViewClicked'");
    target.rlPower = Utils.castView(view, R.id.hgosgj, "field 'rlPower'", RelativeLayout.class);
    powerView = view;
    // The debouncing listener ignores further clicks until the main thread resets it, so one rapid
    // double tap cannot send the same key twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rdlog8, "field 'rlJingyin' and method 'onViewClicked'");
    target.rlJingyin = Utils.castView(view, R.id.rdlog8, "field 'rlJingyin'", RelativeLayout.class);
    jingyinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vlkpge, "field 'rlXinhao' and method 'onViewClicked'");
    target.rlXinhao = Utils.castView(view, R.id.vlkpge, "field 'rlXinhao'", RelativeLayout.class);
    xinhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.frameAd = Utils.findRequiredViewAsType(source, R.id.ubckcl, "field 'frameAd'", FrameLayout.class);
    target.roundView = Utils.findRequiredViewAsType(source, R.id.sltpgv, "field 'roundView'", RoundMenuView.class);
    // Only the click is bound here; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.dwuvv6, "method 'onViewClicked'");
    key10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lonsuk, "method 'onViewClicked'");
    key9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SoundActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarOnBack = null;
    target.toolBarTitle = null;
    target.toolBar = null;
    target.toolBarSetting = null;
    target.toolBarLl = null;
    target.rlPower = null;
    target.rlJingyin = null;
    target.rlXinhao = null;
    target.frameAd = null;
    target.roundView = null;

    // Removing the listeners means these views stop holding the activity through the anonymous
    // listener objects.
    powerView.setOnClickListener(null);
    powerView = null;
    jingyinView.setOnClickListener(null);
    jingyinView = null;
    xinhaoView.setOnClickListener(null);
    xinhaoView = null;
    key10View.setOnClickListener(null);
    key10View = null;
    key9View.setOnClickListener(null);
    key9View = null;
  }
}
