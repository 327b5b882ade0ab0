/*
 * Shows a list of profit records in one of two modes. When the "productCode" extra is non-empty,
 * it loads the first page of that product's yield records and hides the dropdown arrow. Otherwise
 * it loads the user's figures for a typeCode and periodCount, which the user can change from a
 * popup of five options. Choosing an option updates the code, count and label, marks that option,
 * clears the old rows and reloads. The callback classes receive this activity.
 */
package com.evvizo.core.my_change;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.HttpUtils;
import com.evvizo.core.utils.PopupUtils;
import com.evvizo.core.utils.PrefUtils;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import model.Profit;

import org.json.JSONObject;

public class ProfitAmountActivity extends BaseActivity implements
		View.OnClickListener {
	private String userId = ""; // 用户id
	ListView listView;
	ProfitAdapter adapter;
	/**
	 * profitData and adapter are not assigned by this class's own methods, so selectPeriod checks
	 * both for null.
	 */
	ArrayList<Profit> profitData;
	TextView yearTotalText;
	TextView avgText;

	private TextView titleText;
	PopupWindow popup;
	String itemLabel = "";
 
	ImageView navArrow;

	private ImageView option1Icon;
	private ImageView option2Icon;
	private ImageView option3Icon;
	private ImageView option4Icon;
	private ImageView option5Icon;
	private String typeCode = "";
	private String periodCount = "";
	String typeLabel = "";

	private String productCode = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_profit_amount);
		// The extras are read before the init chain runs, because findViewById checks productCode
		// and initUI sends the first request.
		typeCode = getIntent().getStringExtra("type");
		periodCount = getIntent().getStringExtra("count");
		typeLabel = getIntent().getStringExtra("typeStr");
		productCode = getIntent().getStringExtra("productCode");
		initData();
		findViewById();
		initUI();
		setListener();
	}

	@Override
	protected void initData() {

		userId = PrefUtils.getString(this, "uid");
	}

	@Override
	protected void findViewById() {
		titleText = (TextView) findViewById(R.id.title_center_text);

		listView = (ListView) findViewById(R.id.lv_profit_data);
		yearTotalText = (TextView) findViewById(R.id.tv_y_total);
		avgText = (TextView) findViewById(R.id.tv_avg_);

		navArrow = (ImageView) findViewById(R.id.nav_up);
		// In product mode the arrow is hidden, since the records are not filtered by type.
		if (!TextUtils.isEmpty(productCode)) {

			navArrow.setVisibility(View.GONE);
		}

	}

	@Override
	protected void initUI() {
		titleText.setText(typeLabel + "  ");
		setArrowDown();
		try {
			loadProfitData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void setListener() {
		findViewById(R.id.title_left_img).setOnClickListener(this);
		titleText.setOnClickListener(this);
		navArrow.setOnClickListener(this);

	}

	/**
	 * A non-empty productCode takes the product-records path. Otherwise it posts uid, type and
	 * count, for example type "1" with count "7" for the past week.
	 */
	protected void loadProfitData() throws Exception {
		showWaittingDialog(this);
		if (!TextUtils.isEmpty(productCode)) {
			loadProductRecords();
			
		} else {
			showWaittingDialog(this);
			RequestParams param = new RequestParams();
			JSONObject json = new JSONObject();
			json.put("uid", userId);
			json.put("type", typeCode);
			json.put("count", periodCount);

			param.put("cipher", CipherUtil.encrypt(json.toString()));
			HttpUtils.post("yonghu/Cumulativesy", param,
					new ProfitDataCallback(ProfitAmountActivity.this));
		}

	}
    /**
     * 查询指定产品收益记录
     * 
     * @throws Exception
     */
    public void loadProductRecords() throws Exception {

	// Requests page 0 with up to 30 records for the current productCode.
	RequestParams param = new RequestParams();
	JSONObject json = new JSONObject();
	json.put("uid", userId);
	json.put("pageSize", 30);
	json.put("page", 0);

	json.put("productcode", productCode);
	param.put("cipher", CipherUtil.encrypt(json.toString()));
	HttpUtils.post("Cunbeiaccount/accumulativeyieldRecords", param,
		new ProductRecordsCallback(this));

    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_img:
			finish();
			break;
		// The popup is shown before highlightOption is called, because the option icons only exist
		// once showFilterPopup has inflated the popup. The icon marked is the one whose label
		// equals the current typeLabel.
		case R.id.title_center_text:
			showFilterPopup(v);
			if (typeLabel.equals("七日年化收益率")) {
				highlightOption(1);
			} else if (typeLabel.equals("万份收益")) {
				highlightOption(2);
			} else if (typeLabel.equals("累计收益")) {
				highlightOption(3);
			} else if (typeLabel.equals("近一周收益")) {
				highlightOption(4);
			} else if (typeLabel.equals("近一月收益")) {
				highlightOption(5);
			}
			break;
		case R.id.nav_up:
			showFilterPopup(v);
			if (typeLabel.equals("七日年化收益率")) {
				highlightOption(1);
			} else if (typeLabel.equals("万份收益")) {
				highlightOption(2);
			} else if (typeLabel.equals("累计收益")) {
				highlightOption(3);
			} else if (typeLabel.equals("近一周收益")) {
				highlightOption(4);
			} else if (typeLabel.equals("近一月收益")) {
				highlightOption(5);
			}
			break;
		// Dismisses the popup without changing the selection.
		case R.id.ly_all:
			popup.dismiss();
			break;
		// The five options map to (type, count) pairs: ly1 (2,30), ly2 (3,30), ly3 (1,30), ly4
		// (1,7), ly5 (1,30). ly3 and ly5 send the same parameters and differ only in their label.
		case R.id.ly1:
			typeCode = "2";
			periodCount = "30";
			typeLabel = "七日年化收益率";
			titleText.setText("七日年化收益率  ");
			selectPeriod(1);
			break;
		case R.id.ly2:
			typeCode = "3";
			periodCount = "30";
			typeLabel = "万份收益";
			titleText.setText("万份收益  ");
			selectPeriod(2);
			break;
		case R.id.ly3:
			typeCode = "1";
			periodCount = "30";
			typeLabel = "累计收益";
			titleText.setText("累计收益  ");
			selectPeriod(3);
			break;
		case R.id.ly4:
			typeCode = "1";
			periodCount = "7";
			typeLabel = "近一周收益";
			titleText.setText("近一周收益  ");
			selectPeriod(4);
			break;
		case R.id.ly5:
			typeCode = "1";
			periodCount = "30";
			typeLabel = "近一月收益";
			titleText.setText("近一月收益  ");
			selectPeriod(5);
			break;
		}

	}

	/** 选择周期 类型 */
	private void selectPeriod(int typeID) {

		// Clears the old rows and redraws at once, so stale figures do not stay on screen while
		// the new request runs.
		if (profitData != null) {
			profitData.clear();
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		highlightOption(typeID);
		// 加载数据
		try {
			loadProfitData();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The popup is dismissed after the reload has started.
		popup.dismiss();

	}

	/**
	 * 设置选中项的icon为高亮状态
	 * 
	 * @param typeCode
	 */
	private void highlightOption(int typeCode) {
		// Hides all five icons, then shows the one matching typeCode. A value outside 1 to 5
		// leaves them all hidden.
		resetOptionIcons();
		switch (typeCode) {
		case 1:
			option1Icon.setVisibility(View.VISIBLE);
			break;
		case 2:
			option2Icon.setVisibility(View.VISIBLE);
			break;
		case 3:
			option3Icon.setVisibility(View.VISIBLE);
			break;
		case 4:
			option4Icon.setVisibility(View.VISIBLE);
			break;
		case 5:
			option5Icon.setVisibility(View.VISIBLE);
			break;
		}

	}

	/**
	 * The popup is built once and reused on later calls. The arrow is turned to point up before
	 * the popup is shown below v.
	 */
	private void showFilterPopup(View v) {
		setArrowUp();
		if (popup == null) {
			View success = this.getLayoutInflater().inflate(
					R.layout.pop_profit, null);
			success.findViewById(R.id.ly_all).setOnClickListener(this);
			success.findViewById(R.id.ly1).setOnClickListener(this);
			success.findViewById(R.id.ly2).setOnClickListener(this);
			success.findViewById(R.id.ly3).setOnClickListener(this);
			success.findViewById(R.id.ly4).setOnClickListener(this);
			success.findViewById(R.id.ly5).setOnClickListener(this);
			option1Icon = (ImageView) success.findViewById(R.id.iv_1);
			option2Icon = (ImageView) success.findViewById(R.id.iv_2);
			option3Icon = (ImageView) success.findViewById(R.id.iv_3);
			option4Icon = (ImageView) success.findViewById(R.id.iv_4);
			option5Icon = (ImageView) success.findViewById(R.id.iv_5);

			// The popup is created with the application context. Its dismiss and touch listeners
			// receive this activity.
			popup = PopupUtils.createPopup(getApplicationContext(), success);
			popup.setOnDismissListener(new PopupDismissListener(this));
			popup.setTouchInterceptor(new TouchInterceptor(this));
		}
		popup.update();
		popup.showAsDropDown(v);
	}

	public void setArrowDown() {

		navArrow.setImageResource(R.drawable.down_icon);

	}

	public void setArrowUp() {

		navArrow.setImageResource(R.drawable.up_icon);
	}

	/**
	 * INVISIBLE is used instead of GONE so the option rows keep their layout space.
	 */
	private void resetOptionIcons() {

		option1Icon.setVisibility(View.INVISIBLE);
		option2Icon.setVisibility(View.INVISIBLE);
		option3Icon.setVisibility(View.INVISIBLE);
		option4Icon.setVisibility(View.INVISIBLE);
		option5Icon.setVisibility(View.INVISIBLE);
	}

}
