/*
 * ButterKnife binding for TuiaActivity. The constructor finds the required tool_bar view under the
 * given root and stores it in target.toolBar, and unbind clears it again. Unbinding is allowed
 * once; a second call finds target already null and throws.
 */
package com.calvemex.weathers.ad.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zsyk.con.R;

public class TuiaActivity_ViewBinding implements Unbinder {
    private TuiaActivity target;

    @UiThread
    public TuiaActivity_ViewBinding(TuiaActivity target, View source) {
        this.target = target;

        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TuiaActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
    }
}
