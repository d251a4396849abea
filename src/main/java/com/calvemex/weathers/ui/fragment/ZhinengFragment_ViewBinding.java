/*
 * Wires the five buttons of a ZhinengFragment layout to its onViewClicked; no view fields are
 * filled because the fragment declares none. ButterKnife.bind in BaseFragment creates this binder,
 * and unbind detaches every listener, once.
 */
package com.calvemex.weathers.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import zsyk.con.R;

public class ZhinengFragment_ViewBinding implements Unbinder {
  private ZhinengFragment target;

  private View sweeperView;

  private View waterHeaterView;

  private View airPurifierView;

  private View bulbView;

  private View socketView;

  @UiThread
  public ZhinengFragment_ViewBinding(final ZhinengFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming onViewClicked if an id is absent, so each of
    // these ids must exist in the layout named by getLayoutId.
    view = Utils.findRequiredView(source, R.id.dhcado, "method 'onViewClicked'");
    sweeperView = view;
    // Each listener ignores rapid repeat taps so that one tap opens one add screen; all five
    // forward the tapped view, and onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qhoid8, "method 'onViewClicked'");
    waterHeaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cuqrd2, "method 'onViewClicked'");
    airPurifierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.jwnfd6, "method 'onViewClicked'");
    bulbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lmikdl, "method 'onViewClicked'");
    socketView = view;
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
    ZhinengFragment target = this.target;
    // A second call throws because the first one cleared target; the clearing below needs every
    // view field still set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching each listener drops its reference to target, so the old views no longer hold the
    // fragment.
    sweeperView.setOnClickListener(null);
    sweeperView = null;
    waterHeaterView.setOnClickListener(null);
    waterHeaterView = null;
    airPurifierView.setOnClickListener(null);
    airPurifierView = null;
    bulbView.setOnClickListener(null);
    bulbView = null;
    socketView.setOnClickListener(null);
    socketView = null;
  }
}
