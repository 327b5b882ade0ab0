/*
 * Shows the comparison tab of the product detail screen: it listens on the event bus for a
 * DayUpSafeMode posted with the tag dayUpSfae and, depending on its type, shows or hides a tip
 * text and loads one of two images with Glide. The view is inflated once and cached in rootView,
 * and the bus registration made at that moment lasts until onDestroy.
 */
package com.evvizo.core.dayup;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evvizo.core.R;

import model.DayUpSafeMode;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CommonComparedFragment extends Fragment {
    private View rootView;
    private ImageView picImage;
    private TextView tipText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering only when the view is first built keeps a reused view from adding a second
        // subscription.
        if (rootView == null) {
            EventBus.getDefault().register(this);
            rootView = inflater.inflate(R.layout.fragment_regular_compared, container, false);
            bindViews(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void bindViews(View rootView) {
        picImage = (ImageView) rootView.findViewById(R.id.image_compared);

        tipText = (TextView) rootView.findViewById(R.id.tv_compare);
    }


    @Subscriber(tag = "dayUpSfae")
    public void showSafeMode(DayUpSafeMode dayUpSafeMode) {
        String mode = dayUpSafeMode.getType();
        Log.e("Ysw", "type = " + mode);
        try {
            // Type 1 shows the tip with pic13; type 2 hides the tip and shows pic17; a null or any
            // other type leaves the views unchanged.
            if (mode != null && mode.equals("1")) {
                tipText.setVisibility(View.VISIBLE);
                tipText.setText(dayUpSafeMode.getTouzi_text());
                Glide.with(getActivity()).load(dayUpSafeMode.getPic13()).into(picImage);
            } else if (mode != null && mode.equals("2")) {
                tipText.setVisibility(View.GONE);
                Glide.with(getActivity()).load(dayUpSafeMode.getPic17()).into(picImage);
                Log.e("Ysw", "data.getPic17() = " + dayUpSafeMode.getPic17());
            }
        } catch (Exception e) {

        }
    }


}
