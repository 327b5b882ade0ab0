package com.evvizo.core.more;

import com.evvizo.core.utils.ToastUtils;
import com.umeng.update.UmengUpdateListener;

/**
 * Answer of the update check: says when the app is already the newest.
 */
public class UpdateCallback implements UmengUpdateListener {

    private final MoreActivity activity;

    public UpdateCallback(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(boolean hasUpdate) {
        if (!hasUpdate) {
            ToastUtils.show(activity, "已是最新版本");
        }
    }
}
