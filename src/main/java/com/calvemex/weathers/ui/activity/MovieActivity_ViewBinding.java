/*
 * Connects MovieActivity to its layout. The constructor fills the activity's five view fields from
 * source and gives each of the ten clickable views a DebouncingOnClickListener that forwards to
 * onViewClicked. Each clickable view is also kept in its own field so that unbind can remove its
 * listener. unbind clears the activity fields and these listeners, and can succeed only once per
 * binding.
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

public class MovieActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here means the binding has already been
   * cleared.
   */
  private MovieActivity target;

  /**
   * These view fields exist so unbind can detach the listeners set in the constructor. powerButton
   * is R.id.hgosgj, numberButton is R.id.xwypfv and toggleButton is R.id.rdlog8; each codeNButton
   * holds the view whose press sends code N while powerOn is true.
   */
  private View powerButton;

  private View code3Button;

  private View code10Button;

  private View code31Button;

  private View code9Button;

  private View toggleButton;

  private View numberButton;

  private View code4Button;

  private View code7Button;

  private View code8Button;

  @UiThread
  public MovieActivity_ViewBinding(MovieActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing from source or
    // the view has another type, so the layout must contain all five views with these types.
    target.toolBarOnBack = Utils.findRequiredViewAsType(source, R.id.alhtm3, "field 'toolBarOnBack'", ImageView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.gvdbm5, "field 'toolBarTitle'", TextView.class);
    target.toolBarSetting = Utils.findRequiredViewAsType(source, R.id.osxzm4, "field 'toolBarSetting'", ImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.yhthm1, "field 'toolBar'", Toolbar.class);
    target.roundMenuView = Utils.findRequiredViewAsType(source, R.id.sltpgv, "field 'roundMenuView'", RoundMenuView.class);
    // The description string is used only in the error raised when the view is missing; the actual
    // routing is the listener set just below.
    view = Utils.findRequiredView(source, R.id.hgosgj, "method 'onViewClicked'");
    powerButton = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap normally reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.etzvfz, "method 'onViewClicked'");
    code3Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dwuvv6, "method 'onViewClicked'");
    code10Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nfbcg5, "method 'onViewClicked'");
    code31Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lonsuk, "method 'onViewClicked'");
    code9Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rdlog8, "method 'onViewClicked'");
    toggleButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xwypfv, "method 'onViewClicked'");
    numberButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gfsig0, "method 'onViewClicked'");
    code4Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sbdtve, "method 'onViewClicked'");
    code7Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hwyuvf, "method 'onViewClicked'");
    code8Button = view;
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
    MovieActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarOnBack = null;
    target.toolBarTitle = null;
    target.toolBarSetting = null;
    target.toolBar = null;
    target.roundMenuView = null;

    // Clearing each listener drops the reference it holds to the activity, and only then is the
    // field itself nulled.
    powerButton.setOnClickListener(null);
    powerButton = null;
    code3Button.setOnClickListener(null);
    code3Button = null;
    code10Button.setOnClickListener(null);
    code10Button = null;
    code31Button.setOnClickListener(null);
    code31Button = null;
    code9Button.setOnClickListener(null);
    code9Button = null;
    toggleButton.setOnClickListener(null);
    toggleButton = null;
    numberButton.setOnClickListener(null);
    numberButton = null;
    code4Button.setOnClickListener(null);
    code4Button = null;
    code7Button.setOnClickListener(null);
    code7Button = null;
    code8Button.setOnClickListener(null);
    code8Button = null;
  }
}
