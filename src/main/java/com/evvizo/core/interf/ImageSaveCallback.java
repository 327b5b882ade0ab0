package com.evvizo.core.interf;

import android.graphics.Bitmap;

import java.io.File;

/**
 * ImageSaveTask 的结果，在后台线程回调：先 onSaved(文件) 再 onSuccess(图片)，失败时 onFailure
 */
public interface ImageSaveCallback {
    void onSaved(File file);

    void onSuccess(Bitmap bitmap);

    void onFailure();
}
