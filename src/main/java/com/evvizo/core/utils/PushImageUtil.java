package com.evvizo.core.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows a pushed image over the screen; a tap on it goes to the listener and closes it.
 */
public class PushImageUtil {

    public static Dialog showImage(Activity activity, Bitmap bitmap, final View.OnClickListener listener) {
        final Dialog dialog = new Dialog(activity);
        ImageView image = new ImageView(activity);
        image.setImageBitmap(bitmap);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick(v);
            }
        });
        dialog.setContentView(image);
        dialog.show();
        return dialog;
    }
}
