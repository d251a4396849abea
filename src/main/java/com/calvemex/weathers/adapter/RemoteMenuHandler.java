/*
 * Carries out the long-press menu for one row of a RemoteAdapter, identified by the position
 * captured when the menu opened. Delete and pin change the database through RemoteDb and then
 * reload the adapter from searAll. Rename opens the edit screen instead.
 */
package com.calvemex.weathers.adapter;

import android.content.Intent;
import android.widget.EditText;

import com.calvemex.weathers.db.RemoteDb;
import com.calvemex.weathers.entity.Remote;
import com.calvemex.weathers.ui.activity.editActivity;
import com.calvemex.weathers.dialog.DeleteConfirmDialog;
import com.calvemex.weathers.dialog.SlideInputDialog;

class RemoteMenuHandler implements SlideInputDialog.OnInputActionListener {
    final RemoteAdapter adapter;
    final int position;

    RemoteMenuHandler(RemoteAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onDelete() {
        // Delete asks for confirmation, then deletes this remote and reloads the full list from
        // the database.
        new DeleteConfirmDialog(adapter.context, () -> {
            RemoteDb.getInstance(adapter.context).delete(adapter.remotes.get(position));
            adapter.updateData(adapter.context, RemoteDb.getInstance(adapter.context).searAll());
            adapter.notifyDataSetChanged();
        }, adapter.remotes.get(position).getTitle()).show();
    }

    @Override
    public void onPin() {
        // Pinning runs only when there is more than one remote, since a single row is already
        // first.
        if (adapter.remotes.size() > 1) {
            Remote current = adapter.remotes.get(position);
            current.setTop(true);
            // nextTopSort is one below the lowest sort in the table, so a lowest of 3 gives 2 and
            // this remote comes first when searAll orders by sort.
            current.setSort(RemoteDb.getInstance(adapter.context).nextTopSort());
            RemoteDb.getInstance(adapter.context).updata(current);
            adapter.allRemotes = RemoteDb.getInstance(adapter.context).searAll();
            adapter.updateData(adapter.context, adapter.allRemotes);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRename(EditText view) {
        // The dialog's EditText is not read; the title and brand id go to editActivity as extras
        // instead.
        Intent intent = new Intent(adapter.context, editActivity.class);
        intent.putExtra("title", adapter.remotes.get(position).getTitle());
        intent.putExtra("brandId", adapter.remotes.get(position).getBrandId());
        adapter.context.startActivity(intent);
    }
}
