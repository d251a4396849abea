/*
 * Shows a three-column grid of NumberAdapter items and reports the picked value through
 * OnItemClickListener. onCreate inflates zrkfak, initViews finds the RecyclerView and the yqswat
 * button, and setupGrid then attaches the layout manager and adapter. Neither picking an item nor
 * pressing yqswat dismisses the dialog, so the listener must close it if needed.
 */
package com.calvemex.weathers.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvemex.weathers.adapter.NumberAdapter;

import zsyk.con.R;

public class GridPickerDialog extends Dialog implements View.OnClickListener {

    private final Context context;
    private final OnItemClickListener listener;
    public interface OnItemClickListener {
        void onClick(int number);
    }
    private RecyclerView recyclerView;
    private NumberAdapter adapter;

    public GridPickerDialog(@NonNull Context context, OnItemClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    private void initViews() {
        recyclerView = findViewById(R.id.fptta0);
        findViewById(R.id.yqswat).setOnClickListener(this);
    }

    /**
     * This needs recyclerView from initViews, so it must run after onCreate. Each call replaces
     * the adapter. A tap at adapter position 4 reaches the listener as onClick(4).
     */
    public void setupGrid() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new NumberAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(position -> listener.onClick(position));
    }

    @Override
    public void onClick(View v) {
        // Sends the fixed value 9. There is no null check here or in setupGrid, so a null listener
        // throws NullPointerException on the first tap.
        if (v.getId() == R.id.yqswat) listener.onClick(9);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zrkfak);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.ogdoq)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initViews();
        setupGrid();
    }
}
