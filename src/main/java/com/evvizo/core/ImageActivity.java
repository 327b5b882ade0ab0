/*
 * Splash screen that sets up app services and posts an encrypted notice request in onCreate, with
 * the reply going to NoticeCallback. Each time the window gains focus, an ImageRunnable is posted
 * to run two seconds later. onPause removes the last runnable posted, so leaving the screen within
 * those two seconds stops it.
 */
package com.evvizo.core;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import com.evvizo.core.utils.AppInitializer;
import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.HttpUtils;
import com.evvizo.core.utils.PrefUtils;
import com.loopj.android.http.RequestParams;

import model.AdvertModel;
import model.BaseModel;

import org.json.JSONObject;

/**
 * 广告页面
 * 
 */
public class ImageActivity extends Activity {
	public boolean firstRun = false;
	boolean noticeLoaded = false;
	boolean delayPassed = false;
	boolean pageOpened = false;
	BaseModel<AdvertModel> advertModel;
	public static ImageActivity instance = null;
	private Handler handler = new Handler();
	private Runnable pendingRunnable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image);
		// Any exception from init or the request is only printed, so instance and firstRun are
		// still set afterwards.
		try {
			AppInitializer.init(this);
			requestNotice();
		} catch (Exception e) {

			e.printStackTrace();
		}
		instance = this;
		firstRun = PrefUtils.getBoolean(this, "first_pref");

	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (pendingRunnable != null) {
			handler.removeCallbacks(pendingRunnable);
		}
		JPushInterface.onPause(this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			handler.postDelayed((pendingRunnable = new ImageRunnable(this)),
					2000);
		}

		super.onWindowFocusChanged(hasFocus);
	}

	private void requestNotice() throws Exception {
		RequestParams params = new RequestParams();
		final JSONObject reqJson = new JSONObject();
		reqJson.put("type", "3");
		// The body is the JSON {"type":"3"}, encrypted by CipherUtil and sent as the single
		// "cipher" parameter.
		params.put("cipher", CipherUtil.encrypt(reqJson.toString()));
		HttpUtils.post("Zixun/activity_notice", params, new NoticeCallback(
				this));
	}
}
