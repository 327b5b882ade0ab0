/*
 * Drives the main screen of MainActivity: it loads home data through several POST requests and
 * fills the views with it, and it runs the chain of startup dialogs. The home data covers banners,
 * top ad, weal card, daily ads, endorsement logos, product list, message count and user info. The
 * startup chain runs upgrade, important notice, red packet, home special and birthday. Each step
 * decides whether to show its dialog by comparing server values with markers saved in PrefsStore.
 * Dismissing one dialog starts the next step. Bus subscriptions reload the data or update the
 * drawer and badge. The product lists filled by loadProductList are read later by
 * showProductDialog.
 */
package com.evvizo.core.ui.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvizo.core.R;
import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.customize.GifView;
import com.evvizo.core.customize.JinrRefreshHeader;
import com.evvizo.core.dialog.BaseNiceDialog;
import com.evvizo.core.dialog.NiceDialog;
import com.evvizo.core.dialog.ViewConvertListener;
import com.evvizo.core.dialog.ViewHolder;
import com.evvizo.core.event.CodeEvent;
import com.evvizo.core.event.CouponListEvent;
import com.evvizo.core.event.LoginEvent;
import com.evvizo.core.event.ProductEvent;
import com.evvizo.core.event.RechargeEvent;
import com.evvizo.core.event.RefreshEvent;
import com.evvizo.core.event.ShareEvent;
import com.evvizo.core.interf.ActionCallback;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.manger.MainLinearLayoutManager;
import com.evvizo.core.model.BannerModel;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.MainBehaveModel;
import com.evvizo.core.model.MainMessageNumModel;
import com.evvizo.core.model.ProductListModel;
import com.evvizo.core.model.ProductNameModel;
import com.evvizo.core.model.SystemInitModel;
import com.evvizo.core.model.UserInfo;
import com.evvizo.core.net.ErrorHandlingJsonCallback;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.ui.activity.BindCardActivity;
import com.evvizo.core.ui.activity.LoginActivity;
import com.evvizo.core.ui.activity.MainActivity;
import com.evvizo.core.ui.activity.RegisterActivity;
import com.evvizo.core.ui.activity.SecondBindCardActivity;
import com.evvizo.core.ui.activity.StrongboxActivity;
import com.evvizo.core.ui.activity.TransferActivity;
import com.evvizo.core.ui.adapter.MainBehaveAdapter;
import com.evvizo.core.ui.adapter.MainProductDialogAdapter;
import com.evvizo.core.ui.adapter.TabFragmentAdapter;
import com.evvizo.core.ui.fragment.BannerFragment;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.Logger;
import com.evvizo.core.util.ToastUtils;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>描述：Main主页的Presenter</p>
 */
public class MainPresenter extends BasePresenter<MainActivity> {
    /**
     * 产品分类名称
     */
    private ArrayList<ProductNameModel> productNames = new ArrayList<>();
    /**
     * tab 标题
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * 产品列表数据
     */
    private ArrayList<ProductListModel.ListBean> productList = new ArrayList<>();
    /**
     * 日常行为广告
     */
    private List<MainBehaveModel.GeneralAdBean> generalAds = new ArrayList<>();
    /**
     * 顶部代言显示的数据
     */
    private List<MainBehaveModel.EndorseBean> endorses = new ArrayList<>();
    /**
     * 日常行为广告的适配器
     */
    private MainBehaveAdapter behaveAdapter;
    /**
     * Fragment集合
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * 首页广告Banner的fragment
     */
    private ArrayList<Fragment> bannerFragments = new ArrayList<>();
    /**
     * 首页广告Banner的Titles
     */
    private ArrayList<String> bannerTitles = new ArrayList<>();
    /**
     * Built on the first showBanners call from bannerFragments and bannerTitles and kept
     * afterwards. Later calls refill those same list objects and only ask the adapter to refresh.
     */
    private TabFragmentAdapter bannerAdapter;
    /**
     * Becomes true only after the first banner load succeeds in loadHomeContent. It is set after
     * showBanners returns, so the first call attaches the adapter to the ViewPager and later calls
     * only notify it.
     */
    private boolean bannerLoaded;

