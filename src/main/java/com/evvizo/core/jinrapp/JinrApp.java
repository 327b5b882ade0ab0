/*
 * Application class that keeps a static reference to itself and sets up shared services once at
 * start. These are lifecycle tracking through AppHolder, a screen listener, the push registration
 * id saved in PrefsStore, a default Universal Image Loader, the version name and the channel. It
 * can also read a key file from assets as text.
 */
package com.evvizo.core.jinrapp;

import android.app.Application;
import android.content.Context;

import com.evvizo.core.app.AppHolder;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.utils.ChannelUtil;
import cn.jpush.android.api.JPushInterface;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class JinrApp extends Application {
	private static JinrApp instance;

	public boolean debugMode;
	public ImageLoader imageLoader;
	public int bankCardState, tradePwdState;
	public String deviceId;
	// 记录了应用当前版本
	public String versionName;
	public String channel;

	@Override
	public void onCreate() {
		super.onCreate();

		instance = this;
		registerActivityLifecycleCallbacks(AppHolder.getInstance());
		// Going dark with the gesture lock on asks for the gesture again.
		CommonUtil.registerScreenListener();
		// The push service's id of this device: the start registers it (push.device.create).
		PrefsStore.putValue("device_token", JPushInterface.getRegistrationID(this));

		// -1 marks both flags as not yet known.
		bankCardState = -1;
		tradePwdState = -1;

		// 使用默认配置初始化ImageLoader
		imageLoader = ImageLoader.getInstance();
		// Uses the library's default configuration built from this context.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));

		// 设置默认版本名称
		versionName = getVersionName();
		// 获取渠道号
		channel = ChannelUtil.getChannel(getApplicationContext());
	}

	/**
	 * Returns null when the package lookup fails; the exception is only printed.
	 */
	public String getVersionName() {
		String versionName = null;
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(),
					0).versionName;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		return versionName;
	}

	/**
	 * Both getters return the same object and give null until onCreate has run.
	 */
	public static JinrApp getInstance() {
		return instance;
	}

	public static Context getContext() {
		return instance;
	}

	/**
	 * Returns null when the asset cannot be opened or read; otherwise it returns the file's whole
	 * content as a string.
	 */
	public String readNodesKey() {
		String nodeskey = null;
		try {
			InputStream is = getAssets()
					.open("nodes-testmerch.key");
			nodeskey = readStream(is);
		} catch (Exception e) {
		}
		return nodeskey;
	}

	/**
	 * Copies the stream into memory in 1024-byte chunks and decodes it with the platform default
	 * charset; on a read error it returns whatever bytes arrived before the error.
	 */
	private String readStream(InputStream is) {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = -1;
		try {
			while ((len = is.read(buffer)) != -1) {
				bo.write(buffer, 0, len);
			}
			bo.close();
			is.close();
		} catch (IOException e) {
		}
		return bo.toString();
	}
}
