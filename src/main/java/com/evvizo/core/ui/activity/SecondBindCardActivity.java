/*
 * Runs the second step of adding a bank card. It shows the stored user name and a masked user id,
 * takes a card number and a phone number, and hands validation, bank lookup and submission to its
 * presenter. Card input goes through a CardNumWatcher that calls back into onInputChanged. A plain
 * watcher on each field asks the presenter to refresh the next button after every edit. Public
 * fields such as protocolChecked, submitting and cardNum hold the screen state the click handler
 * reads, and the presenter's bind subscription is disposed when the screen is destroyed.
 */
package com.evvizo.core.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.tracking.ClickTracker;
import com.evvizo.core.ui.presenter.SecondBindCardPresenter;
import com.evvizo.core.util.CardNumWatcher;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.SimpleTextWatcher;

/**
 * 描述:填写第二步的绑定银行卡界面
 */

public class SecondBindCardActivity extends BaseActivity implements
        CardNumWatcher.CardNumCallback {

    @BindView(R.id.tv_userName)
    public TextView mTvUserName;
    @BindView(R.id.tv_userId)
    public TextView mTvUserId;
    @BindView(R.id.et_cardNum)
    public EditText mEtCardNum;
    @BindView(R.id.image_delete)
    public ImageView mImageDelete;
    @BindView(R.id.image_cara)
    public ImageView mImageCara;
    @BindView(R.id.tv_cardType)
    public TextView mTvCardType;
    @BindView(R.id.rl_cardType)
    public RelativeLayout mRlCardType;
    @BindView(R.id.image_notice)
    public ImageView mImageNotice;
    @BindView(R.id.et_phoneNum)
    public EditText mEtPhoneNum;
    @BindView(R.id.image_choose)
    public ImageView mImageChoose;
    @BindView(R.id.rl_choose)
    public RelativeLayout mRlChoose;
    @BindView(R.id.tv_deal)
    public TextView mTvDeal;
    @BindView(R.id.rl_protocol)
    public RelativeLayout mRlProtocol;
    @BindView(R.id.bt_next)
    public Button mBtNext;
    /**
     * Read by the next button: while it is true, a tap does not start another submission.
     */
    public boolean submitting;
    /**
     * The last 12-character value that came from typing. It stays empty until such a value
     * arrives.
     */
    private String lastCardNum = "";
    // 是否有签约协议
    public boolean protocolChecked = true;
    public boolean protocolEnabled = true;
    /**
     * cardNum mirrors the latest value from onInputChanged. userName and userId are read from
     * PrefsStore in initData with empty defaults.
     */
    public String cardNum, userName, userId;
    public CardNumWatcher cardNumWatcher;

    @Override
    public int getLayoutId() {
        return R.layout.activity_second_band_card;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        GrowingIO.getInstance().setPageName(this, "二次绑卡界面");
        // With the empty defaults, a missing stored value yields a blank name label and passes an
        // empty id to the mask call instead of failing.
        userId = PrefsStore.getString("userid", "");
        userName = PrefsStore.getString("username", "");
        mTvUserName.setText(userName);
        mTvUserId.setText(((SecondBindCardPresenter) getPresenter()).maskCardNumber(userId));
        // Together with showKeyboard at the end, this opens the screen ready for card entry.
        mEtCardNum.requestFocus();
        mEtCardNum.setFocusableInTouchMode(true);

        // Reports formatted changes back through onInputChanged.
        cardNumWatcher = new CardNumWatcher(mEtCardNum, 1, this);
        // Watchers run in the order they are added, so the CardNumWatcher sees each edit before
        // the button-refresh watcher below does.
        mEtCardNum.addTextChangedListener(cardNumWatcher);
        mEtCardNum.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                ((SecondBindCardPresenter) getPresenter()).updateNextButton();
            }
        });

        mEtPhoneNum.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                ((SecondBindCardPresenter) getPresenter()).updateNextButton();
            }
        });

        ((SecondBindCardPresenter) getPresenter()).registerBindSuccessListener();
        // 调用启用键盘方法
        CommonUtil.showKeyboard(mEtCardNum);
    }

    @Override
    public void onInputChanged(String cardNumStr, boolean isFromInput) {
        // cardNumStr must not be null. It is stored as-is and drives the delete icon.
        cardNum = cardNumStr;
        if (cardNumStr.length() > 0) {
            mImageDelete.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the row does not shift as the
            // field empties.
            mImageDelete.setVisibility(View.INVISIBLE);
        }
        // lastCardNum changes only for a value of exactly 12 characters that was typed rather than
        // set by code and differs from the last one. For example, 11 or 13 characters, or a repeat
        // of the same 12, leave it unchanged.
        if (cardNum.length() >= 10) {
            if (cardNum.length() == 12 && isFromInput && !cardNum.equals(lastCardNum)) {
                lastCardNum = cardNum;
            }
        }
    }

    @Override
    public Object createPresenter() {
        return newPresenter();
    }

    @Override
    public void initTitle(View view) {
        // 设置标题栏
        setCommonTitle(0, "添加银行卡", "");
        // 点击返回按钮，提示放弃
        getBackImage().setOnClickListener(new View.OnClickListener() {
            // Replaces the back image's click with a give-up dialog. VdsAgent.onClick reports the
            // click to GrowingIO before the presenter call.
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ((SecondBindCardPresenter) getPresenter()).showGiveUpDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposes the presenter's bind subscription when one exists, so it is released together
        // with the activity.
        if (((SecondBindCardPresenter) getPresenter()).bindSubscription != null) {
            ((SecondBindCardPresenter) getPresenter()).bindSubscription.dispose();

        }
        super.onDestroy();
    }

    @OnClick({R.id.image_delete, R.id.rl_cardType, R.id.image_notice,
            R.id.rl_choose, R.id.tv_deal, R.id.bt_next})
    public void onViewClicked(View view) {
        // 禁止连点
        if (CommonUtil.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.image_delete:
                // Clearing the text fires the field's watchers as any edit would, and the icon is
                // also hidden here directly.
                mEtCardNum.setText("");
                mImageDelete.setVisibility(View.INVISIBLE);
                break;
            // 选择银行卡类型
            case R.id.rl_cardType:
                ((SecondBindCardPresenter) getPresenter()).loadBankList();
                break;
            // 提示
            case R.id.image_notice:
                ((SecondBindCardPresenter) getPresenter()).showPhoneTipDialog();
                break;
            // 协议选择
            case R.id.rl_choose:
                // The image shows the new state: a checked box is drawn unchecked and vice versa.
                // The flag then flips to match.
                if (protocolChecked) {
                    mImageChoose.setImageDrawable(getResources().getDrawable(
                            R.mipmap.unchecked));
                } else {
                    mImageChoose.setImageDrawable(getResources().getDrawable(
                            R.mipmap.chosen));
                }
                protocolChecked = !protocolChecked;
                break;
            // 查看协议
            case R.id.tv_deal:
                // The stored protocol address gets the saved token and an empty productid
                // appended. With nothing stored, the result is only the query part, beginning
                // "?token=".
                String url = PrefsStore.getStringNotClear(
                        false, "bindcard_protocol", "");
                url = url + "?token=" + PrefsStore.getString("token", "") +
                        "&productid=";
                CommonUtil.routeUrl(SecondBindCardActivity.this, url);
                break;
            case R.id.bt_next:
                // Validation runs before the submitting check, so a tap during submission still
                // validates but neither submits nor records the click.
                if (!((SecondBindCardPresenter) getPresenter()).validateInput()) {
                    return;
                }
                if (!submitting) {
                    ((SecondBindCardPresenter) getPresenter()).submitBindCard();
                    // The click is recorded only when a submission is actually started.
                    ClickTracker.trackBindButtonClick("BIND_STEP_BUTTON_NEXT");
                }
                break;
        }
    }

    public SecondBindCardPresenter newPresenter() {
        return new SecondBindCardPresenter();
    }
}
