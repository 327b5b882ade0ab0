package com.evvizo.core.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evvizo.core.jinrapp.JinrApp;

import java.io.File;

/**
 * Bitmaps saved in the app's files directory.
 */
public class FileUtil {

    /** null when no such file was saved. */
    public static Bitmap readBitmap(String name) {
        return BitmapFactory.decodeFile(new File(JinrApp.getInstance().getFilesDir(), name).getPath());
    }
}
