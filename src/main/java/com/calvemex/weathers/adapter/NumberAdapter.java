/*
 * Fills a recycler view with nine fixed rows labelled 1 to 9. It reports the zero-based index of a
 * tapped row to the listener set through setOnItemClickListener.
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

import zsyk.con.R;

public class NumberAdapter extends RecyclerView.Adapter<NumberAdapter.NumberViewHolder> {
    private Context context;
    private NumberClickListener listener;


    public NumberAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull NumberViewHolder holder, int position) {
        // Labels are one-based: position 0 shows "1" and position 8 shows "9".
        holder.numberView.setText((position + 1) + "");
        holder.container.setOnClickListener(v -> {
            // There is no null check here, so a listener must be set before any row is tapped; the
            // position passed is the one captured when the row was bound.
            listener.onClick(position);
        });
    }


    @Override
    public int getItemCount() {
        // The row count is fixed and does not depend on any data.
        return 9;
    }

    @NonNull
    @Override
    public NumberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.nbnpba, parent, false);
        return new NumberViewHolder(view);
    }

    static class NumberViewHolder extends RecyclerView.ViewHolder {
        private TextView numberView;
        private RelativeLayout container;

        public NumberViewHolder(@NonNull View itemView) {
            super(itemView);
            numberView = itemView.findViewById(R.id.thirvb);
            container = itemView.findViewById(R.id.qhjwgm);
        }
    }

    public interface NumberClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(NumberClickListener listener) {
        this.listener = listener;
    }
}
