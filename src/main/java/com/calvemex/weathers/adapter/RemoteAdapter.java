/*
 * Lists saved remotes loaded from RemoteDb in ascending sort order. A tap hands the current list
 * and the row index to the click listener. A long press opens a SlideInputDialog whose
 * RemoteMenuHandler deletes, pins or renames that remote and then refreshes this adapter through
 * updateData and notifyDataSetChanged. The context and both lists are package-visible so that
 * handler can read and replace them.
 */
package com.calvemex.weathers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvemex.weathers.db.RemoteDb;
import com.calvemex.weathers.entity.Remote;
import com.calvemex.weathers.dialog.SlideInputDialog;

import java.util.ArrayList;
import java.util.List;

import zsyk.con.R;

public class RemoteAdapter extends RecyclerView.Adapter<RemoteAdapter.RemoteViewHolder> {
    Context context;
    /**
     * Rows shown, rebuilt as a separate copy of allRemotes by the constructor and by updateData.
     */
    List<Remote> remotes;
    List<Remote> allRemotes;
    private OnRemoteClickListener clickListener;

    public RemoteAdapter(Context context) {
        this.context = context;
        allRemotes = RemoteDb.getInstance(context).searAll();
        remotes = new ArrayList<>(allRemotes);
    }

    @Override
    public int getItemCount() {
        return remotes.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RemoteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ekhkb9, parent, false);
        return new RemoteViewHolder(view);
    }

    /**
     * Replaces the data but does not notify the view, so callers call notifyDataSetChanged
     * afterwards, as RemoteMenuHandler does.
     */
    public void updateData(Context context,List<Remote> data) {
        this.context=context;
        allRemotes = data;
        remotes = new ArrayList<>(allRemotes);
    }

    @Override
    public void onBindViewHolder(@NonNull RemoteViewHolder holder, int position) {
        holder.titleView.setText(remotes.get(position).getTitle());
        holder.container.setOnClickListener(v -> {
            if (clickListener != null) {
                // Passes the whole list so the listener can read the entry at the given index
                // itself.
                this.clickListener.onItemClick(remotes, position);
            }
        });
        holder.container.setOnLongClickListener(v -> {
            // The handler keeps this row's position, so its actions use remotes.get(position) as
            // the list stands when they run.
            new SlideInputDialog(context, new RemoteMenuHandler(this, position), remotes.get(position).getTitle()).show();
            return true;
        });
    }

    public void setOnItemClickListener(OnRemoteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    static class RemoteViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout container;
        private TextView titleView;

        public RemoteViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.mkjqga);
            titleView = itemView.findViewById(R.id.mfntul);
        }
    }

    public interface OnRemoteClickListener {
        void onItemClick(List<Remote> remotes, int position);
    }
}
