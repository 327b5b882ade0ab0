/*
 * Shows a full-width bottom sheet with a digit keyboard that edits a caller's PhoneMessageView, up
 * to six characters. inputText starts from the view's text and is written back to the view after
 * each change. Each key press then reports to the listener whether six characters are entered.
 * Unlike the ID dialog it does not close itself on completion; back and the keyboard's cancel
 * callback close it.
 */
package com.evvizo.core.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.evvizo.core.R;
import com.evvizo.core.customize.PhoneMessageView;
import com.evvizo.core.customize.UserMessageKeyboardView;

public class PhoneMessageDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener, UserMessageKeyboardView.PasswordOverListener {

    private PhoneMessageView messageView;
    /**
     * Key presses never grow it past six characters.
     */
    private String inputText = "";

    private UserMessageKeyboardView keyboardView;
    private PhoneMessageResultListener resultListener;
    private View contentView;


    /**
     * The view is held by reference only, not saved in arguments.
     */
    public static PhoneMessageDialogFragment newInstance(PhoneMessageView view) {
        PhoneMessageDialogFragment fragment = new PhoneMessageDialogFragment();
        fragment.setMessageView(view);
        return fragment;
    }

    private void initKeyboard(View content) {
        keyboardView = (UserMessageKeyboardView) content
                .findViewById(R.id.passwordView);
        keyboardView.setOnPasswordOverListener(this);
    }
    private void setMessageView(PhoneMessageView messageView) {
        this.messageView = messageView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.inputuserphonemessage_dialog,null);
        // Without a view the entry starts empty.
        if (messageView != null) {
            inputText = messageView.getText();
        }
        initKeyboard(contentView);
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog_Fullscreen);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnKeyListener(this);
        dialog.setContentView(contentView);
        return dialog;
    }

    public void setResultListener(PhoneMessageResultListener listener) {
        this.resultListener = listener;
    }


    @Override
    public void onNumberSelected(String number) {
        // A key value of -1 means delete the last character; a delete on empty input changes
        // nothing.
        if (number.equals("-1")) {
            if (inputText.length() > 0) {
                inputText = inputText.substring(0, inputText.length() - 1);
                messageView.setText(inputText);
            }
        } else {
            // Digits past the sixth are dropped.
            if (inputText.length() < 6) {
                inputText += number;
                messageView.setText(inputText);
            }
        }
        // Reports after every key, including ignored ones: 12345 plus 6 gives 123456 and true, a
        // further digit keeps 123456 and reports true again, and a delete gives 12345 and false. A
        // listener must be set before keys arrive.
        if (inputText.length() == 6) {
            resultListener.onResult(true);
        } else {
            resultListener.onResult(false);
        }
    }

    public interface PhoneMessageResultListener {
        void onResult(boolean hasFinish);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Same window setup as the ID dialog: full screen width, bottom gravity, no dimming.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels,
                getDialog().getWindow().getAttributes().height);
        // 控制Dialog大小：
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = getDialog().getWindow()
                .getAttributes();
        params.width = dm.widthPixels;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
        // 设置背景色：
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0f;
        window.setAttributes(windowParams);
    }

    /**
     * No-argument callback from the keyboard's listener interface; closes the fragment.
     */
    @Override
    public void onCancel() {
        dismiss();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returns false so the dialog's default back handling still runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
        }
        return false;
    }

}
