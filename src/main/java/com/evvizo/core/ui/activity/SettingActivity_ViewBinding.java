/*
 * Connects SettingActivity's annotated fields and click handler to its views. The constructor
 * looks up 13 views by id and assigns each to its public field. Seven of them get a debouncing
 * listener that forwards to onViewClicked, and each of those views is also kept in a private
 * field. unbind nulls all 13 fields and removes the seven listeners, so it runs after the
 * constructor and only once.
 */
package com.evvizo.core.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;
import com.evvizo.core.customize.CommonGroupView;

public class SettingActivity_ViewBinding<T extends SettingActivity> extends BaseActivity_ViewBinding<T> {
    public SettingActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws if the id is absent from the layout or the view has
        // another type; the quoted text names the field in that error.
        target.mImageBankLogo = Utils.findRequiredViewAsType(source, R.id.image_bankLogo, "field 'mImageBankLogo'", ImageView.class);
        target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bankName, "field 'mTvBankName'", TextView.class);
        target.mTvBankNum = Utils.findRequiredViewAsType(source, R.id.tv_bankNum, "field 'mTvBankNum'", TextView.class);
        // Clickable views are fetched untyped first so the same View can take the listener, then
        // cast for the field.
        View rlbankInfo = Utils.findRequiredView(source, R.id.rl_bankInfo, "field 'mRlBankInfo' and method 'onViewClicked'");
        target.mRlBankInfo = Utils.castView(rlbankInfo, R.id.rl_bankInfo, "field 'mRlBankInfo'", RelativeLayout.class);
        // Kept so unbind can remove the listener after the target field has been nulled.
        bankInfoView = rlbankInfo;
        // ButterKnife's debouncing listener filters repeated clicks before calling onViewClicked,
        // which applies its own isFastClick check as well.
        rlbankInfo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View cgNoBind = Utils.findRequiredView(source, R.id.cg_noBind, "field 'mCgNoBind' and method 'onViewClicked'");
        target.mCgNoBind = Utils.castView(cgNoBind, R.id.cg_noBind, "field 'mCgNoBind'", CommonGroupView.class);
        noBindView = cgNoBind;
        cgNoBind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View cgPhone = Utils.findRequiredView(source, R.id.cg_phone, "field 'mCgPhone' and method 'onViewClicked'");
        target.mCgPhone = Utils.castView(cgPhone, R.id.cg_phone, "field 'mCgPhone'", CommonGroupView.class);
        phoneView = cgPhone;
        cgPhone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View cgPassword = Utils.findRequiredView(source, R.id.cg_password, "field 'mCgPassword' and method 'onViewClicked'");
        target.mCgPassword = Utils.castView(cgPassword, R.id.cg_password, "field 'mCgPassword'", CommonGroupView.class);
        passwordView = cgPassword;
        cgPassword.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View cgAddress = Utils.findRequiredView(source, R.id.cg_address, "field 'mCgAddress' and method 'onViewClicked'");
        target.mCgAddress = Utils.castView(cgAddress, R.id.cg_address, "field 'mCgAddress'", CommonGroupView.class);
        addressView = cgAddress;
        cgAddress.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View btnLogout = Utils.findRequiredView(source, R.id.btn_logout, "field 'mBtnLogout' and method 'onViewClicked'");
        target.mBtnLogout = Utils.castView(btnLogout, R.id.btn_logout, "field 'mBtnLogout'", Button.class);
        logoutView = btnLogout;
        btnLogout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three views get no listener; they are only assigned.
        target.mImgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'mImgArrow'", ImageView.class);
        target.mCgVersion = Utils.findRequiredViewAsType(source, R.id.cg_version, "field 'mCgVersion'", CommonGroupView.class);
        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
        View tvUpData = Utils.findRequiredView(source, R.id.tv_upData, "field 'mTvUpData' and method 'onViewClicked'");
        target.mTvUpData = Utils.castView(tvUpData, R.id.tv_upData, "field 'mTvUpData'", TextView.class);
        upDataView = tvUpData;
        tvUpData.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }


    /**
     * One field per clickable view, set in the constructor and read only by unbind.
     */
    private View logoutView;
    private View bankInfoView;
    private View noBindView;
    private View phoneView;
    private View passwordView;
    private View addressView;
    private View upDataView;

    @Override
    public void unbind() {
        // target is copied into a local before super.unbind() runs, and only the local is used
        // afterward.
        SettingActivity target = (SettingActivity) this.target;
        super.unbind();

        target.mImageBankLogo = null;
        target.mTvBankName = null;
        target.mTvBankNum = null;
        target.mRlBankInfo = null;
        target.mCgNoBind = null;
        target.mCgPhone = null;
        target.mCgPassword = null;
        target.mCgAddress = null;
        target.mBtnLogout = null;
        target.mImgArrow = null;
        target.mCgVersion = null;
        target.mTvVersion = null;
        target.mTvUpData = null;
        // Listeners are removed through the saved views, since the target fields were nulled
        // above. A second unbind would throw NullPointerException here because these fields are
        // already null.
        bankInfoView.setOnClickListener(null);
        bankInfoView = null;
        noBindView.setOnClickListener(null);
        noBindView = null;
        phoneView.setOnClickListener(null);
        phoneView = null;
        passwordView.setOnClickListener(null);
        passwordView = null;
        addressView.setOnClickListener(null);
        addressView = null;

        logoutView.setOnClickListener(null);
        logoutView = null;

        upDataView.setOnClickListener(null);
        upDataView = null;

    }

}
