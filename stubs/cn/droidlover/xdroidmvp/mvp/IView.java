// Stand-in for XDroidMvp's IView: the type of a view (activity or fragment) that a presenter is attached to.
package cn.droidlover.xdroidmvp.mvp;

public interface IView {
}
