/*
 * Shows a list of strings, one per recycler row. It reports the zero-based index of a tapped row
 * to the listener set through setOnItemClickListener.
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

import java.util.List;

import zsyk.con.R;

public class StringListAdapter extends RecyclerView.Adapter<StringListAdapter.StringViewHolder> {
    private Context context;
    private List<String> items;
    private StringClickListener listener;


    public StringListAdapter(Context context, List<String> items) {
        this.context = context;
        // The list is kept by reference, so the caller's later changes show up once the adapter is
        // notified.
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull StringViewHolder holder, int position) {
        holder.textView.setText(items.get(position));
        holder.container.setOnClickListener(v -> {
            // Taps made before a listener is set are ignored.
            if (listener != null) {
                // The index reported is the one captured when this row was bound, so it refers to
                // items as they were at bind time.
                listener.onClick(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public StringViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent for layout parameters but not attached, because RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.qpzlbc, parent, false);
        return new StringViewHolder(view);
    }

    static class StringViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout container;
        private TextView textView;

        public StringViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.hsmigk);
            textView = itemView.findViewById(R.id.hlogv7);
        }
    }

    public interface StringClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(StringClickListener listener) {
        this.listener = listener;
    }
}
