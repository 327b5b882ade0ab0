/*
 * Shows a full-screen advert image for a countdown and then runs a CountdownTask on a
 * java.util.Timer. onCreate finds the views, binds the click listener, and then loadAdvert reads
 * the advert from the intent, fills the image and starts the timer. A tap on the image or on the
 * countdown text cancels the pending task and schedules a fresh one with a 100 ms delay instead of
 * four seconds.
 */
package com.evvizo.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evvizo.core.base.BaseConfig;
import com.evvizo.core.utils.FileUtil;
import com.evvizo.core.utils.PageTracker;
import com.evvizo.core.utils.PrefUtils;

import java.util.Timer;
import java.util.TimerTask;

import model.AdvertModel;

public class AdvertisementActivity extends Activity implements
		View.OnClickListener {
	private TextView timeDown;
	private int screenWidth;
	AdvertModel advert;

	private ImageView secondImg = null;
	private FrameLayout guideFrame;
	final Handler handler = new Handler();
	/**
	 * True when the image was tapped and false when the countdown text was tapped; both taps also
	 * set skipRequested.
	 */
	Boolean skipClicked = false;
	private Boolean skipRequested = false;

	private Timer timer = null;
	private TimerTask timerTask = null;

	/**
	 * Read on every startTimer call; once skipRequested is true it is lowered to 100 and stays at
	 * 100.
	 */
	private long delayMillis = 4 * 1000;// 四秒倒计时
	private Thread loadThread;
	private boolean isShow=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		// The views must be found before loadAdvert, which passes timeDown to the tracker and
		// writes into secondImg.
		initViews();
		bindListeners();
		loadAdvert();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.second_img: {
			skipClicked = true;
			skipRequested = true;
			// A cancelled Timer or TimerTask cannot be scheduled again, so cancelTimer nulls both
			// and startTimer builds new ones.
			cancelTimer();
			startTimer();
		}
			break;
		case R.id.time_down: {
			skipClicked = false;
			skipRequested = true;
			cancelTimer();
			startTimer();
		}
			break;
		default:
			break;
		}
	}

	private void startTimer() {
		if (timer == null) {
			timer = new Timer();
		}
		if (timerTask == null) {
			timerTask = new CountdownTask(this);
		}
		if (skipRequested) {
			delayMillis = 100;
		}

		if (timer != null && timerTask != null) {
			timer.schedule(timerTask, delayMillis);
		}

	}

	final void cancelTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	protected void loadAdvert() {
		isShow=getIntent().getBooleanExtra("isShow", false);
		advert = (AdvertModel) getIntent().getSerializableExtra("advert");
		PageTracker.getInstance().track(this, timeDown);
		try {
			// False: the image comes from a bitmap stored under the advert id, and a missing file
			// leaves the view empty. True: the remote image is loaded, its ids are saved to
			// preferences, the cache directory is emptied and AdvertLoader runs on a new thread.
			if (!isShow) {

				Bitmap bm = FileUtil.getBitmap(advert.getId());
				if (bm != null) {
					secondImg.setImageBitmap(bm);
				}
			} else {
				Glide.with(this).load(advert.getImg())
						.into(secondImg);
				PrefUtils.putString(this, "advId", advert.getId());
				PrefUtils.putString(this, "img", advert.getImg());
				PrefUtils.putString(this, "linkId",
						advert.getLinkid());
				FileUtil.clearDir(BaseConfig.cachePath);
				loadThread = new Thread(new AdvertLoader(this));
				loadThread.start();
			}

		} catch (Exception e) {
			// A missing advert extra makes getId throw; the exception is only printed, and the
			// countdown below still starts.
			e.printStackTrace();
		}

		startTimer();

	}

	protected void initViews() {
		timeDown = (TextView) findViewById(R.id.time_down);
		secondImg = (ImageView) findViewById(R.id.second_img);
		guideFrame = (FrameLayout) findViewById(R.id.guide_frame);

		screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
	}

	protected void bindListeners() {
		secondImg.setOnClickListener(this);
		// onClick has no case for guideFrame, so a tap on it falls to default and does nothing.
		guideFrame.setOnClickListener(this);
		timeDown.setOnClickListener(this);
	}

}
