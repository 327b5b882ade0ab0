/*
 * Shows a confirmation dialog with a name, an amount and a confirm row; tapping the confirm row
 * reports DialogResult.RESULT_CONFIRM to the registered TurnoutListener and then dismisses the
 * dialog. Only the single-argument constructor inflates the content and makes the dialog
 * cancelable.
 */
package com.evvizo.core.dayup;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvizo.core.R;

/**
 * 换出确认dialog
 */
public class DayupTurnoutDialog extends Dialog implements View.OnClickListener {

	private TextView nameText;
	private TextView moneyText;
	private RelativeLayout sureLayout;
	private TurnoutListener mListener;

	public DayupTurnoutDialog(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * This constructor only applies the theme, so setName and setMoney have no views to write to.
	 */
	public DayupTurnoutDialog(Context context, int theme) {
		super(context, theme);
	}

	public interface DialogResult {
		int RESULT_CONFIRM = 0;
		int RESULT_CANCEL = 1;
	}

	public interface TurnoutListener {
		/**
		 * Called when the confirm button is clicked.
		 * 
		 * @param result
		 *            DialogResult.RESULT_CONFIRM
		 */
		void onResult(int result);
	}

	/**
	 * Must be called before the confirm row can be tapped, because onClick calls the listener
	 * without checking it.
	 */
	public void setOnTurnoutListener(TurnoutListener listener) {
		mListener = listener;
	}

	@SuppressLint("InflateParams")
	private void initView(Context context) {
		super.setCancelable(true);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_dayupturnout, null);
		nameText = (TextView) view.findViewById(R.id.tv_name);
		moneyText = (TextView) view.findViewById(R.id.tv_money);
		sureLayout = (RelativeLayout) view.findViewById(R.id.rl_sure);
		sureLayout.setOnClickListener(this);
	
		// The inflated layout fills the dialog width and wraps its content height.
		super.addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.dismiss();
	}

	public void setName(String name) {
		nameText.setText(name);
	}

	public void setMoney(String money) {
		moneyText.setText(money);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_sure:
			mListener.onResult(DialogResult.RESULT_CONFIRM);
			this.dismiss();
			break;

		default:
			break;
		}
	}
}
