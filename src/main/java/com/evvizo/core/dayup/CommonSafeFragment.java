/*
 * Fills the safety tab from a DayUpSafeMode received on the event bus: three name and description
 * pairs as text and three images, pic10 to pic12, loaded with Glide. It subscribes with the tag
 * dayUpSfae, the same tag CommonComparedFragment uses, so one event with that tag updates both
 * tabs. The view is inflated once and cached, and the subscription made then lasts until
 * onDestroy.
 */
package com.evvizo.core.dayup;

import android.os.Bundle;
import android.support.v4.app.Fragment;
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

public class CommonSafeFragment extends Fragment {
	private View rootView;
	private ImageView vouchImage;
	private ImageView claimsImage;
	private ImageView cardImage;
	private TextView vouchNameText;
	private TextView vouchText;
	private TextView claimsNameText;
	private TextView claimsText;
	private TextView turnoverNameText;
	private TextView turnoverText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Registering only on first inflation keeps a reused view from subscribing twice.
		if (rootView == null) {
			EventBus.getDefault().register(this);
			rootView = inflater.inflate(R.layout.fragment_dayup_safe,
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
		vouchImage = (ImageView) rootView.findViewById(R.id.image_vouch);
		claimsImage = (ImageView) rootView.findViewById(R.id.image_claims);
		cardImage = (ImageView) rootView.findViewById(R.id.image_card);

		vouchNameText = (TextView) rootView.findViewById(R.id.tv_vouchname);
		vouchText = (TextView) rootView.findViewById(R.id.tv_vouch);

		claimsNameText = (TextView) rootView.findViewById(R.id.tv_claimsname);
		claimsText = (TextView) rootView.findViewById(R.id.tv_claims);

		turnoverNameText = (TextView) rootView
				.findViewById(R.id.tv_turnovername);
		turnoverText = (TextView) rootView.findViewById(R.id.tv_turnover);
	}

	@Subscriber(tag = "dayUpSfae")
	public void showSafeInfo(DayUpSafeMode dayUpSafeMode) {
		// Texts are set before the images, so an exception thrown while loading an image is caught
		// after the text fields are already filled.
		try{
			vouchNameText.setText(dayUpSafeMode.getShili());
			vouchText.setText(dayUpSafeMode.getShili_text());

			claimsNameText.setText(dayUpSafeMode.getZaiquan());
			claimsText.setText(dayUpSafeMode.getZaiquan_text());

			turnoverNameText.setText(dayUpSafeMode.getTongka());
			turnoverText.setText(dayUpSafeMode.getTongka_text());

			// Each image has its own Glide request into its own view, tied to the host activity.
			Glide.with(getActivity()).load(dayUpSafeMode.getPic10())
					.into(vouchImage);

			Glide.with(getActivity()).load(dayUpSafeMode.getPic11())
					.into(claimsImage);

			Glide.with(getActivity()).load(dayUpSafeMode.getPic12())
					.into(cardImage);
		}catch (Exception e){

		}
	}
}
