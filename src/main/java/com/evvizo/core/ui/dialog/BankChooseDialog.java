/*
 * Shows a bottom-anchored wheel picker over a caller-supplied list of bank names and reports the
 * chosen name and its index on confirm. A caller may preset a name with setSelectedBank before the
 * dialog is created; onCreate resolves it to an index with indexOf and builds the adapter around
 * it. The adapter records each item TextView it binds in its shared item-view list. highlightItem
 * walks that list to restyle items whenever the wheel's current item changes or scrolling stops.
 * Confirm passes selectedBank and selectedIndex to the listener and closes; cancel just closes.
 */
package com.evvizo.core.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evvizo.core.R;
import com.evvizo.core.customize.wheelview.AbstractWheelAdapter;
import com.evvizo.core.customize.wheelview.WheelChangedListener;
import com.evvizo.core.customize.wheelview.WheelScrollListener;
import com.evvizo.core.customize.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义银行卡选择Dialog
 */
public class BankChooseDialog extends Dialog implements View.OnClickListener {

    private View bankListContainer;
    private View childLayout;
    private Button confirmButton, cancelButton;
    private WheelView wheelView;
    private BankListAdapter adapter;

    /**
     * Held as passed in and read by index; onCreate needs it non-empty because it reads element 0.
     */
    private List<String> bankNames;// 银行名称列表
    private String selectedBank;//当前选择的银行卡
    /**
     * Sizes passed to setTextSize: the centered item is one size larger than the rest.
     */
    private int selectedTextSize = 21, normalTextSize = 20;
    /**
     * Reported with selectedBank on confirm and recomputed from it through indexOf, so the two
     * stay in step.
     */
    private int selectedIndex;
    /**
     * Parsed with Color.parseColor each time an item is styled.
     */
    private String selectedColor = "#333333", normalColor = "#a7a7a7";
    private Context context;

    public BankChooseDialog(Context context, List<String> bankNames) {
        super(context, R.style.ShareDialog);
        this.context = context;
        this.bankNames = bankNames;
    }

    private OnBankSelectedListener bankListener;

    public void setBankListener(OnBankSelectedListener bankListener) {
        this.bankListener = bankListener;
    }

    /**
     * Null or empty values are ignored and keep the previous selection. Only onCreate turns the
     * name into a wheel position, so a call after the dialog is created changes what confirm
     * reports but not the wheel.
     */
    public void setSelectedBank(String bankType) {
        if (bankType != null && bankType.length() > 0) {
            this.selectedBank = bankType;
        }
    }

    /**
     * @param s 高亮的item
     * @param listAdapter 银行适配器
     */
    public void highlightItem(String s, BankListAdapter listAdapter){
        // Walks every TextView the adapter has bound so far; views not yet bound are styled in
        // getItem instead. Every entry whose text equals s gets the selected size and color, so
        // duplicate names are all highlighted, and all others get the normal style.
        ArrayList<View> unselectedItems = listAdapter.getItemViews();  //获取所有item view
        int downItems = unselectedItems.size();
        int i = 0;
        //遍历所有item view
        while (i < downItems) {
            TextView txt;
            txt = (TextView) unselectedItems.get(i);
            if (s.equals(txt.getText().toString())) {
                txt.setTextSize(selectedTextSize);
                txt.setTextColor(Color.parseColor(selectedColor));
            }else {
                txt.setTextColor(Color.parseColor(normalColor));
                txt.setTextSize(normalTextSize);
            }
            i++;
        }
    }

