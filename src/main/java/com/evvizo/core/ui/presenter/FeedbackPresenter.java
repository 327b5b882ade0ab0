/*
 * Sends a piece of user feedback text, and optionally a photo, to the server. submitFeedback
 * builds a JSON body with the "feedback.add" method and the text. When a photo path is given, it
 * decodes that file, re-encodes it as JPEG into a fixed file in the folder from getFeedbackDir,
 * and attaches that file as the "image" parameter. The outcome is passed to the caller's
 * ResultCallback.
 */
package com.evvizo.core.ui.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.net.ErrorHandlingJsonCallback;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.ui.activity.FeedbackActivity;
import com.evvizo.core.util.Logger;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackPresenter extends BasePresenter<FeedbackActivity> {

    public void submitFeedback(String content, String photoPath, ResultCallback<BaseModel> callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("method", "feedback.add");
            object.put("problem", content);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        PostRequest request = OkGo
                .post("https://app.example/")
                .tag(getView());
        if (!TextUtils.isEmpty(photoPath)) {
            Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
            // Every submission writes to the same "current.jpg", so a new photo overwrites the
            // previous one.
            File file = new File(getFeedbackDir(), "current.jpg");
            try {
                // decodeFile returns null for an unreadable image; throwing here reuses the catch
                // below, so the request is still sent, just without an image.
                if (bitmap == null) throw new IOException("Unable to decode image: " + photoPath);
                BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(
                        file));
                // Quality 50 on the 0 to 100 scale trades image detail for a smaller upload.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                stream.flush();
                stream.close();
                // The file is only attached once it has been written and closed without an
                // IOException.
                request.params("image", file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        request.execute(new ErrorHandlingJsonCallback<BaseModel<Void>>(object,true) {
            @Override
            public void onSuccess(BaseModel<Void> input, Call call, Response response) {
                // A success that arrives after the screen is gone is dropped without calling the
                // caller's callback.
                if (getView() == null || getView().isFinishing()) return;
                callback.onSuccess(input);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The shared error handling in the parent callback runs first, then the caller is
                // told; unlike success, this happens even when the view is gone.
                super.onError(call, response, e);
                callback.onError(e);
            }
        });

    }

    /**
     * Returns the path of a "feedback" folder at the root of external storage and creates it on
     * first use. mkdir makes a single level, and its result is not checked.
     */
    public String getFeedbackDir() {
        String path = Environment.getExternalStorageDirectory().getPath() + "/" + "feedback";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }
        return file.getPath();
    }
}
