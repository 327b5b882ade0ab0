// Stand-in for the GrowingIO analytics agent: each call does only the work it wraps; nothing is tracked or sent.
package com.growingio.android.sdk.agent;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

public final class VdsAgent {

    private VdsAgent() {
    }

    /** Click hook of a view listener or span: nothing to track. */
    public static void onClick(Object listener, View view) {
    }

    /** Click hook of a dialog button: nothing to track. */
    public static void onClick(DialogInterface.OnClickListener listener, DialogInterface dialog, int which) {
    }

    public static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }

    public static void showDialog(Dialog dialog) {
        dialog.show();
    }

    public static void showAlertDialogBuilder(AlertDialog.Builder builder) {
        builder.show();
    }

    public static void showDialogFragment(DialogFragment fragment, FragmentManager manager, String tag) {
        fragment.show(manager, tag);
    }

    public static void showToast(Toast toast) {
        toast.show();
    }

    public static void loadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }

    public static void setWebChromeClient(WebView webView, WebChromeClient client) {
        webView.setWebChromeClient(client);
    }

    /** Returns the field's text, as the callers read it in place of getText(). */
    public static CharSequence trackEditTextSilent(TextView view) {
        return view.getText();
    }
}
