/*
 * Loads a paged activity list from the server into an XListView. onCreateView creates the list,
 * the id set and the adapter, then binds the list view and makes the first request. requestList
 * works out the page number from how many items are already loaded, encrypts a page-and-uid JSON
 * as "cipher" and posts it to "Information/activity_list"; ActListCallback handles the reply.
 * Pull-to-refresh clears the list so the next request asks for page 1, and load-more asks for the
 * page after the loaded items.
 */
package com.evvizo.core.news;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseFragment;
import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.HttpUtils;
import com.evvizo.core.utils.PrefUtils;
import com.evvizo.graph_view.XListView;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;

import model.Action;

import org.json.JSONObject;

public class ActListFragment extends BaseFragment implements XListView.ListViewListener {
	/**
	 * 活动列表
	 */

	private View rootView;
	XListView listView;
	ArrayList<Action> actions;
	HashSet<String> ids;
	ActListAdapter adapter = null;
	private int page = 1;
	int count = 0;
	/**
	 * This is the number of items per server page; requestList divides the loaded count by it to
	 * find the next page.
	 */
	public int pageSize = 5;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.fragment_act, null);
		initData();
		findViewById(rootView);
		initUI();
		return rootView;
	}

	@Override
	protected void initData() {
		actions = new ArrayList<Action>();
		ids = new HashSet<String>();
		// The adapter is built over the list and set created just above, so initData must run
		// before findViewById attaches it.
		adapter = new ActListAdapter(getActivity(), actions, ids);
	}

	@Override
	protected void findViewById(View rootView) {
		listView = (XListView) rootView.findViewById(R.id.act_listview);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		// Load-more starts disabled, and the list is set up to pull from the top.
		listView.setPullLoadEnable(false);
		listView.setup(); // 加在顶部；

		listView.setListViewListener(this, 1);
		listView.setAdapter(adapter);

	}

	@Override
	protected void initUI() {
		// 请求服务器
		try {
			requestList();
		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void setListener() {

	}

	private void requestList() throws UnsupportedEncodingException, Exception {
		JSONObject main = new JSONObject();
		// 按已加载条数计算下一页页码
		if (actions.size() != 0) {
			// Example with pageSize 5: 5 loaded items give ceil(1 + 1) = 2, and 10 give ceil(2 +
			// 1) = 3. An empty list takes the branch below and asks for page 1.
			page = (int) Math.ceil(actions.size() * 1.0 / pageSize + 1);

		} else {
			page = 1;
		}
		main.put("page", page);
		main.put("uid", PrefUtils.getString(getActivity(), "uid"));

		Log.i("RESPONSE", main.toString());

		RequestParams requestParams = new RequestParams();
		// 加密
		String enStr = CipherUtil.encrypt(main.toString());
		requestParams.put("cipher", enStr);

		// The post is asynchronous; results arrive later in ActListCallback, which holds this
		// fragment.
		HttpUtils.post("Information/activity_list", requestParams,
				new ActListCallback(this));

	}

	@Override
	public void onRefresh(int id) {

		// Clearing the list first makes requestList, reached through initUI, compute page 1.
		actions.clear();
		// 请求服务器
		initUI();
	}

	@Override
	public void onLoadMore(int id) {
		// 请求服务器
		try {
			// Requests the page after the items already loaded, using the same count-based page
			// number.
			requestList();
		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();

		} catch (Exception e) {

			e.printStackTrace();
		}
	}
}
