/*
 * Decides at launch whether to show the guide, using the "isFirstIn" flag in the "first_pref"
 * preferences file. checkFirstLaunch posts MSG_GUIDE or MSG_MAIN with no delay to a SplashHandler
 * built on this activity; openGuide clears the flag, starts GuideActivity and closes this screen.
 */
package com.evvizo.core.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.evvizo.core.ui.activity.GuideActivity;

public class SplashActivity extends Activity {

	static final int MSG_GUIDE = 1000;
	private static final int MSG_MAIN = 1001;
	private static final long DELAY_MILLIS = 0l;
	private static final String PREF_NAME = "first_pref";

	boolean isFirstIn = false;

	/**
	 * Built with this activity, so messages posted from onCreate are handled on it.
	 */
	private Handler handler = new SplashHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		checkFirstLaunch();
	}

	private void checkFirstLaunch() {
		SharedPreferences preferences = getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		// The flag defaults to true when it is absent, so a fresh install sends MSG_GUIDE. Only a
		// stored false sends MSG_MAIN.
		isFirstIn = preferences.getBoolean("isFirstIn", true);
		if (isFirstIn) {
			handler.sendEmptyMessageDelayed(MSG_GUIDE, DELAY_MILLIS);
		} else {
			handler.sendEmptyMessageDelayed(MSG_MAIN, DELAY_MILLIS);
		}
	}

	final void finishSplash() {
		finish();
	}

	final void openGuide() {
		// The flag is cleared before leaving, so the next launch posts MSG_MAIN; apply writes in
		// the background.
		getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
				.putBoolean("isFirstIn", false).apply();
		Intent intent = new Intent(this, GuideActivity.class);
		startActivity(intent);
		finish();
	}

}
