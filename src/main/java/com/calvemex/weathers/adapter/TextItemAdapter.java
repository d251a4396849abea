/*
 * Adapts a list of IndexedName entries for a list view, reusing row views through a small holder
 * stored in each view's tag.
 */
package com.calvemex.weathers.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvemex.weathers.bean.IndexedName;

import java.util.List;

import zsyk.con.R;

/**
 * Shows the text of each IndexedName as a row in a plain list view.
 */
public class TextItemAdapter extends BaseAdapter {

    private Context context;
    private List<IndexedName> items;

    public TextItemAdapter(Context context, List<IndexedName> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Every position reports a null item and an item id of 0, so row data is read only from
        // the list given to the constructor.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // A new row is inflated and its TextView is looked up once; recycled rows fetch the cached
        // holder from the tag instead of searching again.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.osahbd, null);
            holder = new ItemViewHolder();
            holder.label = convertView.findViewById(R.id.dommv0);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        IndexedName indexedName = items.get(position);
        holder.label.setText(indexedName.text);
        return convertView;
    }

    class ItemViewHolder {
        TextView label;
    }
}
