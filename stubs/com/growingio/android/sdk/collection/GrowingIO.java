// Stand-in for the GrowingIO analytics client: the setters keep nothing and send nothing.
package com.growingio.android.sdk.collection;

import android.app.Activity;

public class GrowingIO {

    private static final GrowingIO INSTANCE = new GrowingIO();

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public void setPageName(Activity activity, String name) {
    }

    public void setUserId(String userId) {
    }

    public void setGeoLocation(double latitude, double longitude) {
    }
}
