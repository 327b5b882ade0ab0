// Stand-in for the Baidu location listener: hears each location the client reports.
package com.baidu.location;

public abstract class b_2 {

    /** Receives a reported location. */
    public abstract void a(BDLocation location);
}
