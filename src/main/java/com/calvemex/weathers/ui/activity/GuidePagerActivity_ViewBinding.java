/*
 * Finds the ViewPager by id in the given root and assigns it to the activity's viewPager field;
 * unbind clears that field and the target, and throws if called a second time.
 */
package com.calvemex.weathers.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zsyk.con.R;

public class GuidePagerActivity_ViewBinding implements Unbinder {
  private GuidePagerActivity target;

  @UiThread
  public GuidePagerActivity_ViewBinding(GuidePagerActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.edznvo, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuidePagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
