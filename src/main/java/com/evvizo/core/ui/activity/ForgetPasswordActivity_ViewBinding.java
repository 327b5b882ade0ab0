/*
 * Binds the views of ForgetPasswordActivity and routes four of them to onViewClicked. Those four
 * are the back image, send label, no-message label and reset button. Each is looked up as a plain
 * view, cast into the target's field, kept in a private field here and given a debouncing click
 * listener. The remaining views are looked up and cast in a single step. unbind clears all eight
 * target fields and then detaches the four listeners.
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
import com.evvizo.core.customize.MyRegistEditText;
import com.evvizo.core.customize.RoundProgressBar;
import com.evvizo.core.customize.XEditText;

public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> extends BaseActivity_ViewBinding<T> {
    public ForgetPasswordActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // mImageBack is package-private, which this binding can still assign because it shares the
        // activity's package.
        view = Utils.findRequiredView(source, R.id.image_back, "field 'mImageBack' and method 'onViewClicked'");
        target.mImageBack = Utils.castView(view, R.id.image_back, "field 'mImageBack'", ImageView.class);
        imageBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The phone and code fields have no click handling, so they are only looked up and cast.
        target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phoneNum, "field 'mEtPhoneNum'", XEditText.class);
        target.mEtMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'mEtMessage'", MyRegistEditText.class);
        // The send label is clickable and starts the SMS request in the activity, so it is kept
        // for listener removal.
        view = Utils.findRequiredView(source, R.id.tv_sendmsg, "field 'mTvSendmsg' and method 'onViewClicked'");
        target.mTvSendmsg = Utils.castView(view, R.id.tv_sendmsg, "field 'mTvSendmsg'", TextView.class);
        sendMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The progress ring has no listener; the activity only toggles its visibility and sets its
        // progress.
        target.mPbRound = Utils.findRequiredViewAsType(source, R.id.pb_round, "field 'mPbRound'", RoundProgressBar.class);
        target.mRlSendmsg = Utils.findRequiredViewAsType(source, R.id.rl_sendmsg, "field 'mRlSendmsg'", RelativeLayout.class);
        // The no-message label forwards to the same onViewClicked, which opens the presenter's
        // confirm dialog.
        view = Utils.findRequiredView(source, R.id.tv_nomassage, "field 'mTvNomassage' and method 'onViewClicked'");
        target.mTvNomassage = Utils.castView(view, R.id.tv_nomassage, "field 'mTvNomassage'", TextView.class);
        noMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_reset, "field 'mBtReset' and method 'onViewClicked'");
        target.mBtReset = Utils.castView(view, R.id.bt_reset, "field 'mBtReset'", Button.class);
        resetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * These four references exist only so unbind can detach the listeners set in the constructor.
     */
    private View imageBackView;

    private View sendMsgView;

    private View noMessageView;

    private View resetView;

    @Override
    public void unbind() {
        // The target is read before super.unbind() so its fields can still be cleared afterwards.
        T target = this.target;
        super.unbind();

        target.mImageBack = null;
        target.mEtPhoneNum = null;
        target.mEtMessage = null;
        target.mTvSendmsg = null;
        target.mPbRound = null;
        target.mRlSendmsg = null;
        target.mTvNomassage = null;
        target.mBtReset = null;

        // Each listener is removed before its reference is nulled, so no later tap can reach an
        // unbound activity.
        imageBackView.setOnClickListener(null);
        imageBackView = null;
        sendMsgView.setOnClickListener(null);
        sendMsgView = null;
        noMessageView.setOnClickListener(null);
        noMessageView = null;
        resetView.setOnClickListener(null);
        resetView = null;
    }
}
