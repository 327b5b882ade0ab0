/*
 * Shared presenter for the app's views: most methods post a JSON body naming a server "method" to
 * one endpoint through OkGo, then hand the parsed BaseModel, or its data, to a ResultCallback. It
 * also writes login and system-init results into PrefsStore and downloads an update APK while a
 * progress dialog is shown. Instance requests are tagged with the attached view from getV(), and
 * the static helpers are tagged with a caller-supplied string; OkGo can cancel requests by either
 * tag. initSystem stores "update_url", which downloadUpdate reads, so the download only starts
 * after a successful init. initDownloadDialog's convert listener fills the dialog view fields, and
 * the download callback then writes to them.
 */
package com.evvizo.core.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evvizo.core.R;
import com.evvizo.core.customize.StateButton;
import com.evvizo.core.customize.UpDataProgressBar;
import com.evvizo.core.dialog.BaseNiceDialog;
import com.evvizo.core.dialog.NiceDialog;
import com.evvizo.core.ui.CannotCodeDialog;
import com.evvizo.core.dialog.ViewConvertListener;
import com.evvizo.core.dialog.ViewHolder;
import com.evvizo.core.event.Callback;
import com.evvizo.core.event.CouponListEvent;
import com.evvizo.core.interf.ActionCallback;
import com.evvizo.core.model.BannerModel;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.LimitInfoModel;
import com.evvizo.core.model.ProductProfitModel;
import com.evvizo.core.model.SystemInitModel;
import com.evvizo.core.model.TransferTimes;
import com.evvizo.core.model.UserBindingInfo;
import com.evvizo.core.model.UserLoginModel;
import com.evvizo.core.net.ErrorHandlingJsonCallback;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.net.UrlConfig;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.ui.activity.MainActivity;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.Logger;
import com.evvizo.core.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generic over the view type so subclasses get a typed getV(). Its only mutable state is the
 * download dialog and the views inside it.
 */
public class BasePresenter<V extends IView> extends XPresent<V> {

    /**
     * Null until the first download starts. After that it is reused, so later downloads show the
     * same dialog instance.
     */
    private BaseNiceDialog downloadDialog;
    /**
     * The fields from here to progressBar are assigned only in initDownloadDialog's convertView,
     * so they are null until the dialog's view has been converted. The FileCallback in
     * downloadUpdate dereferences them without a null check.
     */
    private TextView tvPercent;
    private TextView tvMax;
    private TextView tvTip;
    private TextView tvTopTitle;
    private StateButton installButton;
    private TextView tvProgress;
    private UpDataProgressBar progressBar;

    /**
     * 保存协议url
     */
    private void saveProtocolUrls(SystemInitModel.ProtocolUrlsBean protocolUrls) {
        // Each URL is stored with putValueNotClear under a fixed key. Readers elsewhere must use
        // exactly these key strings. Only initSystem calls this, and only after a success code.
        PrefsStore.putValueNotClear(false, "product_contract", protocolUrls.getProduct_contract());
        PrefsStore.putValueNotClear(false, "product_protocol", protocolUrls.getProduct_protocol());
        PrefsStore.putValueNotClear(false, "transfer_protocol", protocolUrls.getTransfer_protocol());
        PrefsStore.putValueNotClear(false, "register_protocol", protocolUrls.getRegister_protocol());
        PrefsStore.putValueNotClear(false, "balance_protocol", protocolUrls.getBalance_protocol());
        PrefsStore.putValueNotClear(false, "limit_explain", protocolUrls.getLimit_explain());
        PrefsStore.putValueNotClear(false, "assert_out_explain", protocolUrls.getAssert_out_explain());
        PrefsStore.putValueNotClear(false, "transfer_explain", protocolUrls.getTransfer_explain());
        PrefsStore.putValueNotClear(false, "bindcard_protocol", protocolUrls.getBindcard_protocol());
        PrefsStore.putValueNotClear(false, "balance_explain", protocolUrls.getBalance_explain());
        PrefsStore.putValueNotClear(false, "entrust_protocol", protocolUrls.getEntrust_protocol());
        PrefsStore.putValueNotClear(false, "boon_explain", protocolUrls.getBoon_explain());
        PrefsStore.putValueNotClear(false, "unbind_explain", protocolUrls.getUnbind_explain());
    }

