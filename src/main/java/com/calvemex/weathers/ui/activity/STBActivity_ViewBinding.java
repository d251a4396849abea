/*
 * Connects an STBActivity instance to its inflated layout. The constructor looks up five views by
 * id, casts each to its expected type and stores it in a field on the activity. It then finds
 * eleven more views and gives each a click listener that forwards to the activity's onViewClicked,
 * so that method must tell the buttons apart by view id. unbind reverses this: it clears the
 * activity's fields, detaches every listener and leaves the binding unusable. It must be called at
 * most once.
 */
package com.calvemex.weathers.ui.activity;

import android.view.View;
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

public class STBActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs. Setting it to null marks the binding as cleared, so a
   * second unbind call fails.
   */
  private STBActivity target;

  /**
   * Each clickable view is kept only so unbind can remove the listener that was set on it. These
   * views are never written into the activity.
   */
  private View viewHwyuvf;

  private View viewDwuvv6;

  private View viewHgosgj;

  private View viewBtcigh;

  private View viewXwypfv;

  private View viewGfsig0;

  private View viewOzqbg7;

  private View viewVlkpge;

  private View viewLonsuk;

  private View viewSbdtve;

  private View viewRdlog8;

  @UiThread
  public STBActivity_ViewBinding(final STBActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type. The quoted text names the activity field in that error message.
    target.toolBarOnBack = Utils.findRequiredViewAsType(source, R.id.alhtm3, "field 'toolBarOnBack'", ImageView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.gvdbm5, "field 'toolBarTitle'", TextView.class);
    target.toolBarSetting = Utils.findRequiredViewAsType(source, R.id.osxzm4, "field 'toolBarSetting'", ImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.yhthm1, "field 'toolBar'", Toolbar.class);
    // The round menu is only injected into the activity here. It gets no listener, so any input it
    // handles is wired elsewhere.
    target.roundMenuView = Utils.findRequiredViewAsType(source, R.id.sltpgv, "field 'roundMenuView'", RoundMenuView.class);
    // The view is looked up without a cast because only its click listener is needed. Storing it
    // before the listener is attached lets unbind later reach the same view.
    view = Utils.findRequiredView(source, R.id.hgosgj, "method 'onViewClicked'");
    viewHgosgj = view;
    // The debouncing listener drops a second click that arrives while an earlier one is still
    // being dispatched, so rapid taps cannot call onViewClicked twice back to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view and every one after it get the same forwarding listener. Adding a button takes
    // three changes: a new lookup here, a new field, and a matching cleanup in unbind.
    view = Utils.findRequiredView(source, R.id.btcigh, "method 'onViewClicked'");
    viewBtcigh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ozqbg7, "method 'onViewClicked'");
    viewOzqbg7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vlkpge, "method 'onViewClicked'");
    viewVlkpge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dwuvv6, "method 'onViewClicked'");
    viewDwuvv6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lonsuk, "method 'onViewClicked'");
    viewLonsuk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rdlog8, "method 'onViewClicked'");
    viewRdlog8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xwypfv, "method 'onViewClicked'");
    viewXwypfv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gfsig0, "method 'onViewClicked'");
    viewGfsig0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sbdtve, "method 'onViewClicked'");
    viewSbdtve = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hwyuvf, "method 'onViewClicked'");
    viewHwyuvf = view;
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
    // The target is copied to a local first so the field can be nulled right away. The activity
    // fields are then cleared through the local copy.
    STBActivity target = this.target;
    // A repeated unbind fails loudly here instead of clearing fields twice or hitting null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the injected fields keeps the activity from holding views after the layout is gone.
    target.toolBarOnBack = null;
    target.toolBarTitle = null;
    target.toolBarSetting = null;
    target.toolBar = null;
    target.roundMenuView = null;

    // The anonymous listeners capture the activity. Removing them, and then dropping each view
    // reference, releases that link in both directions.
    viewHgosgj.setOnClickListener(null);
    viewHgosgj = null;
    viewBtcigh.setOnClickListener(null);
    viewBtcigh = null;
    viewOzqbg7.setOnClickListener(null);
    viewOzqbg7 = null;
    viewVlkpge.setOnClickListener(null);
    viewVlkpge = null;
    viewDwuvv6.setOnClickListener(null);
    viewDwuvv6 = null;
    viewLonsuk.setOnClickListener(null);
    viewLonsuk = null;
    viewRdlog8.setOnClickListener(null);
    viewRdlog8 = null;
    viewXwypfv.setOnClickListener(null);
    viewXwypfv = null;
    viewGfsig0.setOnClickListener(null);
    viewGfsig0 = null;
    viewSbdtve.setOnClickListener(null);
    viewSbdtve = null;
    viewHwyuvf.setOnClickListener(null);
    viewHwyuvf = null;
  }
}
