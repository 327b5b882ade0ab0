/*
 * Reads the image and link URLs from the fragment arguments in initData and loads the image with
 * CommonUtil.loadImage. On a tap, it records a click event and routes linkUrl through
 * CommonUtil.routeUrl.
 */
package com.evvizo.core.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseFragment;
import com.evvizo.core.tracking.ClickTracker;
import com.evvizo.core.ui.presenter.ProductPresenter;
import com.evvizo.core.util.CommonUtil;

/**
 * A single image page, made by newInstance with its image and link. Tapping the image follows
 * linkUrl.
 */
public class ScaleViewPagerFragment extends BaseFragment {

    @BindView(R.id.img_scale)
    ImageView mImgScale;

    private String imageUrl;
    private String linkUrl;
    /**
     * The hosting activity, taken in initData and used as the routing context on tap.
     */
    private Context context;

    public static ScaleViewPagerFragment newInstance(String imageUrl, String linkUrl) {
        ScaleViewPagerFragment fragment = new ScaleViewPagerFragment();
        Bundle args = new Bundle();
        // Stored as arguments rather than fields, so they are restored when the system recreates
        // the fragment.
        args.putString("image_url", imageUrl);
        args.putString("link_url", linkUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scale;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = getActivity();
        // Without arguments, both URLs stay null and are passed on as null.
        if (getArguments() != null) {
            imageUrl = getArguments().getString("image_url");
            linkUrl = getArguments().getString("link_url");
        }
        CommonUtil.loadImage(imageUrl, mImgScale);
    }

    @Override
    public ProductPresenter createPresenter() {
        return new ProductPresenter();
    }

    @OnClick(R.id.img_scale)
    public void onViewClicked() {
        // Repeat taps are dropped before tracking, so they are neither counted nor routed.
        if (CommonUtil.isFastClick()) return;
        ClickTracker.trackButtonClick("ACTIVITY_DIAGRAM_CHECK");
        CommonUtil.routeUrl(context, linkUrl);
    }


}
