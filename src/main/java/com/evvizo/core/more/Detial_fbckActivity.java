/*
 * Shows one feedback entry passed in the intent under "feedback": its problem text and, when one
 * is present, an attached image loaded with Universal Image Loader. The back image in the title
 * bar finishes the activity.
 */
package com.evvizo.core.more;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvizo.core.R;
import com.evvizo.core.utils.LogUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import model.Feddbackinfo;

public class Detial_fbckActivity extends Activity implements
		View.OnClickListener {
	protected ImageLoader imageLoader;
	DisplayImageOptions displayOptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_detial_fbck);
		Feddbackinfo feddbackinfo = (Feddbackinfo) getIntent()
				.getSerializableExtra("feedback");

		// 返回按钮
		findViewById(R.id.title_left_img).setOnClickListener(this);

		// 标题
		((TextView) findViewById(R.id.title_center_text)).setText("反馈详情");

		TextView txt_problem = (TextView) findViewById(R.id.tv_problem);
		// Initializes the shared ImageLoader singleton with the default configuration each time
		// this activity is created.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));

		LogUtils.log("problem", feddbackinfo.problem);
		txt_problem.setText(feddbackinfo.problem);

		ImageView img_pic = (ImageView) findViewById(R.id.img_pic);
		// The strings "null", "xxx" and empty all mean no image, so the view is hidden; image
		// itself must be non-null because equals is called on it.
		if (feddbackinfo.image.equals("null") || feddbackinfo.image.equals("xxx")
				|| feddbackinfo.image.equals("")) {
			img_pic.setVisibility(View.GONE);

		} else {
			// A failed load shows no placeholder, and loaded images are cached on disk.
			displayOptions = new DisplayImageOptions.Builder().showImageOnFail(null).cacheOnDisk(true).build();
			// The address is imgSite followed directly by image, with no separator added, so image
			// must already be relative to imgSite.
			imageLoader.displayImage(feddbackinfo.imgSite+feddbackinfo.image, img_pic, displayOptions);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_img:
			finish();
			break;
		}
	}
}
