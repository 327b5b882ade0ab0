package com.evvizo.core.trade.purchase;

import android.content.Intent;
import android.view.View;

import com.evvizo.core.news.NewsCenterActivity;

/**
 * A tap on the pushed image opens the news centre.
 */
public class DefaultPushImageListener implements View.OnClickListener {

    private final FragmentProduct fragment;

    public DefaultPushImageListener(FragmentProduct fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), NewsCenterActivity.class));
    }
}
