/*
 * Security hub that shows a masked phone number, a gesture-lock switch, entries for login and
 * trade passwords, and a bank-card row. On each onResume it sends checkUser, reloads preferences
 * through initData, updates the phone text, shows the gesture row only when a pattern is saved,
 * and updates the bank row from bankState. The bank row and trade-password rows route on bankState
 * and tradePwdState, which start at -1; within this file they are only read, so a tap does nothing
 * until other code sets them to 0 or 1. The gesture switch and its row set lockEnabled before
 * showing the same confirm dialog.
 */
package com.evvizo.core.security;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.ui.activity.MainActivity;
import com.evvizo.core.R;
import com.evvizo.core.ui.activity.BindCardActivity;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.common.LvUtil;
import com.evvizo.core.security.lockpanttern.view.LockPatternUtils;
import com.evvizo.core.security.loginpwd.ChangeLoginPwd;
import com.evvizo.core.security.mobile.ChangeMobileStep1;
import com.evvizo.core.security.tradepwd.ChgTradePwd;
import com.evvizo.core.security.tradepwd.FindTradePwd;
import com.evvizo.core.security.tradepwd.SetTradePwdActivity;
import com.evvizo.core.ui.ConfirmDialog;
import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.LogUtils;
import com.evvizo.core.utils.HttpUtils;
import com.evvizo.core.utils.PrefUtils;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class SecurityCenterActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backButton;
	private TextView titleView;
	private RelativeLayout lockPatternRow;
	private RelativeLayout mobileRow;
	private RelativeLayout loginPwdRow;
	RelativeLayout gestureToggleRow;
	private RelativeLayout findTradePwdRow;

	private RelativeLayout bankRow;
	private View bankInfoRow;
	private TextView bankNoteView;
	private ImageView bankIconView;
	private TextView bankNameView;
	private TextView bankNoView;
	private View bankInfoLayout;

	private TextView telView;//手机号码的值
	int bankState = -1;
	int tradePwdState = -1;
	private String tel = "";
	private String name = "";
	private String tradePwdLabel = "";	
	protected ImageLoader imageLoader;
    DisplayImageOptions imageOptions;
    /**
     * Static and reassigned on every initData call, so it always holds the uid read by the most
     * recent instance.
     */
    public static String uid;
	ConfirmDialog dialog;
	/**
	 * This is static; it holds the most recent instance's view and is cleared when that activity
	 * is destroyed.
	 */
	static ImageView gestureToggleImage;//手势密码开关
	boolean lockEnabled = false;
    /**
     * Created as a field initializer with MainActivity.instance, so MainActivity.instance must be
     * set before this activity is constructed.
     */
    LockPatternUtils lockPatternUtils = new LockPatternUtils(MainActivity.instance);
    boolean unusedFlag = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.secu_center);
		
		initData();
		findViewById();
		initUI();
		setListener();		
	}
	@Override
	public void onResume(){
		 super.onResume();
		try {
			// checkUser reads uid from preferences itself, so it does not depend on initData
			// running first.
			checkUser();
		} catch (Exception e) {
			e.printStackTrace();
		}
		initData();
		telView.setText(tel);
		// The gesture switch row is visible only when a pattern is saved, and its icon is set on
		// or off to match.
		if(lockPatternUtils.hasSavedPattern()) {
			gestureToggleImage.setImageResource(R.drawable.an_on);		
			gestureToggleRow.setVisibility(View.VISIBLE);
		}else {
			gestureToggleImage.setImageResource(R.drawable.an_off);
			gestureToggleRow.setVisibility(View.GONE);
		}
		updateBankRow();
	 }
	@Override
	public void onDestroy() {
		// Clears the static view only if it still belongs to this instance, so a newer instance's
		// view is left in place.
		if (gestureToggleImage == findViewById(R.id.an_off_on)) {
			gestureToggleImage = null;
		}
		super.onDestroy();
	}
	@Override
	protected void initData() {
		tel = PrefUtils.getString(MainActivity.instance, "tel");
		if(!"".equals(tel)){//在显示手机号时用****替换中间四位
			// Masks the middle four digits: "13812345678" becomes "138****5678". Fewer than 11
			// digits is left unchanged, and a 12-digit string like "138123456789" becomes
			// "138****56789".
			Pattern pattern = Pattern.compile("(\\d{3})(\\d{4})(\\d{4})");
            Matcher matcher = pattern.matcher(tel);	
            tel = matcher.replaceAll("$1****$3");     
            LogUtils.i("正则", tel);
		}
		
		name = PrefUtils.getString(MainActivity.instance, "name");
		if(!"".equals(name)){
			// A name of length 1 or 2 keeps its first character plus one star ("AB" becomes "A*").
			// Longer names keep the first character plus two stars ("ABCD" becomes "A**").
			if (name.length() == 2 || name.length() == 1) {
				name = name.substring(0, 1)+"*";
			} else {
				int len = name.length();
				name = name.substring(0, 1)+"**";
			}
		}else{
			// An empty stored name is replaced by the un_name string.
			name = getResources().getString(R.string.un_name);
		}
		
		// Chooses the trade-password label by whether LvUtil reports a trade password as set.
		if(LvUtil.isSetTradePwd(MainActivity.instance)) {
			tradePwdLabel = getResources().getString(R.string.change);		
		}else {
			tradePwdLabel = getResources().getString(R.string.un_set);
		}
		uid = PrefUtils.getString(MainActivity.instance, "uid");

	}
	@Override
	protected void findViewById() {
		imageLoader = ImageLoader.getInstance();
	    // The shared ImageLoader is set up here with exact scaling, RGB_565 bitmaps and disk
	    // caching.
	    imageLoader.init(ImageLoaderConfiguration.createDefault(this));
	    imageOptions = new DisplayImageOptions.Builder()
		 .cacheOnDisk(true)
		 .imageScaleType(ImageScaleType.EXACTLY)
		 .bitmapConfig(Bitmap.Config.RGB_565)
		 .build();		
		backButton = (ImageView) findViewById(R.id.title_left_img);
		titleView = (TextView) findViewById(R.id.title_center_text);
		telView = (TextView) findViewById(R.id.secu_center_tv1);
		// Assigns the static field to this instance's view. onDestroy clears it only while it
		// still points here.
		gestureToggleImage = (ImageView) findViewById(R.id.an_off_on);
		lockPatternRow = (RelativeLayout) findViewById(R.id.secu_center_rl1);
		mobileRow = (RelativeLayout) findViewById(R.id.secu_center_rl3);
		loginPwdRow = (RelativeLayout) findViewById(R.id.secu_center_rl4);	
		gestureToggleRow = (RelativeLayout) findViewById(R.id.secu_center_rl6);

		bankInfoRow = findViewById(R.id.layout_trade_passwd);
        bankInfoLayout = findViewById(R.id.layout_bank_info);
        bankNoteView = (TextView) findViewById(R.id.tv_bank_note);
        findTradePwdRow = (RelativeLayout) findViewById(R.id.layout_find_trade_pwd);
        bankRow = (RelativeLayout) findViewById(R.id.secu_center_rl_bank);
        bankRow.setOnClickListener(this);
        bankIconView = (ImageView) findViewById(R.id.iv_bank);
        bankNameView = (TextView) findViewById(R.id.tv_bank_name);
        bankNoView = (TextView) findViewById(R.id.tv_bank_no);
	}
	@Override
	protected void initUI() {
		titleView.setText("安全");
	}
	@Override
	protected void setListener() {
		backButton.setOnClickListener(this);
		lockPatternRow.setOnClickListener(this);
		mobileRow.setOnClickListener(this);
		loginPwdRow.setOnClickListener(this);
		// Tapping the icon sets lockEnabled to true, and tapping the row sets it to false. Both
		// open the same dialog.
		gestureToggleImage.setOnClickListener(this);
		gestureToggleRow.setOnClickListener(this);
        findTradePwdRow.setOnClickListener(this);
        bankInfoLayout.setOnClickListener(this);
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_img:
			finish();
			break;
		case R.id.layout_bank_info:
		case R.id.secu_center_rl_bank:
            // 0 opens BindCardActivity and 1 opens MyBankCardActivity. Any other value, including
            // the initial -1, does nothing.
            if(bankState == 0) {
                Intent intent = new Intent(this, BindCardActivity.class);
                startActivity(intent);
            } else if(bankState == 1) {
                Intent intent = new Intent(this, MyBankCardActivity.class);
                startActivity(intent);
            }
			break;
		// Routing follows the ids, not the field names: rl1 (lockPatternRow) opens
		// ChangeMobileStep1, rl3 (mobileRow) opens ChangeLoginPwd, and rl4 (loginPwdRow) opens the
		// trade-password flow.
		case R.id.secu_center_rl1:
			openChangeMobile();
			break;		
		case R.id.secu_center_rl3:				
			openChangeLoginPwd();
			break;	
			case R.id.secu_center_rl4:
			openTradePwd();
			break;	
		case R.id.layout_find_trade_pwd:
                openFindTradePwd();
                break;
		case R.id.an_off_on:
			lockEnabled = true;
			showLockDialog();
			break;
		case R.id.secu_center_rl6:
			lockEnabled = false;
			showLockDialog();
			break;		
		default:
			break;
		}
	}
	private void showLockDialog() {
		// A new dialog is built on each tap. It is kept in a field so the cancel listener can be
		// given it.
		dialog = new ConfirmDialog(this, getString(R.string.lockmessage));
        dialog.okButton.setText(getString(R.string.dialog_call_bt_ok));
        dialog.cancelButton.setText(getString(R.string.dialog_call_bt_cancel));
        dialog.okButton.setOnClickListener(new TradePwdDialogOkListener(this));
        dialog.cancelButton
                .setOnClickListener(new com.evvizo.core.bankCard.CancelClickListener(this, dialog));
        dialog.show();
	}
	/**
	 * Sends the app channel as equipment_number, together with the password, the phone and
	 * use_terminal "android", encrypted into one "cipher" field. The result is handled by
	 * LoginCallback.
	 */
	protected void login(String tel, String password) throws Exception{
		RequestParams params = new RequestParams();
		String channel = JinrApp.getInstance().channel;
		JSONObject person = new JSONObject();
		person.put("equipment_number",channel);
		person.put("password", password);
		person.put("tel", tel);
		person.put("use_terminal", "android");
		String cipher = CipherUtil.encrypt(person.toString());
		params.put("cipher", cipher);
		HttpUtils.request("User/login", params, new LoginCallback(this));
	}
	private void openChangeMobile() {
		// The intent uses MainActivity.instance as its context but is started from this activity.
		Intent intent = new Intent(MainActivity.instance, ChangeMobileStep1.class);
		startActivity(intent);
	}	
	private void openChangeLoginPwd() {
		Intent intent = new Intent(MainActivity.instance, ChangeLoginPwd.class);
		startActivity(intent);
	}	
	private void openTradePwd() {
		// State 0 opens SetTradePwdActivity and state 1 opens ChgTradePwd. Other values do
		// nothing.
		if(tradePwdState == 0) {//设置交易密码
			Intent intent = new Intent(MainActivity.instance, SetTradePwdActivity.class);
			startActivity(intent);					
		}else if(tradePwdState == 1) {//更改交易密码
			Intent intent = new Intent(MainActivity.instance, ChgTradePwd.class);
			startActivity(intent);	
		}
	}
    private void openFindTradePwd() {
        // With no trade password set (0), finding one opens the set screen instead. State 1 opens
        // FindTradePwd.
        if(tradePwdState == 0) {
            Intent intent = new Intent(MainActivity.instance, SetTradePwdActivity.class);
            startActivity(intent);
        }else if(tradePwdState == 1) {
            Intent intent = new Intent(MainActivity.instance, FindTradePwd.class);
            startActivity(intent);
        }
    }

    final void updateBankRow() {
		// Only state 1 changes the row by making it visible. Other values leave its current
		// visibility as it is.
		switch(bankState) {
		case 1:
			bankInfoRow.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
    protected void checkUser() throws Exception{
        RequestParams params = new RequestParams();
        JSONObject person = new JSONObject();
        // The uid is read straight from preferences here, not from the static field.
        person.put("uid", PrefUtils.getString(this, "uid"));
        String cipher = CipherUtil.encrypt(person.toString());
        params.put("cipher", cipher);
        HttpUtils.request("user/isuser", params, new CheckUserCallback(this));
    }
}
