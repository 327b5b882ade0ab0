/*
 * Loads one page of red packet earning records for the record fragment. It posts the page number
 * via OkGo tagged with the fragment and passes the parsed RedPacketRecordModel to the callback.
 */
package com.evvizo.core.ui.presenter;

import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.RedPacketRecordModel;
import com.evvizo.core.net.ErrorHandlingJsonCallback;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.ui.fragment.RedPacketRecordFragment;
import com.evvizo.core.util.Logger;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RedPacketRecordPresenter extends BasePresenter<RedPacketRecordFragment> {
    /**
     * callback is not declared final but is effectively final, which Java 8 and later accept for
     * use inside the anonymous class.
     */
    public void loadEarningList(int page, ResultCallback<RedPacketRecordModel> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("method", "red.packet.earning.list");
            params.put("page", page);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        OkGo.post("https://api.example/").tag(getView()).execute(new ErrorHandlingJsonCallback<BaseModel<RedPacketRecordModel>>(params, true) {
            @Override
            public void onSuccess(BaseModel<RedPacketRecordModel> data, Call call, Response response) {
                // The payload is forwarded as is, even when null, and without checking the
                // fragment's state. Errors are likewise forwarded after the shared handling.
                callback.onSuccess(data.getData());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callback.onError(e);
            }
        });
    }

}
