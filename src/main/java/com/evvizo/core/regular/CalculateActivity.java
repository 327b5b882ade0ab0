/*
 * Shows a yield calculator for the Regular product passed in the launching intent: it pre-fills
 * rate, days and an amount field, then asks the server for the projected yield. onCreate binds the
 * views before initData writes into them. initData sends a first request with the defaults. The
 * invest button copies the three fields into the current* values and requests again. Each request
 * encrypts a JSON body and posts it with a YieldResponseHandler bound to this activity.
 */
package com.evvizo.core.regular;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.HttpUtils;
import com.evvizo.core.utils.MaskUtil;
import com.loopj.android.http.RequestParams;

import model.Regular;

import org.json.JSONObject;

public class CalculateActivity extends BaseActivity implements
		View.OnClickListener {

	EditText yieldEdit;
	EditText daysEdit;
	EditText totalEdit;

	TextView rateLabel;
	String yieldText;
	String daysValue;
	String defaultMoney;
	private String currentDays;
	private String currentMoney;
	private String currentRate;
	private ImageView titleLeftImage;
	private TextView titleText;
	private ImageView minusButton;
	private ImageView plusButton;
	private Button investButton;

	private Regular currentRegular;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calculate);
		// Must run before initData, which calls setText on these fields; in the other order the
		// fields would still be null.
		findViewById();
		initData();
		initUI();
		setListener();
	}

	@Override
	protected void initData() {
		// Precondition: the intent must carry a Regular under "regular", or currentRegular is null
		// and getRate throws.
		currentRegular = (Regular) getIntent().getSerializableExtra("regular");
		yieldText = MaskUtil.getInstance().formatRate(
				currentRegular.getRate());
		daysValue = currentRegular.getDays();
		defaultMoney = "10000";
		totalEdit.setText(defaultMoney);
		yieldEdit.setText(yieldText);
		daysEdit.setText(daysValue);
		currentDays = daysValue;
		currentMoney = defaultMoney;
		currentRate = yieldText;
		// A failure while building or sending the request is only printed, so the screen still
		// opens with its pre-filled values.
		try {
			requestYield();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void findViewById() {
		titleText = (TextView) findViewById(R.id.title_center_text);
		yieldEdit = (EditText) findViewById(R.id.et_yield);
		daysEdit = (EditText) findViewById(R.id.et_days);
		totalEdit = (EditText) findViewById(R.id.et_total);
		minusButton = (ImageView) findViewById(R.id.btn_minus);
		plusButton = (ImageView) findViewById(R.id.btn_plus);
		rateLabel = (TextView) findViewById(R.id.rate_tv);
		investButton = (Button) findViewById(R.id.btn_invest);
		titleLeftImage = (ImageView) findViewById(R.id.title_left_img);

	}

	@Override
	protected void initUI() {
		titleText.setText("收益计算器");
		MaskUtil.getInstance().setYieldMask(yieldEdit);
	}

	@Override
	protected void setListener() {
		yieldEdit.addTextChangedListener(new YieldTextWatcher(this));
		daysEdit.addTextChangedListener(new YieldTextWatcher(this));
		totalEdit.addTextChangedListener(new YieldTextWatcher(this));
		minusButton.setOnClickListener(new MinusClickListener(this));
		plusButton.setOnClickListener(new PlusClickListener(this));
		investButton.setOnClickListener(this);
		titleLeftImage.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_img:
			finish();
			break;
		case R.id.btn_invest:
			// Only this click copies the field text into the current* values, so the request sees
			// what was typed at that moment.
			currentDays = daysEdit.getText().toString();
			currentMoney = totalEdit.getText().toString();
			currentRate = yieldEdit.getText().toString();
			try {
				requestYield();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Sends the current* values, so callers assign them first; the waiting dialog is shown before
	 * the post.
	 */
	private void requestYield() throws Exception {
		showWaittingDialog(this);
		JSONObject paramJson = new JSONObject();
		paramJson.put("days", currentDays);
		paramJson.put("money", currentMoney);
		paramJson.put("rate", currentRate);
		// Always sent as "1".
		paramJson.put("rerate", "1");
		// the JSON body is sent encrypted as the single "cipher" parameter
		RequestParams params = new RequestParams();
		params.put("cipher", CipherUtil.encrypt(paramJson.toString()));
		HttpUtils.post("Cunbeiaccount/userProspectiveYieldAmout", params,
				new YieldResponseHandler(this));
	}
}
