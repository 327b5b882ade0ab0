/*
 * Fills the details tab from a CommonProjectMode received on the event bus with the tag
 * dayUpProject: rate, maximum amount, start and end dates, return type and fee, plus which of the
 * start-income and fee rows is visible. The view is inflated once and cached, and the bus
 * subscription made then lasts until onDestroy. The instructions URL taken from the same event is
 * what a tap on the instructions row opens in MyWebViewActivity.
 */
package com.evvizo.core.dayup;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvizo.core.R;
import com.evvizo.core.MyWebViewActivity;

import model.CommonProjectMode;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CommonProjectFragment extends Fragment
        implements View.OnClickListener {
    private View rootView;
    private TextView rateText;
    private TextView quotaText;
    private TextView startDayText;
    private TextView endDayText;
    private TextView backStyleText;
    private TextView feeText;
    private RelativeLayout instructionsLayout;
    private RelativeLayout startIncomeLayout;
    private RelativeLayout feeLayout;

    /**
     * Stays null until an event arrives, and while it is null a tap on the instructions row does
     * nothing.
     */
    private String instructionsUrl = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Guarding on the cached view keeps a later onCreateView from registering again or
        // rebinding the views.
        if (rootView == null) {
            EventBus.getDefault().register(this);
            rootView = inflater.inflate(R.layout.fragment_common_project,
                    container, false);
            bindViews(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void bindViews(View rootView) {
        rateText = (TextView) rootView.findViewById(R.id.tv_start);
        quotaText = (TextView) rootView.findViewById(R.id.tv_quota);
        startDayText = (TextView) rootView.findViewById(R.id.tv_startday);
        endDayText = (TextView) rootView.findViewById(R.id.tv_endday);
        backStyleText = (TextView) rootView.findViewById(R.id.tv_backstyle);
        feeText = (TextView) rootView.findViewById(R.id.tv_fee);
        instructionsLayout = (RelativeLayout) rootView
                .findViewById(R.id.rl_instructions);
        startIncomeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_startincome);
        feeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_fee);
        instructionsLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A fresh Intent per click carries the url extra to the web view screen.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.rl_instructions:
                if (instructionsUrl != null) {
                    intent.putExtra("url", instructionsUrl);
                    intent.setClass(getActivity(),
                            MyWebViewActivity.class);
                    startActivity(intent);
                }
                break;

            default:
                break;
        }
    }

    @Subscriber(tag = "dayUpProject")
    public void showProjectInfo(CommonProjectMode CommonProjectMode) {
        String mode = CommonProjectMode.getType();
        try {
            // Type 1 shows the fee row and hides the start-income row, type 2 the reverse; null or
            // other types keep the current visibility but still fill the texts below.
            if (mode != null && mode.equals("1")) {
                startIncomeLayout.setVisibility(View.GONE);
                feeLayout.setVisibility(View.VISIBLE);
            } else if (mode != null && mode.equals("2")) {
                startIncomeLayout.setVisibility(View.VISIBLE);
                feeLayout.setVisibility(View.GONE);
            }

            instructionsUrl = CommonProjectMode.getUrl();
            // The rate gets a percent sign and the maximum amount the yuan unit 元 appended; the
            // other fields are shown as received.
            rateText.setText(CommonProjectMode.getRate() + "%");
            quotaText.setText(CommonProjectMode.getMax_amount() + "元");
            startDayText.setText(CommonProjectMode.getStart_time());
            endDayText.setText(CommonProjectMode.getEnd_time());
            backStyleText.setText(CommonProjectMode.getReturn_type());
            feeText.setText(CommonProjectMode.getProcess_money());
        } catch (Exception e) {

        }
    }


}