    /**
     * 显示顶部的Weal
     *
     */
    private void showWeal(final MainBehaveModel.BoonBean weal) {
        // The card needs a non-null name even in the reg_text branch, which never shows the name.
        // Without one the whole weal block is hidden.
        if (weal == null || weal.getName() == null) {
            getView().mRlWeal.setVisibility(View.GONE);
            return;
        }
        getView().mRlWeal.setVisibility(View.VISIBLE);

        // A non-empty reg_text switches to text mode: the amount and both unit views are hidden
        // and reg_text is rendered as HTML in the name slot.
        if (!TextUtils.isEmpty(weal.getReg_text())) {
            getView().mTvWealMoney.setVisibility(View.GONE);
            getView().mTvUnitOne.setVisibility(View.GONE);
            getView().mTvUnitTwo.setVisibility(View.GONE);
            getView().mTvWealName.setText(Html.fromHtml(weal.getReg_text()));
            getView().mTvWealTime.setText(weal.getC_time());
            getView().mTvWealFrom.setText(weal.getContent());
        } else {
            getView().mTvWealMoney.setVisibility(View.VISIBLE);
            // Amount mode needs a non-null money value. A "¥" amount shows the first unit view
            // with the symbol stripped, so "¥20" displays "20". A "%" amount shows the second unit
            // view, so "8.5%" displays "8.5". If money has neither symbol, the unit views keep
            // their previous visibility and the amount text is not updated.
            if (weal.getMoney().contains("¥")) {
                getView().mTvUnitOne.setVisibility(View.VISIBLE);
                getView().mTvUnitTwo.setVisibility(View.GONE);
                getView().mTvWealMoney.setText(weal.getMoney().replace("¥", ""));
            } else if (weal.getMoney().contains("%")) {
                getView().mTvUnitOne.setVisibility(View.GONE);
                getView().mTvUnitTwo.setVisibility(View.VISIBLE);
                getView().mTvWealMoney.setText(weal.getMoney().replace("%", ""));
            }
            getView().mTvWealName.setText(weal.getName());
            getView().mTvWealTime.setText(weal.getC_time());
            getView().mTvWealFrom.setText(weal.getContent());
        }

        // Resets the status badge to hidden before the status check, so the only visible states
        // are the two handled below.
        getView().mTvWealMsg.setVisibility(View.GONE);
        getView().vWeal.setVisibility(View.GONE);
        // Status "1" shows the overdue badge text and status "0" shows the new badge text. Any
        // other value, including null, hides both the message and its view.
        if ("1".equals(weal.getStatus())) {
            getView().mTvWealMsg.setVisibility(View.VISIBLE);
            getView().vWeal.setVisibility(View.VISIBLE);
            getView().mTvWealMsg.setText(R.string.home_boon_status_overdue);
        } else if ("0".equals(weal.getStatus())) {
            getView().mTvWealMsg.setVisibility(View.VISIBLE);
            getView().vWeal.setVisibility(View.VISIBLE);
            getView().mTvWealMsg.setText(R.string.home_boon_status_new);
        } else {
            getView().mTvWealMsg.setVisibility(View.GONE);
            getView().vWeal.setVisibility(View.GONE);
        }
        // The listener is replaced on every refresh. It captures this call's weal, so a tap always
        // routes the latest URL.
        getView().mRlWeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击事件
                CommonUtil.routeUrl(getView(), weal.getUrl());
            }
        });
    }

    /**
     * 显示顶部广告
     */
    private void showTopAd(final MainBehaveModel.TopAdBean topAd) {
        // The ad image is hidden when there is no ad or the ad has no adid. The adid is also what
        // gets reported on an http tap.
        if (topAd == null || topAd.getAdid() == null) {
            getView().mImgWeal.setVisibility(View.GONE);
            return;
        }
        getView().mImgWeal.setVisibility(View.VISIBLE);

        /**
         * 加载顶部广告图片
         */
        CommonUtil.loadImage(topAd.getPhoto(), getView().mImgWeal);

        getView().mImgWeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String url = topAd.getUrl();

                //inside://bindcard
                if (!TextUtils.isEmpty(url) && url.startsWith("inside://bindcard")) {
                    // Binding a card needs a login, so a logged-out user is sent to LoginActivity
                    // and the bind flow is not entered.
                    if (!CommonUtil.isLoggedIn()) {
                        //未登录，先去登录
                        getView().startActivity(new Intent(getView(), LoginActivity.class));
                        return;
                    }

                    //判断是否已经绑定过银行卡
                    String is_bind_card = PrefsStore.getString("is_bind_card", "");
                    // is_bind_card is written by loadUserInfo from check_status. A value of "1"
                    // makes the tap a no-op.
                    if ("1".equals(is_bind_card)) {
                        return;
                    }

                    String username1 = PrefsStore.getString("username", "");
                    String userid1 = PrefsStore.getString("userid", "");
                    // username and userid come from loadUserInfo; userid holds the identity id. If
                    // either is empty the user goes to the first bind screen. When both are
                    // present, the second bind screen opens.
                    if (username1.equals("") || userid1.equals("")) {
                        //这个是没有绑定银行卡
                        getView().startActivity(new Intent(getView(), BindCardActivity.class));
                        return;
                    }
                    //已有用户信息，走二次绑卡
                    getView().startActivity(new Intent(getView(), SecondBindCardActivity.class));

                } else if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                    // Concatenating with an empty string turns the adid into a String before it is
                    // passed to reportAdStats.
                    reportAdStats("GuangGao_ADVERTISEMENT", topAd.getAdid() + "");
                    CommonUtil.routeUrl(getView(), url);
                }
            }
        });
    }

    /**
     * 显示更新的Dialog
     * @param outCancel 是否可取消（强制更新时为false）
     */
    private void showUpdateDialog(final SystemInitModel model, final boolean outCancel) {
        // The dialog is always built with setOutCancel(false). outCancel only reaches
        // downloadUpdate. Both buttons continue the startup chain, except when a forced upgrade is
        // cancelled.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_update_notice)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.getView(R.id.rl_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Upgrade way "2" is the forced case. Cancelling it ends the
                                // process instead of continuing the chain.
                                if (model.getUpgrade().getUpgrade_way().equals("2")) {
                                    System.exit(0);
                                } else {
                                    dialog.dismiss();
                                    // A logged-in user goes on to the important notice check,
                                    // which then leads to the remaining dialogs.
                                    if (CommonUtil.isLoggedIn()) {
                                        checkImportantNotice(model);
                                    } else {
                                        // A logged-out user skips the notice. The red packet step
                                        // comes first if it was never flagged as shown. Otherwise
                                        // the home special dialog shows if its version differs
                                        // from the stored one, and otherwise the birthday dialog
                                        // shows if the server flag is "1".
                                        if (!PrefsStore.getBoolean("isShow_red", false)) {
                                            showMainDialogs(model);
                                        } else if (model.getHome_dialog() != null && !PrefsStore.getStringNotClear(false, "home_special_version", "").equals(model.getHome_dialog().getVersion())) {
                                            showHomeSpecialDialog(model);
                                        } else if ("1".equals(model.getBirthday_dialog())) {
                                            showBirthdayDialog(model);
                                        }
                                    }
                                }
                            }
                        });
                        holder.getView(R.id.rl_sure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // The dialog is dismissed before downloadUpdate starts. The chain
                                // continues the same way whether the download reports success or
                                // an error, so a failed update never blocks the later dialogs.
                                downloadUpdate(getView(), outCancel, new ResultCallback<SystemInitModel>() {
                                    @Override
                                    public void onSuccess(SystemInitModel systemInitModel) {
                                        if (CommonUtil.isLoggedIn()) {
                                            checkImportantNotice(model);
                                        } else {
                                            if (!PrefsStore.getBoolean("isShow_red", false)) {
                                                showMainDialogs(model);
                                            } else if (model.getHome_dialog() != null && !PrefsStore.getStringNotClear(false, "home_special_version", "").equals(model.getHome_dialog().getVersion())) {
                                                showHomeSpecialDialog(model);
                                            } else if ("1".equals(model.getBirthday_dialog())) {
                                                showBirthdayDialog(model);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        if (CommonUtil.isLoggedIn()) {
                                            checkImportantNotice(model);
                                        } else {
                                            if (!PrefsStore.getBoolean("isShow_red", false)) {
                                                showMainDialogs(model);
                                            } else if (model.getHome_dialog() != null && !PrefsStore.getStringNotClear(false, "home_special_version", "").equals(model.getHome_dialog().getVersion())) {
                                                showHomeSpecialDialog(model);
                                            } else if ("1".equals(model.getBirthday_dialog())) {
                                                showBirthdayDialog(model);
                                            }
                                        }
                                    }
                                }, new ActionCallback() {
                                    // When downloadUpdate fires this action, the same dismissed
                                    // dialog instance is shown again.
                                    @Override
                                    public void onAction() {
                                        dialog.show();
                                    }
                                });

                            }
                        });
                        ((TextView) holder.getView(R.id.tv_title)).setText(model.getUpgrade().getApp_title());
                        ((TextView) holder.getView(R.id.tv_message)).setText(model.getUpgrade().getApp_desc());
                    }
                })
                .setOutCancel(false)
                .setDimAmount(0.5f)
                .show();
    }

    /**
     * 显示广告Banner
     */
    private void showBanners(List<BannerModel.ListBean> list) {
        //将bannerFragments设置到适配器里（用于下方的TabLayout和ViewPager联动）
        bannerFragments.clear();
        // Both lists are rebuilt in the same loop, so fragment i and title i always describe the
        // same banner. An empty list leaves the adapter with no pages.
        bannerTitles.clear();
        for (int i = 0; i < list.size(); i++) {
            BannerModel.ListBean banner = list.get(i);
            BannerFragment bannerFragment = new BannerFragment(banner);
            bannerFragments.add(bannerFragment);
            bannerTitles.add(banner.getButton_name());
        }
        //超过四个就滑动
        if (bannerFragments.size() < 5) {
            // Up to four tabs share the width evenly. A fifth banner switches to scrollable,
            // centred tabs; with 5 banners the tabs scroll instead of each taking a fifth of the
            // width.
            getView().mTabLayout.setTabMode(TabLayout.MODE_FIXED);
            getView().mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        } else {
            getView().mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            getView().mTabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        }

        // The adapter is created only once so the ViewPager keeps one adapter. Banner refreshes
        // then go through notifyDataSetChanged.
        if (bannerAdapter == null) {
            bannerAdapter = new TabFragmentAdapter(getView().getSupportFragmentManager(), bannerFragments, bannerTitles);
        }
        if (bannerLoaded) {
            bannerAdapter.notifyDataSetChanged();
        } else {
            getView().mViewPager.setAdapter(bannerAdapter);
        }
        // Linking the tabs again after each change rebuilds the tab strip from the adapter's
        // current titles.
        getView().mTabLayout.setupWithViewPager(getView().mViewPager);
    }
    /**
     * 顶部数据显示代言的机构
     */
    private void showEndorses(final List<MainBehaveModel.EndorseBean> list) {
        // An empty or missing list clears the stored logos and hides the horizontal strip, so
        // stale logos never remain visible.
        if (list == null || list.size() == 0) {
            endorses.clear();
            getView().mScrollView.setVisibility(View.GONE);
            return;
        }
        endorses.clear();
        endorses.addAll(list);
        getView().mScrollView.setVisibility(View.VISIBLE);
        // Old logo views are removed before new ones are inflated; without this each refresh would
        // append a duplicate row.
        getView().mHLinearLayout.removeAllViews();
        for (int i = 0; i < endorses.size(); i++) {
            // The index is captured for the click listener, and the listener reads endorses when
            // the tap happens. The URL therefore comes from whatever list is stored at that
            // moment.
            final int index = i;
            View view = View.inflate(getView(), R.layout.item_indorsation, null);
            ImageView iv = (ImageView) view.findViewById(R.id.img_indorsation);
            //显示数据
            CommonUtil.loadSmallImage(endorses.get(i).getPhoto(), iv);
            getView().mHLinearLayout.addView(view);
            //设置点击事件
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //获取内容
                    String url = endorses.get(index).getUrl();
                    CommonUtil.routeUrl(getView(), url);
                }
            });

        }
    }
    /**
     * 日常行为广告
     */
    private void showGeneralAds(final List<MainBehaveModel.GeneralAdBean> ads) {
        // A null or empty list clears generalAds and hides the RecyclerView. The adapter keeps
        // pointing at the now empty list.
        if (ads == null || ads.size() <= 0) {
            generalAds.clear();
            getView().mRcv.setVisibility(View.GONE);
            return;
        }

        generalAds.clear();
        generalAds.addAll(ads);

        // A fresh layout manager is set on every call, with its own scrolling turned off. This
        // lets the list lay out inside the outer scroll view instead of scrolling by itself.
        MainLinearLayoutManager layoutManager = new MainLinearLayoutManager(getView());
        getView().mRcv.setVisibility(View.VISIBLE);
        //禁止RecyclerView自身滑动
        layoutManager.setScrollEnabled(false);
        //设置RecyclerView让焦点停在开始部分
        getView().mRcv.setFocusable(false);
        getView().mRcv.requestFocus();
        getView().mRcv.setLayoutManager(layoutManager);

        // The adapter is bound to generalAds once. Later calls refill that list and notify, so the
        // same adapter shows the new rows.
        if (behaveAdapter == null) {
            behaveAdapter = new MainBehaveAdapter(R.layout.item_behave, generalAds);
            getView().mRcv.setAdapter(behaveAdapter);
        } else {
            behaveAdapter.notifyDataSetChanged();
        }

        // The listener is reassigned on each refresh. It reads the URL from generalAds and the
        // adid from this call's ads list; both hold the same items after the addAll above.
        behaveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String url = generalAds.get(position).getUrl();
                reportAdStats("GuangGao_ADVERTISEMENT", ads.get(position).getAdid());
                CommonUtil.routeUrl(getView(), url);
            }
        });

    }

    /**
     * 保存更新的数据
     */
    private void saveUpdateInfo(SystemInitModel model) {
        // Stores the repeat flag and the offered version in the NotClear store. showUpgradeNotice
        // compares them on the next start.
        PrefsStore.putValueNotClear(false, "update_repeat", model.getUpgrade().getDialog_repeat());
        PrefsStore.putValueNotClear(false, "update_vision_name", model.getUpgrade().getApp_v());
    }

    /**
     * 保存重要公告的版本号
     */
    private void saveNoticeEdition(SystemInitModel model) {
        // Stores the edition that checkImportantNotice compares against. Once saved, the same
        // edition is not shown again.
        PrefsStore.putValueNotClear(false, "important_notice_edition", model.getNotice().getEdition());
    }

    /**
     * 显示重要公告的Dialog
     */
    private void showImportantNoticeDialog(final SystemInitModel model) {
        // The notice dialog cannot be dismissed from outside. Both of its buttons hand over to
        // showMainDialogs, so the chain always continues after the notice.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_important_notice)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setText(R.id.tv_noticeTitle, model.getNotice().getTitle());
                        // The title text is filled in but then hidden, so only the body is
                        // visible.
                        holder.getView(R.id.tv_noticeTitle).setVisibility(View.GONE);
                        holder.setText(R.id.tv_content, model.getNotice().getBody());
                        holder.setOnClickListener(R.id.rl_details, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The next startup dialog is queued before routing to the detail
                                // URL. The route opens on top of whatever showMainDialogs
                                // displays.
                                dialog.dismiss();
                                showMainDialogs(model);
                                //跳转到详情
                                CommonUtil.routeUrl(getView(), model.getNotice().getUrl());
                            }
                        });
                        holder.setOnClickListener(R.id.img_close, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                showMainDialogs(model);
                            }
                        });
                    }
                })
                .setDimAmount(0.5f)
                .setOutCancel(false)
                .show();
    }

    /**
     * 处理点击首页Dialog的跳转链接
     *
     */
    private void openHomeDialogLink(SystemInitModel model) {
        // Any missing level (model, home dialog or its URL) makes the method return quietly
        // instead of routing.
        if (model == null) {
            return;
        }
        if (model.getHome_dialog() == null) {
            return;
        }
        if (model.getHome_dialog().getUrl() == null) {
            return;
        }
        String url = model.getHome_dialog().getUrl();
        CommonUtil.routeUrl(getView(), url);
    }
    //--------------------------------------------【网络部分】--------------------------------------------
    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        // User info is only requested when a token is stored. Logged-out sessions make no call.
        String token = PrefsStore.getString("token", "");
        if (token.equals("")) {
            return;
        }

        JSONObject params = new JSONObject();
        try {
            params.put("method", "user.info");
        } catch (JSONException e) {
            Logger.logException(e);
        }
        // The request is tagged with the current activity, like the other home requests, so it is
        // tied to that screen.
        OkGo.post("https://app-api.example/")
                .tag(getView())
                .execute(new ErrorHandlingJsonCallback<BaseModel<UserInfo>>(params, false) {
                    @Override
                    public void onSuccess(BaseModel<UserInfo> userInfoModel, Call call, Response response) {
                        // The response can arrive after the activity is gone. Nothing is stored
                        // when the view is null or the payload is missing.
                        if (getView() == null) {
                            return;
                        }

                        if (userInfoModel == null) {
                            return;
                        }
                        if (userInfoModel.getData() == null) {
                            return;
                        }
                        // These keys feed other screens and this presenter. The top ad's bind-card
                        // branch reads username, userid and is_bind_card.
                        PrefsStore.putValue("username", userInfoModel.getData().getUsername());
                        PrefsStore.putValue("uid", userInfoModel.getData().getUserid());
                        PrefsStore.putValue("userid", userInfoModel.getData().getIdentityid());
                        PrefsStore.putValue("deal_password", userInfoModel.getData().getPasswd());
                        PrefsStore.putValue("mobile", userInfoModel.getData().getMobile());

                        PrefsStore.putValue("is_bind_card", userInfoModel.getData().getCheck_status());
                        PrefsStore.putValue("bank_num", userInfoModel.getData().getBank_cardno());

                        PrefsStore.putValue("bank_num", userInfoModel.getData().getBank_cardno());
                        PrefsStore.putValue(" join_text", userInfoModel.getData().getJoin_text());

                        PrefsStore.putValue("is_vip", userInfoModel.getData().getIs_vip());

                        PrefsStore.putValue("user_url", userInfoModel.getData().getUrl());
                        PrefsStore.putValue("user_photo", userInfoModel.getData().getPhoto());

                        PrefsStore.putValue("user_header_ad_id", userInfoModel.getData().getAdid());

                        // ShareEvent is posted only after all fields are saved, so listeners read
                        // the fresh values.
                        cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new ShareEvent());
                    }
                });
    }
    /**
     * 已经看过生日的弹窗
     */
    private void postBirthdayDialogRead() {
        // Sends a request to mark the birthday dialog as read only when a token is stored. The
        // response is ignored.
        String token = PrefsStore.getString("token", "");
        if (token.equals("")) {
            return;
        }

        JSONObject params = new JSONObject();
        try {
            params.put("method", "update.user.birthdaydialog");
        } catch (JSONException e) {
            Logger.logException(e);
        }

        OkGo.post("https://app-api.example/")
                .tag(getView())
                .execute(new ErrorHandlingJsonCallback<BaseModel<Object>>(params, false) {
                    @Override
                    public void onSuccess(BaseModel<Object> data, Call call, Response response) {
                    }
                });
    }
    //--------------------------------------------【Main业务部分】--------------------------------------------
    /**
     * 显示Dialog
     * 依次处理：红包弹窗、首页弹窗、生日弹窗
     */
    public void showMainDialogs(final SystemInitModel model) {
        // The red packet dialog appears only when the activity's flag equals "GuideActivity" and
        // isShow_red is false. In every other case the method goes straight to the home special
        // and birthday steps.
        boolean isShow_red = PrefsStore.getBoolean("isShow_red", false);
        if (getView().flag != null && getView().flag.equals("GuideActivity") && !isShow_red) {
            // The flag is saved before the dialog is shown, so the red packet appears at most
            // once, even if the user leaves without tapping.
            PrefsStore.putValue("isShow_red", true);
            NiceDialog.init()
                    .setLayoutId(R.layout.dialog_main_red)
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                            holder.setOnClickListener(R.id.img_red, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    // After the red packet closes, the home special dialog is
                                    // tried first. The birthday dialog is used only when no new
                                    // home special version is pending.
                                    if (model.getHome_dialog() != null && !PrefsStore.getStringNotClear(false, "home_special_version", "").equals(model.getHome_dialog().getVersion())) {
                                        showHomeSpecialDialog(model);
                                    } else if ("1".equals(model.getBirthday_dialog())) {
                                        showBirthdayDialog(model);
                                    }
                                    //处理延迟界面跳转
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Runs 200 ms after the tap. Only a user still logged
                                            // out is sent to registration, and that registration
                                            // entry is passed to reportProductStats.
                                            if (!CommonUtil.isLoggedIn()) {
                                                getView().startActivity(new Intent(JinrApp.getInstance(), RegisterActivity.class));
                                                reportProductStats("RIGIST_ENROLL_BUTTON_NEXT", "0");
                                            }
                                        }
                                    }, 200);
                                }
                            });
                            // Closing the red packet continues the same chain but never opens
                            // registration.
                            holder.setOnClickListener(R.id.img_closs, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    if (model.getHome_dialog() != null && !PrefsStore.getStringNotClear(false, "home_special_version", "").equals(model.getHome_dialog().getVersion())) {
                                        showHomeSpecialDialog(model);
                                    } else if ("1".equals(model.getBirthday_dialog())) {
                                        showBirthdayDialog(model);
                                    }
                                }
                            });
                        }
                    })
                    .setDimAmount(0.5f)
                    .setOutCancel(false)
                    .show();
        } else {
            // Same fallback as after the red packet: home special if its stored version differs
            // from the server's, otherwise birthday if flagged "1".
            if (model.getHome_dialog() != null && !PrefsStore.getStringNotClear(false, "home_special_version", "").equals(model.getHome_dialog().getVersion())) {
                //处理二
                showHomeSpecialDialog(model);
            } else if ("1".equals(model.getBirthday_dialog())) {
                //处理三
                showBirthdayDialog(model);
            }
        }
    }

    /**
     * 升级公告
     */
    public void showUpgradeNotice(final SystemInitModel model) {
        //版本更新弹窗
        String upgrade_way = model.getUpgrade().getUpgrade_way();
        // Entry point of the startup dialog chain. Only "0" to "3" are handled; any other value,
        // like "0", starts no dialogs here, but the upgrade data is still saved.
        Logger.e("MainPresenter", "MainPresenter.showUpDataNotice：way = " + upgrade_way);
        switch (upgrade_way) {
            case "0":
                break;
            case "1":
                //实现版本更新提示
                String update_vision_name = PrefsStore.getStringNotClear(false, "update_vision_name", "");
                // The dialog shows when the offered version differs from the last saved one, or
                // when they match but dialog_repeat is "1". For example, if "2.1" is saved and
                // "2.2" is offered, the dialog shows; on the next start "2.2" is saved and the
                // dialog appears again only if repeat is "1".
                if (!update_vision_name.equals(model.getUpgrade().getApp_v())) {
                    showUpdateDialog(model, true);
                } else if (update_vision_name.equals(model.getUpgrade().getApp_v()) && model.getUpgrade().getDialog_repeat().equals("1")) {
                    showUpdateDialog(model, true);
                } else {
                    //处理一
                    if (CommonUtil.isLoggedIn()) {
                        checkImportantNotice(model);
                    } else {
                        if (!PrefsStore.getBoolean("isShow_red", false)) {
                            showMainDialogs(model);
                        } else if (model.getHome_dialog() != null && !PrefsStore.getStringNotClear(false, "home_special_version", "").equals(model.getHome_dialog().getVersion())) {
                            showHomeSpecialDialog(model);
                        } else if ("1".equals(model.getBirthday_dialog())) {
                            showBirthdayDialog(model);
                        }
                    }
                }
                break;
            // The forced upgrade uses the same dialog with outCancel false; its cancel button
            // exits the process.
            case "2":
                showUpdateDialog(model, false);
                break;
            // The blocking case shows a toast and ends the process 5000 ms later. The delay is
            // posted on the menu layout, so it runs on the UI thread.
            case "3":
                ToastUtils.show("请升级到最新版本,即将退出程序!");
                getView().mMenuLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        System.exit(0);
                    }
                }, 5000);
                break;
        }
        //版本更新数据的保存
        saveUpdateInfo(model);
    }

    /**
     * 检查重要公告
     */
    public void checkImportantNotice(final SystemInitModel model) {
        // The first notice check shows the dialog and saves the edition. Its buttons continue the
        // chain, so the else branch runs only when this edition was already seen.
        String important_notice_edition = PrefsStore.getStringNotClear(false, "important_notice_edition", "");
        Logger.e("MainPresenter", "MainPresenter.showImportantNotice：noticeEdition = " + important_notice_edition);
        if (!important_notice_edition.equals(model.getNotice().getEdition())) { // 1、公告版本号不相等，弹窗
            showImportantNoticeDialog(model);

            saveNoticeEdition(model);
        } else {
            //处理二,处理三
            if (!PrefsStore.getBoolean("isShow_red", false)) {
                showMainDialogs(model);
            } else if (model.getHome_dialog() != null && !PrefsStore.getStringNotClear(false, "home_special_version", "").equals(model.getHome_dialog().getVersion())) {
                showHomeSpecialDialog(model);
            } else if ("1".equals(model.getBirthday_dialog())) {
                showBirthdayDialog(model);
            }
        }
    }


    /**
     * 刷新首页数据（Banner、首页内容、消息数量、用户信息）
     */
    public void loadHomeContent() {
        // Only the banner request ends the pull-to-refresh spinner on success. The other four
        // requests start right after without waiting, and their results may arrive in any order.
        getBannerList(new ResultCallback<BaseModel<BannerModel>>() {
            @Override
            public void onSuccess(BaseModel<BannerModel> model) {
                if (getView() == null) {
                    return;
                }
                getView().mSmartRefreshLayout.finishRefresh(true);
                showBanners(model.getData().getList());
                // Set after showBanners, so the first successful load attaches the adapter and
                // later loads only notify it.
                bannerLoaded = true;

            }

            @Override
            public void onError(Exception e) {
                if (getView() == null) {
                    return;
                }
                // A banner failure ends the refresh as failed. loadIndexContent can also end it as
                // failed if its own request errors.
                getView().mSmartRefreshLayout.finishRefresh(false);
            }
        });
        loadIndexContent();
        loadProductList();
        loadMessageNum();
        loadUserInfo();
    }

    /**
     * 首页特殊的Dialog（每个版本只显示一次）
     */
    public void showHomeSpecialDialog(final SystemInitModel model) {
        //首页dialog
        if (model == null) {
            return;
        }
        if (model.getHome_dialog() == null) {
            return;
        }
        // Returns early when the saved version equals the server's, so each home dialog version is
        // shown once.
        String home_special_version = PrefsStore.getStringNotClear(false, "home_special_version", "");
        if (home_special_version.equals(model.getHome_dialog().getVersion())) {
            return;
        }

        // The version is saved before the dialog appears, so it counts as seen even if the user
        // never taps it.
        PrefsStore.putValueNotClear(false, "home_special_version", model.getHome_dialog().getVersion());
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_home_special)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        ImageView img_special = holder.getView(R.id.img_special);
                        CommonUtil.loadImage(model.getHome_dialog().getImage_url(), img_special);
                        holder.getView(R.id.img_special).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The image tap reports the dialog id and dismisses the dialog. It
                                // then opens the birthday dialog if flagged, and also either
                                // follows the link (logged in) or opens LoginActivity.
                                reportAdStats("GuangGao_ADVERTISEMENT", model.getHome_dialog().getId());
                                dialog.dismiss();
                                if ("1".equals(model.getBirthday_dialog())) {
                                    showBirthdayDialog(model);
                                }
                                if (CommonUtil.isLoggedIn()) {
                                    openHomeDialogLink(model);
                                } else {
                                    getView().startActivity(new Intent(JinrApp.getInstance(), LoginActivity.class));
                                }
                            }
                        });
                        // Closing the dialog only continues to the birthday step. It never reports
                        // the tap or routes the link.
                        holder.getView(R.id.rl_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if ("1".equals(model.getBirthday_dialog())) {
                                    showBirthdayDialog(model);
                                }
                            }
                        });
                    }
                })
                .setDimAmount(0.5f)
                .setOutCancel(false)
                .show();
    }

    /**
     * 显示产品的Dialog
     */
    public void showProductDialog() {
        // The grid reads productNames as it is now. If loadProductList has not succeeded yet, the
        // sheet opens empty.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_main_product)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        // 关闭
                        holder.setOnClickListener(R.id.img_close, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        RecyclerView rcv = holder.getView(R.id.rcv);
                        rcv.setLayoutManager(new GridLayoutManager(getView(), 4));
                        MainProductDialogAdapter dialogAdapter = new MainProductDialogAdapter(R.layout.item_dialog_main_product, productNames, getView());
                        rcv.setAdapter(dialogAdapter);
                        dialogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Logger.e("MainPresenter", "MainPresenter.onItemClick：position = " + position);
                                // The switch uses the tapped item's name. Index position matches
                                // productList because both lists are filled in one loop.
                                switch (productNames.get(position).getName()) {
                                    case "保险箱":
                                    case "日增息":
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        // The first two product names open StrongboxActivity with
                                        // the product at the same position, passed as a
                                        // Serializable under "data".
                                        bundle.putSerializable("data", productList.get(position));
                                        intent.putExtras(bundle);
                                        intent.setClass(JinrApp.getInstance(), StrongboxActivity.class);
                                        getView().startActivity(intent);
                                        break;
                                    case "转让市场":
                                        getView().startActivity(new Intent(JinrApp.getInstance(), TransferActivity.class));
                                        break;
                                    default:
                                        // Any other name selects the main ViewPager page with the
                                        // same index as the tapped item.
                                        getView().mViewPager.setCurrentItem(position);
                                        break;
                                }
                                // The sheet closes after every tap, whichever branch ran.
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setShowBottom(true)
                .show();
    }

    /**
     * 显示生日的Dialog
     */
    public void showBirthdayDialog(final SystemInitModel model) {
        // Final step of the chain; it opens no further dialogs.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_birthday)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        // The GIF starts as soon as the dialog view is built.
                        GifView gifView = holder.getView(R.id.img_birthday);
                        gifView.play();
                        holder.getView(R.id.img_birthday).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A tap dismisses the dialog, reports it as read to the server and
                                // routes the birthday URL only when it is non-empty.
                                dialog.dismiss();
                                //已经看过生日的弹窗
                                postBirthdayDialogRead();
                                if (!TextUtils.isEmpty(model.getBirthday_dialogUrl())) {
                                    //处理链接
                                    CommonUtil.routeUrl(getView(), model.getBirthday_dialogUrl());
                                }
                            }
                        });

                    }
                })
                .setDimAmount(0.5f)
                .setOutCancel(false)
                .show();
    }
    //--------------------------------------------【RxBus事件】--------------------------------------------
    /**
     * 打开侧滑
     */
    public Disposable openDrawerSubscription;

    /**
     * The subscription is kept in a public field so its owner can dispose it. Each RechargeEvent
     * opens the side menu from the start edge.
     */
    public void subscribeOpenDrawer() {
        openDrawerSubscription = cn.droidlover.xdroidmvp.event.BusProvider.getBus().toFlowable(RechargeEvent.class).subscribe(new Consumer<RechargeEvent>() {
            @Override
            public void accept(RechargeEvent rechargeEvent) throws Exception {
                getView().mMenuLayout.openMenu(Gravity.START);
            }
        });
    }

    /**
     * 登录成功后处理的业务逻辑
     */
    public Disposable loginSubscription;

    public void subscribeLogin() {
        // Each RefreshEvent reloads all home data first. It then shows the assets icon and unlocks
        // the drawer for logged-in users, or hides the icon and locks the drawer closed otherwise.
        loginSubscription = cn.droidlover.xdroidmvp.event.BusProvider.getBus().toFlowable(RefreshEvent.class).subscribe(new Consumer<RefreshEvent>() {
            @Override
            public void accept(RefreshEvent refreshEvent) throws Exception {
                Logger.e("MainPresenter", "MainPresenter.accept：我收到了登录的消息");
                loadHomeContent();

                if (getView() == null) {
                    return;
                }
                if (CommonUtil.isLoggedIn()) {
                    getView().mIvAssets.setVisibility(View.VISIBLE);

                    getView().mMenuLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
                } else {
                    getView().mIvAssets.setVisibility(View.GONE);

                    getView().mMenuLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                }
            }
        });
    }

    /**
     * 绑定银行卡成功后处理的业务逻辑
     */
    public Disposable bindCardSubscription;

    public void subscribeBindCard() {
        // Each LoginEvent triggers a full home reload.
        bindCardSubscription = cn.droidlover.xdroidmvp.event.BusProvider.getBus().toFlowable(LoginEvent.class).subscribe(new Consumer<LoginEvent>() {
            @Override
            public void accept(LoginEvent event) throws Exception {
                Logger.e("MainPresenter", "MainPresenter.accept：我收到了绑卡成功的消息");
                loadHomeContent();
            }
        });
    }

    /**
     * 资产数据的改变
     */
    public Disposable assetSubscription;

    public void subscribeAssetChange() {
        // Each CouponListEvent triggers a full home reload.
        assetSubscription = cn.droidlover.xdroidmvp.event.BusProvider.getBus().toFlowable(CouponListEvent.class).subscribe(new Consumer<CouponListEvent>() {
            @Override
            public void accept(CouponListEvent event) throws Exception {
                Logger.e("MainPresenter", "MainPresenter.accept：我收到了资产发生变化的消息");
                loadHomeContent();
            }
        });
    }

    //---------------------------------------------【简单网络部分】------------------------------------------
    /**
     * 加载首页内容（顶部广告、福利、行为广告、代言机构）
     */

    public void loadIndexContent() {
        // A single index.content request fills four areas. Each show method handles its own
        // missing part by hiding that area.
        JSONObject params = new JSONObject();
        try {
            params.put("method", "index.content");
        } catch (JSONException e) {
            Logger.logException(e);
        }

        OkGo.post("https://app-api.example/")
                .tag(getView())
                .execute(new ErrorHandlingJsonCallback<BaseModel<MainBehaveModel>>(params, true) {
                    @Override
                    public void onSuccess(BaseModel<MainBehaveModel> mainBehaveModel, Call call, Response response) {
                        if (getView() == null) {
                            return;
                        }
                        // The payload data is read without a null check; only the individual parts
                        // are checked inside the show methods.
                        MainBehaveModel.TopAdBean topAd = mainBehaveModel.getData().getTop_ad();
                        MainBehaveModel.BoonBean boon = mainBehaveModel.getData().getBoon();
                        List<MainBehaveModel.EndorseBean> endorse = mainBehaveModel.getData().getEndorse();
                        List<MainBehaveModel.GeneralAdBean> generalAdBeans = mainBehaveModel.getData().getGeneral_ad();
                        //封装的顶部数据显示
                        showTopAd(topAd);
                        //显示Weal
                        showWeal(boon);
                        //显示行为广告
                        showGeneralAds(generalAdBeans);
                        // 显示代言的机构
                        showEndorses(endorse);

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (getView() == null) {
                            return;
                        }
                        // A failure here also ends the pull-to-refresh as failed, even while the
                        // banner request is still pending.
                        getView().mSmartRefreshLayout.finishRefresh(false);
                    }
                });
    }
    /**
     * 加载产品列表（产品弹窗的名称、图片和产品数据）
     */
    public void loadProductList() {
        JSONObject params = new JSONObject();
        try {
            params.put("method", "product.list");
        } catch (JSONException e) {
            Logger.logException(e);
        }
        OkGo.post("https://app-api.example/")
                .tag(getView())
                .execute(new ErrorHandlingJsonCallback<BaseModel<ProductListModel>>(params, false) {
                    @Override
                    public void onSuccess(BaseModel<ProductListModel> productListModel, Call call, Response response) {
                        // A null list keeps the previous products. A list that is present replaces
                        // both lists entirely.
                        if (getView() == null || productListModel.getData().getList() == null) {
                            return;
                        }
                        // Both lists are cleared and then filled in lockstep, so index i of
                        // productNames and productList refer to the same product;
                        // showProductDialog relies on this.
                        productList.clear();
                        productNames.clear();
                        for (ProductListModel.ListBean product : productListModel.getData().getList()) {
                            productList.add(product);
                            productNames.add(new ProductNameModel(product.getProduct_name(), product.getProduct_image()));
                        }
                    }
                });
    }
    /**
     * 加载消息数量
     */
    public void loadMessageNum() {
        JSONObject params = new JSONObject();
        try {
            params.put("method", "index.msg.num");
        } catch (JSONException e) {
            Logger.logException(e);
        }
        OkGo.post("https://app-api.example/")
                .tag(getView())
                .execute(new ErrorHandlingJsonCallback<BaseModel<MainMessageNumModel>>(params, false) {
                    @Override
                    public void onSuccess(BaseModel<MainMessageNumModel> mainMessageNumModel, Call call, Response response) {
                        if (getView() == null) {
                            return;
                        }
                        // The raw count is posted as a CodeEvent before the local badge update.
                        // Any CodeEvent subscriber, including subscribeNoticeNum, gets the same
                        // value.
                        String messageNum = mainMessageNumModel.getData().getNum();
                        //传输数据
                        CodeEvent codeEvent = new CodeEvent();
                        codeEvent.setCode(messageNum);
                        cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(codeEvent);
                        // Badge rules: a count above 9 shows the "many" image, 1 to 9 shows the
                        // number, and 0 or less hides both. For example, "12" shows the image and
                        // "3" shows "3".
                        if (CommonUtil.stringToInt(messageNum) > 0) {
                            if (CommonUtil.stringToInt(messageNum) > 9) {
                                getView().mTvNoticeNum.setVisibility(View.GONE);
                                getView().mImgManyMessage.setVisibility(View.VISIBLE);
                            } else {
                                getView().mTvNoticeNum.setVisibility(View.VISIBLE);
                                getView().mImgManyMessage.setVisibility(View.GONE);
                                getView().mTvNoticeNum.setText("" + messageNum);
                            }
                        } else {
                            getView().mTvNoticeNum.setVisibility(View.GONE);
                            getView().mImgManyMessage.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * 设置下拉刷新监听和刷新头
     */
    public void initRefresh() {
        // A pull-down runs the same full reload as the bus events. The banner or index callbacks
        // later end the spinner.
        getView().mSmartRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                loadHomeContent();
            }
        });
        getView().mSmartRefreshLayout.setRefreshHeader(new JinrRefreshHeader(getView()));
    }

    /**
     * 处理保存的待跳转链接
     */
    public void handleJumpDetail() {
        //处理跳转
        Boolean isJumpDetail = PrefsStore.getBoolean("jump_detail", false);
        // A pending jump is taken only when the flag is true and a URL is stored.
        String jumpUrl = PrefsStore.getString("jump_url", "");
        if (isJumpDetail && !jumpUrl.equals("")) {
            // Both values are cleared before routing, so the saved link is followed only once.
            PrefsStore.putValue("jump_detail", false);
            PrefsStore.putValue("jump_url", "");
            CommonUtil.routeUrl(getView(), jumpUrl);
        }
    }

    public Disposable noticeNumSubscription;

    public void subscribeNoticeNum() {
        // Applies the same badge rules as loadMessageNum to any posted CodeEvent, including the
        // one loadMessageNum posts itself.
        noticeNumSubscription = cn.droidlover.xdroidmvp.event.BusProvider.getBus().toFlowable(CodeEvent.class).subscribe(new Consumer<CodeEvent>() {
            @Override
            public void accept(CodeEvent event) throws Exception {
                //消息数量
                String messageNum = event.getCode();
                //  0 1 2 3 4 5 6 7 8 9 更多信息
                if (CommonUtil.stringToInt(messageNum) > 0) {
                    if (CommonUtil.stringToInt(messageNum) > 9) {
                        getView().mTvNoticeNum.setVisibility(View.GONE);
                        getView().mImgManyMessage.setVisibility(View.VISIBLE);
                    } else {
                        getView().mTvNoticeNum.setText("" + messageNum);
                        getView().mTvNoticeNum.setVisibility(View.VISIBLE);
                        getView().mImgManyMessage.setVisibility(View.GONE);
                    }
                } else {
                    getView().mImgManyMessage.setVisibility(View.GONE);
                    getView().mTvNoticeNum.setVisibility(View.GONE);
                }
            }

        });
    }

    public Disposable messageNumSubscription;

    public void subscribeMessageNum() {
        // Each ProductEvent triggers a new message count request, which then updates the badge
        // through loadMessageNum.
        messageNumSubscription = cn.droidlover.xdroidmvp.event.BusProvider.getBus().toFlowable(ProductEvent.class).subscribe(new Consumer<ProductEvent>() {
            @Override
            public void accept(ProductEvent event) throws Exception {
                loadMessageNum();
            }
        });
    }
}
