package com.evvizo.core.more;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import model.ShareObj;

/**
 * Fills each platform's share with the app's title, text, link and logo.
 */
public class ShareContentCallback implements ShareContentCustomizeCallback {

    private final ShareObj obj;

    public ShareContentCallback(Object screen, ShareObj obj) {
        this.obj = obj;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams params) {
        params.setTitle(obj.getTitle());
        params.setText(obj.getSharetext());
        params.setUrl(obj.getUrl());
        params.setImageUrl(obj.getLogo());
    }
}
