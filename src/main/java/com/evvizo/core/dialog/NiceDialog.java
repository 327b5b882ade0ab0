package com.evvizo.core.dialog;

/**
 * The nice dialog its callers build: a layout and the listener that binds it.
 */
public class NiceDialog extends BaseNiceDialog {

    private int layoutId;
    private ViewConvertListener convertListener;

    public static NiceDialog init() {
        return new NiceDialog();
    }

    public NiceDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public NiceDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }

    @Override
    public int layoutId() {
        return layoutId;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        }
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
