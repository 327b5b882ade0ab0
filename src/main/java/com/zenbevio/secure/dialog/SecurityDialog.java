package com.zenbevio.secure.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.adapter.CardListAdapter;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.resource.StringRes;

import java.util.List;
import java.util.Locale;

/**
 * The payer's bound cards to pay with, and a last row to pay with another card; a pick goes to the
 * listener and closes the list.
 */
public class SecurityDialog extends PayDialog {
    public SecurityDialog(BaseActivity activity, PayInfo payInfo, final CardSelectListener listener) {
        super(activity);
        final List<BankCard> cards = payInfo.getBankCardList().cards;
        String[][] rows = new String[cards.size() + 1][];
        for (int i = 0; i < cards.size(); i++) {
            BankCard card = cards.get(i);
            String cardNo = card.cardNo.length() >= 4 ? card.cardNo.substring(card.cardNo.length() - 4) : card.cardNo;
            rows[i] = new String[]{card.cardId, String.format(Locale.getDefault(), StringRes.cardInfoFormat,
                    card.bankName, "1".equals(card.cardType) ? StringRes.creditCardText : StringRes.debitCardText,
                    cardNo)};
        }
        rows[cards.size()] = new String[]{"", StringRes.newCardText};
        CardListAdapter adapter = new CardListAdapter(activity);
        adapter.setData(rows);
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < cards.size()) {
                    listener.onCardSelected(cards.get(position));
                } else {
                    listener.onOpenPayMain();
                }
                dismiss();
            }
        });
        setTitleText(StringRes.cardListTitle);
        setContent(list);
        setContentPadding(0);
    }
}
