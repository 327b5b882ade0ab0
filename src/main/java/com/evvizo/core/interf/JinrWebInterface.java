/*
 * Bridges JavaScript in a WebView to native app actions. Each @JavascriptInterface method can be
 * called from page script, and it opens a native screen, reads stored preferences, shares through
 * ShareSDK, copies to the clipboard, opens the dialer or reports a statistic. Several methods
 * answer the page at once with a small JSON string, such as loginState or bindState, while also
 * opening a login or binding screen, so the page can choose its next step. All methods share the
 * context and webView given at construction, and the ones that cast context to Activity need the
 * host to be an Activity. Bridge calls arrive off the UI thread, so permission requests, WebView
 * navigation and callback toasts are posted to the main Looper, and undoing a transfer chains a
 * count query, a confirm dialog, a six-digit password dialog and the revoke request.
 */
package com.evvizo.core.interf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evvizo.core.R;
import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.customize.DealPasswordView;
import com.evvizo.core.customize.UserMessageKeyboardView;
import com.evvizo.core.dialog.BaseNiceDialog;
import com.evvizo.core.dialog.NiceDialog;
import com.evvizo.core.dialog.ViewConvertListener;
import com.evvizo.core.dialog.ViewHolder;
import com.evvizo.core.event.CouponListEvent;
import com.evvizo.core.event.SelectCouponEvent;
import com.evvizo.core.event.ShareInfo;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.manger.ActivityStack;
import com.evvizo.core.model.TransferTimes;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.ui.activity.AddressActivity;
import com.evvizo.core.ui.activity.BindCardActivity;
import com.evvizo.core.ui.activity.DealPasswordActivity;
import com.evvizo.core.ui.activity.FindDealPasswordActivity;
import com.evvizo.core.ui.activity.LoginActivity;
import com.evvizo.core.ui.activity.OtherAssetsActivity;
import com.evvizo.core.ui.activity.ProductTransferActivity;
import com.evvizo.core.ui.activity.RechargeActivity;
import com.evvizo.core.ui.activity.RegisterActivity;
import com.evvizo.core.ui.activity.RiskWebActivity;
import com.evvizo.core.ui.activity.SecondBindCardActivity;
import com.evvizo.core.ui.activity.ServiceRobotActivity;
import com.evvizo.core.ui.activity.SignatureActivity;
import com.evvizo.core.ui.activity.TicketWithdrawActivity;
import com.evvizo.core.ui.activity.TurnInActivity;
import com.evvizo.core.ui.activity.WebActivity;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.Logger;
import com.evvizo.core.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * java与JS交互的接口类
 */
public class JinrWebInterface {

    /**
     * Host used to start activities and read system services. closeWeb, finish, the permission
     * requests and the revoke success path also cast it to Activity.
     */
    private Context context;

    /**
     * Only finish() uses this, to step back through the page history before closing the host.
     */
    private WebView webView;

    /**
     * Replaced with a fresh object on every showShare call of type "0" or "1", and only read
     * within that same call.
     */
    private Platform.ShareParams shareParams;

    /**
     * Stores both references without checks. A non-Activity context makes the Activity-only paths
     * fail or do nothing.
     */
    public JinrWebInterface(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    /**
     * Shows the page-supplied text unchanged as a native toast.
     */
    @JavascriptInterface
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @JavascriptInterface
    public void closeWeb() {
        // Returns quietly when there is no Activity to close, so the page gets no signal. Unlike
        // finish(), this finishes the host directly instead of posting to the main thread.
        if (context == null || !(context instanceof Activity)) {
            return;
        }

        ((Activity) context).finish();
    }

    /**
     * 原生端获取用户登录验证的token方法
     *
     * @return
     */
    @JavascriptInterface
    public String getToken() {
        // Starts empty so that, if building the JSON throws, the page receives "" rather than a
        // partial object.
        String token = "";
        // Returns the whole request context, not only the token: the stored token, fixed protocol
        // values, the app version name, stored coordinates, uid, phone and device token, each with
        // its own default when never stored.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PrefsStore.getString("token", ""));
            jsonObject.put("v", "1.0.7");
            jsonObject.put("appid", "jinr_android");
            jsonObject.put("app_v", JinrApp.getInstance().getVersionName());
            // Coordinates fall back to "0" when no location has been saved, so the page always
            // gets both keys.
            jsonObject.put("longitude", PrefsStore.getString("longitude", "0"));
            jsonObject.put("latitude", PrefsStore.getString("latitude", "0"));
            jsonObject.put("platform", "4");
            jsonObject.put("uid", PrefsStore.getString("uid", "0"));
            // The "phone" key is filled from the preference stored as "mobile".
            jsonObject.put("phone", PrefsStore.getString("mobile", ""));
            jsonObject.put("deviceToken", PrefsStore.getString("device_token", "0"));
            token = jsonObject.toString();
        } catch (JSONException e) {
            // After a logged failure the method returns the initial "".
            Logger.logError(e);
        }

        return token;
    }

