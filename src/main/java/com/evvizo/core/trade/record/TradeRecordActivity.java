/*
 * Lists transaction records for one account, switching between a transfer-in and a transfer-out
 * type through a radio group, with pull-to-refresh and load-more. initData reads the two type
 * codes, the type key and the account name from the intent extras and creates the adapter over
 * records. findViewById attaches that adapter to the list, and initUI sends the first request for
 * the in type. loadRecords builds the encrypted paging request to "Cunbeiaccount/orderRecordnew"
 * and hands the reply to TradeRecordsCallback with the refresh type. onRefresh and onLoadMore
 * repeat that request for currentType.
 */
package com.evvizo.core.trade.record;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.HttpUtils;
import com.evvizo.core.utils.LogUtils;
import com.evvizo.core.utils.PrefUtils;
import com.evvizo.graph_view.XListView;
import com.evvizo.graph_view.XListView.ListViewListener;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import model.Record;

import org.json.JSONObject;

/** 交易记录列表页 */
public class TradeRecordActivity extends BaseActivity implements ListViewListener
{

	// TODO 标题栏按钮
	private ImageView titleLeftImage;
	private TextView titleCenterText;
	private LinearLayout turnInOutLayout;
	private RadioGroup filterGroup;

	// TODO 交易记录列表
	XListView recordList;
	View noDataView;
	private LinearLayout noDataLayout;

	// TODO 交易记录选项数据列表

	List<Record> recordsCache = new ArrayList<Record>();
	List<Record> records = new ArrayList<Record>();

	// TODO 交易记录数目
	public int pageSize = 10;
	RecordAdapter adapter = null;

	// TODO 用户id
	private String userId;

	// TODO 交易类型
	int tabIndex;
	/**
	 * Type codes sent as action_type. currentType starts as inType and is the code that refresh
	 * and load-more use.
	 */
	int inType, outType, currentType;
	String typeKey;

	String displayName;

	private String accountName;// 账户名称

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade_record);
		initData();
		findViewById();
		initUI();
		setListener();

	}

	@Override
	protected void initData()
	{

		// Requires the extras to be present and "type" to be set, since typeKey is compared with
		// equals right after the adapter is built.
		inType = getIntent().getExtras().getInt("in");
		outType = getIntent().getExtras().getInt("out");

		LogUtils.error("Test", "in:" + inType + " out:" + outType);
		typeKey = getIntent().getExtras().getString("type");
		accountName = getIntent().getExtras().getString("name");
		adapter = new RecordAdapter(this, records, typeKey);
		// A type key equal to "type" overrides the passed codes with 4 and 7. These are the codes
		// NewTradeRecordActivity sends for its current turn-in and turn-out tabs.
		if (typeKey.equals("type"))
		{
			this.inType = 4;
			this.outType = 7;
		}
		currentType = inType;
		userId = PrefUtils.getString(this, "uid");
	}

	@Override
	protected void findViewById()
	{
		titleLeftImage = (ImageView) this.findViewById(R.id.title_left_img);
		turnInOutLayout = (LinearLayout) this.findViewById(R.id.ll_turn_in_out);
		titleCenterText = (TextView) this.findViewById(R.id.title_center_text);
		filterGroup = (RadioGroup) this.findViewById(R.id.radioGroup);
		recordList = (XListView) this.findViewById(R.id.view_list);
		// 重写overflow样式,移除yellow:2
		recordList.setOverScrollMode(2);
		// 不允许自动刷新
		recordList.setPullLoadEnable(false);
		// 初始化布局
		recordList.setup();
		// 添加默认监听器，构造刷新点及标记
		recordList.setListViewListener(this, 1);
		// Attaches the adapter created in initData, so initData must run before this method.
		recordList.setAdapter(adapter);

	}

	@Override
	protected void initUI()
	{
		// Inflated once. loadRecords removes it as a list header before every request, so each
		// response starts without it.
		noDataView = LayoutInflater.from(this).inflate(R.layout.no_data_layout, null);
		noDataLayout = (LinearLayout) noDataView.findViewById(R.id.ll_no_data);

		// With no account name, the title falls back to a string resource. Otherwise it shows the
		// name followed by "交易记录".
		if (TextUtils.isEmpty(accountName))
			titleCenterText.setText(getResources().getString(R.string.currnet_trade));
		else
			titleCenterText.setText(accountName + "交易记录");
		turnInOutLayout.setVisibility(View.VISIBLE);
		try
		{
			loadRecords(0, inType);
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void setListener()
	{
		titleLeftImage.setOnClickListener(new com.evvizo.core.gift.BackClickListener(this));
		// Back clicks go to BackClickListener and radio changes go to FilterCheckListener; each is
		// given this activity.
		filterGroup.setOnCheckedChangeListener(new FilterCheckListener(this));
	}

	/** 请求交易记录 */
	final void loadRecords(int refreshType, int type) throws UnsupportedEncodingException, Exception
	{
		recordList.removeHeaderView(noDataView);
		super.showWaittingDialog(this);
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("uid", userId);
		jsonObject.put("action_type", type);
		// Page 0 empties records and notifies the adapter, so the list clears while the first page
		// loads.
		if (refreshType == 0)
		{
			// TODO 选中，刷新的话清空
			jsonObject.put("page", "0");
			jsonObject.put("pageSize", pageSize);

			if (records.size() > 0)
			{
				records.clear();
				adapter.notifyDataSetChanged();
			}

		}
		else
		{
			// TODO 加载更多
			double d = records.size() * 1.0 / pageSize;
			// The next page is the ceiling of loaded records over pageSize: 10 records give page
			// 1, 15 give page 2.
			int page = (int) Math.ceil(d);
			jsonObject.put("page", page);
			jsonObject.put("pageSize", pageSize);
		}

		RequestParams params = new RequestParams();
		LogUtils.error("Test", "json Str :" + jsonObject.toString());
		String cipherText = CipherUtil.encrypt(jsonObject.toString());
		params.put("cipher", cipherText);

		LogUtils.debug("DES", "加密json Str :" + cipherText);
		// The cipher text is decrypted again only to log the plain JSON.
		LogUtils.debug("DES", "解密json Str :" + CipherUtil.decrypt(cipherText));
		HttpUtils.post("Cunbeiaccount/orderRecordnew", params, new TradeRecordsCallback(this, refreshType));

	}

	/** 下拉刷新 */
	@Override
	public void onRefresh(int id)
	{
		try
		{
			loadRecords(0, currentType);
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/** 加载更多 */
	@Override
	public void onLoadMore(int id)
	{
		try
		{
			loadRecords(1, currentType);
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

}
