package com.evvizo.core.news;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.evvizo.core.PageLoadClient;
import com.evvizo.core.regist.EntranceActivity;
import com.evvizo.core.util.CommonUtil;

/**
 * The activity page's links: "share…" shares the page under its name parameter, "invest…"
 * checks the user before investing (a logged-out user goes to the phone entry); other links stay
 * in the page.
 */
public class ActDetailWebClient extends PageLoadClient {

    private final ActDetailActivity activity;

    public ActDetailWebClient(ActDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        try {
            if (url.contains("share")) {
                String name = uri.getQueryParameter("name");
                activity.shareText = name == null ? "" : name;
                activity.postShareText();
                return true;
            }
            if (url.contains("invest")) {
                if (CommonUtil.isLoggedIn()) {
                    activity.checkUser(uri.getQueryParameter("uid"));
                } else {
                    activity.startActivity(new Intent(activity, EntranceActivity.class));
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
