/*
 * Serves ready-made views as rows, one holder per view, with nothing to bind since the view is
 * itself the content; initGroup can cap the row count at any time.
 */
package com.zx.taokesdk.core.util.widget.group;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a fixed list of views (groups), one row each, in list order.
 */
public class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final List<View> groups;
    /**
     * Integer.MAX_VALUE means no cap until initGroup sets one.
     */
    private int maxGroups = Integer.MAX_VALUE;

    public GroupAdapter(List<View> groups) {
        this.groups = groups;
    }

    /**
     * Shows at most maxGroups of the views.
     */
    public void initGroup(int maxGroups) {
        this.maxGroups = maxGroups;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return Math.min(groups.size(), maxGroups);
    }

    @Override
    public int getItemViewType(int position) {
        // A distinct type per position stops RecyclerView from reusing one group's holder at
        // another position, and lets onCreateViewHolder read the list index back from viewType.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = groups.get(viewType);
        // A view has one parent at a time; if the same view is still attached elsewhere, adding it
        // to the list would fail, so it is detached first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // RecyclerView needs its own LayoutParams on item views. Existing width, height and
        // margins are carried over, and a view without any gets full width and wrapped height.
        if (!(view.getLayoutParams() instanceof RecyclerView.LayoutParams)) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else if (lp instanceof ViewGroup.MarginLayoutParams) {
                view.setLayoutParams(new RecyclerView.LayoutParams((ViewGroup.MarginLayoutParams) lp));
            } else {
                view.setLayoutParams(new RecyclerView.LayoutParams(lp));
            }
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }
}
