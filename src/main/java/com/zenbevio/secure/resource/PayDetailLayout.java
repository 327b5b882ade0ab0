package com.zenbevio.secure.resource;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The body of the pay dialog: the order (IdRes.goodsInfo) over the row of the card to pay with
 * (IdRes.cardSelect, its text IdRes.cardInfo), which opens the card list.
 */
public class PayDetailLayout extends LinearLayout {
    public PayDetailLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        TextView goods = new TextView(context);
        goods.setId(IdRes.goodsInfo);
        goods.setPadding(0, 0, 0, 24);
        addView(goods);
        LinearLayout cardRow = new LinearLayout(context);
        cardRow.setId(IdRes.cardSelect);
        cardRow.setBackgroundColor(Color.rgb(0xf2, 0xf2, 0xf2));
        cardRow.setPadding(16, 24, 16, 24);
        TextView card = new TextView(context);
        card.setId(IdRes.cardInfo);
        cardRow.addView(card, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView more = new TextView(context);
        more.setText(">");
        cardRow.addView(more);
        addView(cardRow);
    }
}
