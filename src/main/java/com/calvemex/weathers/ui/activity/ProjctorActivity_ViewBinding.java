/*
 * Wires ProjctorActivity's views and clicks for ButterKnife. The constructor looks up each view in
 * the source tree and stores typed references in the activity's package-private fields. It gives
 * the nine clickable views a debouncing listener that forwards to onViewClicked. unbind reverses
 * this once, clearing those fields and removing the listeners, and throws if called again.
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

/**
 * ButterKnife.bind(activity) locates this class by the activity's class name plus "_ViewBinding"
 * and calls the two-argument constructor with the activity's decor view as source.
 */
public class ProjctorActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings were already cleared.
     */
    private ProjctorActivity target;

    /**
     * These view references are kept only so unbind can detach the listener from each clickable
     * view.
     */
    private View viewKeyCode3;
    private View viewScreenUp;
    private View viewKeyCode2;
    private View viewPower;
    private View viewScreenDown;
    private View viewToolBarOnBack;
    private View viewToolBarSetting;
    private View viewVolumeDown;
    private View viewVolumeUp;

    /**
     * Every listed id must exist under source. Utils.findRequiredView throws IllegalStateException
     * quoting the description string when one is missing, and castView throws when the view has
     * the wrong type.
     */
    @UiThread
    public ProjctorActivity_ViewBinding(final ProjctorActivity target, View source) {
        this.target = target;

        View view;
        // The back and settings views are both fields and click targets, so one lookup serves
        // both, and castView then checks the type.
        view = Utils.findRequiredView(source, R.id.alhtm3, "field 'toolBarOnBack' and method 'onViewClicked'");
        target.toolBarOnBack = Utils.castView(view, R.id.alhtm3, "field 'toolBarOnBack'", ImageView.class);
        viewToolBarOnBack = view;
        // ButterKnife's debouncing listener ignores a click that comes before the previous one has
        // been re-enabled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views that are fields only use findRequiredViewAsType, which looks up and casts in one
        // call.
        target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.gvdbm5, "field 'toolBarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.osxzm4, "field 'toolBarSetting' and method 'onViewClicked'");
        target.toolBarSetting = Utils.castView(view, R.id.osxzm4, "field 'toolBarSetting'", ImageView.class);
        viewToolBarSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.yhthm1, "field 'toolBar'", Toolbar.class);
        target.roundView = Utils.findRequiredViewAsType(source, R.id.sltpgv, "field 'roundView'", RoundMenuView.class);
        // Views bound only for clicks are not stored in the activity; the reference lives here
        // alone.
        view = Utils.findRequiredView(source, R.id.hgosgj, "method 'onViewClicked'");
        viewPower = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.vlkpge, "method 'onViewClicked'");
        viewKeyCode2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lonsuk, "method 'onViewClicked'");
        viewScreenUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dwuvv6, "method 'onViewClicked'");
        viewScreenDown = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sbdtve, "method 'onViewClicked'");
        viewVolumeUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.hwyuvf, "method 'onViewClicked'");
        viewVolumeDown = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gfsig0, "method 'onViewClicked'");
        viewKeyCode3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Whatever listener is on each view at this point is removed, including the lambdas the
     * activity's initToolBar later set on the back and settings views.
     */
    @Override
    @CallSuper
    public void unbind() {
        ProjctorActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the rest makes any later call fail the check above.
        this.target = null;

        target.toolBarOnBack = null;
        target.toolBarTitle = null;
        target.toolBarSetting = null;
        target.toolBar = null;
        target.roundView = null;

        viewToolBarOnBack.setOnClickListener(null);
        viewToolBarOnBack = null;
        viewToolBarSetting.setOnClickListener(null);
        viewToolBarSetting = null;
        viewPower.setOnClickListener(null);
        viewPower = null;
        viewKeyCode2.setOnClickListener(null);
        viewKeyCode2 = null;
        viewScreenUp.setOnClickListener(null);
        viewScreenUp = null;
        viewScreenDown.setOnClickListener(null);
        viewScreenDown = null;
        viewVolumeUp.setOnClickListener(null);
        viewVolumeUp = null;
        viewVolumeDown.setOnClickListener(null);
        viewVolumeDown = null;
        viewKeyCode3.setOnClickListener(null);
        viewKeyCode3 = null;
    }
}
