/*
 * Shows the rows stored by setItems as a list inside a PayDialog with no content padding. Each row
 * click goes to a BankItemClickListener, which is given this object, the caller's
 * ItemSelectListener and the dialog.
 */
package com.zenbevio.secure.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.zenbevio.secure.adapter.CardListAdapter;
import com.zenbevio.secure.resource.IdRes;
import com.zenbevio.secure.resource.ListLayout;

public class BankListDialog {
    /**
     * Static, so each call to showItemDialog replaces the adapter that all instances share.
     */
    static CardListAdapter adapter;
    String[][] items;
    String[][] noItems = new String[0][];

    public void showItemDialog(Context context, ItemSelectListener listener) {
        View contentView = new ListLayout(context);
        ListView listView = (ListView) contentView.findViewById(IdRes.list);
        PayDialog dialog = new PayDialog(context);
        adapter = new CardListAdapter(context);
        // items stays null until setItems runs, so the rows must be set before the dialog is
        // shown.
        adapter.setData(this.items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new BankItemClickListener(this, listener, dialog));
        dialog.setContent(contentView);
        dialog.setContentPadding(0);
        if (dialog instanceof Dialog) {
            VdsAgent.showDialog(dialog);
        } else {
            dialog.show();
        }
    }

    public void setItems(String[][] items) {
        this.items = items;
    }
}
