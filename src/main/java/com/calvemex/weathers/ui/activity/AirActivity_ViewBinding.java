/*
 * Wires an AirActivity to its layout with ButterKnife helpers. The constructor looks up each
 * required view under the given root view and stores it in the activity's fields. It also attaches
 * a debounced listener to six ids, and each listener forwards the clicked view to the activity's
 * onViewClicked. Views that only receive clicks are kept in this class's own fields, since the
 * activity holds no reference to them. unbind reverses all of it once: it drops the target, nulls
 * every bound field and detaches every listener, and a second call throws IllegalStateException.
 */
package com.calvemex.weathers.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import zsyk.con.R;

public class AirActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here is how a repeated unbind is detected.
   */
  private AirActivity target;

  /**
   * Each of the six click targets is kept here so unbind can remove its listener, including the
   * four that have no field on the activity.
   */
  private View viewHgosgj;

  private View viewVlkpge;

  private View viewLonsuk;

  private View viewDwuvv6;

  private View viewSgqvgu;

  private View viewOfotgt;

  @UiThread
  public AirActivity_ViewBinding(final AirActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message that ButterKnife raises when the id
    // is absent or the view has another type.
    target.toolBarOnBack = Utils.findRequiredViewAsType(source, R.id.alhtm3, "field 'toolBarOnBack'", ImageView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.gvdbm5, "field 'toolBarTitle'", TextView.class);
    target.toolBarSetting = Utils.findRequiredViewAsType(source, R.id.osxzm4, "field 'toolBarSetting'", ImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.yhthm1, "field 'toolBar'", Toolbar.class);
    // rlPower is both a field and a click target, so the view is looked up once, cast, stored and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.hgosgj, "field 'rlPower' and method 'onViewClicked'");
    target.rlPower = Utils.castView(view, R.id.hgosgj, "field 'rlPower'", RelativeLayout.class);
    viewHgosgj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.vlkpge, "field 'rlModel' and method 'onViewClicked'");
    // The cast must match the widget in the layout: rlModel is typed as Button here, and a
    // different widget type makes the cast throw.
    target.rlModel = Utils.castView(view, R.id.vlkpge, "field 'rlModel'", Button.class);
    viewVlkpge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvSheshidu = Utils.findRequiredViewAsType(source, R.id.eztdv9, "field 'tvSheshidu'", TextView.class);
    target.tv_sheshidu_default = Utils.findRequiredViewAsType(source, R.id.wpihv_, "field 'tv_sheshidu_default'", TextView.class);
    target.tvWindrank = Utils.findRequiredViewAsType(source, R.id.isewvh, "field 'tvWindrank'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.djnvuz, "field 'tvModel'", TextView.class);
    // The three wind views are stored as plain View, so no type check is made on them.
    target.windOne = Utils.findRequiredView(source, R.id.qmpxvr, "field 'windOne'");
    target.windTwo = Utils.findRequiredView(source, R.id.fzxyvt, "field 'windTwo'");
    target.windThree = Utils.findRequiredView(source, R.id.ttudvs, "field 'windThree'");
    target.ivModleStatus = Utils.findRequiredViewAsType(source, R.id.zcfodc, "field 'ivModleStatus'", ImageView.class);
    target.ivWindStatus = Utils.findRequiredViewAsType(source, R.id.jjbtdp, "field 'ivWindStatus'", ImageView.class);
    target.tvWindStatus = Utils.findRequiredViewAsType(source, R.id.insjvg, "field 'tvWindStatus'", TextView.class);
    target.frameAd = Utils.findRequiredViewAsType(source, R.id.ubckcl, "field 'frameAd'", FrameLayout.class);
    target.tvDu = Utils.findRequiredViewAsType(source, R.id.qwttuv, "field 'tvDu'", TextView.class);
    // The remaining four ids are bound for clicks only, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.dwuvv6, "method 'onViewClicked'");
    viewDwuvv6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lonsuk, "method 'onViewClicked'");
    viewLonsuk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ofotgt, "method 'onViewClicked'");
    viewOfotgt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sgqvgu, "method 'onViewClicked'");
    viewSgqvgu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AirActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any field is touched, so every later call throws even if this
    // one fails partway.
    this.target = null;

    target.toolBarOnBack = null;
    target.toolBarTitle = null;
    target.toolBarSetting = null;
    target.toolBar = null;
    target.rlPower = null;
    target.rlModel = null;
    target.tvSheshidu = null;
    target.tv_sheshidu_default = null;
    target.tvWindrank = null;
    target.tvModel = null;
    target.windOne = null;
    target.windTwo = null;
    target.windThree = null;
    target.ivModleStatus = null;
    target.ivWindStatus = null;
    target.tvWindStatus = null;
    target.frameAd = null;
    target.tvDu = null;

    // Removing the listeners stops the retained views from calling into the activity after unbind.
    viewHgosgj.setOnClickListener(null);
    viewHgosgj = null;
    viewVlkpge.setOnClickListener(null);
    viewVlkpge = null;
    viewDwuvv6.setOnClickListener(null);
    viewDwuvv6 = null;
    viewLonsuk.setOnClickListener(null);
    viewLonsuk = null;
    viewOfotgt.setOnClickListener(null);
    viewOfotgt = null;
    viewSgqvgu.setOnClickListener(null);
    viewSgqvgu = null;
  }
}
