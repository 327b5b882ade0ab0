package com.evvizo.core.gift;

import android.net.Uri;
import android.webkit.WebView;

/**
 * The cash red-packet list page (kind "2"); a "use" link (…?type=…) checks the user before the
 * packet is used.
 */
public class UnusedWebClient extends EffectWebClient {

    private final FragmentGiftUnused fragment;

    public UnusedWebClient(FragmentGiftUnused fragment) {
        super(fragment, "2");
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String type = Uri.parse(url).getQueryParameter("type");
        if (type != null) {
            try {
                fragment.checkUser(Integer.parseInt(type));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
