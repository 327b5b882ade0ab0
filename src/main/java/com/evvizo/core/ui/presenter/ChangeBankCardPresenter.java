/*
 * Drives the change-bank-card screen of ChangeBankCardActivity. openCommitIdPhoto runs
 * verifyTradePassword and, on success, opens CommitIdPhotoActivity. A PhoneEvent from the bus
 * swaps the visible panel, stores the log id and loads the audit details, which fill in the submit
 * time and the urge state. urgeAudit posts the urge request with that log id and, on success,
 * shows the same urged state that loadAuditInfo shows. The activity's isUrged flag tracks which
 * state is on screen.
 */
package com.evvizo.core.ui.presenter;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.evvizo.core.R;
import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.event.PhoneEvent;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.UnBundledInfo;
import com.evvizo.core.net.ErrorHandlingJsonCallback;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.ui.activity.ChangeBankCardActivity;
import com.evvizo.core.ui.activity.CommitIdPhotoActivity;
import com.evvizo.core.util.Logger;
import com.evvizo.core.util.ToastUtils;
import com.lzy.okgo.OkGo;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeBankCardPresenter extends BasePresenter<ChangeBankCardActivity> {

    /**
     * Handle for the PhoneEvent subscription made in subscribeAuditEvent.
     */
    public Disposable urgeEventSubscription;

    /**
     * 去补资料页（重新提交）
     */
    public void openCommitIdPhoto(String logid) {
        // mSbtSure is set enabled again in both outcomes. On error the message is shown even when
        // the activity is already gone.
        verifyTradePassword(logid, new ResultCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                if (getV() != null) {
                    Intent intent = new Intent(getV(), CommitIdPhotoActivity.class);
                    VdsAgent.startActivity(getV(), intent);
                    getV().mSbtSure.setEnabled(true);
                }
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.show(e.getMessage());
                if (getV() != null) {
                    getV().mSbtSure.setEnabled(true);
                }
            }
        });
    }

    /**
     * 获取待审核界面详细数据
     */
    public void loadAuditInfo(String logid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("method", "user.bankcard.audit.info");
            jsonObject.put("logid", logid);
        } catch (JSONException e) {
            Logger.error(e);
        }
        OkGo.<BaseModel<UnBundledInfo>>post(
                "https://app-server.example/")
                .tag(getV())
                .execute(new ErrorHandlingJsonCallback<BaseModel<UnBundledInfo>>(jsonObject, true) {
                    @Override
                    public void onSuccess(BaseModel<UnBundledInfo> model, Call call, Response response) {
                        if (getV() == null) {
                            return;
                        }
                        // The submit time is inserted exactly as the server returns it in c_time.
                        getV().mTvState.setText("您于"+ model.getData().getC_time()+"成功提交更换银行卡申请");
                        // Only "0" means not yet urged: the button shows the urge text with a blue
                        // outline and isUrged is false. Any other value shows the done text on
                        // gray and sets isUrged true. setBackground is gated on JELLY_BEAN because
                        // View.setBackground exists from API 16; older devices keep the current
                        // background.
                        if (model.getData().getIs_urgent().equals("0")){
                            getV().mTvUrgent.setText("加急催办");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                getV().mTvUrgent.setBackground(getV().getResources().getDrawable(R.drawable.shape_change_bank_stroke_blue));
                            }
                            getV().isUrged = false;
                        }else {
                            getV().mTvUrgent.setText("催办成功，我们将为您加急处理");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                getV().mTvUrgent.setBackground(getV().getResources().getDrawable(R.drawable.shape_change_bank_gray));
                            }
                            getV().isUrged = true;
                        }
                    }
                });
    }


    /**
     * Subscribes to PhoneEvent; the event's phone field carries the log
     * id, which is stored and then used to load the audit details.
     */
    public void subscribeAuditEvent() {
        urgeEventSubscription = cn.droidlover.xdroidmvp.event.BusProvider.getBus().toFlowable(PhoneEvent.class)
                .subscribe(new Consumer<PhoneEvent>() {
                    @Override
                    public void accept(PhoneEvent phoneEvent) throws Exception {
                        if (getV() == null) {
                            return;
                        }
                        // Hides the top panel and shows the bottom one before the details arrive.
                        getV().mRlTop.setVisibility(View.GONE);
                        getV().mRlBottom.setVisibility(View.VISIBLE);
                        // The log id is stored on the activity so that later calls such as
                        // urgeAudit can reuse it.
                        getV().logId = phoneEvent.getPhone();
                        loadAuditInfo(phoneEvent.getPhone());
                    }
                });
    }

    /**
     * 用户点击“加急催办”按钮
     *
     * @param logid  请求id
     */
    public void urgeAudit(String logid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("method", "user.bankcard.audit.urgent");
            jsonObject.put("logid", logid);
        } catch (JSONException e) {
            Logger.error(e);
        }
        OkGo.<BaseModel<Void>>post(
                "https://app-server.example/")
                .tag(getV())
                .execute(new ErrorHandlingJsonCallback<BaseModel<Void>>(jsonObject, true) {
                    @Override
                    public void onSuccess(BaseModel<Void> model, Call call, Response response) {
                        if (getV() == null) {
                            return;
                        }
                        // Applies the urged state that loadAuditInfo shows when is_urgent is not
                        // "0", then confirms with a toast. Failures only get
                        // ErrorHandlingJsonCallback's default handling.
                        getV().mTvUrgent.setText("催办成功，我们将为您加急处理");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            getV().mTvUrgent.setBackground(getV().getResources().getDrawable(R.drawable.shape_change_bank_gray));
                        }
                        getV().isUrged = true;
                        ToastUtils.show("已成功加急催办");
                    }
                });
    }


}
