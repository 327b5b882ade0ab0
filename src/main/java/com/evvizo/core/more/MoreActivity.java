/*
 * Builds the "more" screen: it shows the app version and a log-in or log-out label, and turns taps
 * on its rows into other screens, an update check, a share flow or a logout confirmation. onCreate
 * runs initData, findViewById, initUI and setListener in that order, because initUI writes strings
 * computed in initData into views looked up in findViewById. onResume repeats initData and initUI
 * so the button label follows login changes made on other screens. Requests go through
 * HttpUtils.post, and each reply is handled by a callback object that receives this activity.
 */
package com.evvizo.core.more;

import com.evvizo.core.util.CommonUtil;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.evvizo.core.ui.activity.MainActivity;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.regist.EntranceActivity;
import com.evvizo.core.trade.OperationsAcitivity;
import com.evvizo.core.ui.ConfirmDialog;
import com.evvizo.core.ui.ScoreDialog;
import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.HttpUtils;
import com.evvizo.core.utils.LogUtils;
import com.evvizo.core.utils.PrefUtils;
import com.loopj.android.http.RequestParams;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import model.AppInfo;
import model.ShareObj;

import org.json.JSONObject;

/**
 * 更多
 *
 */
public class MoreActivity extends BaseActivity implements View.OnClickListener {

	private List<AppInfo> appList;

	private RelativeLayout aboutLayout;
	private RelativeLayout updateLayout;

	/** 是否登录状态标记 */
	private int loginState;
	/** 退出登录按钮 上显示内容 */
	private String loginLabel = "";
	private Button logoutButton; // 退出登录按钮

	private TextView versionText;
	TextView moneyText;
	TextView popupText;
	/** 获取版本号 */
	private String versionName = "";
	// 返回
	private ImageView backImage;
	// 标题
	private TextView titleText;
	// 分享
	private RelativeLayout shareLayout;
	HashSet<String> pendingSet;
	private RelativeLayout operationLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The waiting dialog and the sum-of-money request come last, after every view has been
		// found and wired.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.the_more);

		initData();
		findViewById();
		initUI();
		setListener();
		// Building the request can throw, for example from JSON or encryption. The catch lets the
		// screen still open when that happens.
		try {
			loadSumMoney();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads the login state and version, because the user may have logged in or out on
		// another screen while this one was paused.
		initData();
		initUI();
	};