    /**
     * 统计产品
     */
    public static void reportProductStats(String from, String productId) {
        // A JSONException is only logged, and the request is still sent with whatever fields were
        // put before the failure; every method below builds its body the same way.
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("method", "app.stats");
            requestParams.put("place_code", from);
            requestParams.put("product_id", productId);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        // Tagged with the placement code rather than a view, so the call is not tied to any
        // screen. The response is only logged and errors are dropped. The caller gets no result.
        OkGo.post("https://app.example/").tag(from).execute(new ErrorHandlingJsonCallback<BaseModel<Void>>(requestParams, false) {

            @Override
            public void onSuccess(BaseModel<Void> data, Call call, Response response) {
                // Logs the whole parsed model through the error level, the same level this class
                // uses for all its diagnostic logs.
                Logger.error("BasePresenter", "BasePresenter.onSuccess：" + data.toString());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    /**
     * 统计广告
     */
    public static void reportAdStats(String from, String adid) {
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("method", "app.stats");
            requestParams.put("place_code", from);
            requestParams.put("adid", adid);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        // Same request shape as reportProductStats, except that "adid" replaces "product_id" in
        // the body.
        OkGo.post("https://app.example/").tag(from).execute(new ErrorHandlingJsonCallback<BaseModel<Void>>(requestParams, false) {

            @Override
            public void onSuccess(BaseModel<Void> data, Call call, Response response) {
                Logger.error("BasePresenter", "BasePresenter.onSuccess：" + data.toString());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    /**
     * 撤销转让产品
     */
    public static void revokeTransfer(String transferOrderId, String password, final ResultCallback<Void> callBack) {
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("method", "transfer.revoke");
            requestParams.put("orderid", transferOrderId);
            requestParams.put("passwd", password);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        // Tagged with the transfer order id. onError skips super, so the caller's callback is the
        // only place the failure surfaces.
        OkGo.post("https://app.example/").tag(transferOrderId).execute(new ErrorHandlingJsonCallback<BaseModel<Void>>(requestParams, false) {
            @Override
            public void onSuccess(BaseModel<Void> data, Call call, Response response) {
                // Forwards only the model's data (Void here), so success carries no payload beyond
                // the fact that it was called.
                callBack.onSuccess(data.getData());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                callBack.onError(e);
            }
        });
    }


    /**
     * 查询撤销次数
     */
    public static void queryRevokeTimes(String transferOrderId, final ResultCallback<TransferTimes> callBack) {
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("method", "transfer.can.revoke.times");
        } catch (JSONException e) {
            Logger.logException(e);
        }
        // The order id is used only as the request tag. The body holds just the method name.
        OkGo.post("https://app.example/").tag(transferOrderId).execute(new ErrorHandlingJsonCallback<BaseModel<TransferTimes>>(requestParams, false) {
            @Override
            public void onSuccess(BaseModel<TransferTimes> data, Call call, Response response) {
                callBack.onSuccess(data.getData());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                callBack.onError(e);
            }
        });
    }


    /**
     * 监听资产推送刷新
     */
    public Disposable subscribeAssetChanged(final Callback call) {
        // Subscribes to CouponListEvent on the shared bus. Every event calls onComplete, whatever
        // the event holds. The caller owns the returned Disposable and must dispose it, or the
        // callback keeps firing after the screen is gone.
        return cn.droidlover.xdroidmvp.event.BusProvider.getBus().toFlowable(CouponListEvent.class).subscribe(new Consumer<CouponListEvent>() {
            @Override
            public void accept(CouponListEvent event) throws Exception {
                Logger.error("BasePresenter", "BasePresenter.accept：接收到资产改变的消息...");
                call.onComplete();
            }
        });
    }


    /**
     * 产品下的限额信息
     */
    public void getProductLimit(int productId, final ResultCallback<LimitInfoModel> callBack) {
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("method", "product.limit");
            requestParams.put("productid", productId);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        // Unlike the static helpers, this passes true to ErrorHandlingJsonCallback and calls
        // super.onError before the caller's onError, so the base error handling runs first.
        OkGo.post("https://app.example/").tag(getV()).execute(new ErrorHandlingJsonCallback<BaseModel<LimitInfoModel>>(requestParams, true) {
            @Override
            public void onSuccess(final BaseModel<LimitInfoModel> data, Call call, Response response) {
                callBack.onSuccess(data.getData());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callBack.onError(e);
            }
        });
    }


    /**
     * 下载更新的apk
     */
    public void downloadUpdate(final Activity mainActivity, final boolean isHomeVersion, final ResultCallback<SystemInitModel> callback, final ActionCallback callBack) {
        try {
            // The URL comes from the value initSystem saved. The empty default covers the case
            // where init never succeeded.
            final String upadteUrl = PrefsStore.getStringNotClear(false, "update_url", "");
            // With no URL, the user sees only the background-update toast. Neither callback nor
            // callBack is invoked, so callers get no completion signal on this path.
            if (TextUtils.isEmpty(upadteUrl)) {
                Logger.error("BasePresenter", "BasePresenter.downLoad：下载地址为空");
                ToastUtils.show("正在后台更新...");
                return;
            }

            // One FileCallback is shared by both the permission path and the pre-M path. Its UI
            // writes assume initDownloadDialog has already assigned the view fields.
            final FileCallback callBack1 = new FileCallback() {
                @Override
                public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                    super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                    // progress is a 0–1 fraction scaled to a percent and truncated by the int
                    // cast: 0.456 becomes 45. The clamp below caps any overshoot at 100.
                    int progress1 = (int) (progress * 100);

                    if (progress1 > 100) {
                        progress1 = 100;
                    }

                    tvPercent.setText(progress1 + "%");
                    progressBar.setPersent(progress1);
                    // totalSize / 1024 is long division, so the KB step truncates before the float
                    // MB step. For example, 5,243,000 bytes gives 5120 KB, then 5.0 MB.
                    // CommonUtil.stringToFloat formats the string for display.
                    tvMax.setText("/" + CommonUtil.stringToFloat(totalSize / 1024 / 1024f + "") + "MB");
                    tvProgress.setText(CommonUtil.stringToFloat(currentSize / 1024 / 1024f + "") + "MB");
                    // At 100% the current-size label is overwritten with the total, so both
                    // numbers read the same when the download finishes.
                    if (progress1 == 100) {
                        tvProgress.setText(CommonUtil.stringToFloat(totalSize / 1024 / 1024f + "") + "MB");
                    }
                }

                @Override
                public void onSuccess(final File file, Call call, Response response) {
                    Logger.error("BasePresenter", "BasePresenter.onSuccess：" + file.getAbsolutePath());
                    // Only the home-version flow closes the dialog. Other flows keep it open so it
                    // can switch to the "download complete" state set below.
                    if (isHomeVersion) {
                        downloadDialog.dismiss();
                    }
                    //安裝
                    CommonUtil.installApk((Context) getV(), file.getAbsolutePath());

                    tvTopTitle.setText("下载完成");
                    tvTip.setText("您已下载完成，马上去安装吧...");
                    installButton.setVisibility(View.VISIBLE);
                    // The listener captures the downloaded file, so pressing install again reuses
                    // that file without downloading it again.
                    installButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            CommonUtil.installApk((Context) getV(), file.getAbsolutePath());
                        }
                    });

                    // The init callback gets a null success only in the home-version flow, so
                    // other callers learn of completion only through the dialog.
                    if (callback != null && isHomeVersion) {
                        callback.onSuccess(null);
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    Logger.error("BasePresenter", "BasePresenter.onError：请求失败....");
                    // Only the home-version flow reacts to a failed download, with a toast and a
                    // dismiss. For other callers the dialog stays visible.
                    if (isHomeVersion && downloadDialog !=null) {
                        ToastUtils.show("正在后台更新...");
                        downloadDialog.dismiss();
                    }
                }
            };
            // Runtime storage permission is requested only on Android M and later. Older versions
            // grant it at install, so the else branch starts the download directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                final String finalUpadteUrl = upadteUrl;
                // RxPermissions needs a real Activity, which is why the activity is passed in
                // rather than taken from getV().
                new RxPermissions(mainActivity)
                        .request(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // The dialog is built lazily here, right before it is shown for the
                            // first time, so convertView runs before progress updates arrive.
                            if (downloadDialog == null) {
                                initDownloadDialog();
                            }
                            downloadDialog.show();
                            Logger.error("BasePresenter", "BasePresenter.accept：权限请求成功...");

                            // The download is tagged with the view, like the other instance
                            // requests.
                            OkGo.get(finalUpadteUrl).tag(getV()).execute(callBack1);
                        } else {
                            // On denial, MainActivity gets a dialog whose action forwards to
                            // callBack.onAction, so callBack must be non-null in that case. Any
                            // other activity gets a settings dialog and no callback at all.
                            if (mainActivity instanceof MainActivity) {
                                CommonUtil.showPermissionDialog(mainActivity, "更新升级需要读写SD卡权限", new ActionCallback() {
                                    @Override
                                    public void onAction() {
                                        callBack.onAction();
                                        Logger.error("BasePresenter", "BasePresenter.callBack：进入了主页的弹出方法.....");
                                    }
                                });
                            } else {
                                CommonUtil.showSettingsDialog(mainActivity, "更新升级需要读写SD卡权限");
                            }
                        }
                    }
                });

            } else {
                if (downloadDialog == null) {
                    initDownloadDialog();
                }
                downloadDialog.show();
                OkGo.get(upadteUrl).tag(getV()).execute(callBack1);
            }
        } catch (Exception returnE) {
            // Catches only exceptions thrown while setting up the download. Failures inside the
            // async callbacks do not reach here. Only the home-version flow passes the error to
            // callback.
            Logger.error("BasePresenter", "BasePresenter.downLoad：" + returnE.toString());
            if (callback != null && isHomeVersion) {
                callback.onError(returnE);
            }
        }
    }


