package com.evvizo.core.regular;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.evvizo.core.utils.TwoLineAdapter;

import java.util.List;

import model.RegularAccount;

/**
 * Rows of the held products: name in the product's colour, principal, yesterday's and total
 * yield.
 */
public class AssetsAdapter extends TwoLineAdapter<RegularAccount> {

    public AssetsAdapter(Context context, List<RegularAccount> data) {
        super(context, data);
    }

    @Override
    protected void bind(RegularAccount item, TextView title, TextView value, TextView note) {
        title.setText(item.getName());
        if (item.getRgb() != null) {
            title.setTextColor(Color.parseColor(item.getRgb()));
        }
        value.setText(item.getMoney() + "元");
        note.setText("昨日收益" + item.getYieldyesterday() + "  累计收益" + item.getTotalyieldamt());
    }
}
