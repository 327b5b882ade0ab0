/*
 * Shows one activity or notice page in a WebView, picked by the "turn" extra, and offers share and
 * server helpers for that page. onCreate registers a refresh broadcast receiver and reads the "id"
 * extra. It then runs initData, findViewById and initUI in that order: initData encrypts the id
 * and the stored phone number, findViewById wires up the WebView, and initUI builds the page URL
 * from the encrypted values and loads it. reloadUrl rebuilds the activity URL after the stored
 * phone number changes. checkUser, insertCity and postShareText post an encrypted JSON "cipher"
 * parameter to server paths and pass each reply to a callback class that is given this activity.
 */
package com.evvizo.core.news;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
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

/**
 * 活动资讯详情
 *
 */
public class ActDetailActivity extends BaseActivity implements View.OnClickListener,DownloadListener{	
	private ImageView backButton;
	private TextView titleText;
	WebView webView;
	String shareText="";
	private String newsId;
	private String turnType;
	private String url;
	private String tel;
	/**
	 * Both helpers are built with this activity so they can call back into it. The receiver is
	 * registered in onCreate and unregistered in onDestroy, one call each.
	 */
	private BroadcastReceiver refreshReceiver = new ActDetailReceiver(this);
	private WebViewClient webViewClient = new ActDetailWebClient(this);
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This balances the registerReceiver call in onCreate, so the receiver does not stay bound
		// after the activity is destroyed.
		unregisterReceiver(refreshReceiver);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gift_detail);
		IntentFilter filter = new IntentFilter();
		filter.addAction("action.refresh_actdetail");
			
		registerReceiver(refreshReceiver, filter);
		// The id must be read before initData runs, because initData replaces it with its
		// encrypted form.
		newsId = getIntent().getStringExtra("id");

		initData();

		findViewById();

		initUI();
	}
	
	@Override
	protected void onResume() {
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
		
		tel = PrefUtils.getString(this, "tel");
		PrefUtils.putBoolean(this, "setting_cg", false);
		LogUtils.log("活动详情传值：id:" + newsId+"tel:"+tel);
		try {
			// If encryption throws, the exception is only printed and both fields keep the values
			// they held before.
			newsId = CipherUtil.encrypt(newsId);
			tel = CipherUtil.encrypt(tel);
		} catch (Exception e) {
			e.printStackTrace();
		}
		turnType = getIntent().getStringExtra("turn");
	}
	@Override
	@SuppressLint("SetJavaScriptEnabled") 
	protected void findViewById() {
		backButton = (ImageView) findViewById(R.id.title_left_img);
		titleText = (TextView) findViewById(R.id.title_center_text);
		webView = (WebView) findViewById(R.id.wv_event);
		
        // The client is set before any loadUrl call, so the first page load already goes through
        // it.
        webView.setWebViewClient(webViewClient);
		
		webView.getSettings().setBuiltInZoomControls(true);
		
		webView.getSettings().setJavaScriptEnabled(true);
		
		// Downloads started by the page are routed to onDownloadStart below.
		webView.setDownloadListener(this);

		backButton.setOnClickListener(this);
	}

	@Override
	protected void initUI() {
		EventBus.getDefault().register(this);
        // "1"：活动详情，"2"：公告详情
        if(turnType.equals("1")){
        	titleText.setText(R.string.act_detail);
        	// The activity page needs the encrypted phone number as well as the id, while the
        	// notice page in the next branch takes only the id.
        	url = "http://api.newsapp.example/Appm/Edition3/huodongDetails2?tel=" + tel + "&id=" + newsId;
        }else if(turnType.equals("2")){
        	titleText.setText(R.string.sys_detail);
        	url = "http://api.newsapp.example/Appm/Edition3/gonggaoDetails?id=" + newsId;
        }
		LogUtils.d("webUrl", "网页加载~~~"+url);
		webView.loadUrl(url);
		
	}
	/**
	 * 重新读取手机号并刷新活动详情页
	 */
	public void reloadUrl(){
		// newsId was already encrypted in initData, so only the freshly read phone number is
		// encrypted here; encrypting newsId again would change the id sent. This method always
		// builds the activity-detail URL, whatever "turn" was.
		tel = PrefUtils.getString(this, "tel");
		try {
			tel = CipherUtil.encrypt(tel);
		} catch (Exception e) {
			e.printStackTrace();
		}
		url = "http://api.newsapp.example/Appm/Edition3/huodongDetails2?tel=" + tel + "&id=" + newsId;
		
		webView.setWebViewClient(webViewClient);
		webView.loadUrl(url);
	}

	@Override
	protected void setListener() {

	}
	
	/**
	 * Wraps the stored uid in a UidObj, serializes it with Gson, encrypts it and posts it as
	 * "cipher" to "user/isuser". The reply goes to UserCheckCallback, together with the uid
	 * argument.
	 */
	protected void checkUser(final String uid) throws Exception{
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
		
		HttpUtils.post(url, requestParams, new UserCheckCallback(this, uid));
	}
	
	protected void insertCity() throws Exception{

		// Sends a JSON object holding only the stored uid, encrypted as "cipher", to
		// "User/formerInsertCity"; InsertCityCallback handles the reply.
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

		// Sends the stored uid with the current shareText under "name", encrypted as "cipher", to
		// "Zixun/share_text"; ShareTextCallback handles the reply.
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

		HttpUtils.post(url, requestParams, new ShareTextCallback(this));

	}
	/**
	 * 分享
	 */
	void showShareDialog(ShareObj obj){
		// The shared state is set before the dialog opens, so code that later reads
		// PrefUtils.shareState sees that a share is under way and knows its text.
		PrefUtils.shareState.isSharing=true;
		PrefUtils.shareState.shareName=shareText;
		// ShareSDK is initialized before the OnekeyShare panel is built. SinaWeibo is hidden from
		// the platform list, and ShareContentCallback is given the same ShareObj.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare(14);
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		oks.setTitle(obj.getTitle());
		oks.setTitleUrl(obj.getUrl());
		oks.setUrl(obj.getUrl());
		
		oks.addHiddenPlatform("SinaWeibo");
		oks.setShareContentCustomizeCallback(new ShareContentCallback(this, obj));
		oks.setSiteUrl(obj.getUrl());
		oks.setText(obj.getSharetext());
		LogUtils.i("obj", obj.getLogo());
		oks.setImageUrl(obj.getLogo());
		oks.show(this);
	}

	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		// 用浏览器打开当前页面地址
		Uri uri = Uri.parse(this.url);      
        // The url passed in by the WebView is not used. The intent opens the page address held in
        // the url field, built in initUI or reloadUrl, in whatever app handles ACTION_VIEW.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);      
        startActivity(intent); 
	}
	

}