    private void initDownloadDialog() {
        // Builds the dialog without showing it. setOutCancel(false) keeps outside touches from
        // closing it, and the listener stores the layout's views into the fields when the view is
        // converted.
        downloadDialog = NiceDialog.init().setLayoutId(R.layout.dialog_updata_downlode)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        tvPercent = (TextView) holder.getView(R.id.tv_percent);
                        tvMax = (TextView) holder.getView(R.id.tv_max);
                        tvTip = (TextView) holder.getView(R.id.tv_tip);
                        tvTopTitle = (TextView) holder.getView(R.id.tv_top_title);
                        installButton = (StateButton) holder.getView(R.id.sbt_install);
                        tvProgress = (TextView) holder.getView(R.id.tv_progress);
                        progressBar = (UpDataProgressBar) holder.getView(R.id.mProgressBar);
                    }
                }).setOutCancel(false);
    }


    /**
     * 选择密码类型
     */
    public void togglePasswordVisibility(TextView tv, EditText et) {
        // Compares against the exact class-text-plus-password input type. Any other type,
        // including one with extra flags, is treated as visible and switched to password. The
        // label shows the action the next tap will perform.
        if (et.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            tv.setText("隐藏");
            et.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            tv.setText("显示");
            et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // setInputType can move the cursor, so the text's caret is put back at the end. The cast
        // relies on the EditText's text being a Spannable Editable. VdsAgent.trackEditTextSilent
        // supplies the text that is read.
        CharSequence text = VdsAgent.trackEditTextSilent(et);
        if (text != null) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    /**
     * 保存用户信息
     */
    public void saveLoginInfo(UserLoginModel data) {
        // Login values use putValue rather than putValueNotClear, unlike the init values.
        // "isLogin" set to true is what marks the session as logged in for readers of PrefsStore.
        PrefsStore.putValue("token", data.getToken());
        PrefsStore.putValue("mobile", data.getMobile());
        PrefsStore.putValue("username", data.getUsername());
        PrefsStore.putValue("uid", data.getUserid());
        PrefsStore.putValue("c_time", data.getC_time());
        PrefsStore.putValue("deal_password", data.getPasswd());
        PrefsStore.putValue("bank_num", data.getBank_cardno());
        PrefsStore.putValue("userid", data.getIdentityid());
        PrefsStore.putValue("isLogin", true);
        PrefsStore.putValue("userLimitType", data.getUser_limit_type());
        PrefsStore.putValue(" join_text", data.getJoin_text());
        PrefsStore.putValue("is_vip", data.getIs_vip());
        // initSystem writes these same two keys and "userLimitType", so whichever of login or init
        // finishes last decides the stored values.
        PrefsStore.putValue(PrefsStore.PrefKeys.visitJydFlagKey, data.getIs_visit_jyd());
        PrefsStore.putValue(PrefsStore.PrefKeys.jydUrlKey, data.getJyd_url());
    }

    /**
     * 获取用户绑卡信息
     */
    public void getBankCardInfo(final ResultCallback<UserBindingInfo> callBack) {
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("method", "user.bankcard.info");
            // Sends the token saved by saveLoginInfo. Before login it sends an empty string.
            requestParams.put("token", PrefsStore.getString("token", ""));
        } catch (JSONException e) {
            Logger.logException(e);
        }
        OkGo.post("https://app.example/").tag(getV()).execute(new ErrorHandlingJsonCallback<BaseModel<UserBindingInfo>>(requestParams, true) {
            @Override
            public void onSuccess(final BaseModel<UserBindingInfo> data, Call call, Response response) {
                callBack.onSuccess(data.getData());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callBack.onError(e);
            }
        });
    }

    /***
     * 注册设备
     */
    public void registerPushDevice(String deviceToken) {
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("method", "push.device.create");
            requestParams.put("device_token", deviceToken);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        OkGo.post("https://app.example/").tag(getV()).execute(new ErrorHandlingJsonCallback<BaseModel<Void>>(requestParams, false) {
            @Override
            public void onSuccess(final BaseModel<Void> data, Call call, Response response) {
                Logger.error("BasePresenter", "BasePresenter.onSuccess：" + response);
            }
        });
    }


    /**
     * 校验输入框为空时的状态
     */
    public void setViewEnabledByLength(String content, int length, View view) {
        // A null content leaves the view's enabled state unchanged. Otherwise the view is enabled
        // once the length reaches the minimum: "abc" with length 4 disables it, and "abcd" enables
        // it.
        if (content != null) {
            if (content.length() >= length) {
                view.setEnabled(true);
            } else {
                view.setEnabled(false);
            }
        }
    }

    /**
     * 获取验证码
     */
    public void sendSmsCode(String phoneNum, UrlConfig.SmsType type, final ResultCallback callBack) {
        JSONObject requestParams = new JSONObject();
        // Logs the enum and its wire value. type must be non-null, or this line throws before the
        // request is built.
        Logger.error("BasePresenter", "BasePresenter.getPhoneMessage：" + type + "  " + type.getValue());
        try {
            requestParams.put("method", "sms.send");
            requestParams.put("mobile", phoneNum);
            requestParams.put("type", type.getValue());
            // send_ip is always sent empty from the client.
            requestParams.put("send_ip", "");
        } catch (JSONException e) {
            Logger.logException(e);
        }
        OkGo.post("https://app.example/").tag(getV()).execute(new ErrorHandlingJsonCallback<BaseModel<Void>>(requestParams, true) {
            @Override
            public void onSuccess(BaseModel<Void> data, Call call, Response response) {
                // Passes the whole BaseModel rather than its data, so callers can read the code
                // and message themselves.
                callBack.onSuccess(data);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callBack.onError(e);
            }
        });
    }

    /**
     * 0系统初始化
     */
    public void initSystem(final String sysVersion, final ResultCallback callBack) {
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("method", "system.init");
        } catch (JSONException e) {
            Logger.logException(e);
        }
        OkGo.post("https://app.example/").tag(getV()).execute(new ErrorHandlingJsonCallback<BaseModel<SystemInitModel>>(requestParams, true) {
            @Override
            public void onSuccess(final BaseModel<SystemInitModel> data, Call call, Response response) {

                // Values are stored only on the success code. Any other code shows the server
                // message as a toast, and callBack is never called, so callers waiting on it get
                // neither success nor error.
                if (data.getCode() == BaseModel.SUCCESS) {
                    //保存web视图基本路径
                    PrefsStore.putValueNotClear(false, "web_base", data.getData().getEmbed_base_url());
                    //电话客服
                    PrefsStore.putValueNotClear(false, "service_phone", data.getData().getService_phone());
                    //下载地址
                    PrefsStore.putValueNotClear(false, "update_url", data.getData().getUpgrade().getApp_url());
                    //升级方式
                    PrefsStore.putValueNotClear(false, "update_way", data.getData().getUpgrade().getUpgrade_way());

                    //风险状态
                    PrefsStore.putValue("risk_status", data.getData().getRisk_status());
                    // Unlike "risk_status", which uses putValue, the risk URL is stored with
                    // putValueNotClear alongside the other init values.
                    PrefsStore.putValueNotClear(false, "risk_url", data.getData().getRisk_url());

                    //保存协议url
                    saveProtocolUrls(data.getData().getProtocol_urls());

                    //用户限额类型
                    PrefsStore.putValue("userLimitType", data.getData().getUserLimitType());
                    // These values overwrite any stored by saveLoginInfo, so a later init replaces
                    // the login-time values.
                    PrefsStore.putValue(PrefsStore.PrefKeys.visitJydFlagKey, data.getData().getIs_visit_jyd());
                    PrefsStore.putValue(PrefsStore.PrefKeys.jydUrlKey, data.getData().getJyd_url());

                    // The caller is notified only after every value has been written, so it can
                    // read them from PrefsStore right away.
                    callBack.onSuccess(data.getData());
                } else {
                    ToastUtils.show(data.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callBack.onError(e);
            }
        });
    }

    /**
     * 校验输入框为空时的状态
     */
    public void setViewEnabledByLengths(String content1, String content2, int length1, int length2, View view) {

        // If either string is null, the view keeps its current state. Both strings must reach
        // their minimum lengths to enable it: length1 3 and length2 6 with "abc" and "12345"
        // disables it.
        if (content1 != null && content2 != null) {
            if (content1.length() >= length1 && content2.length() >= length2) {
                view.setEnabled(true);
            } else {
                view.setEnabled(false);
            }
        }
    }


    /**
     * 校验手机验证码
     */
    public void verifySmsCode(String mobile, String code, UrlConfig.SmsType type, final ResultCallback callback) {
        JSONObject requestParams = new JSONObject();

        try {
            requestParams.put("method", "sms.verify");
            requestParams.put("mobile", mobile);
            requestParams.put("code", code);
            // is_destroy is always sent as the fixed string "0".
            requestParams.put("is_destroy", "0");
            requestParams.put("type", type.getValue());
        } catch (JSONException e) {
            Logger.logException(e);
        }
        // Unlike sendSmsCode, this passes false to ErrorHandlingJsonCallback, but it still calls
        // super.onError before forwarding the error.
        OkGo.post("https://app.example/").tag(getV()).execute(new ErrorHandlingJsonCallback<BaseModel<Void>>(requestParams, false) {
            @Override
            public void onSuccess(BaseModel<Void> data, Call call, Response response) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callback.onError(e);
            }
        });
    }

    /**
     * 登录
     */
    public void login(String userName, String pwd, final ResultCallback<UserLoginModel> callback) {
        JSONObject requestParams = new JSONObject();

        try {
            requestParams.put("method", "user.login");
            requestParams.put("mobile", userName);
            requestParams.put("password", pwd);
            requestParams.put("type", "pwd");
            // Sends the device token saved elsewhere in PrefsStore, or an empty string if none was
            // stored.
            requestParams.put("device_token", PrefsStore.getString("device_token", ""));
        } catch (JSONException e) {
            Logger.logException(e);
        }
        OkGo.post("https://app.example/").tag(getV()).execute(new ErrorHandlingJsonCallback<BaseModel<UserLoginModel>>(requestParams, true) {
            @Override
            public void onSuccess(final BaseModel<UserLoginModel> data, Call call, Response response) {

                // A non-success code only shows a toast, and callback is not called. The result is
                // not saved here; callers pass it to saveLoginInfo themselves.
                if (data.getCode() == BaseModel.SUCCESS) {
                    final UserLoginModel udata = data.getData();
                    callback.onSuccess(udata);
                } else {
                    ToastUtils.show(data.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callback.onError(e);
            }
        });
    }


    /**
     * 广告列表接口
     */
    public void getBannerList(final ResultCallback callback) {
        JSONObject requestParams = new JSONObject();

        try {
            requestParams.put("method", "ad.list");
            // The placement and product ids are fixed values. Callers get the whole BaseModel of
            // BannerModel, not its data.
            requestParams.put("place_id", "16");
            requestParams.put("product_id", "0");
        } catch (JSONException e) {
            Logger.logException(e);
        }
        OkGo.post("https://app.example/").tag(getV()).execute(new ErrorHandlingJsonCallback<BaseModel<BannerModel>>(requestParams, true) {
            @Override
            public void onSuccess(BaseModel<BannerModel> data, Call call, Response response) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callback.onError(e);
            }
        });
    }


    /**
     * 校验手机号后获取验证码
     */
    public void requestSmsCode(String mobile, UrlConfig.SmsType type, final ResultCallback<BaseModel> callback) {
        // Validation failures show a toast and return without calling callback, so no request is
        // sent and the caller is not notified.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show("请输入您的手机号码");
            return;
        }
        if (!CommonUtil.isPhoneNumber(mobile)) {
            ToastUtils.show("您输入的手机号码不正确");
            return;
        }
        // Wraps the untyped callback of sendSmsCode so the caller's callback receives the model
        // typed as BaseModel.
        sendSmsCode(mobile, type, new ResultCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });

    }

    /**
     * 产品收益信息
     */
    public void getMoneyInfo(String productId, final ResultCallback<ProductProfitModel> callback) {
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("method", "money.info");
            requestParams.put("token", PrefsStore.getString("token", ""));
            requestParams.put("productid", productId);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        // Only success is forwarded. onError is not overridden, so callback is never called on
        // failure.
        OkGo.post("https://app.example/").tag(getV()).execute(new ErrorHandlingJsonCallback<BaseModel<ProductProfitModel>>(requestParams, true) {
            @Override
            public void onSuccess(BaseModel<ProductProfitModel> data, Call call, Response response) {
                final ProductProfitModel productProfitModel = data.getData();
                callback.onSuccess(productProfitModel);
            }
        });
    }

    /**
     * 显示确认弹框
     */
    public void showConfirmDialog() {
        // Needs getV() to be a Context. The cancel button only dismisses the dialog.
        final CannotCodeDialog tipDialog = new CannotCodeDialog((Context) getV());
        tipDialog.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                tipDialog.dismissDialog();
            }
        });
        // Made uncancelable before it is shown, so only the cancel button can close it.
        tipDialog.makeUncancelable();
        // When the dialog is a Dialog, it is shown through VdsAgent.showDialog; otherwise its own
        // show() is used.
        if (!((Object) tipDialog instanceof Dialog)) {
            tipDialog.show();
        } else {
            VdsAgent.showDialog((Dialog) (Object) tipDialog);
        }
    }


    /**
     * 退出登录
     */
    public void logout(final ResultCallback<BaseModel> callback) {
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("method", "user.logout");

        } catch (JSONException e) {
            Logger.logException(e);
        }
        // Only the server request is made. Stored login values are not cleared here, so callers
        // must reset PrefsStore themselves.
        OkGo.post("https://app.example/").tag(getV()).execute(new ErrorHandlingJsonCallback<BaseModel<Void>>(requestParams, true) {
            @Override
            public void onSuccess(BaseModel<Void> data, Call call, Response response) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callback.onError(e);
            }
        });
    }

    /**
     * 交易密码校验
     */
    public void verifyTradePassword(String password, final ResultCallback<BaseModel> callback) {
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("method", "trade.password.verify");
            // The password is sent as given in the body, and callback receives the whole
            // BaseModel.
            requestParams.put("trade_password", password);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        OkGo.post("https://app.example/").tag(getV()).execute(new ErrorHandlingJsonCallback<BaseModel<Void>>(requestParams, true) {
            @Override
            public void onSuccess(BaseModel<Void> data, Call call, Response response) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callback.onError(e);
            }
        });
    }
}
