/*
 * Shows the detail of one transfer-in record, reusing the purchase result layout with its finish
 * button hidden and the title set to "转入详情". The Record from the intent extra "Record" fills the
 * amount line with its new-text value. It also supplies the fields of an encrypted request to
 * "Cunbeiaccount/order_detailsnew", whose reply PurchaseDetailCallback handles. onCreate runs
 * initData, findViewById, initUI and setListener in order, so the record, user id and views are
 * ready before initUI uses them.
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

import org.json.JSONObject;

/** 购买转入完成界面 */
public class RecordPurchase extends BaseActivity implements OnClickListener 
{

	private ImageView titleLeftImage;
	private TextView titleCenterText;
	private TextView backTitle;
	private Button finishButton;

	// 转入UI

	private TextView amountText;

	private String amount;
	private String orderNumId;
	
	private String flag;
	private String userId;
	
	TextView jyTimeText;
	TextView dateStartText, startText;
	TextView dateArriveText, arriveText;
	ImageView stateIcon;// 状态点图标
	int blueColor;
	Record record;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_purchase_result);
		initData();
		findViewById();
		initUI();
		setListener();

	}

	/** 初始化，获取intent的数据 */
	@Override
	protected void initData() {
		amount = "";
		Intent intent = this.getIntent();
		if (intent != null) {
			// Read from getIntent() again. initUI and requestDetail both call the record's
			// getters, so this extra must be present.
			record = (Record) getIntent().getSerializableExtra("Record");
			amount = intent.getStringExtra("money");
			orderNumId = intent.getStringExtra("num_id");
			flag  = intent.getStringExtra("flag");
		}
		// Read outside the intent check because it comes from preferences, not from the intent.
		userId = PrefUtils.getString(this, "uid");
		blueColor = getResources().getColor(R.color.blue_color);
	}

	@Override
	protected void findViewById() {
		this.titleLeftImage = (ImageView) this.findViewById(R.id.title_left_img);
		this.titleCenterText = (TextView) this.findViewById(R.id.title_center_text);
		this.backTitle = (TextView) this.findViewById(R.id.tv_back_title);
		this.finishButton = (Button) this.findViewById(R.id.btn_finish);

		this.stateIcon = (ImageView) this.findViewById(R.id.iv_state);
		this.amountText = (TextView) this.findViewById(R.id.tv_amount);
		this.jyTimeText = (TextView) this.findViewById(R.id.tv_jy_time);
		this.startText = (TextView) this.findViewById(R.id.tv_start);
		this.dateStartText = (TextView) this.findViewById(R.id.tv_date_start);
		this.arriveText = (TextView) this.findViewById(R.id.tv_arrive);
		this.dateArriveText = (TextView) this.findViewById(R.id.tv_date_arrive);

	}

	@Override
	protected void initUI() {

		this.titleCenterText.setText("转入详情");
		this.finishButton.setVisibility(View.GONE);
		// Shows the record's new-text value where the purchase result screen shows its built
		// success message.
		amountText.setText(record.getNewtext());
		// Any exception from building or posting the request is printed, and the screen keeps the
		// text already set.
		try {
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
				// The body carries uid, the record's time, flag and trans type, and its trans
				// number as orderId. These are the same fields RecordGetCash sends to this
				// endpoint.
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("uid", userId);
				jsonObject.put("jy_time", record.getJyTime());
				jsonObject.put("flag", record.getFlag());
				jsonObject.put("transtype", record.getTransType());
				jsonObject.put("orderId", record.getTransNo());
				

				RequestParams params = new RequestParams();
				LogUtils.debug("DES", "json Str :" + jsonObject.toString());
				String cipherText = CipherUtil.encrypt(jsonObject.toString());
				params.put("cipher", cipherText);

				LogUtils.debug("DES", "加密json Str :" + cipherText);
				// The cipher text is decrypted again only to log the plain JSON for debugging.
				LogUtils.debug("DES", "解密json Str :" + CipherUtil.decrypt(cipherText));
				HttpUtils.post("Cunbeiaccount/order_detailsnew", params, new PurchaseDetailCallback(this));

	}

	
}
