package com.evvizo.core.gift;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.evvizo.core.PageLoadClient;

/**
 * Red-packet list page: a link to a packet's details (…Details2?id=…) opens the detail screen
 * for that packet, of this list's kind ("1" finance, "2" cash, "3" rate); other links stay in the
 * page.
 */
public class EffectWebClient extends PageLoadClient {

    private final Fragment fragment;
    private final String num;

    public EffectWebClient(FragmentGiftEffect fragment) {
        this(fragment, "1");
    }

    EffectWebClient(Fragment fragment, String num) {
        this.fragment = fragment;
        this.num = num;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.contains("Details2")) {
            Intent intent = new Intent(fragment.getActivity(), GiftDetailActivity.class);
            intent.putExtra("id", Uri.parse(url).getQueryParameter("id"));
            intent.putExtra("num", num);
            fragment.startActivity(intent);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
