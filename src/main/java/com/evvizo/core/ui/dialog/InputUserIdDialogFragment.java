/*
 * Shows a full-width bottom sheet with an ID-number keyboard that types straight into the caller's
 * EditText and clear icon. userId mirrors the entered text, and the hint string doubles as a
 * marker for an empty entry, so every branch in onKeyPressed checks for it. Each key press edits
 * userId, rewrites the EditText and toggles the clear icon. Reaching 18 characters reports
 * completion and closes when a listener is set. Back and the keyboard's cancel callback close it.
 */
package com.evvizo.core.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.evvizo.core.R;
import com.evvizo.core.customize.UserIdKeyboardView;

/**
 * 输入身份证号码的dialog
 */
public class InputUserIdDialogFragment extends DialogFragment implements
		DialogInterface.OnKeyListener, UserIdKeyboardView.OnPasswordOverListener {

	/**
	 * Either the current entry of at most 18 characters or the hint text, which means nothing is
	 * entered.
	 */
	private String userId;
	private UserIdKeyboardView keyboardView;
	private EditText inputEditText;
	private View contentView;
	private ImageView clearView;
	private UserIdResultListener resultListener;

	/**
	 * The caller's EditText and clear icon are held by reference and edited in place; they are not
	 * saved in arguments, so a fragment recreated by the system has them null and closes.
	 */
	public static InputUserIdDialogFragment newInstance(EditText editText,
			ImageView clearView) {
		InputUserIdDialogFragment fragment = new InputUserIdDialogFragment();
		fragment.setEditText(editText);
		fragment.setClearView(clearView);
		return fragment;
	}

	private void setEditText(EditText editText) {
		inputEditText = editText;
	}

	private void setClearView(ImageView clearView) {
		this.clearView = clearView;
	}

	private void initKeyboard(View content) {
		keyboardView = (UserIdKeyboardView) content
				.findViewById(R.id.passwordView);
		keyboardView.setOnPasswordOverListener(this);
	}

	@SuppressLint("InflateParams")
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Without the caller's EditText there is nothing to edit, so the fragment dismisses and
		// returns a plain dialog.
		if (inputEditText == null) {
			dismiss();
			return super.onCreateDialog(savedInstanceState);
		}
		contentView = LayoutInflater.from(getActivity()).inflate(
				R.layout.inputuserid_dialog, null);
		// Seeds userId from the caller's EditText, so typing continues from what it already shows.
		userId = VdsAgent.trackEditTextSilent(inputEditText).toString();
		initKeyboard(contentView);
		Dialog dialog = new Dialog(getActivity(), R.style.Dialog_Fullscreen);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnKeyListener(this);
		dialog.setContentView(contentView);
		return dialog;
	}

	public void setOnResultListener(UserIdResultListener listener) {
		this.resultListener = listener;
	}

	@Override
	public void onKeyPressed(String text) {
		// A key value of -1 means delete. Deleting the last character switches back to the hint
		// marker, clears the field and shows the hint in grey; deleting from an empty entry does
		// nothing.
		if (text.equals("-1")) {
			if (userId.length() > 0 && !userId.equals("请输入身份证证件号")) {
				userId = userId.substring(0, userId.length() - 1);
				if (userId.length() == 0) {
					userId = "请输入身份证证件号";
					inputEditText.setText("");
					inputEditText.setHint("请输入身份证证件号");
					inputEditText.setHintTextColor(Color
							.parseColor("#bbbbbb"));
				} else {
					inputEditText.setText(userId);
					inputEditText.setTextColor(Color
							.parseColor("#333333"));
				}
			}
		} else {
			// Characters are appended only below 18; when userId holds the hint marker the key
			// replaces it instead. For 11010 plus 5 the entry becomes 110105.
			if (userId.length() < 18 && !userId.equals("请输入身份证证件号")) {
				userId += text;
				inputEditText.setText(userId);
				inputEditText.setTextColor(Color
						.parseColor("#333333"));
			} else if (userId.length() < 18 && userId.equals("请输入身份证证件号")) {
				userId = text;
				inputEditText.setText(userId);
				inputEditText.setTextColor(Color
						.parseColor("#333333"));
			}
		}

		// Completion fires and closes only with a listener set; without one the sheet stays open
		// and further keys are ignored because the length check fails.
		if (userId.length() == 18 && !userId.equals("请输入身份证证件号")) {
			if (resultListener != null) {
				resultListener.onResult(true);
				dismiss();
			}
		}

		// The clear icon is visible only while real text is entered.
		if (userId.length() > 0 && !userId.equals("请输入身份证证件号")) {
			clearView.setVisibility(View.VISIBLE);
		} else {
			clearView.setVisibility(View.INVISIBLE);
		}
	}

	public interface UserIdResultListener {
		void onResult(boolean hasFinish);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Stretches the window to the screen width, pins it to the bottom and turns off background
		// dimming on every start.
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
	 * This no-argument onCancel comes from the keyboard's listener interface rather than
	 * DialogFragment and just closes the fragment.
	 */
	@Override
	public void onCancel() {
		dismiss();
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Returns false even for back, so the dialog's own back handling still runs after dismiss.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dismiss();
		}
		return false;
	}
}
