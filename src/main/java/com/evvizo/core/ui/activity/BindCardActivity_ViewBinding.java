/*
 * Connects BindCardActivity's view fields to the views under source and routes nine views' clicks
 * to its onViewClicked, then undoes this in unbind. Each lookup fails with the quoted field
 * description if a required view is missing or has another type. Each clickable view gets a
 * DebouncingOnClickListener and is also kept in a private field so unbind can detach that
 * listener. unbind calls the base unbind, nulls every bound field on the target, then removes each
 * stored listener and drops the stored view.
 */
package com.evvizo.core.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;

/**
 * The type parameter lets a subclass of BindCardActivity reuse this binding.
 */
public class BindCardActivity_ViewBinding<T extends BindCardActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * These views carry click listeners and are kept only so unbind can detach them.
     */
    private View imageDeleteView;
    private View rlCardTypeView;
    private View etUserIdView;
    private View imageDeleteUserIdView;
    private View imageNoticeView;
    private View rlChooseView;
    private View tvDealView;
    private View btNextView;
    private View tvSupportView;

    /**
     * source is the root searched for every id. target is final because the anonymous listeners
     * call it later.
     */
    public BindCardActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.mEtCardNum = Utils.findRequiredViewAsType(source, R.id.et_cardNum, "field 'mEtCardNum'", EditText.class);
        // The description names both the field and the method, so a missing view's error says what
        // depends on it. The view is found once, cast for the field and kept for unbind.
        View view = Utils.findRequiredView(source, R.id.image_delete, "field 'mImageDelete' and method 'onViewClicked'");
        target.mImageDelete = Utils.castView(view, R.id.image_delete, "field 'mImageDelete'", ImageView.class);
        imageDeleteView = view;
        // Butter Knife's DebouncingOnClickListener shares one enabled flag across all such
        // listeners, so a second tap on any bound view before the flag is re-enabled is ignored.
        // onViewClicked then applies its own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click handler use findRequiredViewAsType, which finds and casts in one
        // step and keeps no extra reference.
        target.mRlCardHint = Utils.findRequiredViewAsType(source, R.id.rl_cardHint, "field 'mRlCardHint'", RelativeLayout.class);
        target.mImageCara = Utils.findRequiredViewAsType(source, R.id.image_cara, "field 'mImageCara'", ImageView.class);
        target.mTvCardType = Utils.findRequiredViewAsType(source, R.id.tv_cardType, "field 'mTvCardType'", TextView.class);
        View view1 = Utils.findRequiredView(source, R.id.rl_cardType, "field 'mRlCardType' and method 'onViewClicked'");
        target.mRlCardType = Utils.castView(view1, R.id.rl_cardType, "field 'mRlCardType'", RelativeLayout.class);
        rlCardTypeView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_userName, "field 'mEtUserName'", EditText.class);
        target.mRlUserName = Utils.findRequiredViewAsType(source, R.id.rl_userName, "field 'mRlUserName'", RelativeLayout.class);
        // The user id field is both a bound EditText and a click target. Tapping it reaches
        // onViewClicked, which opens the user id dialog.
        View view2 = Utils.findRequiredView(source, R.id.et_userId, "field 'mEtUserId' and method 'onViewClicked'");
        target.mEtUserId = Utils.castView(view2, R.id.et_userId, "field 'mEtUserId'", EditText.class);
        etUserIdView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.image_delete_userid, "field 'mImageDeleteUserid' and method 'onViewClicked'");
        target.mImageDeleteUserid = Utils.castView(view3, R.id.image_delete_userid, "field 'mImageDeleteUserid'", ImageView.class);
        imageDeleteUserIdView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvPersonalNumber = Utils.findRequiredViewAsType(source, R.id.tv_personalNumber, "field 'mTvPersonalNumber'", TextView.class);
        target.mRlUserId = Utils.findRequiredViewAsType(source, R.id.rl_userId, "field 'mRlUserId'", RelativeLayout.class);
        target.mRlUserInfoHint = Utils.findRequiredViewAsType(source, R.id.rl_userInfoHint, "field 'mRlUserInfoHint'", RelativeLayout.class);
        target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phoneNum, "field 'mTvPhoneNum'", TextView.class);
        View view4 = Utils.findRequiredView(source, R.id.image_notice, "field 'mImageNotice' and method 'onViewClicked'");
        target.mImageNotice = Utils.castView(view4, R.id.image_notice, "field 'mImageNotice'", ImageView.class);
        imageNoticeView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phoneNum, "field 'mEtPhoneNum'", EditText.class);
        target.mRlPhoneNum = Utils.findRequiredViewAsType(source, R.id.rl_phoneNum, "field 'mRlPhoneNum'", RelativeLayout.class);
        target.mImageChoose = Utils.findRequiredViewAsType(source, R.id.image_choose, "field 'mImageChoose'", ImageView.class);
        View view5 = Utils.findRequiredView(source, R.id.rl_choose, "field 'mRlChoose' and method 'onViewClicked'");
        target.mRlChoose = Utils.castView(view5, R.id.rl_choose, "field 'mRlChoose'", RelativeLayout.class);
        rlChooseView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTextView17 = Utils.findRequiredViewAsType(source, R.id.textView17, "field 'mTextView17'", TextView.class);
        View view6 = Utils.findRequiredView(source, R.id.tv_deal, "field 'mTvDeal' and method 'onViewClicked'");
        target.mTvDeal = Utils.castView(view6, R.id.tv_deal, "field 'mTvDeal'", TextView.class);
        tvDealView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRlProtocol = Utils.findRequiredViewAsType(source, R.id.rl_protocol, "field 'mRlProtocol'", RelativeLayout.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
        // A click on the next button leads to checkInputs and, when they pass, submitBankCard in
        // the activity.
        View view7 = Utils.findRequiredView(source, R.id.bt_next, "field 'mBtNext' and method 'onViewClicked'");
        target.mBtNext = Utils.castView(view7, R.id.bt_next, "field 'mBtNext'", Button.class);
        btNextView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.tv_support, "field 'mTvSupport' and method 'onViewClicked'");
        target.mTvSupport = Utils.castView(view8, R.id.tv_support, "field 'mTvSupport'", TextView.class);
        tvSupportView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvWeal = Utils.findRequiredViewAsType(source, R.id.tv_weal, "field 'mTvWeal'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reads the target before the base unbind, which may clear its own reference to it.
        T target = this.target;

        super.unbind();
        // After this, any activity code that touches these fields throws NullPointerException, so
        // view access must stop once unbind has run.
        target.mEtCardNum = null;
        target.mImageDelete = null;
        target.mRlCardHint = null;
        target.mImageCara = null;
        target.mTvCardType = null;
        target.mRlCardType = null;
        target.mEtUserName = null;
        target.mRlUserName = null;
        target.mEtUserId = null;
        target.mImageDeleteUserid = null;
        target.mTvPersonalNumber = null;
        target.mRlUserId = null;
        target.mRlUserInfoHint = null;
        target.mTvPhoneNum = null;
        target.mImageNotice = null;
        target.mEtPhoneNum = null;
        target.mRlPhoneNum = null;
        target.mImageChoose = null;
        target.mRlChoose = null;
        target.mTextView17 = null;
        target.mTvDeal = null;
        target.mRlProtocol = null;
        target.mTvType = null;
        target.mBtNext = null;
        target.mTvSupport = null;
        target.mTvWeal = null;

        // Removing each listener cuts the link from the view back to the target through the
        // anonymous class, and dropping the stored view releases it.
        imageDeleteView.setOnClickListener(null);
        imageDeleteView = null;
        rlCardTypeView.setOnClickListener(null);
        rlCardTypeView = null;
        etUserIdView.setOnClickListener(null);
        etUserIdView = null;
        imageDeleteUserIdView.setOnClickListener(null);
        imageDeleteUserIdView = null;
        imageNoticeView.setOnClickListener(null);
        imageNoticeView = null;
        rlChooseView.setOnClickListener(null);
        rlChooseView = null;
        tvDealView.setOnClickListener(null);
        tvDealView = null;
        btNextView.setOnClickListener(null);
        btNextView = null;
        tvSupportView.setOnClickListener(null);
        tvSupportView = null;
    }
}
