/*
 * RecyclerView adapter that renders a list of PermissionBean rows, each showing a title, a
 * description and the same right-hand icon. onCreateViewHolder inflates item_permission_list, VH
 * looks up its four views once, and onBindViewHolder fills them per position. A row tap is
 * reported by adapter position to an optional OnItemClickListener.
 */
package com.by.zhangying.adhelper.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.by.zhangying.adhelper.R;
import com.by.zhangying.adhelper.config.PermissionBean;

import java.util.List;

public class PermissionListAdapter extends RecyclerView.Adapter<PermissionListAdapter.VH> {

    /**
     * Drawable resource id applied to every row's right image, so all rows share one icon.
     */
    private int mRightRes;
    private Context mContext;
    /**
     * Stored by reference, not copied; later changes to the caller's list appear only after the
     * adapter is notified. Must not be null, since getItemCount reads its size.
     */
    private List<PermissionBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public PermissionListAdapter(Context context, List<PermissionBean> list, int resId) {
        mContext = context;
        mList = list;
        mRightRes = resId;
    }

    /**
     * Caches the row's views so findViewById runs once per inflated row, not on every bind.
     */
    public static class VH extends RecyclerView.ViewHolder {
        LinearLayout mContainer;
        TextView     mTitle;
        TextView     mDesc;
        ImageView    mRight;

        public VH(@NonNull View view) {
            super(view);
            mContainer = view.findViewById(R.id.container);
            mTitle = view.findViewById(R.id.title);
            mDesc = view.findViewById(R.id.desc);
            mRight = view.findViewById(R.id.right);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    @NonNull
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout's params resolve.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_permission_list, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.mRight.setImageResource(mRightRes);
        holder.mTitle.setText(mList.get(position).getTitle());
        holder.mDesc.setText(mList.get(position).getDesc());
        // The lambda captures the position given at bind time; that value is refreshed only when
        // the row is bound again.
        holder.mContainer.setOnClickListener((View)-> {
            // With no listener set, taps are ignored.
            if(mOnItemClickListener != null) {
                mOnItemClickListener.onClick(position);
            }
        });
    }
}
