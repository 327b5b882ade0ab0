/*
 * Lists the current user's feedback entries. onCreate reads the uid and sets up the views. Each
 * onResume, which always follows onCreate, empties feedbackList and posts the uid encrypted to the
 * feedback-list endpoint, and FeedbackListCallback handles the reply with this activity.
 * FeedbackAdapter draws its rows straight from feedbackList, so refilling that list and notifying
 * the adapter is what updates the screen.
 */
package com.evvizo.core.more;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.HttpUtils;
import com.evvizo.core.utils.PrefUtils;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import model.Feddbackinfo;

import org.json.JSONObject;

public class MyFeedbackActivity extends BaseActivity implements View.OnClickListener {
	ListView listView;
	/**
	 * This list is shared with the adapter and is refilled on every resume.
	 */
	ArrayList<Feddbackinfo> feedbackList = new ArrayList<Feddbackinfo>();

	private String userId;
	TextView emptyText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_feedback);
		initData();
		findViewById();
		initUI();
		setListener();
	}

	@Override
	protected void onResume() {
		// The list is cleared before reloading, so returning to the screen does not show each
		// entry twice.
		feedbackList.clear();
		try {
			loadFeedback();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onResume();
	}

	@Override
	protected void initData() {
		// userId is read once, in onCreate, so it is already set when onResume posts the first
		// request.
		userId = PrefUtils.getString(this, "uid");
	}

	@Override
	protected void findViewById() {
		TextView titleText = (TextView) findViewById(R.id.title_center_text);
		emptyText=(TextView) findViewById(R.id.no_feedback);
		titleText.setText(getString(R.string.my_feedback));
		listView = (ListView) findViewById(R.id.list_myfeedback);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		// The item click listener receives this activity, giving it access to feedbackList.
		listView.setOnItemClickListener(new ItemClickListener(this));

	}

	@Override
	protected void initUI() {

	}

	@Override
	protected void setListener() {
		findViewById(R.id.title_left_img).setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_img:
			finish();
			break;
		}

	}

	/**
	 * Shows the waiting dialog, then sends {"uid": userId} encrypted as the "cipher" parameter.
	 */
	protected void loadFeedback() throws Exception {
		showWaittingDialog(this);
		RequestParams param = new RequestParams();
		JSONObject json = new JSONObject();
		json.put("uid", userId);
		param.put("cipher", CipherUtil.encrypt(json.toString()));
		HttpUtils.post("Information/feedback_list", param,
				new FeedbackListCallback(this));
	}

	class FeedbackAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return feedbackList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * A new row is inflated only when there is no view to recycle. Its two TextViews are kept
		 * in a ViewHolder stored as the view's tag, so a reused row skips findViewById.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.system_gonggao, null);
				holder = new ViewHolder();
				holder.timeText = (TextView) convertView
						.findViewById(R.id.tv_time);
				holder.titleText = (TextView) convertView
						.findViewById(R.id.tv_title);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// With an empty list the row is returned without setting its text. Otherwise the row
			// shows the entry's problem text and its c_time.
			if (feedbackList.size() > 0) {
				Feddbackinfo info = feedbackList.get(position);
				holder.titleText.setText(info.problem);
				holder.timeText.setText(info.c_time);
			}

			return convertView;
		}

	}

	static class ViewHolder {
		TextView timeText;
		TextView titleText;
	}

}
