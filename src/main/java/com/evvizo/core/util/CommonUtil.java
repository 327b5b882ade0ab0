/*
 * Static helpers shared across the app: number parsing with two-decimal rounding, unit conversion,
 * colored text spans, keyboard and dialog handling, image loading, device and process queries, and
 * a router that turns "inside" paths into screens and every other path into web pages. Most
 * helpers that start a screen hand the intent to VdsAgent.startActivity. Most that touch the UI
 * post their work to the main looper so they can be called from any thread. Login state, bind-card
 * state and the web base address all come from PrefsStore, and the only mutable state held here is
 * the click timestamp behind isFastClick. routeUrl relies on isLoggedIn and openWeb, and the
 * screen-off listener relies on isLoggedIn and isAppForeground before it starts
 * VerifySignPasswordActivity.
 */
package com.evvizo.core.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evvizo.core.R;
import com.evvizo.core.customize.lockview.GestureLockManager;
import com.evvizo.core.interf.ActionCallback;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.manger.ActivityStack;
import com.evvizo.core.model.UserBindingInfo;
import com.evvizo.core.model.UserLoginModel;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.ui.activity.AddressActivity;
import com.evvizo.core.ui.activity.BankActivity;
import com.evvizo.core.ui.activity.BindCardActivity;
import com.evvizo.core.ui.activity.ChangeBankCardActivity;
import com.evvizo.core.ui.activity.CurrentAssetsActivity;
import com.evvizo.core.ui.activity.FeedbackActivity;
import com.evvizo.core.ui.activity.LoginActivity;
import com.evvizo.core.ui.activity.MainActivity;
import com.evvizo.core.ui.activity.MyAssetsActivity;
import com.evvizo.core.ui.activity.OtherAssetsActivity;
import com.evvizo.core.ui.activity.RechargeActivity;
import com.evvizo.core.ui.activity.RegularAssetsActivity;
import com.evvizo.core.ui.activity.SecondBindCardActivity;
import com.evvizo.core.ui.activity.TurnInActivity;
import com.evvizo.core.ui.activity.VerifySignPasswordActivity;
import com.evvizo.core.ui.activity.WebActivity;
import com.evvizo.core.ui.activity.WeekAssetsActivity;
import com.evvizo.core.ui.activity.WeekProfitActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtil {
	/**
	 * Time in milliseconds of the last click that isFastClick accepted. It starts at 0, so the
	 * first call is never treated as fast. It is shared by every caller, so taps on different
	 * buttons debounce each other.
	 */
	private static long lastClickTime;
    private static String corePackageName = "com.evvizo.core";//定义核心包的名字
    public static boolean debugEnabled = false;
	public CommonUtil() {
		
	}

    /**
     * Returns 0 for null or empty input without calling callback. Text that cannot be parsed also
     * returns 0, but callback is called first. Parsing goes through float, then BigDecimal rounds
     * half up to two places: "12.345" becomes 12.35, and "7" stays 7.0.
     */
    public static float parseMoney(String money,ActionCallback callback) {
        float ret = 0;
        if (!TextUtils.isEmpty(money)) {
            try {
                ret = Float.parseFloat(money);
                BigDecimal b = new BigDecimal(ret);
                // The BigDecimal holds the float's exact binary value, so rounding works on that
                // value and not on the original text: 2.675f is stored just below 2.675 and comes
                // out as 2.67.
                ret = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            } catch (Exception e) {
                callback.onAction();
            }
        }
        return ret;
    }


	/**
	 * Adds 0.5 before the int cast truncates, so positive results round to the nearest pixel: 10
	 * dip at density 2.75 gives 27.5 + 0.5, which is 28 px.
	 */
	public static int dipToPx(Context context,float dip)
	{
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dip * scale + 0.5f);
	}

	/**
	 * Decodes the raw resource stream through a BitmapDrawable and returns the bitmap it holds.
	 */
	public static Bitmap loadRawBitmap(Context context,int resId)
	{
		InputStream iStream = context.getResources().openRawResource(resId);
		BitmapDrawable bmpDraw = new BitmapDrawable(iStream);
		return bmpDraw.getBitmap();
	}

	/**
	 * Works only for a BitmapDrawable; any other Drawable subclass throws ClassCastException at
	 * the cast.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable)
	{
		Bitmap bmp = ((BitmapDrawable)drawable).getBitmap();
		return bmp;
	}

    /**
     * str1 gets color1 over [0, str1.length()) and str2 gets color2 over the rest, so "Hi" plus
     * "there" colors indices 0–1 and 2–6. The end-inclusive flag means text later inserted at a
     * span's end takes that span's color.
     */
    public static SpannableString buildTwoColorText(String str1,String str2,int color1,int color2)
    {
        SpannableString spanString = new SpannableString(str1+str2);
        ForegroundColorSpan span = new ForegroundColorSpan(color1);
        spanString.setSpan(span, 0, str1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan span2 = new ForegroundColorSpan(color2);
        spanString.setSpan(span2,str1.length(),spanString.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spanString;

    }

    /**
     * Same layout with three ranges: for "ab", "cde" and "f" the spans cover [0,2), [2,5) and
     * [5,6).
     */
    public static SpannableString buildThreeColorText(String str1,String str2,String str3,
            int color1,int color2,int color3)
    {
        SpannableString spanString = new SpannableString(str1+str2+str3);
        ForegroundColorSpan span = new ForegroundColorSpan(color1);
        spanString.setSpan(span, 0, str1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan span2 = new ForegroundColorSpan(color2);
        spanString.setSpan(span2,str1.length(),str1.length()+str2.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan span3 = new ForegroundColorSpan(color3);
        spanString.setSpan(span3,str1.length()+str2.length(),spanString.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spanString;

    }

    /**
     * Reads the first line of /proc/<pid>/cmdline, which starts with the process name. Returns
     * null on any read failure, and returns the raw value unchanged when the line is empty or
     * missing.
     */
    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (! TextUtils.isEmpty(processName)) {
                // trim also removes the NUL terminators at the end of the line, because it strips
                // every char at or below a space.
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            // Closing in finally runs on both the successful return and the error path.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Starts as "000000", which is returned only if the lookup throws, for example when the
     * phone-state permission is missing. A null from getDeviceId is returned as null.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId2(Context mContext) {
        String deviceId = "000000";
        try {
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = tm.getDeviceId();
        } catch (Exception e) {

        }
        return deviceId;
    }

    /**
     * Cuts from the first "{" through the last "}": "cb({\"a\":1});" gives "{\"a\":1}". With no
     * "{" it keeps everything up to the last "}". With no "}" the end index is 0, so the result is
     * "" unless a "{" sits after index 0, in which case substring throws
     * StringIndexOutOfBoundsException.
     */
    public static  String extractJson(String mobiles){
        if(mobiles.indexOf("{")!=-1){
            return mobiles.substring(mobiles.indexOf("{"), mobiles.lastIndexOf("}") + 1);
        }else {
            return mobiles.substring(0, mobiles.lastIndexOf("}") + 1);
        }
    }

    /**
     * makeText always returns a Toast, so the instanceof test holds and the toast is always shown
     * through VdsAgent.showToast.
     */
    public static void showToast(Context context,String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        if(!(toast instanceof Toast)){
            toast.show();
        }else{
            VdsAgent.showToast((Toast) toast);
        }
    }

	/**
	 * Callable from any thread, because the dialog is built in a Runnable posted to the main
	 * looper. The context must still be one that can host a dialog.
	 */
	public static void showPermissionDialog(final Context context, final String message, final ActionCallback callback) {
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new Runnable() {
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // The message gets a fixed suffix telling the user where in app info to grant the
                // permission.
                builder.setMessage(message + "，请到 “应用信息 -> 权限” 中授予！");
                builder.setPositiveButton("去手动授权", new DialogInterface.OnClickListener() {
                    @Override
					@Instrumented
                    public void onClick(DialogInterface dialog, int which) {
						VdsAgent.onClick(this, dialog, which);
                        // callback runs before the settings screen is launched, and the cancel
                        // button calls it too, so the caller hears about either choice in the same
                        // way.
                        callback.onAction();
                        Intent intent = new Intent();
                        // This action opens the app's system details page, chosen by the
                        // "package:" URI built from the application package name.
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse("package:" + context.getApplicationContext().getPackageName()));
                        // NEW_TASK lets the start work from a non-Activity context. NO_HISTORY and
                        // EXCLUDE_FROM_RECENTS keep the settings page out of the back stack and
                        // the recents list.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
						if(!(context instanceof Context)){
							context.startActivity(intent);
						}else{
							VdsAgent.startActivity((Context) context, intent);
						}
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
					@Instrumented
                    public void onClick(DialogInterface dialog, int which) {
						VdsAgent.onClick(this, dialog, which);
                        callback.onAction();
                    }
                });
				// builder is always an AlertDialog.Builder here, so the dialog is always shown
				// through VdsAgent.
				if(!(builder instanceof AlertDialog.Builder)){
		            builder.show();
		        }else{
		            VdsAgent.showAlertDialogBuilder((AlertDialog.Builder) builder);
		        }
            }
        });
    }

    /**
     * Uses the application's InputMethodManager with the field's window token. It runs on the
     * calling thread, and any exception is logged rather than thrown.
     */
    public static void hideKeyboard(final EditText editText) {
        try {
            InputMethodManager imm = (InputMethodManager)
                    JinrApp.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                imm.showSoftInputFromInputMethod(editText.getWindowToken(), 1);
            }
        } catch (Exception e) {
			Logger.e( "CommonUtil", "CommonUtil.hideKeyboard：" + e.toString());
        }
    }

	/**
	 * The work is posted to the main looper with a 200 ms delay, so it runs after the current call
	 * returns even when called on the main thread.
	 */
	public static void showKeyboard(final EditText editText) {
        try {
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    InputMethodManager imm = (InputMethodManager)
                            JinrApp.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        editText.requestFocus();
                        // Reads the current text so the cursor can be moved to its end before the
                        // keyboard opens; with empty text the cursor stays where it is.
                        String text = VdsAgent.trackEditTextSilent(editText).toString();
                        if (!TextUtils.isEmpty(text)) {
                            editText.setSelection(text.length());
                        }
                        // toggleSoftInput flips the keyboard state, so calling this while the
                        // keyboard is already showing hides it.
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }, 200);
        } catch (Exception e) {
			Logger.e( "CommonUtil", "CommonUtil.showKeyboard：" + e.toString());
        }
    }

    /**
     * 设置Growing用户ID
     */
    public static void setGrowingUserId(UserLoginModel loginData) {
        // A null login model leaves the GrowingIO user id untouched.
        if (loginData != null) {
            GrowingIO.getInstance().setUserId(loginData.getUserid());
        }
    }

    /**
     * 加载远程图片
     */
    public static void loadImage(String url, ImageView imageView) {
        if (imageView != null && url != null) {
            // Glide is bound to the application context, so the request follows the app lifecycle
            // rather than a screen's. bg_white shows while loading and img_big_error shows if the
            // load fails. A null url or view skips loading and leaves the view as it is.
            Glide.with(JinrApp.getInstance())
                    .load(url)
                    .placeholder(R.drawable.bg_white)
                    .error(R.mipmap.img_big_error)
                    .into(imageView);
        }
    }

    /**
     * Returns false when the service is missing or there is no active network; otherwise returns
     * the active network's isAvailable flag. It does not test whether a server can actually be
     * reached.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager connect = (ConnectivityManager)
                JinrApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connect != null) {
            NetworkInfo info = connect.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable();
            }
        }
        return false;
    }

    /**
     * Splits on commas and compares exactly, with no trimming: "a,b" contains "b" but "a, b" does
     * not, since that piece is " b". A null collection throws NullPointerException, and a null
     * item is never found.
     */
    public static boolean containsItem(String collection, String item) {
        String[] items = collection.split(",");
        if (items != null && items.length != 0) {
            for (String string : items) {
                if (string.equals(item)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Width in pixels of the default display, taken from the given context's WindowManager.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * Uses scaledDensity, which includes the user's font-size setting, and rounds like dipToPx: 14
     * sp at 3.3 gives 46.2 + 0.5, which truncates to 46 px.
     */
    public static int spToPx(Context context, float spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * Opens the package installer on a file: URI built from path; any failure to start the intent
     * is only printed.
     */
    public static void installApk(Context context, String path) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
            if(!(context instanceof Context)){
				context.startActivity(intent);
			}else{
			VdsAgent.startActivity((Context) context, intent);
		}
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载远程图片
     */
    public static void loadSmallImage(String url, ImageView imageView) {
        // Same as loadImage, but with the small placeholder and the small error image.
        if (imageView != null && url != null) {
            Glide.with(JinrApp.getInstance())
                    .load(url)
                    .placeholder(R.mipmap.img_small_placehold)
                    .error(R.mipmap.img_small_error)
                    .into(imageView);
        }
    }


	/**
	 * 是否快速点击、防抖处理
	 */
	 public static boolean isFastClick() {
		// Returns true while fewer than 1000 ms have passed since the last accepted click. Only
		// accepted clicks move lastClickTime, so blocked taps do not extend the window: after a
		// click accepted at 0, a tap at 500 returns true, and a tap at 1200 returns false and
		// becomes the new reference. A zero or negative gap, such as two calls in the same
		// millisecond or a clock set back, counts as not fast.
		boolean flag =true;
		long currentTime = System.currentTimeMillis()  ;
		long timeD = currentTime - lastClickTime;
		if ( 0 < timeD && timeD < 1000 ) {
			flag =  true ;
		} else {
			flag = false;
			lastClickTime = currentTime;
		}
		return flag;
	}

	// 验证手机号码
	public static boolean isPhoneNumber(String mobiles) {

		// Whole-string match of eleven digits that start with 1 followed by a digit from 3 to 9.
		// "13812345678" passes, while "12812345678" and "+8613812345678" do not. Null input
		// throws.
		Pattern p = Pattern.compile("1[3456789]\\d{9}");
		Matcher m = p.matcher(mobiles);
		return m.matches();

	}
	/**
	 * Masks the middle four digits of each run of eleven digits: "13812345678" becomes
	 * "138****5678". Text with no such run comes back unchanged, and "" returns "". Null passes
	 * the empty check and throws inside matcher.
	 */
	public static String maskPhoneNumber(String mobiles) {
		String s1 = "";
		if (!"".equals(mobiles)){
			Pattern ppp  = Pattern.compile("(\\d{3})(\\d{4})(\\d{4})");

			Matcher mmm = ppp.matcher(mobiles);
			s1 = mmm.replaceAll("$1****$3");

			Logger.debug("正则",s1);
		}

		return  s1;

	}

	/**
	 * Hides the keyboard for whichever view has focus in the top Activity from ActivityStack,
	 * posted to the main looper so callers need neither a view nor the UI thread. Nothing happens
	 * when there is no top Activity or no focused view.
	 */
	public static void hideCurrentKeyboard() {
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new Runnable() {
            public void run() {
                try {
                    Activity activity = ActivityStack.getInstance().getTopActivity();
                    if (activity != null && activity.getCurrentFocus() != null) {
                        InputMethodManager imm = (InputMethodManager)
                                activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                            imm.showSoftInputFromInputMethod(activity.getCurrentFocus().getWindowToken(), 1);
                        }
                    }
                } catch (Exception e) {
					Logger.e( "CommonUtil", "CommonUtil.hideKeyboard：" + e.toString());
                }
            }
        });
    }

    /**
	 * 根据地址进行应用内跳转或打开网页
	 */
	public static void routeUrl(Context context,String path) {
		// Null paths are ignored. Paths that start with "inside" are app routes, and all others go
		// to openWeb. Every app route needs a logged-in user; otherwise the login screen opens in
		// place of the target, whatever it was.
		if(path != null){
			if (path.startsWith("inside")) {//应用内跳转
				if(!isLoggedIn()) {
					Intent intent = new Intent(context, LoginActivity.class);
					if(!(context instanceof Context)){
						context.startActivity(intent);
					}else{
						VdsAgent.startActivity((Context) context, intent);
					}
				} else {
					// Does nothing when is_bind_card is already "1". Otherwise a user with both
					// username and userid stored goes to SecondBindCardActivity, and anyone
					// missing either goes to BindCardActivity.
					if (path.startsWith("inside://bindcard")) {//绑卡
						String is_bind_card =PrefsStore.getString("is_bind_card","");
						if(!is_bind_card.equals("1")) {
							String username =PrefsStore.getString("username","");
							String userid =PrefsStore.getString("userid","");
							if(username.equals("")||userid.equals("")){
								Intent intent = new Intent(JinrApp.getInstance(), BindCardActivity.class);
								if(!(context instanceof Context)){
									context.startActivity(intent);
								}else{
									VdsAgent.startActivity((Context) context, intent);
								}
							}else{
								Intent intent = new Intent(JinrApp.getInstance(), SecondBindCardActivity.class);
								if(!(context instanceof Context)){
									context.startActivity(intent);
								}else{
									VdsAgent.startActivity((Context) context, intent);
								}
							}
						}
					} else if (path.startsWith("inside://unbindcard")) {//解绑
						Intent intent = new Intent(context, ChangeBankCardActivity.class);
						if(!(context instanceof Context)){
							context.startActivity(intent);
						}else{
							VdsAgent.startActivity((Context) context, intent);
						}
					} else if (path.startsWith("inside://recharge")) {//充值
						Intent intent = new Intent(context, RechargeActivity.class);
						if(!(context instanceof Context)){
							context.startActivity(intent);
						}else{
							VdsAgent.startActivity((Context) context, intent);
						}
					} else if (path.startsWith("inside://feedback")) {//意见反馈
						Intent intent = new Intent(context, FeedbackActivity.class);
						if(!(context instanceof Context)){
							context.startActivity(intent);
						}else{
							VdsAgent.startActivity((Context) context, intent);
						}
					}else if(path.startsWith("inside://product_asset")){//持仓
						try{
							String product_id=path.split("&")[1].toString();
							Intent cardintent;
							// Ids 1 to 10 each pick a screen, a display name and a product_type.
							// Ids 2, 6, 7, 8 and 10 all use RegularAssetsActivity with type "2",
							// and id 9 sends type "6". Any other id opens MyAssetsActivity with no
							// extras.
							switch (product_id){
								case "1":{//活期
									cardintent = new Intent(JinrApp.getInstance(), CurrentAssetsActivity.class);
									cardintent.putExtra("product_name","活期 ");
									cardintent.putExtra("product_id",product_id);
									cardintent.putExtra("product_type","1");
									if(!(context instanceof Context)){
										context.startActivity(cardintent);
									}else{
										VdsAgent.startActivity((Context) context, cardintent);
									}
									break;
								}
								case "2":{//年定期
									cardintent = new Intent(JinrApp.getInstance(), RegularAssetsActivity.class);
									cardintent.putExtra("product_name", "年定期");
									cardintent.putExtra("product_id",product_id);
									cardintent.putExtra("product_type","2");
									if(!(context instanceof Context)){
										context.startActivity(cardintent);
									}else{
										VdsAgent.startActivity((Context) context, cardintent);
									}
									break;
								}
								case "3":{//保险箱
									cardintent = new Intent(JinrApp.getInstance(), OtherAssetsActivity.class);
									cardintent.putExtra("product_name", "保险箱");
									cardintent.putExtra("product_id",product_id);
									cardintent.putExtra("product_type","3");
									if(!(context instanceof Context)){
										context.startActivity(cardintent);
									}else{
										VdsAgent.startActivity((Context) context, cardintent);
									}
									break;
								}
								case "4":{//日增息
									cardintent = new Intent(JinrApp.getInstance(), OtherAssetsActivity.class);
									cardintent.putExtra("product_name", "日增息");
									cardintent.putExtra("product_id",product_id);
									cardintent.putExtra("product_type","4");																					if(!(context instanceof Context)){
										context.startActivity(cardintent);
									}else{
										VdsAgent.startActivity((Context) context, cardintent);
									}
										break;
									}
								case "5":{//周周盈
										cardintent = new Intent(JinrApp.getInstance(), WeekProfitActivity.class);
										cardintent.putExtra("product_name", "周周盈");
										cardintent.putExtra("product_id",product_id);
										cardintent.putExtra("product_type","5");
										if(!(context instanceof Context)){
											context.startActivity(cardintent);
										}else{
											VdsAgent.startActivity((Context) context, cardintent);
										}
										break;
									}
								case "6":{//月定期
										cardintent = new Intent(JinrApp.getInstance(), RegularAssetsActivity.class);
										cardintent.putExtra("product_name", "月定期");
										cardintent.putExtra("product_id",product_id);
										cardintent.putExtra("product_type","2");
										if(!(context instanceof Context)){
											context.startActivity(cardintent);
										}else{
											VdsAgent.startActivity((Context) context, cardintent);
										}
										break;
									}
								case "7":{//季定期
										cardintent = new Intent(JinrApp.getInstance(), RegularAssetsActivity.class);
										cardintent.putExtra("product_name", "季定期");
										cardintent.putExtra("product_id",product_id);
										cardintent.putExtra("product_type","2");
										if(!(context instanceof Context)){
											context.startActivity(cardintent);
										}else{
											VdsAgent.startActivity((Context) context, cardintent);
										}
										break;
									}
								case "8":{//VIP年定期
										cardintent = new Intent(JinrApp.getInstance(), RegularAssetsActivity.class);
										cardintent.putExtra("product_name", "VIP年定期");
										cardintent.putExtra("product_id",product_id);
										cardintent.putExtra("product_type","2");
										if(!(context instanceof Context)){
											context.startActivity(cardintent);
										}else{
											VdsAgent.startActivity((Context) context, cardintent);
										}
										break;
									}
								case "9":{//周定期
										cardintent = new Intent(JinrApp.getInstance(), WeekAssetsActivity.class);
										cardintent.putExtra("product_name", "周定期");
										cardintent.putExtra("product_id",product_id);
										cardintent.putExtra("product_type","6");
										if(!(context instanceof Context)){
											context.startActivity(cardintent);
										}else{
											VdsAgent.startActivity((Context) context, cardintent);
										}
										break;
									}
								case "10":{//活动标
										cardintent = new Intent(JinrApp.getInstance(), RegularAssetsActivity.class);
										cardintent.putExtra("product_name", "活动标");
										cardintent.putExtra("product_id",product_id);
										cardintent.putExtra("product_type","2");
										if(!(context instanceof Context)){
											context.startActivity(cardintent);
										}else{
											VdsAgent.startActivity((Context) context, cardintent);
										}
										break;
									}

								default:{
									cardintent = new Intent(JinrApp.getInstance(), MyAssetsActivity.class);
									if(!(context instanceof Context)){
										context.startActivity(cardintent);
									}else{
										VdsAgent.startActivity((Context) context, cardintent);
									}
								}
							}

						}catch (Exception e){
							e.printStackTrace();
						}
					}else if(path.startsWith("inside://product_in")) {
						// Uses the same id position and names as product_asset, but every id,
						// known or not, opens TurnInActivity; an unknown id gets an empty title.
						String product_id=null;
						String product_name="";
						try {
							product_id=path.split("&")[1].toString();
							switch (product_id){
								case "1":{//活期
									product_name="活期 ";
									break;
								}
								case "2":{//年定期
									product_name="年定期";
									break;
								}
								case "3":{//保险箱
									product_name="保险箱";
									break;
								}
								case "4":{//日增息
									product_name="日增息";
									break;
								}
								case "5":{//周周盈
									product_name="周周盈";
									break;
								}
								case "6":{//月定期
									product_name="月定期";
									break;
								}
								case "7":{//季定期
									product_name="季定期";
									break;
								}
								case "8":{//VIP年定期
									product_name="VIP年定期";
									break;
								}
								case "9":{//周定期
									product_name="周定期";									break;
								}
								case "10":{//活动标
									product_name="活动标";
									break;
								}

								default:
									break;
							}

							Intent intent = new Intent();
							intent.setClass(JinrApp.getInstance(),TurnInActivity.class);
							intent.putExtra("product_id", product_id);
							intent.putExtra("title",product_name);
							if(!(context instanceof Context)){
								context.startActivity(intent);
							}else{
								VdsAgent.startActivity((Context) context, intent);
							}
						}catch (Exception e){
							e.printStackTrace();
						}



					}else if(path.startsWith("inside://user_bindcard_info")){
						// Only a bound user triggers the async bank-card fetch. The screen opens
						// from onSuccess with the result as a Serializable extra, while errors are
						// dropped and nothing opens. An unbound user gets no response at all.
						String isbind_card = PrefsStore.getString("is_bind_card", "");
						if("1".equals(isbind_card)){
							new BasePresenter().getBankCardInfo(new ResultCallback<UserBindingInfo>() {
								@Override
								public void onSuccess(UserBindingInfo data) {
									Intent carddetailIntent = new Intent(JinrApp.getInstance(), BankActivity.class);
									Bundle mBundle = new Bundle();
									mBundle.putSerializable("data",data);
									carddetailIntent.putExtras(mBundle);
									if(!(context instanceof Context)){
										context.startActivity(carddetailIntent);
									}else{
										VdsAgent.startActivity((Context) context, carddetailIntent);
									}
								}
								@Override
								public void onError(Exception e) {}
							});
						}
					}else if(path.startsWith("inside://user_address")){
							Intent addressIntent = new Intent(context, AddressActivity.class);
							if(!(context instanceof Context)){
								context.startActivity(addressIntent);
							}else{
								VdsAgent.startActivity((Context) context, addressIntent);
							}
					}else { //应用内开启网页
						if (!TextUtils.isEmpty(path) && context != null) {
							openWeb(context, path);
						}
					}
				}
			} else  {
				// Non-inside paths skip the login check entirely.
				openWeb(context, path);
			}
		}
	}

	/**
	 * Same rounding as parseMoney, but failures are logged instead of reported: "3.14159" gives
	 * 3.14, and "abc" gives 0.
	 */
	public static float stringToFloat(String str) {
		float ret = 0;
		if (!TextUtils.isEmpty(str)) {
			try {
				ret =  Float.parseFloat(str);
				BigDecimal b   =   new   BigDecimal(ret);
				ret   =   b.setScale(2,BigDecimal.ROUND_HALF_UP).floatValue();
			} catch (Exception e) {
				Logger.e( "CommonUtil", "CommonUtil.string2float：" + e.toString());
			}
		}
		return ret;
	}

	/**
	 * Same dialog as showPermissionDialog but without a callback; the null cancel listener means
	 * cancel only dismisses the dialog.
	 */
	public static void showSettingsDialog(final Context context, final String message) {
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new Runnable() {
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(message + "，请到 “应用信息 -> 权限” 中授予！");
                builder.setPositiveButton("去手动授权", new DialogInterface.OnClickListener() {
                    @Override
					@Instrumented
                    public void onClick(DialogInterface dialog, int which) {
						VdsAgent.onClick(this, dialog, which);
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse("package:" + context.getApplicationContext().getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
						if(!(context instanceof Context)){
							context.startActivity(intent);
						}else{
							VdsAgent.startActivity((Context) context, intent);
						}
                    }
                });
                builder.setNegativeButton("取消", null);
				if(!(builder instanceof AlertDialog.Builder)){
		            builder.show();
		        }else{
		            VdsAgent.showAlertDialogBuilder((AlertDialog.Builder) builder);
		        }
            }
        });
    }

    /**
     * Reads the "isLogin" flag from PrefsStore, defaulting to false when it was never written.
     * routeUrl and the screen-off lock both depend on it.
     */
    public static boolean isLoggedIn() {
        return PrefsStore.getBoolean("isLogin", false);
    }

    /**
     * Returns 0 for empty, null or unparsable text, so "12.5" and the out-of-range "99999999999"
     * both give 0; the failure is logged.
     */
    public static int stringToInt(String str) {
        int num = 0;
        if (!TextUtils.isEmpty(str)) {
            try {
                num = Integer.parseInt(str);
            } catch (Exception e) {
            	Logger.e( "CommonUtil", "CommonUtil.string2Int：" + e.toString());
            }
        }
        return num;
    }

    /**
     * Chooses by the current hour in the device's time zone: 0–11 morning, 12–13 noon, 14–17
     * afternoon, 18–23 evening. So 13:59 still counts as noon and 14:00 as afternoon.
     */
    public static String getGreeting() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH", Locale.CHINA);
        String date = sdf.format(new Date());
        int time = Integer.valueOf(date);
        String greeting = "";
        if (time < 12) {
            greeting ="早上好,";
        } else if (time < 14) {
            greeting = "中午好,";
        } else if (time < 18) {
            greeting = "下午好,";
        } else {
            greeting = "晚上好,";
        }
        return greeting;
    }

	/**
	 * Does nothing for an empty path. A path containing "http" goes to WebActivity as it is. Any
	 * other path is appended to the stored "web_base", or to a built-in default base when none is
	 * stored: base "B" and path "/help" give "B/help".
	 */
	public static void openWeb(Context context, String path) {
		if (!TextUtils.isEmpty(path)) {
			// This uses contains rather than startsWith, so a relative path such as
			// "page?from=http" is sent without the base.
			if (path.contains("http")) {//判断是否包含http
				Intent intent = new Intent(context, WebActivity.class);
				intent.putExtra("web_params", path);
				if(!(context instanceof Context)){
					context.startActivity(intent);
				}else{
					VdsAgent.startActivity((Context) context, intent);
				}
			} else {
				String string = PrefsStore.getStringNotClear(false, "web_base", "");
				if (string.equals(""))
					string = "https://h5.finance.example/app/4.0/index.html#";

				path = string + path;

				Intent intent = new Intent(context, WebActivity.class);
				intent.putExtra("web_params", path);
				if(!(context instanceof Context)){
					context.startActivity(intent);
				}else{
					VdsAgent.startActivity((Context) context, intent);
				}

			}
		}
	}

	/**
	 * True only when a running process named exactly like the package is at IMPORTANCE_FOREGROUND,
	 * so processes whose names carry a ":" suffix never count. A null process list gives false.
	 */
	public static boolean isAppForeground() {
        ActivityManager activityManager = (ActivityManager)
                JinrApp.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = JinrApp.getInstance().getPackageName();
        @SuppressWarnings("ConstantConditions")
        List<ActivityManager.RunningAppProcessInfo> appProcesses =
                activityManager.getRunningAppProcesses();
        if (appProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(packageName)
                        && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }

	/**
	 * Registers a listener with ScreenObserver. On screen off it opens VerifySignPasswordActivity
	 * only when every condition holds: the top screen is neither WebActivity nor FeedbackActivity,
	 * the gesture lock is enabled, the user is logged in, the app is in the foreground, and
	 * MainActivity is on the stack. Screen-on and unlock events are only ignored or logged.
	 */
	public static void registerScreenListener() {
		ScreenObserver.getInstance(JinrApp.getInstance().getApplicationContext()).register(
				new ScreenObserver.ScreenListener() {
					@Override
					public void onScreenOn() {}
					@Override
					public void onScreenOff() {
						Logger.e( "CommonUtil", "BaseActivity.onScreenOn：我锁定了屏幕");
						Activity top = ActivityStack.getInstance().getTopActivity();
						// When there is no top Activity the name is empty, which passes both name
						// checks.
						String topName = top != null ? top.getClass().getName() : "";
						if (!topName.equals("com.evvizo.core.ui.activity.WebActivity") &&
								!topName.equals("com.evvizo.core.ui.activity.FeedbackActivity") &&
								GestureLockManager.getInstance(
										JinrApp.getInstance().getApplicationContext()).isLockEnabled() &&
								CommonUtil.isLoggedIn() &&
								CommonUtil.isAppForeground() &&
								ActivityStack.getInstance().hasActivity(MainActivity.class)) {

							// The intent is started from the application context, so NEW_TASK is
							// needed for the launch to work outside an Activity.
							Intent intent = new Intent(JinrApp.getInstance().getApplicationContext(),
									VerifySignPasswordActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							JinrApp app = JinrApp.getInstance();
							if(!(app instanceof Context)){
								app.startActivity(intent);
							}else{
								VdsAgent.startActivity((Context) app, intent);
							}
						}
					}
					@Override
					public void onUserPresent() {
						Logger.e( "CommonUtil", "BaseActivity.onScreenOn：我解锁了屏幕");
					}
				});
	}
}
