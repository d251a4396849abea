/*
 * Connects HotWaterActivity's annotated fields and click handler to its layout, and can later undo
 * that. The constructor looks up each required view by id in the given source view and stores five
 * of them into the activity's fields. It also wraps eleven clickable views in debouncing listeners
 * that all forward to onViewClicked. It keeps its own reference to each clickable view so unbind
 * can detach the listeners; unbind clears the activity fields and may run only once.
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

public class HotWaterActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here is how a second unbind is detected.
   */
  private HotWaterActivity target;

  /**
   * Each view field below holds one clickable view so its listener can be removed in unbind,
   * including views the activity keeps no field for.
   */
  private View viewAlhtm3;

  private View viewOsxzm4;

  private View viewHgosgj;

  private View viewBzsog3;

  private View viewKmqxgl;

  private View viewVlkpge;

  private View viewQicygr;

  private View viewAcjug1;

  private View viewObgdgq;

  private View viewDwuvv6;

  private View viewLonsuk;

  /**
   * Must run on the UI thread. findRequiredView throws when an id is missing from source and uses
   * the description string in the message, so a layout lacking any of these ids fails here rather
   * than at click time.
   */
  @UiThread
  public HotWaterActivity_ViewBinding(final HotWaterActivity target, View source) {
    this.target = target;

    View view;
    // The two toolbar icons are both activity fields and click sources, so the same view is cast
    // into the field and also given a listener.
    view = Utils.findRequiredView(source, R.id.alhtm3, "field 'toolBarOnBack' and method 'onViewClicked'");
    target.toolBarOnBack = Utils.castView(view, R.id.alhtm3, "field 'toolBarOnBack'", ImageView.class);
    viewAlhtm3 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // then passes the view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handling are found and cast in one step.
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.gvdbm5, "field 'toolBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.osxzm4, "field 'toolBarSetting' and method 'onViewClicked'");
    target.toolBarSetting = Utils.castView(view, R.id.osxzm4, "field 'toolBarSetting'", ImageView.class);
    viewOsxzm4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.yhthm1, "field 'toolBar'", Toolbar.class);
    target.frameAd = Utils.findRequiredViewAsType(source, R.id.ubckcl, "field 'frameAd'", FrameLayout.class);
    // From here on, the views serve only as click sources; nothing is stored in the activity.
    view = Utils.findRequiredView(source, R.id.hgosgj, "method 'onViewClicked'");
    viewHgosgj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bzsog3, "method 'onViewClicked'");
    viewBzsog3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.kmqxgl, "method 'onViewClicked'");
    viewKmqxgl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vlkpge, "method 'onViewClicked'");
    viewVlkpge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qicygr, "method 'onViewClicked'");
    viewQicygr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.acjug1, "method 'onViewClicked'");
    viewAcjug1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.obgdgq, "method 'onViewClicked'");
    viewObgdgq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dwuvv6, "method 'onViewClicked'");
    viewDwuvv6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lonsuk, "method 'onViewClicked'");
    viewLonsuk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Order matters: target is read and nulled first, so a repeated call throws
   * IllegalStateException before touching anything.
   */
  @Override
  @CallSuper
  public void unbind() {
    HotWaterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarOnBack = null;
    target.toolBarTitle = null;
    target.toolBarSetting = null;
    target.toolBar = null;
    target.frameAd = null;

    // Listeners are cleared on the stored views, not through the activity fields just nulled,
    // which is why those views are kept separately.
    viewAlhtm3.setOnClickListener(null);
    viewAlhtm3 = null;
    viewOsxzm4.setOnClickListener(null);
    viewOsxzm4 = null;
    viewHgosgj.setOnClickListener(null);
    viewHgosgj = null;
    viewBzsog3.setOnClickListener(null);
    viewBzsog3 = null;
    viewKmqxgl.setOnClickListener(null);
    viewKmqxgl = null;
    viewVlkpge.setOnClickListener(null);
    viewVlkpge = null;
    viewQicygr.setOnClickListener(null);
    viewQicygr = null;
    viewAcjug1.setOnClickListener(null);
    viewAcjug1 = null;
    viewObgdgq.setOnClickListener(null);
    viewObgdgq = null;
    viewDwuvv6.setOnClickListener(null);
    viewDwuvv6 = null;
    viewLonsuk.setOnClickListener(null);
    viewLonsuk = null;
  }
}
