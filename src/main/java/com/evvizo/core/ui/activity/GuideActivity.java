/*
 * Shows a four-page introduction and, at the same time, fetches the system init data that the next
 * screen needs. initData marks the first launch as done, builds the pager and its dot indicator,
 * then asks for location permission. A one-shot location fix, or a denial, leads to
 * loadSystemInit, which stores the result in systemInit. When the adapter reports the end of the
 * guide through onGuideEnd, that stored model is handed to MainActivity. Navigation does not wait
 * for the request, so systemInit holds whatever has arrived by then, or null.
 */
package com.evvizo.core.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.location.BDLocation;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.growingio.android.sdk.collection.GrowingIO;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.customize.lockview.GestureLockManager;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.model.SystemInitModel;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.ui.adapter.GuidePagerAdapter;
import com.evvizo.core.util.Logger;
import com.evvizo.core.util.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * 引导页
 */

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener, GuidePagerAdapter.GuideEndListener {

    private ViewPager           viewPager;
    private GuidePagerAdapter   pagerAdapter;
    private ArrayList<View>     pageViews;
    /**
     * Must equal the number of pages added in initPages (four) and must not exceed the number of
     * ImageView children in d_layout, since initDots reads one child per page.
     */
    private static int          pageCount = 4;
    private ImageView[]         dotViews;
    /**
     * Index of the selected dot; the selected dot is the one set disabled, and all others stay
     * enabled.
     */
    private int                 currentDot;
    private LinearLayout        dotContainer;
    private SystemInitModel     systemInit;
    private LocationClient      locationClient;
    private String              token;

    /**
     * Moves the selection from currentDot to position; out-of-range or unchanged positions return
     * early. Example: currentDot 0 and position 2 set dot 2 disabled, dot 0 enabled and currentDot
     * to 2.
     */
    private void selectDot(int position) {
        if (position < 0 || position > pageCount - 1 || currentDot == position) {
            return;
        }
        dotViews[position].setEnabled(false);
        dotViews[currentDot].setEnabled(true);
        currentDot = position;
    }

    private void initViews() {
        pageViews = new ArrayList<View>();
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        dotContainer = (LinearLayout) findViewById(R.id.d_layout);
        // The adapter keeps the pageViews list, which is still empty here; initPages fills the
        // same list before the adapter is attached, so initViews has to run first.
        pagerAdapter = new GuidePagerAdapter(pageViews, this);
        pagerAdapter.setOnGuideEndListener(this);
    }

    private void initPages() {
        LayoutInflater inflater = LayoutInflater.from(this);
        pageViews.add(inflater.inflate(R.layout.what_new_one, null));
        pageViews.add(inflater.inflate(R.layout.what_new_two, null));
        pageViews.add(inflater.inflate(R.layout.what_new_three, null));
        pageViews.add(inflater.inflate(R.layout.what_new_five, null));
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        initDots();
    }

    private void initDots() {
        // Takes the first pageCount children of d_layout as dots and tags each with its index,
        // starting with dot 0 selected.
        LinearLayout dotLayout = (LinearLayout) findViewById(R.id.d_layout);
        dotViews = new ImageView[pageCount];
        for (int i = 0; i < pageCount; i++) {
            dotViews[i] = (ImageView) dotLayout.getChildAt(i);
            dotViews[i].setEnabled(true);
            dotViews[i].setTag(i);
        }
        currentDot = 0;
        dotViews[currentDot].setEnabled(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // ImageActivity reads this flag at startup, so writing false here keeps later launches off
        // the guide.
        PrefsStore.putValue("isFirst_openApp", false);
        GestureLockManager.getInstance(this).clear();
        initViews();
        initPages();
        // Read before locateThenInit so that loadSystemInit can tell whether a push device
        // registration is needed.
        token = PrefsStore.getString("token", "");
        locateThenInit();
    }

    @Override
    public void onPageSelected(int position) {
        selectDot(position);
        // With pageCount 4, position 3 is the last page, and the dots are hidden there.
        if (position == pageCount - 1) {
            dotContainer.setVisibility(View.GONE);
        } else {
            dotContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void initTitle(View view) {

    }

    public BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public void onGuideEnd() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // systemInit is null until loadSystemInit's request succeeds; the flag extra carries this
        // activity's name.
        bundle.putSerializable("data", systemInit);
        intent.putExtras(bundle);
        intent.putExtra("flag", "GuideActivity");
        intent.setClass(JinrApp.getInstance(), MainActivity.class);
        startActivity(intent);
        // Finishing removes the guide from the back stack, so back from MainActivity does not
        // return to it.
        finish();
    }

    /**
     * From Android M on, location needs a runtime grant: a grant starts a location fix, and a
     * denial goes straight to loadSystemInit. Older versions grant the permission at install time,
     * so the fix starts directly.
     */
    public void locateThenInit() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rxPermissions.request(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (granted) {
                        locationClient = new LocationClient(getApplicationContext());
                        BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
                            @Override
                            public void onReceiveLocation(BDLocation location) {
                                double latitude = location.getLatitude();
                                double longitude = location.getLongitude();
                                Logger.e("GuideActivity", "JinrApp.onReceiveLocation：纬度 ： " + latitude + " 经度： " + longitude);
                                // Coordinates are stored as strings built by concatenation, so
                                // 31.2 becomes "31.2".
                                PrefsStore.putValue("latitude", latitude + "");
                                PrefsStore.putValue("longitude", longitude + "");
                                GrowingIO.getInstance().setGeoLocation(latitude, longitude);
                                // The listener detaches itself and stops the client after the
                                // first fix, so later updates do not call loadSystemInit again.
                                if (locationClient != null) {
                                    locationClient.unRegisterLocationListener(this);
                                    locationClient.stop();
                                }
                                loadSystemInit();
                            }
                        };

                        locationClient.registerLocationListener(locationListener);
                        locationClient.start();
                    } else {
                        loadSystemInit();
                    }
                }
            });
        } else {
            locationClient = new LocationClient(getApplicationContext());
            BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    Logger.e("GuideActivity", "JinrApp.onReceiveLocation：纬度 ： " + latitude + " 经度： " + longitude);
                    PrefsStore.putValue("latitude", latitude + "");
                    PrefsStore.putValue("longitude", longitude + "");
                    GrowingIO.getInstance().setGeoLocation(latitude, longitude);
                    // Same one-shot handling as on the runtime-permission path.
                    if (locationClient != null) {
                        locationClient.unRegisterLocationListener(this);
                        locationClient.stop();
                    }
                    loadSystemInit();
                }
            };

            locationClient.registerLocationListener(locationListener);
            locationClient.start();
        }
    }

    /**
     * When no token was stored, the device is first registered for push with the saved device
     * token. The init request then uses the token read from prefs again.
     */
    private void loadSystemInit() {
        if (TextUtils.isEmpty(token)) {
            ((BasePresenter)getPresenter()).registerPushDevice(PrefsStore.getString("device_token", ""));
        }
        ((BasePresenter)getPresenter()).initSystem(PrefsStore.getString("token", ""), new ResultCallback<SystemInitModel>() {
            @Override
            public void onSuccess(SystemInitModel systemInitModel) {
                try {
                    // Only stores the model; navigation happens later, in onGuideEnd.
                    systemInit = systemInitModel;
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }

            @Override
            public void onError(Exception e) {
                // There is no retry here, so systemInit keeps its previous value, which is null on
                // the first attempt.
                ToastUtils.showToast("网络开了点小差，请稍后再试...");
            }
        });
    }
}
