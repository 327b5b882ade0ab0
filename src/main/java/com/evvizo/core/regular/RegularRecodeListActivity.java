/*
 * Shows one account's investment records in pages of pageSize items. The RegularAccount comes from
 * the "regular" serializable extra and supplies both the title and the "code" sent with every
 * request. loadRecords(0) reloads from page 0 on start and on pull-to-refresh, and loadRecords(1)
 * asks for the next page on load-more. RecodeListHandler receives each reply together with that
 * flag.
 */
package com.evvizo.core.regular;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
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

import model.RegularAccount;
import model.RegularRecode;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class RegularRecodeListActivity extends BaseActivity implements OnClickListener, ListViewListener {
	private ImageView backImg;
	private TextView titleText;
	XListView listView;
	private String userId;
	private RegularAccount regularAccount;
	List<RegularRecode> recodes = new ArrayList<RegularRecode>();
	RegularRecodeAdapter adapter = null;
	public int pageSize = 10;
	String keyword = "";
	int currentPage = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regular_recode);
		findViewById();
		initData();
		initUI();
		setListener();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_img:
			finish();
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void initData() {
		EventBus.getDefault().register(this);
		userId = PrefUtils.getString(this, "uid");
		// The extra is required. Without it regularAccount is null, and the title line below
		// throws outside the try block, before any request is sent.
		regularAccount = (RegularAccount) getIntent().getSerializableExtra("regular");
		titleText.setText(new StringBuilder(String.valueOf(regularAccount.getName())).append("投资记录").toString());
		try {
			loadRecords(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void findViewById() {
		titleText = (TextView) findViewById(R.id.title_center_text);
		backImg = (ImageView) findViewById(R.id.title_left_img);
		listView = (XListView) findViewById(R.id.view_list);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView.setPullLoadEnable(true);
		listView.setup();
		// The 1 passed here comes back as the id argument of onRefresh and onLoadMore, which
		// ignore it.
		listView.setListViewListener(this, 1);
	}
	
	@Override
	protected void initUI() {
	}
	
	@Override
	protected void setListener() {
		backImg.setOnClickListener(this);
	}
	
	@Override
	public void onRefresh(int id) {
		try {
			loadRecords(0);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLoadMore(int id) {
		try {
			loadRecords(1);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// isLoad: 0 reloads the first page, otherwise loads the next page
	private void loadRecords(int isLoad) throws Exception {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("uid", userId);
		jsonObject.put("code", regularAccount.getCode());
		if (isLoad == 0) {
			jsonObject.put("page", "0");
			jsonObject.put("pageSize", pageSize);
		}else {
			// The next page index comes from how many records are already held. With 23 loaded and
			// pageSize 10, ceil(2.3) gives page 3; with exactly 20 it gives 2. So recodes must
			// hold what the server has returned for the index to stay in step.
			jsonObject.put("page", (int) Math.ceil(recodes.size() * 1.0 / pageSize));
			jsonObject.put("pageSize", pageSize);
		}
		RequestParams params = new RequestParams();
		// Logs the JSON before it is encrypted.
		LogUtils.debug("DES", "参数 :" + jsonObject.toString());
		params.put("cipher", CipherUtil.encrypt(jsonObject.toString()));
		// isLoad is handed to RecodeListHandler together with this activity.
		HttpUtils.post("Cunbeiaccount/cunbeiRecordList", params, new RecodeListHandler(this, isLoad));
	}
}
