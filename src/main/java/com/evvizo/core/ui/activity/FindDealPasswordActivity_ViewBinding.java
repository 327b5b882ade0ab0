/*
 * Binds the views of FindDealPasswordActivity and routes its three buttons to onViewClicked. Plain
 * fields are looked up by id and cast in a single step. The send, no-message and next buttons are
 * looked up as plain views, cast into the target's fields, kept in private fields of this binding
 * and given a debouncing click listener. unbind clears every target field and detaches those three
 * listeners, so unbind must only run after the constructor has completed.
 */
package com.evvizo.core.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;
import com.evvizo.core.customize.DealPasswordView;
import com.evvizo.core.customize.XEditText;

public class FindDealPasswordActivity_ViewBinding<T extends FindDealPasswordActivity> extends BaseActivity_ViewBinding<T> {
    public FindDealPasswordActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // Each required lookup names its field so that a missing or wrongly typed view reports
        // which field failed.
        target.mEtUserId = Utils.findRequiredViewAsType(source, R.id.et_userId, "field 'mEtUserId'", XEditText.class);
        target.mLlUserId = Utils.findRequiredViewAsType(source, R.id.ll_userId, "field 'mLlUserId'", LinearLayout.class);
        target.mEtPhoneMessage = Utils.findRequiredViewAsType(source, R.id.et_phoneMessage, "field 'mEtPhoneMessage'", XEditText.class);
        View view;
        // The button is fetched as a plain View because the same reference serves as the typed
        // field, the kept reference and the click target.
        view = Utils.findRequiredView(source, R.id.bt_sent, "field 'mBtSent' and method 'onViewClicked'");
        target.mBtSent = Utils.castView(view, R.id.bt_sent, "field 'mBtSent'", Button.class);
        // The reference is kept here because unbind needs it to remove the listener after the
        // target's own field has been cleared.
        sentView = view;
        // The debouncing listener forwards to the activity's onViewClicked, where the isFastClick
        // check adds a second guard against repeated taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_noMessage, "field 'mBtNoMessage' and method 'onViewClicked'");
        target.mBtNoMessage = Utils.castView(view, R.id.bt_noMessage, "field 'mBtNoMessage'", Button.class);
        noMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mLlPhoneMessage = Utils.findRequiredViewAsType(source, R.id.ll_phoneMessage, "field 'mLlPhoneMessage'", LinearLayout.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", DealPasswordView.class);
        target.mLlPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'mLlPassword'", LinearLayout.class);
        // The next button is wired the same way as the send button, so all three buttons share one
        // onViewClicked switch keyed by view id.
        view = Utils.findRequiredView(source, R.id.bt_next, "field 'mBtNext' and method 'onViewClicked'");
        target.mBtNext = Utils.castView(view, R.id.bt_next, "field 'mBtNext'", Button.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTvTypeAgain = Utils.findRequiredViewAsType(source, R.id.tv_typeAgain, "field 'mTvTypeAgain'", TextView.class);
        target.mEtPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_passwordAgain, "field 'mEtPasswordAgain'", DealPasswordView.class);
        target.mLlPasswordAgain = Utils.findRequiredViewAsType(source, R.id.ll_passwordAgain, "field 'mLlPasswordAgain'", LinearLayout.class);
    }

    /**
     * Only the three clickable views are kept, because only they carry listeners that unbind must
     * detach.
     */
    private View sentView;

    private View noMessageView;

    private View nextView;

    @Override
    public void unbind() {
        // The target is read before super.unbind() so its fields can still be cleared afterwards.
        T target = this.target;
        super.unbind();

        target.mEtUserId = null;
        target.mLlUserId = null;
        target.mEtPhoneMessage = null;
        target.mBtSent = null;
        target.mBtNoMessage = null;
        target.mLlPhoneMessage = null;
        target.mTvType = null;
        target.mTvPhone = null;
        target.mEtPassword = null;
        target.mLlPassword = null;
        target.mBtNext = null;
        target.mTvTypeAgain = null;
        target.mEtPasswordAgain = null;
        target.mLlPasswordAgain = null;

        // Detaching the listeners stops later clicks from calling into an unbound activity. Each
        // kept reference is then set to null.
        sentView.setOnClickListener(null);
        sentView = null;
        noMessageView.setOnClickListener(null);
        noMessageView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
