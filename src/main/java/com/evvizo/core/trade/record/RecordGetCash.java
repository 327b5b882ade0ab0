/*
 * Shows the detail screen for one withdrawal record. The Record passed in the intent under
 * "Record" supplies the text shown in the start row and the fields of an encrypted detail request.
 * onCreate runs initData, findViewById, initUI and setListener in order, since initUI uses the
 * record, the user id and the bound views. The request goes to "Cunbeiaccount/order_detailsnew"
 * and CashDetailCallback handles its reply. The only listener here is the back image, which
 * finishes the activity.
 */
package com.evvizo.core.trade.record;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.HttpUtils;
import com.evvizo.core.utils.LogUtils;
import com.evvizo.core.utils.PrefUtils;
import com.loopj.android.http.RequestParams;

import model.Record;
import model.RecordDetail;

import org.json.JSONObject;

/** 现金 交易结束页面 */
public class RecordGetCash extends BaseActivity implements OnClickListener {
	Record record;
	private ImageView titleLeftImage;
	private TextView titleCenterText;
	private Button completeButton;

	// 拉现金UI
	private String amount;

	// 拉现金或者转入多标本时的订单号码
	private String orderNumId;

	TextView dateStartText, arriveText, dateArriveText, startText;

	ImageView stateIcon;// 状态点图标
	private String userId;
	
	int blueColor;
	RecordDetail recordDetail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.finish_get_cash_activity);
		initData();
		findViewById();
		initUI();
		setListener();
	}

	@Override
	protected void initData() {
		Intent intent = this.getIntent();
		// The record must be present, because initUI and requestDetail call its getters directly.
		record = (Record) intent.getSerializableExtra("Record");
		if (intent != null) {
			amount = intent.getStringExtra("money");
			orderNumId = intent.getStringExtra("num_id");
		}
		userId = PrefUtils.getString(this, "uid");
		
		blueColor = getResources().getColor(R.color.blue_color);

	}

	@Override
	protected void findViewById() {
		this.titleLeftImage = (ImageView) this.findViewById(R.id.title_left_img);
		this.titleCenterText = (TextView) this
				.findViewById(R.id.title_center_text);
		this.completeButton = (Button) this
				.findViewById(R.id.btn_complete);
		this.stateIcon = (ImageView) this.findViewById(R.id.iv_state);

		this.dateStartText = (TextView) this.findViewById(R.id.tv_date_start);
		this.arriveText = (TextView) this.findViewById(R.id.tv_arrive);
		this.startText = (TextView) this.findViewById(R.id.tv_start);
		this.dateArriveText = (TextView) this.findViewById(R.id.tv_date_arrive);
	}

	@Override
	protected void initUI() {
		// 拉现金UI
		startText.setText(record.getNewtext());
		this.titleCenterText.setText("转出详情");
		// The complete button is hidden, so the back image is the only exit handled here.
		this.completeButton.setVisibility(View.GONE);
		
		try {
			// A failure while building or sending the request is printed, leaving the screen with
			// only the title and the record text.
			requestDetail();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void setListener() {
		this.titleLeftImage.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.title_left_img:
			this.finish();
			break;

		}
	}

	private void requestDetail() throws Exception
	{
		// The record's trans number is sent as orderId together with its time, flag and trans
		// type. The JSON is encrypted with CipherUtil and posted as the "cipher" parameter.
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("uid", userId);
		jsonObject.put("orderId", record.getTransNo());
		jsonObject.put("jy_time", record.getJyTime());
		jsonObject.put("flag", record.getFlag());
		jsonObject.put("transtype", record.getTransType());
		

		RequestParams params = new RequestParams();
		System.out.println("json Str :" + jsonObject.toString());
		LogUtils.debug("DES", "json Str :" + jsonObject.toString());
		String cipherText = CipherUtil.encrypt(jsonObject.toString());
		params.put("cipher", cipherText);

		HttpUtils.post("Cunbeiaccount/order_detailsnew", params, new CashDetailCallback(this));

	}

	
	
	
}
