// Stand-in for XDroidMvp's XPresent: a presenter holding the view it is attached to.
package cn.droidlover.xdroidmvp.mvp;

import java.lang.ref.WeakReference;

public class XPresent<V extends IView> {

    private WeakReference<V> v;

    public void attachV(V view) {
        v = new WeakReference<>(view);
    }

    public void detachV() {
        if (v != null) {
            v.clear();
            v = null;
        }
    }

    /** The attached view, null once detached. */
    public V getV() {
        return v == null ? null : v.get();
    }

    /** The app's presenters also reach the attached view under these two names. */
    public V getView() {
        return getV();
    }

    public V getActivity() {
        return getV();
    }
}
