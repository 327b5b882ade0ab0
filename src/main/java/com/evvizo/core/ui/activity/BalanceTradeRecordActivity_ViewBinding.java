/*
 * Wires the trade record screen's views into a BalanceTradeRecordActivity. The three radio buttons
 * become fields and forward their clicks to onViewClicked(View), and the radio group, profit row,
 * plain view and pager are looked up into fields. Each lookup is required, so construction fails
 * when an id is missing or its view has the wrong type. unbind reverses this by nulling the fields
 * and removing the three listeners through the views kept in private fields.
 */
package com.evvizo.core.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;
import com.evvizo.core.customize.NoScrollViewPager;

public class BalanceTradeRecordActivity_ViewBinding<T extends BalanceTradeRecordActivity> extends BaseActivity_ViewBinding<T>
{

    /**
     * target is final so the listeners can capture it, and every id is looked up in source.
     */
    public BalanceTradeRecordActivity_ViewBinding(final T target, View source)
    {
        super(target, source);

        // Each radio button is fetched as a plain View and then cast, so the same reference can be
        // stored for unbind and given a listener.
        View view = Utils.findRequiredView(source, R.id.rb_turn_in_out, "field 'mRbTurnInOut' and method 'onViewClicked'");
        target.mRbTurnInOut = Utils.castView(view, R.id.rb_turn_in_out, "field 'mRbTurnInOut'", RadioButton.class);
        rbTurnInOutView = view;
        // The debouncing listener ignores a repeat click that arrives before its posted reset
        // runs. It then calls onViewClicked with the button, whose id picks the pager page.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_red_packet_profit, "field 'mRbRedPacketProfit' and method 'onViewClicked'");
        target.mRbRedPacketProfit = Utils.castView(view, R.id.rb_red_packet_profit, "field 'mRbRedPacketProfit'", RadioButton.class);
        rbRedPacketView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_week_profit, "field 'mRbWeekProfit' and method 'onViewClicked'");
        target.mRbWeekProfit = Utils.castView(view, R.id.rb_week_profit, "field 'mRbWeekProfit'", RadioButton.class);
        rbWeekView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
        target.mLlProfit = Utils.findRequiredViewAsType(source, R.id.ll_profit, "field 'mLlProfit'", LinearLayout.class);
        // mView is declared as a plain View, so it needs no cast and no type check.
        target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", NoScrollViewPager.class);
    }

    @Override
    public void unbind()
    {
        // The target is read into a local before super.unbind() runs, so the nulling below does
        // not rely on this.target afterwards.
        BalanceTradeRecordActivity target = (BalanceTradeRecordActivity) this.target;

        super.unbind();
        target.mRbTurnInOut = null;
        target.mRbRedPacketProfit = null;
        target.mRbWeekProfit = null;
        target.mRadioGroup = null;
        target.mLlProfit = null;
        target.mView = null;
        target.mViewPager = null;
        // Listeners are detached from the kept views before those references are cleared. Calling
        // unbind a second time would reach setOnClickListener on null.
        rbTurnInOutView.setOnClickListener(null);
        rbTurnInOutView = null;
        rbRedPacketView.setOnClickListener(null);
        rbRedPacketView = null;
        rbWeekView.setOnClickListener(null);
        rbWeekView = null;
    }
    /**
     * These fields are kept only so unbind can remove the listeners from the three radio buttons.
     */
    private View rbTurnInOutView;
    private View rbRedPacketView;
    private View rbWeekView;
}
