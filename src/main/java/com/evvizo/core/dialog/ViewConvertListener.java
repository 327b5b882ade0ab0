package com.evvizo.core.dialog;

/**
 * Binds a nice dialog's freshly inflated views each time the dialog is shown.
 */
public abstract class ViewConvertListener {

    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
