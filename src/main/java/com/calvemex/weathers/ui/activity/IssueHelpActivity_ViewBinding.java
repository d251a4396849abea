/*
 * Binds an IssueHelpActivity to its layout. Three views go straight into the activity's fields,
 * while the back image and the commit button are both stored in fields and given a listener that
 * forwards clicks to onViewClicked. unbind nulls those fields and detaches both listeners, and it
 * throws if called a second time.
 */
package com.calvemex.weathers.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import zsyk.con.R;

public class IssueHelpActivity_ViewBinding implements Unbinder {
  private IssueHelpActivity target;

  /**
   * Held only so unbind can detach the listener.
   */
  private View backView;

  private View commitView;

  @UiThread
  public IssueHelpActivity_ViewBinding(final IssueHelpActivity target, View source) {
    this.target = target;

    View view;
    target.mEtInputSuggestion = Utils.findRequiredViewAsType(source, R.id.fmdhc9, "field 'mEtInputSuggestion'", EditText.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.obvluq, "field 'mTvCount'", TextView.class);
    target.mEtInputContact = Utils.findRequiredViewAsType(source, R.id.mglyc8, "field 'mEtInputContact'", EditText.class);
    // A view that is both a field and a click target is first fetched untyped, then cast with
    // castView, which throws with a message naming the field if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.vgbld3, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.vgbld3, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mcgxau, "field 'btn_commit' and method 'onViewClicked'");
    target.btn_commit = Utils.castView(view, R.id.mcgxau, "field 'btn_commit'", Button.class);
    commitView = view;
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
    IssueHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInputSuggestion = null;
    target.mTvCount = null;
    target.mEtInputContact = null;
    target.ivBack = null;
    target.btn_commit = null;

    // Detaching the listeners releases the anonymous classes that hold the activity.
    backView.setOnClickListener(null);
    backView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
