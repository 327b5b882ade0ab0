/*
 * Fetches one feedback entry from the server and fills the detail screen with its problem text
 * and, when there is one, its image. loadFeedbackDetail builds a JSON body naming the
 * "feedback.detail" method and the given id, then posts it tagged with the current view. The
 * success callback writes straight into the view's widgets.
 */
package com.evvizo.core.ui.presenter;

import android.text.TextUtils;
import android.view.View;

import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.FeedBackDetailModel;
import com.evvizo.core.net.ErrorHandlingJsonCallback;
import com.evvizo.core.ui.activity.FeedbackDetailActivity;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.Logger;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackDetailPresenter extends BasePresenter<FeedbackDetailActivity> {
    public void loadFeedbackDetail(int feedbackId) {
        JSONObject object = new JSONObject();
        try {
            object.put("method", "feedback.detail");
            object.put("ufeedbackid", feedbackId);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        OkGo.post("https://app.example/").tag(getView()).execute(new ErrorHandlingJsonCallback<BaseModel<FeedBackDetailModel>>(object, true) {
            @Override
            public void onSuccess(BaseModel<FeedBackDetailModel> model, Call call, Response response) {
                // The response can arrive after the screen has closed, so widgets are only touched
                // while a view exists and is not finishing; a missing data payload is ignored too.
                if (model.getData() == null || getView() == null || getView().isFinishing()) return;
                getView().mTvContent.setText(model.getData().getProblem());
                // The photo view is only made visible when an image address is present; otherwise
                // it keeps whatever visibility the layout gave it.
                if (!TextUtils.isEmpty(model.getData().getImage())) {
                    getView().mIvPhoto.setVisibility(View.VISIBLE);
                    CommonUtil.loadImage(model.getData().getImage(), getView().mIvPhoto);
                }
            }
        });
    }
}
