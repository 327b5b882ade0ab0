/*
 * Shows one regular product. initData reads the "assetid" and "regularid" extras and posts an
 * encrypted detail request; the reply goes to CunbeiDetailHandler, which is handed this activity.
 * onCreate must run setContentView, findViewById, initData, initUI and setListener in that order,
 * because the lookups need the inflated layout and the listeners need the found views. The back
 * image finishes the screen and the invest image opens CalculateActivity with the regular field.
 * The invest button passes a fast-click guard and a login check before it posts the user check to
 * InfoUserCheckHandler.
 */
package com.evvizo.core.regular;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evvizo.core.ui.activity.MainActivity;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.regist.EntranceActivity;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.HttpUtils;
import com.evvizo.core.utils.PrefUtils;
import com.loopj.android.http.RequestParams;

import model.Regular;
import model.UidObj;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class RegularInfoActivity extends BaseActivity implements OnClickListener {
	private ImageView backImg;
	TextView titleText;
	private ImageView investImg;
	TextView rateText;
	TextView investPeriodText;
	TextView improveYieldText;
	TextView horizonText;
	TextView guaranteeText;
	private TextView regularEndText;
	TextView startingPointText;
	private Button investBtn;
	/**
	 * Sent to CalculateActivity under "regular". No code in this class assigns it, so it is null
	 * until something else in the package sets it.
	 */
	Regular regular;
	String productName;
	String productCode;
	String productType;
	private String userId;
	String assetCode;
	private String assetId;
	private String regularId;
	private String statusText;
	private String rateTypeText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regular_info);
		findViewById();
		initData();
		initUI();
		setListener();
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.title_left_img:
			finish();
			break;
		case R.id.immediate_investment:
			intent = new Intent();
			intent.putExtra("regular", regular);
			intent.setClass(RegularInfoActivity.this, CalculateActivity.class);
			startActivity(intent);
			break;
		// The investment tap runs three checks in order: the fast-click guard, then login,
		// then the server user check. Each earlier check can end the tap before any request is
		// sent.
		case R.id.immediate_investment_btn:
			// A fast repeated tap is ignored.
			if (CommonUtil.isFastClick()) {
				return;
			}
			if (!CommonUtil.isLoggedIn()) {
				intent = new Intent(this, EntranceActivity.class);
				startActivity(intent);
				return;
			}
			// Failures while building or encrypting the request are only printed, and the tap then
			// has no visible effect.
			try {
				checkUserAndInvest();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void initData() {
		EventBus.getDefault().register(this);
		// A missing extra gives null. org.json's put with a null value drops the key, so the
		// request would lack that field.
		assetId = getIntent().getStringExtra("assetid");
		regularId = getIntent().getStringExtra("regularid");
		try {
			loadDetail();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void findViewById() {
		titleText = (TextView) findViewById(R.id.title_center_text);
		backImg = (ImageView) findViewById(R.id.title_left_img);
		investImg = (ImageView) findViewById(R.id.immediate_investment);
		rateText = (TextView) findViewById(R.id.rate_tv);
		investPeriodText = (TextView) findViewById(R.id.invest_period_days_tv);
		improveYieldText = (TextView) findViewById(R.id.improve_yield_tv);
		horizonText = (TextView) findViewById(R.id.investment_horizon_tv);
		guaranteeText = (TextView) findViewById(R.id.investment_guarantee_tv);
		regularEndText = (TextView) findViewById(R.id.regular_end_tv);
		startingPointText = (TextView) findViewById(R.id.investment_starting_point_tv);
		investBtn = (Button) findViewById(R.id.immediate_investment_btn);
	}
	
	@Override
	protected void initUI() {
	}
	
	@Override
	protected void setListener() {
		backImg.setOnClickListener(this);
		investImg.setOnClickListener(this);
		investBtn.setOnClickListener(this);
	}
	
	/**
	 * The regularid extra is sent under the key "code". The JSON is encrypted into a single
	 * "cipher" parameter, and the reply is handled asynchronously.
	 */
	private void loadDetail() throws Exception {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("assetid", assetId);
		jsonObject.put("code", regularId);
		RequestParams params = new RequestParams();
		params.put("cipher", CipherUtil.encrypt(jsonObject.toString()));
		HttpUtils.post("Cunbeiaccount/getCunbeiDetail", params, new CunbeiDetailHandler(this));
	}
	
	/**
	 * Reads the uid straight from preferences rather than from the userId field, which this class
	 * never sets. It wraps the uid in UidObj, serializes it with Gson and encrypts it as the
	 * "cipher" parameter.
	 */
	protected void checkUserAndInvest() throws Exception {
		RequestParams params = new RequestParams();
		String uid = PrefUtils.getString(this, "uid");
		UidObj uidObj = new UidObj(uid); 
		params.put("cipher", CipherUtil.encrypt(new Gson().toJson(uidObj)));
		HttpUtils.post("user/isuser", params, new InfoUserCheckHandler(this));
	}
	
}
