/*
 * Serves a RecyclerView a list in three row kinds: header views first, then either the data rows
 * or a single empty-view row. getItemCount and getItemViewType pick the kind of each position from
 * the header count, the data size, whether an empty view is set and headerAndEmpty.
 * onCreateViewHolder hands out the stored header or empty view, or inflates layoutResId for data;
 * onBindViewHolder binds only data rows, through the subclass's convert. Changes to data, headers
 * or the empty view call notifyDataSetChanged; setHeaderAndEmpty does not, so it shows on the next
 * refresh.
 */
package com.zx.taokesdk.core.other.brva;

import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter with header views, an empty view, child-click callbacks and an alpha-in
 * animation. Rows are bound by convert; child-click positions count data items only.
 */
public abstract class BaseQuickAdapter<T, K extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<K> {

    public static final int ALPHAIN = 0x00000001;
    /**
     * A header's type is this value plus its index, so each header has its own type. Any type at
     * or above this value is a header, and EMPTY_VIEW lies below it, so EMPTY_VIEW is tested
     * first.
     */
    private static final int HEADER_VIEW = 0x10000111;
    private static final int EMPTY_VIEW = 0x00000555;
    private static final int DATA_VIEW = 0;

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    protected int layoutResId;
    protected List<T> data;
    private final List<View> headerViews = new ArrayList<>();
    private FrameLayout emptyLayout;
    private boolean headerAndEmpty;
    private boolean openAnimation;
    private boolean firstOnly = true;
    /**
     * Highest data index faded in so far; -1 means none.
     */
    private int lastAnimatedPosition = -1;
    private OnItemChildClickListener onItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        // A null list becomes a new empty list, so data is never null for the count and bind code.
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    protected abstract K createBaseViewHolder(View view);

    public List<T> getData() {
        return data;
    }

    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void addHeaderView(View header) {
        headerViews.add(header);
        notifyDataSetChanged();
    }

    public int getHeaderLayoutCount() {
        return headerViews.size();
    }

    public void setEmptyView(View emptyView) {
        // The wrapper is made once, from the first empty view's context, and only its content is
        // swapped on later calls.
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        emptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        headerAndEmpty = isHeadAndEmpty;
    }

    /**
     * The adapter shows no load-more row of its own; paging is done by the refresh layouts.
     */
    public void setEnableLoadMore(boolean enable) {
    }

    public void disableLoadMoreIfNotFullPage(RecyclerView recyclerView) {
        setEnableLoadMore(false);
    }

    public void openLoadAnimation(int animationType) {
        // Any type other than ALPHAIN turns the fade off.
        openAnimation = animationType == ALPHAIN;
    }

    public void isFirstOnly(boolean firstOnly) {
        this.firstOnly = firstOnly;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    private boolean showEmpty() {
        return emptyLayout != null && data.isEmpty();
    }

    @Override
    public int getItemCount() {
        if (showEmpty()) {
            // Example: 2 headers, no data and an empty view give 1 row, or 3 rows with
            // headerAndEmpty; with 5 items instead, the count is 7.
            return (headerAndEmpty ? headerViews.size() : 0) + 1;
        }
        return headerViews.size() + data.size();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = showEmpty() && !headerAndEmpty ? 0 : headerViews.size();
        if (position < headers) {
            return HEADER_VIEW + position;
        }
        return showEmpty() ? EMPTY_VIEW : DATA_VIEW;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == EMPTY_VIEW) {
            view = detach(emptyLayout);
        } else if (viewType >= HEADER_VIEW) {
            view = detach(headerViews.get(viewType - HEADER_VIEW));
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        }
        return createBaseViewHolder(view);
    }

    /**
     * A header or empty view is one shared instance, and a view can have only one parent, so it is
     * taken off any earlier parent before a new holder uses it.
     */
    private View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        if (holder.getItemViewType() == DATA_VIEW) {
            // Data rows always follow every header, so position 3 with 2 headers binds data index
            // 1.
            int index = position - headerViews.size();
            convert(holder, data.get(index));
            // With firstOnly, a row fades only when its index is past the highest one faded so
            // far, so rows bound again while scrolling back do not fade; setNewData resets that
            // mark.
            if (openAnimation && (!firstOnly || index > lastAnimatedPosition)) {
                ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f).setDuration(300).start();
                lastAnimatedPosition = index;
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Any span lookup already set on a GridLayoutManager is replaced; other layout managers
        // are left as they are.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            // headers and the empty view take a whole row
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == DATA_VIEW ? 1 : gridManager.getSpanCount();
                }
            });
        }
    }
}
