// Stand-in for the Baidu location listener: hears each location the client reports.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    /** Receives a reported location. */
    public abstract void onReceiveLocation(BDLocation location);
}
