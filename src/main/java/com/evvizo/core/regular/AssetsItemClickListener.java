package com.evvizo.core.regular;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import model.RegularAccount;

/**
 * A tapped holding opens "my regular product" for it.
 */
public class AssetsItemClickListener implements AdapterView.OnItemClickListener {

    private final FragmentTotalAssets activity;

    public AssetsItemClickListener(FragmentTotalAssets activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof RegularAccount) {
            RegularAccount account = (RegularAccount) item;
            Intent intent = new Intent(activity, MyRegularActivity.class);
            intent.putExtra("assetsid", account.getAssetsid());
            intent.putExtra("assetid", account.getAssetsid());
            intent.putExtra("name", account.getName());
            activity.startActivity(intent);
        }
    }
}
