/*
 * Gives each fragment a fixed startup order. The subclass supplies a layout id, and the view is
 * inflated from it. ButterKnife then binds fields and clicks to that view, and four optional hooks
 * run in sequence.
 */
package com.calvemex.weathers.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {
    private View rootView = null;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The false flag leaves attaching to the fragment manager; the inflated view is kept here
        // for the binding step.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs before the hooks so that initData and the later hooks can already use bound
        // views.
        ButterKnife.bind(this, rootView);
        initData(savedInstanceState);
        initViews();
        initListeners();
        loadData();
    }
    protected void initData(Bundle savedInstanceState) {}
    protected void initViews() {}
    protected void initListeners() {}
    protected void loadData() {}
    public abstract int getLayoutId();
}
