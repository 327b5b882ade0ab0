// Stand-in for the Umeng update listener: hears whether a check found a newer version.
package com.umeng.update;

public interface UmengUpdateListener {

    void onUpdateReturned(boolean hasUpdate);
}
