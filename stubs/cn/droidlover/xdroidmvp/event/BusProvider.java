// Stand-in for XDroidMvp's BusProvider: the one app-wide RxJava event bus.
package cn.droidlover.xdroidmvp.event;

public class BusProvider {

    private static final RxBusImpl BUS = new RxBusImpl();

    public static RxBusImpl getBus() {
        return BUS;
    }
}
