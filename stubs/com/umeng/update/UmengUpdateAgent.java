// Stand-in for the Umeng update agent: there is no update server, so every check answers "no update".
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UmengUpdateAgent {

    private static UmengUpdateListener listener;

    private UmengUpdateAgent() {
    }

    /** Sets the listener that hears the answer of the checks. */
    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    /** Starts a check; its answer reaches the listener on the main thread, after the caller's own calls. */
    public static void update(Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onUpdateReturned(false);
                }
            }
        });
    }
}
