/*
 * ButterKnife binding for AddRemoteActivity: the constructor sets tvHot from the source view, and
 * unbind clears it again.
 */
package com.calvemex.weathers.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zsyk.con.R;

public class AddRemoteActivity_ViewBinding implements Unbinder {
  private AddRemoteActivity target;

  @UiThread
  public AddRemoteActivity_ViewBinding(AddRemoteActivity target, View source) {
    this.target = target;

    target.tvHot = Utils.findRequiredViewAsType(source, R.id.mhteux, "field 'tvHot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddRemoteActivity target = this.target;
    // Because target is nulled by the first unbind, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHot = null;
  }
}
