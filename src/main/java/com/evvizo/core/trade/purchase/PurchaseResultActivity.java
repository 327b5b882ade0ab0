/*
 * Shows the result screen after money is moved into an account. It reads the amount, order id,
 * type and product name from the launching intent, shows a success message built from them, and,
 * when an order id is present, posts an encrypted request to "Cunbeiaccount/comTime" whose reply
 * CompTimeCallback handles. onCreate runs initData, findViewById, initUI and setListener in that
 * order, because initUI needs both the intent fields and the bound views. Leaving by the finish
 * button or the back key does the same work: two refresh broadcasts, a reset of the shared refresh
 * settings in PrefUtils.Settings, then finish().
 */
package com.evvizo.core.trade.purchase;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.HttpUtils;
import com.evvizo.core.utils.PrefUtils;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class PurchaseResultActivity extends BaseActivity implements OnClickListener
{
	private ImageView titleLeftImage;
	private TextView titleCenterText;
	private TextView backTitle;
	private Button finishButton;

	// 交易成功UI
	private TextView amountText;
	private String amount;
	private String orderId;
	private String userId;
	TextView jyTimeText;
	TextView dateStartText, startText;
	TextView dateArriveText, arriveText;
	int blueColor;
	private String productName;
	private String type;
	ImageView stateIcon;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_purchase_result);
		initData();
		findViewById();
		initUI();
		setListener();

	}

	/** 初始化，获取intent的数据 */
	@Override
	protected void initData()
	{
		amount = "";
		Intent intent = this.getIntent();
		if (intent != null)
		{
			amount = intent.getStringExtra("amount");
			orderId = intent.getStringExtra("orderId");
			type = intent.getStringExtra("type");
			// Defaults to an empty string when the extra is absent, so initUI can compare it with
			// equals and pick the message form without a null check.
			productName = (intent.getStringExtra("product_name") != null) ? intent.getStringExtra("product_name") : "";
		}
		blueColor = getResources().getColor(R.color.blue_color);
	}

	@Override
	protected void findViewById()
	{
		this.titleLeftImage = (ImageView) this.findViewById(R.id.title_left_img);
		this.titleCenterText = (TextView) this.findViewById(R.id.title_center_text);
		this.backTitle = (TextView) this.findViewById(R.id.tv_back_title);
		this.finishButton = (Button) this.findViewById(R.id.btn_finish);

		// 以下为交易成功UI
		this.amountText = (TextView) this.findViewById(R.id.tv_amount);
		this.jyTimeText = (TextView) this.findViewById(R.id.tv_jy_time);
		this.dateStartText = (TextView) this.findViewById(R.id.tv_date_start);
		this.dateArriveText = (TextView) this.findViewById(R.id.tv_date_arrive);
		this.arriveText = (TextView) this.findViewById(R.id.tv_arrive);
		this.stateIcon = (ImageView) this.findViewById(R.id.iv_state);
		this.startText = (TextView) this.findViewById(R.id.tv_start);

	}

	@Override
	protected void initUI()
	{
		
		jyTimeText.setText(R.string.today);
		this.titleCenterText.setText(R.string.turn_into_finally);
		this.titleLeftImage.setVisibility(View.GONE);
		// Read here rather than in initData. requestCompTime, called a few lines below, puts it in
		// the request, so it must be set first.
		userId = PrefUtils.getString(this, "uid");
		// For amount "100", an empty product name gives "成功转入100元" and a product name X gives
		// "成功转入100元至X".
		if(productName.equals(""))
		{
			amountText.setText("成功转入" + amount + "元");
		}
		else{
			amountText.setText("成功转入" + amount + "元至" + productName);
		}
		try
		{
			// The time request is sent only for a non-empty order id. Any exception thrown while
			// building or sending it is printed and the screen stays as drawn.
			if (!orderId.equals(""))
				requestCompTime();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	@Override
	protected void setListener()
	{
		this.finishButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_finish:
				Intent afterPay = new Intent();
				// This broadcast goes out first so listeners reload their data. The refresh
				// counter and flag in PrefUtils.Settings are then cleared before the
				// activity-detail broadcast and finish().
				afterPay.setAction("action.refresh_data");
				sendBroadcast(afterPay);
				// 0.设置刷新次数
				PrefUtils.Settings.refreshCount = 0;
				PrefUtils.Settings.refreshEnabled = false;
				sendBroadcast(new Intent().setAction("action.refresh_actdetail"));
				this.finish();
				break;
		}
	}

	private void requestCompTime() throws Exception
	{
		// The waiting dialog is shown before the post. The JSON of orderId, uid and type is
		// encrypted with CipherUtil and sent as the single "cipher" parameter.
		super.showWaittingDialog(this);
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("orderId", orderId);
		jsonObject.put("uid", userId);
		jsonObject.put("type", type);

		RequestParams params = new RequestParams();
		String cipherText = CipherUtil.encrypt(jsonObject.toString());
		params.put("cipher", cipherText);

		HttpUtils.post("Cunbeiaccount/comTime", params, new CompTimeCallback(this));

	}
	/** 按键响应监听 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			Intent afterPay = new Intent();
			afterPay.setAction("action.refresh_data");
			sendBroadcast(afterPay);
			// 0.设置刷新次数
			PrefUtils.Settings.refreshCount = 0;
			PrefUtils.Settings.refreshEnabled = false;
			sendBroadcast(new Intent().setAction("action.refresh_actdetail"));
			this.finish();
			break;
		default:
			break;
		}
		// Returns false for every key. For the back key, the exit comes from the finish() above,
		// which repeats the finish button's broadcasts and settings reset.
		return false;
	}
}
