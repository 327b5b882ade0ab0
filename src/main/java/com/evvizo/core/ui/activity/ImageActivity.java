/*
 * Splash screen that waits two seconds, then either opens the guide on first launch or fetches
 * system init data and moves on. onCreate reads the first-open flag and the saved token, and the
 * delayed runnable posted on handler picks the route. On later launches, requestLocation takes a
 * one-shot location fix, or skips it when permission is denied, and then calls requestSystemInit.
 * That method polls once per second through handler while offline or after a failed request. A
 * successful response goes to navigateAfterInit, which opens the ad screen when the model carries
 * a start-page ad photo and MainActivity otherwise.
 */
package com.evvizo.core.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.growingio.android.sdk.collection.GrowingIO;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.model.SystemInitModel;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.Logger;
import com.evvizo.core.util.ToastUtils;

import io.reactivex.functions.Consumer;

/**
 * 欢迎页
 */

public class ImageActivity extends BaseActivity {

    /**
     * The only message code handleMessage acts on; each such message checks the network once.
     */
    private final int checkNetworkWhat = 3;

    /**
     * Defaults to true; onCreate overwrites it with the stored isFirst_openApp value, which
     * GuideActivity sets to false.
     */
    private boolean isFirstOpen = true;
    private SystemInitModel systemInit;
    private LocationClient locationClient;
    private String token;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case checkNetworkWhat:
                    // Online triggers the request, while offline re-posts the same message after 1
                    // second. Polling therefore continues until the network returns or onDestroy
                    // clears handler.
                    if (CommonUtil.isNetworkAvailable()) {
                        requestSystemInit();
                    } else if (handler != null) {
                        handler.sendEmptyMessageDelayed(checkNetworkWhat, 1 * 1000L);
                    }
                    break;
            }
        }
    };

    private void navigateAfterInit(SystemInitModel systemInitModel) {
        systemInit = systemInitModel;

        Intent intent = new Intent();

        Bundle bundle = new Bundle();
        bundle.putSerializable("data", systemInit);
        intent.putExtras(bundle);

        // Both the ad and its photo must be non-null to open AdvertisementActivity; if either is
        // null, MainActivity opens instead. Either screen gets the model under "data".
        if (systemInit.getStart_page_ad() != null && systemInit.getStart_page_ad().getPhoto() != null) {
            intent.setClass(JinrApp.getInstance(), AdvertisementActivity.class);
        } else {
            intent.setClass(JinrApp.getInstance(), MainActivity.class);
        }

        startActivity(intent);
        finish();
    }

    private void requestSystemInit() {
        // When offline, this shows a toast and hands off to the one-second poll instead of sending
        // the request.
        if (!CommonUtil.isNetworkAvailable() && handler != null) {
            ToastUtils.showToast(R.string.default_error);
            handler.sendEmptyMessageDelayed(checkNetworkWhat, 1 * 1000L);
            return;
        }
        // An empty stored token leads to registering the device for push with the saved device
        // token before init.
        if (TextUtils.isEmpty(token)) {
            ((BasePresenter)getPresenter()).registerPushDevice(PrefsStore.getString("device_token", ""));
        }
        ((BasePresenter)getPresenter()).initSystem(token, new ResultCallback<SystemInitModel>() {
            @Override
            public void onSuccess(SystemInitModel systemInitModel) {
                navigateAfterInit(systemInitModel);
            }

            @Override
            public void onError(Exception e) {
                // Failures while offline go back to polling. Failures with a network show a
                // toast and retry after the same delay.
                if (!CommonUtil.isNetworkAvailable() && handler != null) {
                    // Both branches re-post the poll after 1 second, so a failed request is
                    // retried through handleMessage once the network is available.
                    handler.sendEmptyMessageDelayed(checkNetworkWhat, 1 * 1000L);
                } else {
                    ToastUtils.showToast("网络开了点小差，请稍后再试...");
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(checkNetworkWhat, 1 * 1000L);
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Posted on handler, so onDestroy's removeCallbacksAndMessages also cancels it if the
        // activity closes within the 2000 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFirstOpen) {
                    Intent intent = new Intent(JinrApp.getInstance(), GuideActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    requestLocation();
                }
            }
        }, 2000);
    }

    @Override
    public void initTitle(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both values are read before super.onCreate; the delayed runnable and requestSystemInit
        // use them.
        isFirstOpen = PrefsStore.getBoolean("isFirst_openApp", true);
        token = PrefsStore.getString("token", "");
        super.onCreate(savedInstanceState);

        // A launcher start that lands on top of an existing task finishes this instance at once,
        // leaving the screens already in the task in place.
        if (!this.isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                if (action != null) {
                    if (action.equals(Intent.ACTION_MAIN)) {
                        finish();
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Removes the polling messages and the delayed start runnable; later callbacks see
            // handler as null and stop rescheduling.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        // Every key is reported as handled, so the default back handling never runs; back closes
        // the splash only while offline.
        if (keyCode == KeyEvent.KEYCODE_BACK && !CommonUtil.isNetworkAvailable()) {
            finish();
        }
        return true;
    }

    public BasePresenter createPresenter() {
        return new BasePresenter();
    }

    /**
     * On M and later, asks for location at runtime. A denial goes straight to requestSystemInit,
     * and a grant starts a fix whose listener stops the client after the first location and then
     * calls requestSystemInit.
     */
    public void requestLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rxPermissions.request(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (granted) {
                        locationClient = new LocationClient(getApplicationContext());
                        locationClient.registerLocationListener(new BDAbstractLocationListener() {
                            @Override
                            public void onReceiveLocation(BDLocation location) {
                                double latitude = location.getLatitude();
                                double longitude = location.getLongitude();
                                Logger.e("ImageActivity", "JinrApp.onReceiveLocation：纬度 ： " + latitude + " 经度： " + longitude);
                                PrefsStore.putValue("latitude", latitude + "");
                                PrefsStore.putValue("longitude", longitude + "");
                                GrowingIO.getInstance().setGeoLocation(latitude, longitude);
                                // Unregistering and stopping here keeps later location updates
                                // from starting further init requests.
                                if (locationClient != null) {
                                    locationClient.unRegisterLocationListener(this);
                                    locationClient.stop();
                                }
                                requestSystemInit();
                            }
                        });
                        locationClient.start();
                    } else {
                        requestSystemInit();
                    }
                }
            });
        } else {
            // Before M the permission is granted at install time, so the fix starts directly.
            locationClient = new LocationClient(getApplicationContext());
            locationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    Logger.e("ImageActivity", "JinrApp.onReceiveLocation：纬度 ： " + latitude + " 经度： " + longitude);
                    PrefsStore.putValue("latitude", latitude + "");
                    PrefsStore.putValue("longitude", longitude + "");
                    GrowingIO.getInstance().setGeoLocation(latitude, longitude);
                    if (locationClient != null) {
                        locationClient.unRegisterLocationListener(this);
                        locationClient.stop();
                    }
                    requestSystemInit();
                }
            });
            locationClient.start();
        }
    }
}