    /**
     * 寻找匹配当前选择的银行，找不到时返回0并清空当前选择
     */
    public int indexOf(String bankType) {
        // Counts up until the first equal name, so index ends at the match, or at bankNames.size()
        // when none matches; null never matches. For [A, B, C], B gives 1 and D runs to 3, which
        // is reset to 0 with selectedBank cleared, so confirm then reports an empty name with
        // index 0. Duplicate names resolve to the first one.
        int index = 0;
        for (int i = 0, len = bankNames.size(); i < len; i++) {
            if (bankType != null && bankType.equals(bankNames.get(i))) {
                break;
            }
            index++;
        }
        if (index >= bankNames.size()) {
            index = 0;
            selectedBank = "";
        }
        return index;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Clicks on the outer container and on the child layout match no action, so taps inside
        // the sheet leave it open.
        if (v == confirmButton) {
            if (bankListener != null) {
                // The listener is optional; with none set, confirm only closes.
                bankListener.onBankSelected(selectedBank, selectedIndex);
            }
            dismiss();
        } else if (v == cancelButton) {
            dismiss();
        } else if (v == childLayout) {
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_bank_choose);
        final Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams layout = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager wm = dialogWindow.getWindowManager();
        layout.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Sheet height is 37% of the display height, truncated: a 1920-pixel display gives 710.
        layout.height = (int) (wm.getDefaultDisplay().getHeight() * 0.37);
        dialogWindow.setAttributes(layout);
        wheelView = (WheelView) findViewById(R.id.rgroup_bank);
        bankListContainer = findViewById(R.id.banklist_dialog);
        childLayout = findViewById(R.id.ly_myinfo_changeaddress_child);
        confirmButton = (Button) findViewById(R.id.btn_complete);
        cancelButton = (Button) findViewById(R.id.btn_cancel);

        bankListContainer.setOnClickListener(this);
        childLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        wheelView.setLongClickable(true);
        wheelView.setVisibleItems(5);

        // Resolved before the adapter is built because the adapter takes the starting index; an
        // unknown or unset name starts at 0.
        selectedIndex = indexOf(selectedBank);
        adapter = new BankListAdapter(context, bankNames, selectedIndex,selectedTextSize,normalTextSize);
        // Requires bankNames to be non-empty.
        highlightItem(bankNames.get(0).toString(),adapter);
        wheelView.setViewAdapter(adapter);
        wheelView.addChangingListener(new WheelChangedListener() {

            @Override
            public void onChanged(com.evvizo.core.customize.wheelview.WheelView wheel, int oldValue, int newValue) {
                // Reads the name at the wheel's current item rather than newValue, then recomputes
                // selectedIndex from that name, so with duplicate names the reported index is that
                // of the first match.
                String currentBank = (String)adapter.getItemText(wheel.getCurrentItem());
                selectedBank = currentBank;
                selectedIndex = indexOf(selectedBank);
                highlightItem(currentBank,adapter);
            }
        });

        wheelView.setFocusable(true);
        wheelView.addScrollingListener(new WheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheelView) {

            }

            @Override
            public void onScrollingFinished(WheelView wheelView) {
                // Restyles once scrolling stops so the item that settled in the center carries the
                // selected style and the others the normal one.
                String currentBank = (String)adapter.getItemText(wheelView.getCurrentItem());
                highlightItem(currentBank, adapter);
            }
        });
    }

    public interface OnBankSelectedListener {
        public void onBankSelected(String bank, int index);
    }

    private class BankListAdapter extends AbstractWheelAdapter {

        /**
         * Same list as the dialog's bankNames; getItemText and getItemsCount read it directly.
         */
        List<String> bankNames;

        protected BankListAdapter(Context context, List<String> bank, int current,
                               int selectedTextSize ,int normalTextSize) {
            super(context, R.layout.banklist_item, 0, current,selectedTextSize,normalTextSize);
            this.bankNames = bank;
            BankChooseDialog.this.getLayoutInflater().inflate(
                    R.layout.banklist_item, null);
            // 默认TextView
            setItemTextResource(R.id.tempValue);
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Concatenating with an empty string turns a null entry into the text null.
            return bankNames.get(index) + "";
        }

        @Override
        public int getItemsCount() {
            return bankNames.size();
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // Indices outside 0 to count minus one get no view.
            if (index >= 0 && index < getItemsCount()) {
                ArrayList<View> unselectedItems = getItemViews();
                int currentItem = wheelView.getCurrentItem();
                // Reuses the recycled view when one is given, otherwise inflates the item layout.
                if (cachedView == null) {
                    cachedView = getView(itemResourceId, parent);
                }
                TextView textView = getTextView(cachedView, itemTextResourceId);
                // Each TextView is added to the shared list at most once; highlightItem walks this
                // list.
                if(!unselectedItems.contains(textView)){
                    unselectedItems.add(textView);
                }
                if (textView != null) {
                    CharSequence text = getItemText(index);
                    if (text == null) {
                        text = "";
                    }
                    textView.setText(text);
                    // Styled from the wheel's current item at bind time, so newly shown items
                    // start with the right look before highlightItem runs.
                    if (index == currentItem){
                        textView.setTextSize(selectedTextSize);
                        textView.setTextColor(Color.parseColor(selectedColor));
                    }else{
                        textView.setTextSize(normalTextSize);
                        textView.setTextColor(Color.parseColor(normalColor));
                    }
                    if (itemResourceId == -1) {
                        configureTextView(textView);
                    }
                }
                return cachedView;
            }
            return null;
        }
    }
}
