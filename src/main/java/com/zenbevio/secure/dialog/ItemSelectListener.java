/*
 * Callback for a selected list row, passed as a String array; BankListDialog hands one to its item
 * click handler.
 */
package com.zenbevio.secure.dialog;

public interface ItemSelectListener {
    void onItemSelected(String[] item);
}
