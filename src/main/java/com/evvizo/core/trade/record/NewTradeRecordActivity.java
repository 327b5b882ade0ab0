/*
 * Lists the user's transaction records with pull-to-refresh and load-more, filtered by an action
 * type chosen from six tabs plus an "all" label in a drop-down popup. Each tab click resets the
 * tab styles, stores a type code in selectedType and calls loadRecords. loadRecords, onRefresh,
 * onLoadMore and the first onResume all end in requestRecords, which encrypts a JSON body and
 * posts it to "Cunbeiaccount/orderRecordnew". NewRecordsCallback receives the reply along with the
 * refresh type. cachedRecords, pageOffset, lastCount and totalCount are state shared by the
 * request builder, onResume's paging check and the callback.
 */
package com.evvizo.core.trade.record;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvizo.core.ui.activity.MainActivity;
import com.evvizo.core.R;
import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.HttpUtils;
import com.evvizo.core.utils.LoadingDialog;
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

@SuppressLint("NewApi")
public class NewTradeRecordActivity extends FragmentActivity implements
		OnClickListener, ListViewListener {

	// TODO 标题栏按钮
	private ImageView titleLeftImage;
	private TextView titleCenterText;
	private TextView titleRightText;

	// TODO 交易记录选项数据列表
	XListView recordList;

	// TODO popupWindows
	PopupWindow popupWindow;
	/**
	 * Filled in bindViews from the popup layout in this order: all in, all out, current in,
	 * current out, regular in, regular out. onClick indexes the array by that order.
	 */
	private TextView[] tabViews = new TextView[6];
	private TextView allRecordText;
	private View popLabelView;
	LoadingDialog loadingDialog;

	List<Record> records = new ArrayList<Record>();
	/**
	 * Records already loaded. An empty list in onResume triggers a fresh first-page request, and
	 * requestRecords clears the list whenever page 0 is asked for.
	 */
	List<Record> cachedRecords = new ArrayList<Record>();

	// TODO 交易记录数目
	public int pageSize = 10;
	/**
	 * Total record count held as a string. onResume parses it with Integer.parseInt, so it must
	 * hold a number whenever cachedRecords is non-empty.
	 */
	String totalCount = "";
	RecordAdapter adapter = null;

	// TODO用户id
	private String userId;
	// TODO 记录item剩余数目
	int remaining = 0;
	// TODO 偏移量
	int offset = 0;
	// TODO 页偏移量
	int pageOffset = 0;
	// TODO 交易类型
	private int selectedType = 1;
	// TODO popupwindows是否被点击
	boolean popupShowing = false;

	// TODO 筛选框
	String filterText = " ";

	/**
	 * Sent as "lastCnt" only on load-more requests, and reset to 0 with each first-page request.
	 */
	int lastCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade_record);

		// Must run before bindViews, because bindViews looks up the tab views inside the popup
		// layout inflated here.
		initPopupWindow();
		bindViews();
		setTitleText();
		// 设置点击事件
		setListeners();
	}

	/** 按键响应监听 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/** 初始化PopWindow布局 */
	protected void initPopupWindow() {

		popLabelView = LayoutInflater.from(this).inflate(R.layout.pop_label,
				null);
		loadingDialog = new LoadingDialog(this);
		userId = PrefUtils.getString(this, "uid");
		// The popup is created focusable. The filter button later turns focus off and sets a
		// transparent background before showing it.
		popupWindow = new PopupWindow(popLabelView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
	}

	/** 绑定控件 */
	protected void bindViews() {
		int[] keys = { R.id.all_turn_in, R.id.all_turn_out,
				R.id.current_turn_in, R.id.current_turn_out,
				R.id.regular_turn_in, R.id.regular_turn_out };

		for (int i = 0; i < keys.length; i++) {

			tabViews[i] = (TextView) popLabelView.findViewById(keys[i]);
			tabViews[i].setOnClickListener(this);
		}
		// TODO 绑定顶部控件
		titleLeftImage = (ImageView) this.findViewById(R.id.title_left_img);
		titleCenterText = (TextView) this.findViewById(R.id.title_center_text);
		titleRightText = (TextView) this.findViewById(R.id.title_right_img);
		recordList = (XListView) this.findViewById(R.id.view_list);
		allRecordText = (TextView) popLabelView.findViewById(R.id.all_record);
		// 重写overflow样式,移除yellow:2
		recordList.setOverScrollMode(2);
		// 不允许自动刷新
		recordList.setPullLoadEnable(false);
		// 初始化布局
		recordList.setup();
		// 添加默认监听器，构造刷新点及标记
		recordList.setListViewListener(this, 1);

	}

	/** 设置顶部标题文字 */
	protected void setTitleText() {
		titleCenterText.setText(getResources().getString(R.string.deal_record));
	}

	@Override
	protected void onResume() {
		if (cachedRecords.size() == 0) {
			// 重新加载
			loadingDialog.showLoading();
			try {
				requestRecords(0, selectedType);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			if (adapter == null) {
				RecordAdapter recordAdapter = new RecordAdapter(this, cachedRecords);
				recordList.setAdapter(recordAdapter);
			}

			// Worked example with pageSize 10 and pageOffset 0: totalCount "25" with 10 cached
			// records gives remaining 25; 25/10 is 2, so pageCount is 2 and load-more is on.
			// totalCount "10" with 10 cached gives remaining 10; 10/10 is only 1, so pageCount
			// falls to 10 % 10 = 0 and load-more is off.
			remaining = Integer.parseInt(totalCount)
					- (cachedRecords.size() - pageOffset) + pageSize;
			int pageCount = (remaining / pageSize > 1) ? (remaining / pageSize)
					: (remaining % pageSize);
			if (pageCount <= 0) {
				recordList.setPullLoadEnable(false);
			} else {
				recordList.setPullLoadEnable(true);
			}
		}

		// Consumes the shared MainActivity flag once. The main screen refreshes and the flag is
		// cleared, so later resumes do not repeat the refresh.
		if (MainActivity.refreshNeeded) {
			MainActivity.instance.refresh();
			MainActivity.refreshNeeded = false;
		}

		super.onResume();
	}

	/** 绑定监听事件 */
	@Override
	public void onClick(View v) {
		// Any click other than the two title buttons comes from the popup labels. The tab styles,
		// popup state and filter text are reset, and the loading dialog is shown, before the
		// switch picks the new type.
		if (v.getId() != R.id.title_left_img
				&& v.getId() != R.id.title_right_img) {
			resetTabs();
			popupWindow.dismiss();
			this.popupShowing = false;
			this.filterText = " ";
			loadingDialog.showLoading();
		}

		switch (v.getId()) {

		case R.id.title_left_img:
			this.finish();
			break;
		case R.id.all_record:
			selectTab(allRecordText);
			popupWindow.dismiss();
			loadingDialog.showLoading();

			// Type codes sent as action_type: 1 all, 2 all in, 3 regular in, 4 current in, 5 all
			// out, 6 regular out, 7 current out.
			selectedType = 1;
			loadRecords(0, selectedType);
			break;
		case R.id.all_turn_in:
			selectedType = 2;
			selectTab(tabViews[0]);
			loadRecords(0, selectedType);
			break;
		case R.id.current_turn_in:
			selectTab(tabViews[2]);
			selectedType = 4;
			loadRecords(0, selectedType);
			break;
		case R.id.regular_turn_in:
			selectTab(tabViews[4]);
			selectedType = 3;
			loadRecords(0, selectedType);
			break;
		case R.id.all_turn_out:
			selectTab(tabViews[1]);
			selectedType = 5;
			loadRecords(0, selectedType);
			break;
		case R.id.current_turn_out:
			selectTab(tabViews[3]);
			selectedType = 7;
			loadRecords(0, selectedType);
			break;
		case R.id.regular_turn_out:
			selectTab(tabViews[5]);
			selectedType = 6;
			loadRecords(0, selectedType);
			break;
		case R.id.title_right_img:

			if (!popupShowing) {
				// Each time the popup opens, focus is turned off, a transparent background is set
				// and a touch interceptor that consumes nothing is installed, then the popup is
				// shown below the right title view. A second click dismisses it and clears
				// popupShowing.
				popupWindow.setFocusable(false);
				popupWindow.setBackgroundDrawable(new ColorDrawable(0));
				popupWindow.setTouchInterceptor(new OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						return false;
					}
				});
				popupWindow.showAsDropDown(titleRightText);
				popupShowing = true;
			} else {
				popupWindow.dismiss();
				popupShowing = false;
			}
			break;

		}
	}

	/** 设置监听事件 */
	protected void setListeners() {
		titleLeftImage.setOnClickListener(this);
		titleRightText.setOnClickListener(this);
		allRecordText.setOnClickListener(this);
		// The "outsider" area of the popup layout closes the popup without changing the type or
		// reloading.
		popLabelView.findViewById(R.id.outsider).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						filterText = " ";
						popupWindow.dismiss();
						popupShowing = false;
					}
				});
	}

	/** 请求交易记录，异常只打印 */
	public void loadRecords(int refreshType, int type) {
		// TODO 请求历史记录

		try {
			requestRecords(refreshType, type);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void requestRecords(int refreshType, int type)
			throws UnsupportedEncodingException, Exception {

		JSONObject jsonObject = new JSONObject();
		jsonObject.put("uid", userId);
		jsonObject.put("action_type", type);
		// Page 0 resets pageOffset and lastCount and empties cachedRecords, notifying the adapter
		// so the list clears before the reply arrives.
		if (refreshType == 0) {
			// TODO 选中，刷新的话清空
			jsonObject.put("page", "0");
			jsonObject.put("pageSize", pageSize);
			pageOffset = 0;
			lastCount = 0;
			if (cachedRecords.size() > 0) {
				cachedRecords.clear();
				adapter.notifyDataSetChanged();
			}
		} else {
			// TODO 加载更多
			double d = (cachedRecords.size() - pageOffset) * 1.0 / pageSize;
			// The next page number is the ceiling of (loaded records minus pageOffset) over
			// pageSize: 10 records give page 1, 15 give page 2.
			int page = (int) Math.ceil(d);
			jsonObject.put("page", page);
			jsonObject.put("pageSize", pageSize);
			jsonObject.put("lastCnt", lastCount);
		}

		RequestParams params = new RequestParams();
		LogUtils.debug("DES", "json Str :" + jsonObject.toString());
		String cipherText = CipherUtil.encrypt(jsonObject.toString());
		params.put("cipher", cipherText);

		LogUtils.debug("DES", "加密json Str :" + cipherText);
		// The cipher text is decrypted again only to write the plain JSON to the debug log.
		LogUtils.debug("DES", "解密json Str :" + CipherUtil.decrypt(cipherText));
		HttpUtils.post("Cunbeiaccount/orderRecordnew", params, new NewRecordsCallback(
				this, refreshType));

	}

	/** 下拉刷新 */
	@Override
	public void onRefresh(int id) {
		try {
			requestRecords(0, selectedType);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 加载更多 */
	@Override
	public void onLoadMore(int id) {
		try {
			requestRecords(1, selectedType);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the "all" label and every tab to the unselected drawable and colour and sets
	 * pageOffset to 0. selectTab then marks the chosen view.
	 */
	private void resetTabs() {
		for (int i = 0; i < tabViews.length; i++) {
			allRecordText.setTextColor(getResources().getColor(
					R.color.redbag_black));
			allRecordText.setBackground(getResources().getDrawable(
					R.drawable.pop_label));
			tabViews[i].setBackground(getResources().getDrawable(
					R.drawable.pop_label));
			tabViews[i].setTextColor(getResources().getColor(
					R.color.redbag_black));
			pageOffset = 0;
		}
	}

	public void selectTab(TextView tv) {

		tv.setTextColor(getResources().getColor(R.color.white));
		tv.setBackground(getResources().getDrawable(
				R.drawable.pop_label_selected));
	}
}
