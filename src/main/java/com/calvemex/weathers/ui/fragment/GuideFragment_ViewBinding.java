/*
 * Fills GuideFragment's three view fields from its layout and clears them on unbind. Each lookup
 * throws if the id is missing or the view has another type.
 */
package com.calvemex.weathers.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zsyk.con.R;

public class GuideFragment_ViewBinding implements Unbinder {
  private GuideFragment target;

  @UiThread
  public GuideFragment_ViewBinding(GuideFragment target, View source) {
    this.target = target;

    target.ivStart = Utils.findRequiredViewAsType(source, R.id.bpwwdn, "field 'ivStart'", ImageView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.qwrvdf, "field 'ivNext'", ImageView.class);
    target.guideBg = Utils.findRequiredViewAsType(source, R.id.gpykcr, "field 'guideBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideFragment target = this.target;
    // The local copy lets this.target be nulled first, so a second call throws, while the fields
    // are still cleared through the copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStart = null;
    target.ivNext = null;
    target.guideBg = null;
  }
}
