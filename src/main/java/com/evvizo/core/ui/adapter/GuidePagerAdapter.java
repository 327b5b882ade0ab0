/*
 * Pages a prebuilt list of views for a guide. Each view is added to the ViewPager when requested
 * and removed when destroyed. The view itself serves as the page's key object, so isViewFromObject
 * is an identity check. When the last page is instantiated, a click handler goes on its guide_btn
 * and calls the registered GuideEndListener. The constructor also reads the app's version name
 * from PackageManager.
 */
package com.evvizo.core.ui.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.ImageView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evvizo.core.R;

import java.util.ArrayList;

public class GuidePagerAdapter extends PagerAdapter {

        public interface GuideEndListener {
            void onGuideEnd();
        }

        private ArrayList<View> views;

        private GuideEndListener listener;

        /**
         * Stays empty if the package lookup in the constructor throws NameNotFoundException.
         */
        private String versionName = "";

        public GuidePagerAdapter(ArrayList<View> views, Context context) {
            this.views = views;
            PackageManager manager = context.getPackageManager();
            try {
                PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                versionName = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position), 0);

            // The end-of-guide handler is attached only when the last position is instantiated, so
            // guide_btn responds once the pager has built that page.
            if (position == views.size() - 1) {
                ImageView btn = (ImageView) container.findViewById(R.id.guide_btn);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Without a listener, a click does nothing beyond the VdsAgent call.
                        if (listener != null) {
                            listener.onGuideEnd();
                        }
                    }
                });

            }

            return views.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        /**
         * The click handler reads this field at click time, so a listener set after the last page
         * is built still takes effect.
         */
        public void setOnGuideEndListener(GuideEndListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            return views != null ? views.size() : 0;
    }
}