    /**
     * 读取保存的订单号并清空
     */
    @JavascriptInterface
    public String getOrderId() {
        // Read-and-clear. If order_id holds "A1", the first call returns {"orderId":"A1"} and a
        // second call returns {"orderId":""}, so the page must keep the value itself.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", PrefsStore.getString("order_id", ""));
            // Clears the value right after reading it. The Object cast only affects which putValue
            // overload is chosen.
            PrefsStore.putValue("order_id", (Object) "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 原生端页面跳转登录页面方法
     */
    @JavascriptInterface
    public String pushLogin() {
        // When already logged in, returns {"loginState":"1"} and opens nothing. Otherwise it
        // starts LoginActivity and returns {"loginState":"0"} at once, before the user acts, so
        // "0" means the login screen was opened, not that login failed.
        JSONObject jsonObject = new JSONObject();
        String loginStatus;
        if (CommonUtil.isLoggedIn()) {
            try {
                jsonObject.put("loginState", "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            loginStatus = jsonObject.toString();
        } else {
            Intent intent = new Intent();
            // The component is resolved against the application instance, but the activity is
            // started from the host context. The "from_web" extra is the same marker the other
            // web-launched screens receive.
            intent.setClass(JinrApp.getInstance(), LoginActivity.class);
            intent.putExtra("from_web", "from_web");
            context.startActivity(intent);
            try {
                jsonObject.put("loginState", "0");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            loginStatus = jsonObject.toString();
        }

        return loginStatus;
    }

    /**
     * 原生端页面跳转注册页面方法
     */
    @JavascriptInterface
    public String pushRegister() {
        // Same shape as pushLogin: logged-in users get "1" and no navigation. The reply key is
        // also loginState, so the page reads the same field for both calls.
        JSONObject jsonObject = new JSONObject();
        String registerStatus;
        if (CommonUtil.isLoggedIn()) {
            try {
                jsonObject.put("loginState", "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            registerStatus = jsonObject.toString();
        } else {
            // Builds the Intent from the host context rather than the application instance, which
            // resolves the same component.
            Intent intent = new Intent(context, RegisterActivity.class);
            intent.putExtra("from_web", "from_web");
            context.startActivity(intent);
            try {
                jsonObject.put("loginState", "0");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            registerStatus = jsonObject.toString();
        }

        return registerStatus;
    }

    /**
     * 原生端跳转设置交易密码方法
     */
    @JavascriptInterface
    public void pushSetDealPassword() {
        // Opens DealPasswordActivity on every call, with no login check, passing num 0 and a title
        // extra.
        Intent intent = new Intent();
        intent.putExtra("num", 0);
        intent.putExtra("name", "设置交易密码");
        intent.setClass(JinrApp.getInstance(), DealPasswordActivity.class);
        context.startActivity(intent);
    }

    /**
     * 原生端页面跳转充值界面方法
     */
    @JavascriptInterface
    public void pushRecharge() {
        // Opens RechargeActivity on every call, with no login check and nothing returned to the
        // page.
        Intent intent = new Intent();
        intent.setClass(JinrApp.getInstance(), RechargeActivity.class);
        context.startActivity(intent);
    }

    /**
     * 原生端页面跳转绑卡页面方法
     */
    @JavascriptInterface
    public String pushBindCard() {
        // Answers with three states: "1" when logged in and bound, "0" when logged in but unbound
        // and a binding screen was opened, and "-1" when logged out and the login screen was
        // opened.
        JSONObject jsonObject = new JSONObject();
        String bindStatus;
        // This Intent is only used as built in the login branch. The binding branches replace it
        // with a new one.
        Intent intent = new Intent();
        if (CommonUtil.isLoggedIn()) {
            // Only the exact stored string "1" counts as bound. A missing value or any other value
            // sends the user to a binding screen.
            if (PrefsStore.getString("is_bind_card", "").equals("1")) {
                try {
                    jsonObject.put("bindState", "1");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                bindStatus = jsonObject.toString();
            } else {

                String username = PrefsStore.getString("username", "");
                String userid = PrefsStore.getString("userid", "");
                // Picks the binding screen. When both username and userid are stored and
                // non-empty, SecondBindCardActivity opens; when either is empty, for example
                // username "x" and userid "", BindCardActivity opens.
                if (!username.equals("") && !userid.equals("")) {
                    intent = new Intent(JinrApp.getInstance(), SecondBindCardActivity.class);
                    context.startActivity(intent);
                } else {

                    intent = new Intent(JinrApp.getInstance(), BindCardActivity.class);
                    context.startActivity(intent);
                }

                try {
                    jsonObject.put("bindState", "0");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                bindStatus = jsonObject.toString();
            }
        } else {
            intent.setClass(JinrApp.getInstance(), LoginActivity.class);
            intent.putExtra("from_web", "from_web");
            context.startActivity(intent);
            try {
                jsonObject.put("bindState", "-1");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            bindStatus = jsonObject.toString();
        }
        return bindStatus;
    }

    /**
     * 点击保存图片接口
     *
     * @param photoUrl
     */
    @JavascriptInterface
    public void savePhoto(String photoUrl) {
        // Logs the URL, builds a download task tied to the application context, starts it through
        // the permission check, then reports a statistic. The statistic is sent on every call,
        // before and regardless of whether the save succeeds.
        Logger.log("JinrWebInterface", "JinrWebInterface.savePhoto：" + photoUrl);

        // onSaved does nothing. The success and failure callbacks post their toasts to the main
        // Looper so the message appears on the UI thread whatever thread the task reports from.
        ImageSaveTask imageSaveTask = new ImageSaveTask(JinrApp.getInstance(), photoUrl, new ImageSaveCallback() {
            @Override
            public void onSaved(File file) {
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("图片保存成功");
                    }
                });
            }

            @Override
            public void onFailure() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("图片保存失败");
                    }
                });
            }
        });

        tryToSaveToLocal(imageSaveTask);

        // Counts clicks on save, not completed saves.
        BasePresenter.reportProductStats("WHALE_SAYS_CLICK_SAVE_AMOUNT", "0");
    }

    /**
     * On API 23 and above, the storage permission request is posted to the main thread. A grant
     * runs the task on a new thread; a denial shows a settings prompt with a reason. Below API 23,
     * permissions are granted at install, so the task starts at once.
     */
    private void tryToSaveToLocal(final ImageSaveTask imageSaveTask) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
            try {
                // Casting a non-Activity context throws here. The catch turns that, or any other
                // failure while requesting, into a toast of the exception text.
                RxPermissions rxPermissions2 = new RxPermissions((Activity)context);
                rxPermissions2.request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    new Thread(imageSaveTask).start();
                                } else {
                                    CommonUtil.showSettingsDialog(context,"保存图片需要读取SD卡权限");
                                }
                            }
                        });
            } catch (Exception e) {
                ToastUtils.show(e.toString());
            }
                }
            });
        } else {
            new Thread(imageSaveTask).start();
        }
    }

    /**
     * 分享功能接口
     */
    @JavascriptInterface
    public void showShare(String type, String channel, String photoUrl, String content, String titleShare, String url) {
        // type "0" shares an image and "1" shares a webpage with a link. channel "0" selects
        // Wechat and "1" WechatMoments. An empty type or channel gives a "missing" toast; any
        // other value gives an "error" toast.
        if (TextUtils.isEmpty(type)) {
            ToastUtils.show("分享类型参数缺失");
        } else if (type.equals("0")) {
            // Image shares set picture, text and title but ignore the url argument.
            shareParams = new Platform.ShareParams();
            shareParams.setShareType(Platform.SHARE_IMAGE);
            shareParams.setImageUrl(photoUrl);
            shareParams.setText(content);
            shareParams.setTitle(titleShare);
            if (TextUtils.isEmpty(channel)) {
                ToastUtils.show("分享参数缺失");
            } else if (channel.equals("0")) {
                Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                platform.share(shareParams);
                // Results from the chosen platform are turned into toasts by attachShareListener.
                attachShareListener(platform);
            } else if (channel.equals("1")) {
                Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
                platform.share(shareParams);
                attachShareListener(platform);
            } else {
                ToastUtils.show("分享参数错误");
            }
        } else if (type.equals("1")) {
            shareParams = new Platform.ShareParams();
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
            shareParams.setImageUrl(photoUrl);
            shareParams.setText(content);
            shareParams.setTitle(titleShare);
            // Only the webpage type carries the link, so the url argument matters only when type
            // is "1".
            shareParams.setUrl(url);
            if (TextUtils.isEmpty(channel)) {
                ToastUtils.show("分享参数缺失");
            } else if (channel.equals("0")) {
                Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                platform.share(shareParams);
                attachShareListener(platform);
            } else if (channel.equals("1")) {
                Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
                platform.share(shareParams);
                attachShareListener(platform);
            } else {
                ToastUtils.show("分享参数错误");
            }
        } else {
            ToastUtils.show("分享类型参数错误");
        }

        // Reported for every call, including calls rejected for bad parameters.
        BasePresenter.reportProductStats("WHALE_SAYS_CLICK_SHARE_AMOUNT", "0");
    }

    /**
     * Maps the three share outcomes (complete, error, cancel) to toasts, each posted to the main
     * Looper so it appears on the UI thread.
     */
    private void attachShareListener(Platform plat) {
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform plat, int i, HashMap<String, Object> hashMap) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("分享成功");
                    }
                });
            }

            @Override
            public void onError(Platform plat, int i, Throwable throwable) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("分享失败");
                    }
                });
            }

            @Override
            public void onCancel(Platform plat, int i) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("分享已取消成功");
                    }
                });
            }
        });
    }

    /**
     * Acts as a back button. It posts to the main thread because WebView navigation must run
     * there, goes back one page when there is history, and otherwise finishes the host. A failed
     * Activity cast is caught and shown as a toast.
     */
    @JavascriptInterface
    public void finish() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        ((Activity) context).finish();
                    }
                } catch (Exception e) {
                    ToastUtils.show(e.getMessage());
                }
            }
        });
    }

    @JavascriptInterface
    public void finishRisk() {
        // Only a RiskWebActivity host moves to its next page. Any other host ignores the call.
        if (context instanceof RiskWebActivity) {
            RiskWebActivity riskWebActivity = (RiskWebActivity) context;
            riskWebActivity.openNextPage();
        }

    }

    /**
     * 添加数据埋点
     */
    @JavascriptInterface
    public void addBuried(String key, String value) {
        // Passes the page's key and value unchanged to the same statistics call that savePhoto and
        // showShare use with fixed keys.
        BasePresenter.reportProductStats(key, value);
    }

    @JavascriptInterface
    public void copy2Clipboard(String content) {
        // Replaces the primary clip with a plain-text clip that has a null label.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(null, content);
        cmb.setPrimaryClip(clipData);
    }

    //支持app拨打电话
    @JavascriptInterface
    public void call(final String phone) {
        // Uses the same permission pattern as tryToSaveToLocal, with CALL_PHONE. ACTION_DIAL opens
        // the dialer with the number filled in and does not place the call; phone is appended
        // after "tel:" exactly as given.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
            try {
                RxPermissions rxPermissions2 = new RxPermissions((Activity)context);
                rxPermissions2.request(new String[]{Manifest.permission.CALL_PHONE})
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    Intent pstnIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                    context.startActivity(pstnIntent);
                                } else {
                                    CommonUtil.showSettingsDialog(context,"客服电话需要拨号权限");
                                }
                            }
                        });
            } catch (Exception e) {
                ToastUtils.show(e.toString());
            }
                }
            });
        } else {
            // Below API 23, no runtime request is needed, so the dialer is started straight from
            // the bridge call.
            Intent pstnIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            context.startActivity(pstnIntent);
        }
    }

    //续投状态改变时调用
    @JavascriptInterface
    public void changeContinueStatus(String contActivity, String appId, String title){
        // Carries the three strings in a ShareInfo posted on the app event bus: desc holds
        // contActivity, url holds appId and title holds title. Subscribers must read these fields
        // in that mapping.
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setDesc(contActivity);
        shareInfo.setUrl(appId);
        shareInfo.setTitle(title);
        cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(shareInfo);

        Logger.log("JinrWebInterface", "发送到续投状态改变信息... " + contActivity + " " + appId + " " + title);
    }

    /**
     * Request code 2 is what the WebActivity host receives when SignatureActivity returns a
     * result.
     */
    @JavascriptInterface
    public void pushSignature(String url){
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show("url为必传参数");
        }

        if(context instanceof WebActivity){
            ((WebActivity)context).startActivityForResult(SignatureActivity.createIntent(url), 2);
        }
    }

    //第三方和app支持转让接口
    @JavascriptInterface
    public void transfer(String id, String type) {
        // The page's id travels as "money_id" and its type as "product_id". There is no login
        // check.
        Intent intent = new Intent(context, ProductTransferActivity.class);
        intent.putExtra("money_id", id);
        intent.putExtra("product_id", type);
        context.startActivity(intent);
    }

    /**
     * Asks the server how many transfer revocations remain for this order. Query errors are
     * ignored silently. With a positive count a confirm dialog appears, and confirming leads to
     * the password dialog.
     */
    @JavascriptInterface
    public void undoTransfer(final String orderId) {
        //查询用户当天剩余撤销转让的次数
        BasePresenter.queryRevokeTimes(orderId, new ResultCallback<TransferTimes>() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onSuccess(final TransferTimes result) {
                // The count string is converted before comparing. For example "2" shows the dialog
                // with "2" in its text, while "0" shows the used-up toast.
                if (CommonUtil.stringToInt(result.getTimes()) > 0) {
                    // Confirm dialog with a 0.5 dim that a tap outside can cancel. Cancel only
                    // dismisses it; confirm dismisses it first and then opens the password dialog.
                    NiceDialog.init().setLayoutId(R.layout.dialog_transfer_times).setConvertListener(new ViewConvertListener() {
                        @Override
                        public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                            holder.setText(R.id.tv_times, "您今日还有" + result.getTimes() + "次撤销转让机会");
                            holder.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });

                            holder.setOnClickListener(R.id.tv_sure, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    //先去输入交易密码
                                    showPayPasswordDialog(orderId);
                                }
                            });
                        }
                    }).setDimAmount(0.5f).setOutCancel(true).show();
                } else {
                    ToastUtils.show("今日撤销转让机会已用完");
                }
            }
        });
    }

    /**
     * Bottom dialog that an outside tap cannot close. A custom keypad builds a six-digit trade
     * password, and reaching six digits sends the revoke request for orderId.
     */
    private void showPayPasswordDialog(final String orderId) {
        NiceDialog.init().setLayoutId(R.layout.dialog_pay_password).setConvertListener(new ViewConvertListener() {
            // Holds the password view so the keypad listener, created later in convertView, can
            // read and update it.
            private DealPasswordView mPasswordView;

            @Override
            public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                holder.setOnClickListener(R.id.iv_close_pay_pwd_dialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                holder.setOnClickListener(R.id.tv_forget_pwd, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the recovery screen and leaves the password dialog showing.
                        context.startActivity(new Intent(context, FindDealPasswordActivity.class));
                    }
                });

                UserMessageKeyboardView userMessageKeyboardView = (UserMessageKeyboardView) holder.getView(R.id.userMessageKeyboardView);
                mPasswordView = (DealPasswordView) holder.getView(R.id.dpv_pwd);
                // The password view is disabled, so its text changes only through the keypad
                // listener below.
                mPasswordView.setEnabled(false);

                userMessageKeyboardView.setOnPasswordOverListener(new UserMessageKeyboardView.PasswordOverListener() {
                    @Override
                    public void onNumberSelected(String number) {
                        // Each key press re-reads the current text. "-1" removes the last
                        // character, and does nothing when the text is already empty.
                        String stringNumber = mPasswordView.getText().toString().trim();

                        if (number.equals("-1")) {
                            if (stringNumber.length() > 0) {
                                mPasswordView.setText(stringNumber.substring(0, stringNumber.length() - 1));
                            }
                        } else {
                            // Digits are appended only while fewer than six are present. The sixth
                            // digit dismisses the dialog and sends the request; for example
                            // "12345" plus "6" becomes "123456" and is submitted.
                            if (stringNumber.length() < 6) {
                                stringNumber += number;

                                mPasswordView.setText(stringNumber);

                                if (stringNumber.length() == 6) {
                                    dialog.dismiss();
                                    //请求撤销转让接口
                                    BasePresenter.revokeTransfer(orderId, mPasswordView.getText().toString().trim(), new ResultCallback<Void>() {
                                        @Override
                                        public void onError(Exception e) {
                                            // The dialog is already gone, so after an error the
                                            // user must start the undo flow again.
                                            ToastUtils.show(e.getMessage());
                                        }

                                        @Override
                                        public void onSuccess(Void result) {
                                            // On success, posts a CouponListEvent so subscribers
                                            // can refresh, shows a toast, then finishes the host.
                                            // A failed Activity cast is caught and toasted.
                                            cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new CouponListEvent());
                                            ToastUtils.show("撤销转让成功");

                                            try {
                                                ((Activity) context).finish();
                                            } catch (Exception e) {
                                                ToastUtils.show(e.getMessage());
                                            }
                                        }
                                    });

                                }
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        }).setOutCancel(false).setShowBottom(true).show();
    }

    /**
     * 原生端页面跳转服务机器人方法
     */
    @JavascriptInterface
    public void pushServiceRobot() {
        // Opens the service robot screen with no login check.
        context.startActivity(new Intent(context, ServiceRobotActivity.class));
    }

    /**
     * 原生端页面跳到其他标的
     */
    @JavascriptInterface
    public void pushOtherAssets(String product_name, String  product_id){
        // Logged-out users always get the login screen. Logged-in users get OtherAssetsActivity
        // only for one of the two exact product names with a non-empty product_id, tagged
        // product_type "3" or "4". Any other name, or an empty id, does nothing.
        Intent intent = new Intent();

            if (CommonUtil.isLoggedIn()) {
                if (!TextUtils.isEmpty(product_id)&& "保险箱".equals(product_name)){

                    intent.setClass(JinrApp.getInstance(), OtherAssetsActivity.class);
                    intent.putExtra("product_name", product_name);
                    intent.putExtra("product_id", product_id);
                    intent.putExtra("from_web", "from_web");
                    intent.putExtra("product_type", "3");
                    context.startActivity(intent);

                }else if (!TextUtils.isEmpty(product_id)&& "日增息".equals(product_name)){
                    intent.setClass(JinrApp.getInstance(), OtherAssetsActivity.class);
                    intent.putExtra("product_name", product_name);
                    intent.putExtra("product_id", product_id);
                    intent.putExtra("from_web", "from_web");
                    intent.putExtra("product_type", "4");
                    context.startActivity(intent);
                }
            }else {
                intent.setClass(JinrApp.getInstance(), LoginActivity.class);
                intent.putExtra("from_web", "from_web");
                context.startActivity(intent);
            }
    }




    /**
     * 原生端页面打开外部链接方法
     */
    @JavascriptInterface
    public void pushBrowser(String weixinUrl){
        // Hands the page-supplied address to whichever app handles ACTION_VIEW for that URI,
        // started from the host context.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(weixinUrl));
        context.startActivity(intent);

    }

    /**
     * 原生端页面跳转收货地址页面方法
     */
    @JavascriptInterface
    public void pushAddress(){
        // Logged-in users reach the address screen and others the login screen. Both carry the
        // "from_web" marker and nothing is returned.
        Intent intent = new Intent();
        if (CommonUtil.isLoggedIn()){
            intent.setClass(JinrApp.getInstance(), AddressActivity.class);
            intent.putExtra("from_web","from_web");
            context.startActivity(intent);
        }else {
            intent.setClass(JinrApp.getInstance(), LoginActivity.class);
            intent.putExtra("from_web","from_web");
            context.startActivity(intent);
        }

    }

    /**
     * 原生端页面跳到产品转让界面
     */
    @JavascriptInterface
    public String pushProductTurnIn(String productId, String projectName, String productTypeId, String fromPage, String eventRefId, String couponId, String couponName, String isShowCoupon){
        // When logged in, replies with loginState "1" and opens TurnInActivity with the eight
        // arguments as string extras; note projectName travels as "title" and productTypeId as
        // "product_type". When logged out, opens login and replies "0".
        JSONObject jsonObject = new JSONObject();
        String loginStatus;
        if (CommonUtil.isLoggedIn()){
            try {
                jsonObject.put("loginState", "1");
                Intent intent=new Intent();
                intent.putExtra("product_id", productId);
                intent.putExtra("product_type", productTypeId);
                intent.putExtra("title", projectName);
                intent.putExtra("from_page", fromPage);
                intent.putExtra("event_ref_id", eventRefId);
                intent.putExtra("couponId", couponId);
                intent.putExtra("couponName", couponName);
                intent.putExtra("isShowCoupon", isShowCoupon);
                intent.setClass(JinrApp.getInstance(), TurnInActivity.class);
                context.startActivity(intent);

                // Logs only the identifiers that pick the product and whether the coupon section
                // shows.
                Logger.log("JinrWebInterface","JinrWebInterface.pushProductTurnIn：" + "productId: " + productId + " productTypeId: " + productTypeId +" isShowCoupon "  + isShowCoupon);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            loginStatus = jsonObject.toString();
        }else {
            Intent intent = new Intent();
            intent.setClass(JinrApp.getInstance(), LoginActivity.class);
            intent.putExtra("from_web", "from_web");
            context.startActivity(intent);
            try {
                jsonObject.put("loginState", "0");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            loginStatus = jsonObject.toString();
        }

        return loginStatus;
    }


    /**
     * 原生端页面选择优惠券界面
     */
    @JavascriptInterface
    public void selectCoupon(String couponName,String couponId,String couponType,String couponMoney,String index){

        // Packs the five coupon strings into an event for bus subscribers. The event is posted
        // before the top activity closes, so the screen below has it when it returns to the front.
        SelectCouponEvent selectCouponEvent=new SelectCouponEvent();
        selectCouponEvent.setCouponName(couponName);
        selectCouponEvent.setCouponId(couponId);
        selectCouponEvent.setCouponType(couponType);
        selectCouponEvent.setCouponMoney(couponMoney);
        selectCouponEvent.setIndex(index);
        cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(selectCouponEvent);

        //返回上一个页面，关掉自己
        ActivityStack.getInstance().finishTopActivity();

    }

    /**
     *提货接口
     */

    @JavascriptInterface
    public void pushTicketWithdraw(String url){
            // Delegates to TicketWithdrawActivity's start helper with the host context and page
            // URL, with no login check here.
            TicketWithdrawActivity.start(context,url);
    }

}