	/**
	 * When logged in, sets loginState to 2 with the log-out label; otherwise sets it to 1 with the
	 * log-in label. onClick later reads loginState to choose between the login screen and the
	 * logout dialog.
	 */
	@Override
	protected void initData() {

		// Login is read from the stored isLogin flag.
		if (CommonUtil.isLoggedIn()) {
			loginLabel = getResources().getString(R.string.log_out);
			loginState = 2;
		} else {
			loginLabel = getResources().getString(R.string.log_in);
			loginState = 1;
		}
		// If the package lookup fails, versionName keeps its previous value, which starts as "",
		// so the label would read just "v".
		try {
			versionName = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void findViewById() {
		backImage = (ImageView) findViewById(R.id.title_left_img);
		titleText = (TextView) findViewById(R.id.title_center_text);
		versionText = (TextView) findViewById(R.id.more_version);
		aboutLayout = (RelativeLayout) findViewById(R.id.the_more_rl1);
		updateLayout = (RelativeLayout) findViewById(R.id.the_more_rl2);// 更新

		operationLayout = (RelativeLayout) findViewById(R.id.operation_layout);
		popupText = (TextView) findViewById(R.id.tv_popple);
		moneyText = (TextView) findViewById(R.id.tv_money);
		// 注销登录
		logoutButton = (Button) findViewById(R.id.btn_logout);
		shareLayout = (RelativeLayout) findViewById(R.id.the_more_fx);
		// The common-questions row gets its click listener here rather than in setListener.
		// onClick still handles it by its id.
		findViewById(R.id.the_more_cqwenti).setOnClickListener(this);

	}

	@Override
	protected void initUI() {
		titleText.setText(R.string.more);
		// For example, a versionName of "2.1.0" is shown as "v2.1.0".
		versionText.setText("v" + versionName);
		logoutButton.setText(loginLabel);

	}

	@Override
	protected void setListener() {
		aboutLayout.setOnClickListener(this);

		logoutButton.setOnClickListener(this);
		backImage.setOnClickListener(this);
		updateLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		operationLayout.setOnClickListener(this);
	}

	ShareObj shareObj;
	
	private ConfirmDialog progressDialog;

	ConfirmDialog confirmDialog;



	/**
	 * Dispatches on the id of the tapped view. Ids not listed here are ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.the_more_cqwenti:
			// 常见问题
			Intent intent3 = new Intent(this, CjWentiActivity.class);
			startActivity(intent3);
			break;
		case R.id.title_left_img:

			finish();
			break;
		case R.id.operation_layout:
			Intent operationIntent = new Intent(MoreActivity.this,
					OperationsAcitivity.class);
			startActivity(operationIntent);
			break;
		case R.id.the_more_fx:
			try {
				loadNews();// 分享按钮
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			break;
		case R.id.the_more_rl1:
			// The Intent is built from the static MainActivity.instance instead of this activity,
			// so that field must hold a live context when the row is tapped.
			Intent intent1 = new Intent(MainActivity.instance, AboutUsActivity.class);
			startActivity(intent1);
			break;

		case R.id.the_more_rl2:
			// update answers on the main thread after these calls, so the listener that
			// setUpdateListener sets just after it still hears the answer.
			UmengUpdateAgent.update(MainActivity.instance);
			UmengUpdateAgent.setUpdateListener(new UpdateCallback(this));
			break;
		case R.id.btn_logout:
			// 退出登录
			// 1 login | 2 logout
			if (loginState == 1) {
				// 未登录
				Intent it = new Intent(this, EntranceActivity.class);
				startActivity(it);
			} else {
				showLogoutDialog();
			}
			break;
		}
	}

	/** 显示 退出 dialog */
	private void showLogoutDialog() {
		// The dialog is kept in a field. The cancel listener receives both this activity and the
		// dialog, while the OK listener receives only the activity.
		confirmDialog = new ConfirmDialog(this, getString(R.string.warning),
				getString(R.string.Are_you_sure));
		confirmDialog.okButton.setText(getString(R.string.dialog_call_bt_ok));
		confirmDialog.cancelButton
				.setText(getString(R.string.dialog_call_bt_cancel));
		confirmDialog.cancelButton.setOnClickListener(new com.evvizo.core.bankCard.CancelClickListener(this, confirmDialog));
		confirmDialog.okButton.setOnClickListener(new ConfirmOkListener(this));
		confirmDialog.show();
	}

	/**
	 * 发送已读取的活动
	 *
	 * **/
	private void reportReadActivities() throws Exception {
		// Each string in the "read_act" preference set is parsed as an int; a non-numeric entry
		// throws NumberFormatException out of this method. For example, the set {"3","7"} becomes
		// activeList [3,7], in the set's iteration order. The list is sent together with the uid
		// as an encrypted "cipher" parameter.
		RequestParams param = new RequestParams();
		JSONObject json = new JSONObject();
		Iterator<String> it = PrefUtils.getStringSet(this, "read_act").iterator();
		ArrayList<Integer> list = new ArrayList<Integer>();
		while (it.hasNext()) {
			list.add(Integer.parseInt(it.next()));

		}
		json.put("activeList", list);
		json.put("uid", PrefUtils.getString(this, "uid"));
		param.put("cipher", CipherUtil.encrypt(json.toString()));
		Log.e("syso", CipherUtil.encrypt(json.toString()));
		HttpUtils.post("Information/activeReaded", param,
				new ActivesReadCallback(this));
	}

	/**
	 * 显示 评分 dialog
	 */
	private void showScoreDialog() {
		// Each of the three buttons gets its own listener object that holds this activity and the
		// dialog.
		final ScoreDialog scoreDialog = new ScoreDialog(MoreActivity.this);
		scoreDialog.scoreButton.setOnClickListener(new ScoreClickListener(this, scoreDialog));
		scoreDialog.feedbackButton.setOnClickListener(new FeedbackClickListener(this, scoreDialog));
		scoreDialog.cancelButton.setOnClickListener(new CancelClickListener(this, scoreDialog));
		scoreDialog.show();
	}

	/**
	 * 判断当前前安装了某Intent
	 */
	public static boolean isIntentAvailable(Context context, Intent intent) {
		// Returns true only when at least one activity resolves the intent. A null or empty result
		// returns false.
		final PackageManager packageManager = context.getPackageManager();
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
				32);
		if (list != null && list.size() > 0) {
			return true;
		}
		return false;
	};

	protected void loadSumMoney() throws Exception {

		// The waiting dialog is shown before the post, and SumMoneyCallback receives this activity
		// to handle the reply.
		showWaittingDialog(this);
		RequestParams param = new RequestParams();
		HttpUtils.post("Index/sum_money_investor", param,
				new SumMoneyCallback(this));
	}
 
	/**
	 * 加载 分享 信息
	 *
	 * */
	private void loadNews() throws Exception {
		// Asks the server for share text, sending platform "4" in the encrypted JSON. NewsCallback
		// handles the reply.
		RequestParams param = new RequestParams();
		JSONObject json = new JSONObject();
		json.put("platform", "4");
		param.put("cipher", CipherUtil.encrypt(json.toString()));
		HttpUtils.post("Zixun/apptext", param, new NewsCallback(this));
	}

	// 分享 内容
	final void showShare(ShareObj obj) {
		// Clears the shared shareEnabled flag and initialises ShareSDK before the OnekeyShare
		// panel is built.
		PrefUtils.settings.shareEnabled = false;
		ShareSDK.initSDK(this);

		OnekeyShare oks = new OnekeyShare(14);
		oks.disableSSOWhenAuthorize();

		oks.setTitle(obj.getTitle());

		// The same URL from obj is used as the title link, the content URL and the site URL.
		oks.setTitleUrl(obj.getUrl());
		oks.setUrl(obj.getUrl());

		// These three platforms are left out of the share panel.
		oks.addHiddenPlatform("SinaWeibo");
		oks.addHiddenPlatform("QQ");
		oks.addHiddenPlatform("QZone");
		// The customize callback receives obj, so per-platform content can be taken from the same
		// ShareObj.
		oks.setShareContentCustomizeCallback(new ShareContentCallback(this, obj));

		oks.setSiteUrl(obj.getUrl());
		oks.setText(obj.getSharetext());
		LogUtils.debug("obj", obj.getLogo());
		oks.setImageUrl(obj.getLogo());
		oks.show(this);
	}

}
