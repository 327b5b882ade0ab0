package com.zenbevio.secure.paysetup;

import com.zenbevio.secure.dialog.ItemSelectListener;

/**
 * Handles array result from the item selection dialog.
 */
class ArrayResultListener implements ItemSelectListener {

    final PayMainActivity payActivity;

    ArrayResultListener(PayMainActivity activity) {
        payActivity = activity;
    }

    @Override
    public void onItemSelected(String[] selectedItems) {
        // Expects at least two entries, the code first and the display name second; a shorter
        // array throws.
        payActivity.selectedBankCode = selectedItems[0];
        payActivity.bankNameText.setText(selectedItems[1]);
    }
}
