/*
 * Shows the activity detail page in a WebView, with back navigation that steps through the page's
 * own history until the previous entry is a detail page. onCreate asks to finish when the
 * "unlockPassword" flag is stored, registers a refresh receiver, reads the "id" extra, and runs
 * initData, findViewById and initUI in order. initUI always loads the activity-detail URL built
 * from the encrypted phone number and id. The share and server helpers post encrypted "cipher"
 * parameters and pass replies to callback classes that are given this activity; the share dialog
 * hides extra platforms depending on shareText.
 */
package com.evvizo.core.news;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.Gson;
import com.evvizo.core.more.ShareContentCallback;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.LogUtils;
import com.evvizo.core.utils.HttpUtils;
import com.evvizo.core.utils.PrefUtils;
import com.loopj.android.http.RequestParams;

import model.ShareObj;
import model.UidObj;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class AdvDetailActivity extends BaseActivity implements View.OnClickListener
{
	private ImageView backButton;
	private TextView titleText;
	WebView webView;
	String shareText = "";
	private String newsId;
	private String url;
	private String tel;
	private BroadcastReceiver refreshReceiver = new AdvRefreshReceiver(this);
	private WebViewClient webViewClient = new AdvWebClient(this);
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// This balances the registerReceiver call in onCreate.
		unregisterReceiver(refreshReceiver);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gift_detail);
		boolean clear_up = PrefUtils.getBoolean(this, "unlockPassword");
		if(clear_up)
		{
			// finish only schedules the close. The rest of onCreate still runs, so the receiver is
			// still registered and the unregister in onDestroy stays matched.
			finish();
		}
		IntentFilter filter = new IntentFilter();
		// This is the same action ActDetailActivity listens for, so one broadcast reaches both
		// screens when both are alive.
		filter.addAction("action.refresh_actdetail");

		registerReceiver(refreshReceiver, filter);
		// The id is read before initData, which overwrites it with the encrypted form.
		newsId = getIntent().getStringExtra("id");

		initData();

		findViewById();

		initUI();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.title_left_img:
			// Example: the history holds the detail page and then a linked page, at index 1. The
			// previous entry contains the Edition3 prefix, so the screen closes instead of
			// returning to the detail page. From a deeper page it steps back one entry, and with
			// no history the screen closes.
			if(webView.canGoBack())
			{
				WebBackForwardList mWebBackForwardList = webView
						.copyBackForwardList();
				if (mWebBackForwardList.getCurrentIndex() > 0)
				{
					String historyUrl = mWebBackForwardList.getItemAtIndex(
							mWebBackForwardList.getCurrentIndex() - 1).getUrl();
					// 上一页是详情页时直接关闭，否则在网页内后退
					if(historyUrl.contains("http://api.newsapp.example/Appm/Edition3/"))
					{
						finish();
					}else
					{
						webView.goBack();
					}
				}
			}else
			{
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void initData()
	{
		tel = PrefUtils.getString(this, "tel");
		PrefUtils.putBoolean(this, "setting_cg", false);
		LogUtils.log("活动详情传值：id:" + newsId+"tel:"+tel);
		try
		{
			// If encryption throws, the exception is only printed and both values stay as read.
			newsId = CipherUtil.encrypt(newsId);
			tel = CipherUtil.encrypt(tel);
		} catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void findViewById()
	{
		backButton = (ImageView) findViewById(R.id.title_left_img);
		titleText = (TextView) findViewById(R.id.title_center_text);
		webView = (WebView) findViewById(R.id.wv_event);
		webView.setWebViewClient(webViewClient);

		webView.getSettings().setBuiltInZoomControls(true);

		webView.getSettings().setJavaScriptEnabled(true);

		backButton.setOnClickListener(this);

	}

	@Override
	protected void initUI()
	{
		EventBus.getDefault().register(this);

        // Unlike the other detail screen, there is no "turn" choice here; the title and URL are
        // always the activity-detail ones.
        titleText.setText(R.string.act_detail);
    	url = "http://api.newsapp.example/Appm/Edition3/huodongDetails2?tel=" + tel + "&id=" + newsId;
       
		LogUtils.d("webUrl", "网页加载~~~"+url);
		webView.loadUrl(url);

	}

	/**
	 * 重新读取手机号并刷新活动详情页
	 */
	public void reloadUrl()
	{
		// newsId is already encrypted from initData, so only the newly read phone number is
		// encrypted before the URL is rebuilt.
		tel = PrefUtils.getString(this, "tel");
		try
		{
			tel = CipherUtil.encrypt(tel);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		url = "http://api.newsapp.example/Appm/Edition3/huodongDetails2?tel=" + tel + "&id=" + newsId;


		webView.setWebViewClient(webViewClient);
		webView.loadUrl(url);
	}

	@Override
	protected void setListener()
	{

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Returning true consumes the back key after stepping back in the page history. When there
		// is no history, or the previous entry is an Edition3 page, the key falls through to
		// default handling, which leaves the screen.
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			if(webView.canGoBack())
			{
				WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
				if (mWebBackForwardList.getCurrentIndex() > 0)
				{
					String historyUrl = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1).getUrl();
					if (!historyUrl.contains("http://api.newsapp.example/Appm/Edition3/"))
					{
						webView.goBack();
						return true;
					}
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Wraps the stored uid in a UidObj, serializes it with Gson, encrypts it and posts it as
	 * "cipher" to "user/isuser"; AdvUserCheckCallback handles the reply.
	 */
	protected void checkUser() throws Exception
	{
		RequestParams requestParams = new RequestParams();

		String uuid = PrefUtils.getString(this, "uid");
		UidObj uidobj = new UidObj(uuid);
		// 加密
		String jsonstr = new Gson().toJson(uidobj);
		String enStr = CipherUtil.encrypt(jsonstr);
		LogUtils.d("DES", "DESsTR:~~~" + enStr);
		String dStr = CipherUtil.decrypt(enStr);
		LogUtils.d("DES", "解密DESsTR:~~~" + dStr);

		requestParams.put("cipher", enStr);


		String url = "user/isuser";

		HttpUtils.post(url, requestParams, new AdvUserCheckCallback(this));
	}

	protected void insertCity() throws Exception
	{

		// Sends a JSON object holding only the stored uid, encrypted as "cipher", to
		// "User/formerInsertCity".
		RequestParams requestParams = new RequestParams();
		String uid = PrefUtils.getString(this, "uid");

		JSONObject obj = new JSONObject();
		LogUtils.i("CITY", "uid---" + uid);

		obj.put("uid", uid);

		// 加密
		String enStr = CipherUtil.encrypt(obj.toString());
		requestParams.put("cipher", enStr);

		String url = "User/formerInsertCity";

		HttpUtils.post(url, requestParams, new InsertCityCallback(this));
	}

	/**
	 * 提交分享内容
	 */

	final void postShareText() throws Exception {

		// Sends the stored uid with shareText under "name", encrypted as "cipher", to
		// "Zixun/share_text"; AdvShareTextCallback handles the reply.
		RequestParams requestParams = new RequestParams();
		JSONObject obj = new JSONObject();
		String uid = PrefUtils.getString(this, "uid");
		obj.put("uid", uid);
		LogUtils.i("TAG", shareText);
		obj.put("name", shareText);
		// 加密
		String enStr = CipherUtil.encrypt(obj.toString());

		requestParams.put("cipher", enStr);
		String url = "Zixun/share_text";

		HttpUtils.post(url, requestParams, new AdvShareTextCallback(this));

	}
	/**
	 * 分享
	 */
	final void showShareDialog(ShareObj obj){
		// The shared state is set before the dialog opens, so later readers of
		// PrefUtils.shareState see the share and its text.
		PrefUtils.shareState.isSharing=true;
		PrefUtils.shareState.shareName=shareText;
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare(14);
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		oks.setTitle(obj.getTitle());
		oks.setTitleUrl(obj.getUrl());
		oks.setUrl(obj.getUrl());
		
		oks.addHiddenPlatform("SinaWeibo");
		// "halfbillion" is tested first, so a text containing both words hides only QQ and QZone.
		// A "game" text also hides ShortMessage, and any other text hides only SinaWeibo.
		if(shareText.contains("halfbillion"))
		{
			oks.addHiddenPlatform("QQ");
			oks.addHiddenPlatform("QZone");
		}else if(shareText.contains("game"))
		{
			oks.addHiddenPlatform("QQ");
			oks.addHiddenPlatform("QZone");
			oks.addHiddenPlatform("ShortMessage");
		}
		oks.setShareContentCustomizeCallback(new ShareContentCallback(this, obj));
		oks.setSiteUrl(obj.getUrl());
		oks.setText(obj.getSharetext());
		LogUtils.i("obj", obj.getLogo());
		oks.setImageUrl(obj.getLogo());
		oks.show(this);
	}


}
