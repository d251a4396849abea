/*
 * Wires DVDActivity's layout to its fields and click handler: the constructor finds the toolbar
 * views, round menu and ad frame by id and assigns them to the activity, then hooks nine button
 * views to onViewClicked. Those nine views are held here so unbind can remove their listeners and
 * release everything. The ids must match the nine in the activity's @OnClick list, because
 * onViewClicked switches on them.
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

import com.calvemex.weathers.view.RoundMenuView;

import zsyk.con.R;

public class DVDActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private DVDActivity target;

  /**
   * Each keyNView field's number matches the key code DVDActivity sends for that view, for example
   * key3View sends "3"; powerView sends "1" and toggles the power flag.
   */
  private View powerView;

  private View key3View;

  private View key15View;

  private View key13View;

  private View key14View;

  private View key16View;

  private View key12View;

  private View key10View;

  private View key11View;

  @UiThread
  public DVDActivity_ViewBinding(final DVDActivity target, View source) {
    this.target = target;

    View view;
    target.toolBarOnBack = Utils.findRequiredViewAsType(source, R.id.alhtm3, "field 'toolBarOnBack'", ImageView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.gvdbm5, "field 'toolBarTitle'", TextView.class);
    target.toolBarSetting = Utils.findRequiredViewAsType(source, R.id.osxzm4, "field 'toolBarSetting'", ImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.yhthm1, "field 'toolBar'", Toolbar.class);
    // The round menu is bound only as a field; its segment clicks are set up by setupRoundMenu,
    // not here.
    target.roundMenuView = Utils.findRequiredViewAsType(source, R.id.sltpgv, "field 'roundMenuView'", RoundMenuView.class);
    target.frameAd = Utils.findRequiredViewAsType(source, R.id.ubckcl, "field 'frameAd'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.hgosgj, "method 'onViewClicked'");
    powerView = view;
    // The listener only forwards to onViewClicked; the debouncing base class ignores further
    // clicks until the main thread has finished handling the current one, so a quick double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tdkogd, "method 'onViewClicked'");
    key3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vhdzg_, "method 'onViewClicked'");
    key15View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hsjug9, "method 'onViewClicked'");
    key13View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yfopgo, "method 'onViewClicked'");
    key14View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xvkxgf, "method 'onViewClicked'");
    key16View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bntqgp, "method 'onViewClicked'");
    key12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.kkdkgi, "method 'onViewClicked'");
    key10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qiaogg, "method 'onViewClicked'");
    key11View = view;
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
    DVDActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarOnBack = null;
    target.toolBarTitle = null;
    target.toolBarSetting = null;
    target.toolBar = null;
    target.roundMenuView = null;
    target.frameAd = null;

    // Listeners are removed before the references are dropped so the views no longer hold
    // callbacks into the activity.
    powerView.setOnClickListener(null);
    powerView = null;
    key3View.setOnClickListener(null);
    key3View = null;
    key15View.setOnClickListener(null);
    key15View = null;
    key13View.setOnClickListener(null);
    key13View = null;
    key14View.setOnClickListener(null);
    key14View = null;
    key16View.setOnClickListener(null);
    key16View = null;
    key12View.setOnClickListener(null);
    key12View = null;
    key10View.setOnClickListener(null);
    key10View = null;
    key11View.setOnClickListener(null);
    key11View = null;
  }
}
