/*
 * Connects MatchingActivity's view fields and click handler to its layout. The constructor finds
 * each view by id and casts it into the matching activity field. It gives six views a
 * DebouncingOnClickListener that forwards to onViewClicked, and it keeps those views so unbind can
 * detach their listeners. unbind clears every field the constructor set.
 */
package com.calvemex.weathers.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import zsyk.con.R;

public class MatchingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null.
   */
  private MatchingActivity target;

  /**
   * Clickable views kept only for unbind. viewPrevious, viewNext and viewTest have no matching
   * activity field.
   */
  private View viewBack;

  private View viewYes;

  private View viewNo;

  private View viewTest;

  private View viewPrevious;

  private View viewNext;

  @UiThread
  public MatchingActivity_ViewBinding(final MatchingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.alhtm3, "field 'toolBarOnBack' and method 'onViewClicked'");
    target.toolBarOnBack = Utils.castView(view, R.id.alhtm3, "field 'toolBarOnBack'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open two
    // confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.gvdbm5, "field 'toolBarTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.yhthm1, "field 'toolBar'", Toolbar.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.zfqvv3, "field 'tvNumber'", TextView.class);
    target.tv_Mat_name = Utils.findRequiredViewAsType(source, R.id.ylzsui, "field 'tv_Mat_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gocvb4, "field 'btnYes' and method 'onViewClicked'");
    target.btnYes = Utils.castView(view, R.id.gocvb4, "field 'btnYes'", TextView.class);
    viewYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qjgsb1, "field 'btnYno' and method 'onViewClicked'");
    target.btnYno = Utils.castView(view, R.id.qjgsb1, "field 'btnYno'", TextView.class);
    viewNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llXiangying = Utils.findRequiredViewAsType(source, R.id.vrdfe4, "field 'llXiangying'", LinearLayout.class);
    // These three views are bound only for clicks, and onViewClicked tells them apart by id.
    view = Utils.findRequiredView(source, R.id.tvmydb, "method 'onViewClicked'");
    viewPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qibbdj, "method 'onViewClicked'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bwuud0, "method 'onViewClicked'");
    viewTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls the activity's view fields, then detaches each stored view's listener before dropping
   * it, so the layout no longer calls into the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    MatchingActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarOnBack = null;
    target.toolBarTitle = null;
    target.toolBar = null;
    target.tvNumber = null;
    target.tv_Mat_name = null;
    target.btnYes = null;
    target.btnYno = null;
    target.llXiangying = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewYes.setOnClickListener(null);
    viewYes = null;
    viewNo.setOnClickListener(null);
    viewNo = null;
    viewPrevious.setOnClickListener(null);
    viewPrevious = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewTest.setOnClickListener(null);
    viewTest = null;
  }
}
