/*
 * Connects editActivity's @BindView fields to views under a source view and routes clicks on six
 * tag text views and a save view to the activity's onViewClicked through debouncing listeners.
 * Each tag view is both stored in an activity field and kept here, while the save view only gets a
 * listener. unbind undoes this: it drops the target, nulls the eleven activity fields and detaches
 * the seven listeners, throwing if called again.
 */
package com.calvemex.weathers.ui.activity;

import android.view.View;
import android.widget.EditText;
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

public class editActivity_ViewBinding implements Unbinder {
  private editActivity target;

  /**
   * These seven references exist so unbind can remove the listeners; the activity's own fields are
   * nulled separately.
   */
  private View viewRbMoren;

  private View viewRbCanting;

  private View viewRbWoshi;

  private View viewRbBangongshi;

  private View viewRbWeishengjian;

  private View viewRbShufang;

  private View viewSave;

  @UiThread
  public editActivity_ViewBinding(final editActivity target, View source) {
    // Kept for unbind, which uses a null here to detect a repeated call.
    this.target = target;

    View view;
    // Throws if the ID is missing under source or the view is not of the stated type; the quoted
    // text names the field in the error.
    target.toolBarOnBack = Utils.findRequiredViewAsType(source, R.id.alhtm3, "field 'toolBarOnBack'", ImageView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.gvdbm5, "field 'toolBarTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.yhthm1, "field 'toolBar'", Toolbar.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.mycnc2, "field 'editText'", EditText.class);
    // One lookup serves both the field and the listener; the description names both so a missing
    // view reports each use.
    view = Utils.findRequiredView(source, R.id.pnqifp, "field 'rbMoren' and method 'onViewClicked'");
    // castView checks that the found view is a TextView and throws otherwise.
    target.rbMoren = Utils.castView(view, R.id.pnqifp, "field 'rbMoren'", TextView.class);
    viewRbMoren = view;
    // Debouncing drops a second click while the first is still being handled, so a double tap does
    // not run a tag case twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iljnfo, "field 'rbCanting' and method 'onViewClicked'");
    target.rbCanting = Utils.castView(view, R.id.iljnfo, "field 'rbCanting'", TextView.class);
    viewRbCanting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gvlmfs, "field 'rbWoshi' and method 'onViewClicked'");
    target.rbWoshi = Utils.castView(view, R.id.gvlmfs, "field 'rbWoshi'", TextView.class);
    viewRbWoshi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nqhhfn, "field 'rbBangongshi' and method 'onViewClicked'");
    target.rbBangongshi = Utils.castView(view, R.id.nqhhfn, "field 'rbBangongshi'", TextView.class);
    viewRbBangongshi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dmalfr, "field 'rbWeishengjian' and method 'onViewClicked'");
    target.rbWeishengjian = Utils.castView(view, R.id.dmalfr, "field 'rbWeishengjian'", TextView.class);
    viewRbWeishengjian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.japcfq, "field 'rbShufang' and method 'onViewClicked'");
    target.rbShufang = Utils.castView(view, R.id.japcfq, "field 'rbShufang'", TextView.class);
    viewRbShufang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound between the tag and save views; the order of lookups does not matter because each one
    // is independent.
    target.frameAd = Utils.findRequiredViewAsType(source, R.id.ubckcl, "field 'frameAd'", FrameLayout.class);
    // The save view has no activity field; it is reached only through the nfbcg5 case in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.nfbcg5, "method 'onViewClicked'");
    viewSave = view;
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
    editActivity target = this.target;
    // Guards against a double unbind, because target is cleared on the next line before any other
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarOnBack = null;
    target.toolBarTitle = null;
    target.toolBar = null;
    target.editText = null;
    target.rbMoren = null;
    target.rbCanting = null;
    target.rbWoshi = null;
    target.rbBangongshi = null;
    target.rbWeishengjian = null;
    target.rbShufang = null;
    target.frameAd = null;

    // Detaching listeners stops the views from keeping the activity alive through the captured
    // target.
    viewRbMoren.setOnClickListener(null);
    viewRbMoren = null;
    viewRbCanting.setOnClickListener(null);
    viewRbCanting = null;
    viewRbWoshi.setOnClickListener(null);
    viewRbWoshi = null;
    viewRbBangongshi.setOnClickListener(null);
    viewRbBangongshi = null;
    viewRbWeishengjian.setOnClickListener(null);
    viewRbWeishengjian = null;
    viewRbShufang.setOnClickListener(null);
    viewRbShufang = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
