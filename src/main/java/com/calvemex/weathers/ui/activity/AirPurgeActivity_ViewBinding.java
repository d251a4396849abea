/*
 * Wires an AirPurgeActivity to its layout with ButterKnife helpers. The constructor looks up five
 * required views into the activity's fields. It also attaches a debounced listener to seven ids,
 * each forwarding the clicked view to onViewClicked, which tells them apart by id. The seven ids
 * match the @OnClick list of onViewClicked, and none is stored on the activity, so this class
 * keeps each one for unbind to detach. unbind works only once: it clears the target, nulls the
 * five fields and removes every listener; a second call throws IllegalStateException.
 */
package com.calvemex.weathers.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import zsyk.con.R;

public class AirPurgeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private AirPurgeActivity target;

  /**
   * Kept only for unbind; the activity has no field for any of these seven views.
   */
  private View viewHgosgj;

  private View viewVlkpge;

  private View viewDwuvv6;

  private View viewLonsuk;

  private View viewVdnxgn;

  private View viewQicygr;

  private View viewWixxgb;

  @UiThread
  public AirPurgeActivity_ViewBinding(final AirPurgeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view is of another type, naming the field
    // from the description string.
    target.toolBarOnBack = Utils.findRequiredViewAsType(source, R.id.alhtm3, "field 'toolBarOnBack'", ImageView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.gvdbm5, "field 'toolBarTitle'", TextView.class);
    target.toolBarSetting = Utils.findRequiredViewAsType(source, R.id.osxzm4, "field 'toolBarSetting'", ImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.yhthm1, "field 'toolBar'", Toolbar.class);
    target.frameAd = Utils.findRequiredViewAsType(source, R.id.ubckcl, "field 'frameAd'", FrameLayout.class);
    // Bound for clicks only: the description mentions just the method, since no field receives
    // this view.
    view = Utils.findRequiredView(source, R.id.hgosgj, "method 'onViewClicked'");
    viewHgosgj = view;
    // The debounced listener ignores a quick repeat click before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.vlkpge, "method 'onViewClicked'");
    viewVlkpge = view;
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
    view = Utils.findRequiredView(source, R.id.dwuvv6, "method 'onViewClicked'");
    viewDwuvv6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.qicygr, "method 'onViewClicked'");
    viewQicygr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.vdnxgn, "method 'onViewClicked'");
    viewVdnxgn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.wixxgb, "method 'onViewClicked'");
    viewWixxgb = view;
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
    AirPurgeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind call fails fast.
    this.target = null;

    target.toolBarOnBack = null;
    target.toolBarTitle = null;
    target.toolBarSetting = null;
    target.toolBar = null;
    target.frameAd = null;

    // Detaching listeners stops these views from reaching the activity once it is unbound.
    viewHgosgj.setOnClickListener(null);
    viewHgosgj = null;
    viewVlkpge.setOnClickListener(null);
    viewVlkpge = null;
    viewLonsuk.setOnClickListener(null);
    viewLonsuk = null;
    viewDwuvv6.setOnClickListener(null);
    viewDwuvv6 = null;
    viewQicygr.setOnClickListener(null);
    viewQicygr = null;
    viewVdnxgn.setOnClickListener(null);
    viewVdnxgn = null;
    viewWixxgb.setOnClickListener(null);
    viewWixxgb = null;
  }
}
