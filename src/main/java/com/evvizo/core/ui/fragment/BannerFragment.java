/*
 * Shows one banner image; a click routes to the banner's URL and reports an ad event carrying the
 * banner's ad id. The banner arrives only through the one-argument constructor. When the fragment
 * is built with the empty constructor, banner stays null, and both image loading and click
 * handling do nothing.
 */
package com.evvizo.core.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseFragment;
import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.model.BannerModel;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.Logger;

public class BannerFragment extends BaseFragment {

    @BindView(R.id.img_project)
    ImageView mImgProject;

    /**
     * Null when the fragment was created through the empty constructor, including when the system
     * recreates it that way.
     */
    public BannerModel.ListBean banner;

    public BannerFragment() {
    }

    @SuppressLint("ValidFragment")
    public BannerFragment(BannerModel.ListBean banner) {
        this.banner = banner;
    }

    @OnClick(R.id.img_project)
    public void onViewClicked() {

        jumpToAdLink();
    }

    private void jumpToAdLink() {
        if (banner != null) {
            Intent bundle = new Intent();
            Logger.error("ProductFragment", "ProductPresenter.startActivity：" + banner.getUrl());
            bundle.putExtra("web_params", banner.getUrl());
            // CommonUtil decides how the banner URL is opened from the host activity.
            CommonUtil.routeUrl(getActivity(), banner.getUrl());

            //上报事件
            BasePresenter.reportAdStats("GuangGao_ADVERTISEMENT", banner.getAdid());

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_banner;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        if (banner != null) {

            // The photo_iphonex image variant is the one loaded into the view.
            CommonUtil.loadImage(banner.getPhoto_iphonex(), mImgProject);
        }
    }

    @Override
    public Object createPresenter() {
        return null;
    }
}
