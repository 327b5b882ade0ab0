/*
 * First card-binding step: the user types a card number, picks a city through the CityList
 * activity, and can request the card-type list. The submit button becomes clickable only when the
 * formatted number is 19 characters, a city name is set and the ready flag is true; both
 * onActivityResult and the number watcher check these conditions. Submitting strips spaces from
 * the number, encrypts it as a "cipher" parameter and posts it for a card check handled by
 * CardCheckCallback. CardNumberWatcher rewrites the input into groups of four digits separated by
 * spaces.
 */
package com.evvizo.core.bankCard;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.LogUtils;
import com.evvizo.core.utils.HttpUtils;
import com.evvizo.core.utils.PrefUtils;
import com.evvizo.core.utils.MaskUtil;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class BindCardActivity extends BaseActivity implements View.OnClickListener {

	private ImageView leftImage;
	private TextView titleText;
	/** 城市选择 */
	private RelativeLayout cityRow;
	/** 银行选择 */
	private View bankLayout;
	/** 卡号输入框 */
	EditText cardInput;
	Button submitButton; // 提交
	TextView bankText; // 发卡银行
	private String userId = "";

	private String realName;
	private TextView cityText; // 所在地
	/**
	 * Static reference to the most recently created instance, assigned in initData, so other
	 * classes can reach its public city fields.
	 */
	public static BindCardActivity instance;
	public String cityCode; // 城市code
	public String cityName;
	/**
	 * Third condition for enabling submit, alongside the 19-character number and the city; false
	 * by default.
	 */
	boolean ready;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bind_bank_card);
		initData();
		findViewById();
		initUI();
		setListener();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0:
			if (data == null)
				return;
			// An empty or missing cityName in the result keeps any city chosen earlier; cityNum is
			// stored as cityCode.
			if (data.getStringExtra("cityName") != null && !data.getStringExtra("cityName").equals("")) {
				cityName = data.getStringExtra("cityName");
				cityCode = data.getStringExtra("cityNum");
			}
			if (cityName == null || cityName.equals("")) {
				return;
			}
			cityText.setText(cityName);
			// 19 characters means 16 digits plus the three spaces the watcher inserts, as in "1234
			// 5678 9012 3456".
			if (cardInput.getText().toString().length() < 19 || !ready) {
				return;
			} else {
				// 提交按钮可点
				submitButton.setBackgroundResource(R.drawable.btn_blue_bg);
				submitButton.setClickable(true);
			}
		}
	}

	@Override
	protected void initData() {
		instance = this;
		userId = PrefUtils.getString(this, "uid");
		realName = PrefUtils.getString(this, "name");
		realName = MaskUtil.getInstance().maskName(realName);

	}

	@Override
	protected void findViewById() {
		leftImage = (ImageView) findViewById(R.id.title_left_img);
		titleText = (TextView) findViewById(R.id.title_center_text);
		cityRow = (RelativeLayout) findViewById(R.id.bind_bank_rl2);
		cityText = (TextView) findViewById(R.id.tv_city);
		bankLayout = findViewById(R.id.bind_bank_layout);
		bankText = (TextView) findViewById(R.id.tv_bank);
		cardInput = (EditText) findViewById(R.id.bind_bank_et2);
		submitButton = (Button) findViewById(R.id.bind_bank_submit);
	}

	@Override
	protected void initUI() {
		cityText.setText("");
		titleText.setText(R.string.bind_card);
		CardNumberWatcher watcher = new CardNumberWatcher();
		cardInput.addTextChangedListener(watcher);
	}

	@Override
	protected void setListener() {
		cityRow.setOnClickListener(this);
		bankLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		submitButton.setClickable(false);
		leftImage.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_img:
			finish();
			break;
		case R.id.bind_bank_rl2:
			Intent intent = new Intent();
			// The picker is started by explicit component name with request code 0, which
			// onActivityResult matches.
			intent.setComponent(new ComponentName("com.evvizo.core", "com.evvizo.core.bankCard.citylist.main.CityList"));
			intent.setAction("android.intent.action.VIEW");
			startActivityForResult(intent, 0);
			break;
		case R.id.bind_bank_submit:
			// 提交银行卡校验信息
			try {
				submitCardCheck();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.bind_bank_layout:
			// 加载储蓄列表
			try {
				loadCardType();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	/** 校验银行卡信息 */
	protected void submitCardCheck() throws Exception {

		// Spaces added by CardNumberWatcher are removed, so they are not part of the sent number.
		String cardNo = cardInput.getText().toString().replace(" ", "");
		JSONObject js = new JSONObject();
		js.put("cardno", cardNo);

		RequestParams params = new RequestParams();
		String str = CipherUtil.encrypt(js.toString());
		params.put("cipher", str);
		LogUtils.debug("DES", "加密json Str :" + str);
		HttpUtils.request("Yeepay/bankcardCheck", params, new CardCheckCallback(this));
	}

	/** 加载卡种类信息(储蓄) */
	protected void loadCardType() throws Exception {
		HttpUtils.request("account/getcardtype", new RequestParams(), new CardTypeCallback(this));
	}

	/**
	 * beforeTextChanged records the old length and space count. onTextChanged updates the button,
	 * copies the new text into buffer and decides whether to format. afterTextChanged strips and
	 * reinserts spaces, writes the text back and moves the cursor.
	 */
	private class CardNumberWatcher implements TextWatcher {

		int lastLength = 0; // 变化前的字符串长度
		int currentLength = 0; // 变化后的字符串长度

		private char[] chars;

		boolean formatting = false; // 标记
		int cursor = 0; // 光标的位置
		private StringBuffer buffer = new StringBuffer();
		int spaceCount = 0; // 含有空格

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// 重新计数

			currentLength = s.length();
			// Enables at exactly 19 characters with a city and ready set; disables when the length
			// is 18, as after one deletion from a full number, or when the city or ready is
			// missing.
			if (currentLength == 19 && cityName != null && !cityName.equals("") && ready) {
				// 提交按钮可点
				if (!submitButton.isClickable()) {
					submitButton.setBackgroundResource(R.drawable.btn_blue_bg);
					submitButton.setClickable(true);
				}
			} else if (((currentLength == 18) || cityName == null || cityName.equals("") || !ready)
					&& submitButton.isClickable()) {
				submitButton.setBackgroundResource(R.drawable.btn_gray_bg);
				submitButton.setClickable(false);
			}
			buffer.append(s.toString());
			// If formatting is already true, this call comes from the watcher's own setText, so
			// the flag is reset instead. For example, typing a fifth digit into "1234" gives
			// length 5 and sets the flag.
			if (currentLength != lastLength && currentLength > 3 && !formatting) {
				// 长度变化且大于3时需要格式化
				formatting = true;
			} else {
				formatting = false;
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			lastLength = s.length();
			// 重新计数
			if (buffer.length() > 0) {
				buffer.delete(0, buffer.length());
			}
			spaceCount = 0;
			for (int i = 0; i < s.length(); i++) {
				if (s.charAt(i) == ' ') {
					spaceCount++;
				}
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			// 如果输入字符串后变成了空串，Button 不可点
			if (cardInput.getText().length() == 0 && submitButton.isClickable()) {
				submitButton.setBackgroundResource(R.drawable.btn_gray_bg);
				submitButton.setClickable(false);
			}
			if (formatting) {
				// 光标暂时位置
				cursor = cardInput.getSelectionEnd();
				// 分析去除空格
				for (int i = 0; i < buffer.length();) {
					if (buffer.charAt(i) == ' ') {
						buffer.deleteCharAt(i);
					} else {
						i++;
					}
				}
				int spaceCount2 = 0;
				// i表示位置
				for (int i = 0; i < buffer.length(); i++) {
					// Each inserted space shifts later characters right, so positions 4, 9, 14 and
					// 19 fall after every four digits: "1234567890" becomes "1234 5678 90".
					if (i == 4 || i == 9 || i == 14 || i == 19) {
						buffer.insert(i, ' ');
						spaceCount2++;
					}
				}
				// 根据空格的增加 改变光标的位置
				if (spaceCount2 > spaceCount) {
					cursor = cursor + (spaceCount2 - spaceCount);
				}

				chars = new char[buffer.length()];
				buffer.getChars(0, buffer.length(), chars, 0);
				// 将缓冲内容变成字符串
				String str = buffer.toString();
				// Clamped to the text bounds because Selection.setSelection throws on an
				// out-of-range index.
				if (cursor > str.length()) {
					cursor = str.length();
				} else if (cursor < 0) {
					cursor = 0;
				}
				// setText re-enters the watcher; with formatting still true, the nested
				// onTextChanged resets it and the nested afterTextChanged does nothing.
				cardInput.setText(str);
				Editable t = cardInput.getText();
				// 调整光标位置
				Selection.setSelection(t, cursor);
				formatting = false;
			}
		}
	}
}
