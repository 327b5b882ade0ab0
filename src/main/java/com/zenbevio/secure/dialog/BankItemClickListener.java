package com.zenbevio.secure.dialog;

import android.view.View;
import android.widget.AdapterView;

/**
 * Hands the clicked row of the bank list to the listener and closes the list.
 */
class BankItemClickListener implements AdapterView.OnItemClickListener {
    private final BankListDialog owner;
    private final ItemSelectListener listener;
    private final PayDialog dialog;

    BankItemClickListener(BankListDialog owner, ItemSelectListener listener, PayDialog dialog) {
        this.owner = owner;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        listener.onItemSelected((owner.items != null ? owner.items : owner.noItems)[position]);
        dialog.dismiss();
    }
}
