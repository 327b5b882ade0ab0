package com.evvizo.core.interf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * 下载网页里的图片，存到相册目录（Pictures/jinr）并通知相册刷新；在后台线程运行
 */
public class ImageSaveTask implements Runnable {

    private final Context context;
    private final String url;
    private final ImageSaveCallback callback;

    public ImageSaveTask(Context context, String url, ImageSaveCallback callback) {
        this.context = context;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            Bitmap bitmap;
            InputStream in = new URL(url).openStream();
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
            if (bitmap == null) {
                callback.onFailure();
                return;
            }
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "jinr");
            dir.mkdirs();
            File file = new File(dir, System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            callback.onSaved(file);
            callback.onSuccess(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }
}
