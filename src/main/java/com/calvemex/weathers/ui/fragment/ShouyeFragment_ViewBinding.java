/*
 * Connects a ShouyeFragment to its inflated layout. ButterKnife.bind, called in
 * BaseFragment.onViewCreated, creates this binder; it fills the six view fields and routes four
 * click targets to onViewClicked. unbind reverses all of this and may run only once.
 */
package com.calvemex.weathers.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import zsyk.con.R;

public class ShouyeFragment_ViewBinding implements Unbinder {
  private ShouyeFragment target;

  private View airView;

  private View toggleView;

  private View tvView;

  private View addView;

  @UiThread
  public ShouyeFragment_ViewBinding(final ShouyeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a layout mismatch shows at bind time rather than as a later null.
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.lawdva, "field 'tvShow'", TextView.class);
    target.ivShow = Utils.findRequiredViewAsType(source, R.id.tgyadk, "field 'ivShow'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fptta0, "field 'recyclerView'", RecyclerView.class);
    target.llNull = Utils.findRequiredViewAsType(source, R.id.thsddy, "field 'llNull'", LinearLayout.class);
    target.rlHide = Utils.findRequiredViewAsType(source, R.id.lgitg6, "field 'rlHide'", RelativeLayout.class);
    target.frame_info = Utils.findRequiredViewAsType(source, R.id.kletcm, "field 'frame_info'", FrameLayout.class);
    // The click views are kept in fields only so that unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.mumnd1, "method 'onViewClicked'");
    airView = view;
    // DebouncingOnClickListener ignores further taps until the main thread has handled the first
    // one, so a double tap does not open two screens or start two toggle animations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xobse1, "method 'onViewClicked'");
    toggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iooxdd, "method 'onViewClicked'");
    tvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hinkd4, "method 'onViewClicked'");
    addView = view;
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
    ShouyeFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the fragment instance lives on.
    target.tvShow = null;
    target.ivShow = null;
    target.recyclerView = null;
    target.llNull = null;
    target.rlHide = null;
    target.frame_info = null;

    airView.setOnClickListener(null);
    airView = null;
    toggleView.setOnClickListener(null);
    toggleView = null;
    tvView.setOnClickListener(null);
    tvView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
