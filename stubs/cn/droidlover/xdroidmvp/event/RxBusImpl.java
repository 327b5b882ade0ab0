// Stand-in for XDroidMvp's RxBusImpl: posts events to the subscribers of their type, on the posting thread.
package cn.droidlover.xdroidmvp.event;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

public class RxBusImpl {

    private final FlowableProcessor<Object> bus = PublishProcessor.create().toSerialized();

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Flowable<T> toFlowable(Class<T> eventType) {
        return bus.ofType(eventType).onBackpressureBuffer();
    }
}
