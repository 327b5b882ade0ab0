/*
 * Wraps one shared, undimmed loading dialog that the app shows and hides through a lazily created
 * singleton. show and dismiss check isShowing first, so repeated calls have no effect, and they
 * catch and print exceptions rather than throw. The back key hides the dialog and is consumed.
 */
package com.evvizo.core.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.growingio.android.sdk.agent.VdsAgent;
import com.evvizo.core.R;
import com.evvizo.core.util.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * “加载中Dialog”工具类。
 *
 */
public class LoadingDialog {

    private Dialog dialog;//自定义Dialog
    /**
     * Created by the first getInstance call and then reused, so it keeps the dialog built from
     * that first Context.
     */
    public static LoadingDialog instance = null;// 单例

    //创建一个dialog
    private LoadingDialog(Context context) {
        final View content = LayoutInflater.from(context).inflate(
                R.layout.loading, null);
        content.setLayoutParams(new SmartRefreshLayout.LayoutParams(SmartRefreshLayout.LayoutParams.MATCH_PARENT,
                SmartRefreshLayout.LayoutParams.MATCH_PARENT));
        dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(content);
        //自定义dialog的样式
        final Window window = dialog.getWindow();
        // Uses the toast window type with no dimming, and touching outside does not close it.
        window.setType(WindowManager.LayoutParams.TYPE_TOAST);
        window.setDimAmount(0f);
        dialog.setCanceledOnTouchOutside(false);
        //解决拦截返回键
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialogInter, int keyCode, KeyEvent event) {
                boolean result = false;
                // Back hides the dialog and returns true so the key goes no further.
                if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    result = true;
                }
                return result;
            }
        });
    }

    /**
     * 使用单例
     */
    public static LoadingDialog getInstance(Context context) {
        // Later Context arguments are ignored once an instance exists.
        if (null == instance) {
            instance = new LoadingDialog(context);
        }
        return instance;
    }

    /**
     * 显示
     */
    public void show() {
        Logger.e("LoadingDialog", "LoadingDialog.show：进入显示Dialog方法");
        try {
            // Does nothing while the dialog is already showing; failures while showing are
            // printed, not rethrown.
            if (!dialog.isShowing()) {
                Logger.e("LoadingDialog", "LoadingDialog.show：显示Dialog");
                if (!(dialog instanceof Dialog)) {
                    dialog.show();
                } else {
                    VdsAgent.showDialog(dialog);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除Dialog
     */
    public void dismiss() {
        try {
            if (dialog.isShowing() && dialog.isShowing()) {
                Logger.e("LoadingDialog", "LoadingDialog.dismiss：隐藏Dialog");
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
