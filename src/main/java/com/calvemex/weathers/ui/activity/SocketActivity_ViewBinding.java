/*
 * Connects a SocketActivity instance to its inflated layout. The constructor injects five views
 * into the activity's fields: four toolbar views and the ad container. It then attaches click
 * listeners to eight buttons, each of which forwards to onViewClicked, where the activity chooses
 * the sub-code by view id. unbind clears the injected fields, removes each listener and marks the
 * binding as spent, so it may run only once.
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

public class SocketActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. unbind uses this to detect a repeated call.
   */
  private SocketActivity target;

  /**
   * Each of these eight button views is kept only so unbind can detach its listener. The set must
   * match the ids listed in the activity's OnClick annotation.
   */
  private View viewHgosgj;

  private View viewVmecaw;

  private View viewOmvfax;

  private View viewCwataz;

  private View viewJbprb0;

  private View viewQdufav;

  private View viewKmohb2;

  private View viewNfqpb3;

  @UiThread
  public SocketActivity_ViewBinding(final SocketActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing or has the wrong type throws here, naming the activity field in the
    // message. Binding therefore has to happen after setContentView.
    target.toolBarOnBack = Utils.findRequiredViewAsType(source, R.id.alhtm3, "field 'toolBarOnBack'", ImageView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.gvdbm5, "field 'toolBarTitle'", TextView.class);
    target.toolBarSetting = Utils.findRequiredViewAsType(source, R.id.osxzm4, "field 'toolBarSetting'", ImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.yhthm1, "field 'toolBar'", Toolbar.class);
    // frameAd must exist at bind time because the activity passes it to the banner ad right after
    // binding.
    target.frameAd = Utils.findRequiredViewAsType(source, R.id.ubckcl, "field 'frameAd'", FrameLayout.class);
    // Buttons are found without a cast because only their click listener matters. The view is
    // stored before the listener is set so unbind can reach the same object.
    view = Utils.findRequiredView(source, R.id.hgosgj, "method 'onViewClicked'");
    viewHgosgj = view;
    // Debouncing drops a click that arrives while a previous one is still being handled. This
    // keeps the power button's confirm dialog or a key request from firing twice on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cwataz, "method 'onViewClicked'");
    viewCwataz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nfqpb3, "method 'onViewClicked'");
    viewNfqpb3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vmecaw, "method 'onViewClicked'");
    viewVmecaw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qdufav, "method 'onViewClicked'");
    viewQdufav = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.kmohb2, "method 'onViewClicked'");
    viewKmohb2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.omvfax, "method 'onViewClicked'");
    viewOmvfax = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.jbprb0, "method 'onViewClicked'");
    viewJbprb0 = view;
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
    SocketActivity target = this.target;
    // A second unbind throws instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarOnBack = null;
    target.toolBarTitle = null;
    target.toolBarSetting = null;
    target.toolBar = null;
    target.frameAd = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // keeps the activity reachable from its view.
    viewHgosgj.setOnClickListener(null);
    viewHgosgj = null;
    viewCwataz.setOnClickListener(null);
    viewCwataz = null;
    viewNfqpb3.setOnClickListener(null);
    viewNfqpb3 = null;
    viewVmecaw.setOnClickListener(null);
    viewVmecaw = null;
    viewQdufav.setOnClickListener(null);
    viewQdufav = null;
    viewKmohb2.setOnClickListener(null);
    viewKmohb2 = null;
    viewOmvfax.setOnClickListener(null);
    viewOmvfax = null;
    viewJbprb0.setOnClickListener(null);
    viewJbprb0 = null;
  }
}
