/*
 * Wires ChangyongFragment's five remote buttons to its onViewClicked handler and later undoes that
 * wiring. The constructor looks up each required view in the inflated layout, keeps it in a field
 * and sets a debouncing listener, and unbind clears the same five listeners and fields. Clicks
 * work only after the constructor has run on the view tree, and unbind may run only once.
 */
package com.calvemex.weathers.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import zsyk.con.R;

public class ChangyongFragment_ViewBinding implements Unbinder {
  private ChangyongFragment target;

  private View dvdButton;

  private View stbButton;

  private View amplifierButton;

  private View iptvButton;

  private View projectorButton;

  @UiThread
  public ChangyongFragment_ViewBinding(final ChangyongFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, naming the bound method in its
    // message, so a layout without any of the five buttons fails at bind time rather than on a
    // click.
    view = Utils.findRequiredView(source, R.id.jqjyd7, "method 'onViewClicked'");
    dvdButton = view;
    // The debouncing listener ignores a click arriving before the main thread re-enables clicks,
    // so a quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cjdud_, "method 'onViewClicked'");
    stbButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iumodm, "method 'onViewClicked'");
    amplifierButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fbfmd9, "method 'onViewClicked'");
    iptvButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pxlydh, "method 'onViewClicked'");
    projectorButton = view;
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
    // Nulling target first makes a second call throw. Removing the listeners also drops their
    // captured reference to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    dvdButton.setOnClickListener(null);
    dvdButton = null;
    stbButton.setOnClickListener(null);
    stbButton = null;
    amplifierButton.setOnClickListener(null);
    amplifierButton = null;
    iptvButton.setOnClickListener(null);
    iptvButton = null;
    projectorButton.setOnClickListener(null);
    projectorButton = null;
  }
}
