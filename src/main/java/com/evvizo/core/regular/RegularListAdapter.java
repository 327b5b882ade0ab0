package com.evvizo.core.regular;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvizo.core.utils.TwoLineAdapter;

import org.simple.eventbus.EventBus;

import java.util.List;

import model.Regular;

/**
 * Rows of the product list: name, rate, term; a tap asks to buy the product
 * ("regularVerifyuser").
 */
public class RegularListAdapter extends TwoLineAdapter<Regular> {

    public RegularListAdapter(Context context, List<Regular> data) {
        super(context, data);
    }

    @Override
    protected void bind(Regular item, TextView title, TextView value, TextView note) {
        title.setText(item.getName());
        value.setText(item.getRate() + "%");
        note.setText(item.getDays() + "天");
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(data.get(position), "regularVerifyuser");
            }
        });
        return row;
    }
}
