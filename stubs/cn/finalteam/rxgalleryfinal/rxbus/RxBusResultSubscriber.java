// Stand-in for RxGalleryFinal (not served by the registry): receives the picking result
package cn.finalteam.rxgalleryfinal.rxbus;

import cn.finalteam.rxgalleryfinal.utils.Logger;

public abstract class RxBusResultSubscriber<T> {

    protected abstract void onEvent(T t) throws Exception;

    /** Delivers a result; a failure in onEvent is logged. */
    public final void onNext(T t) {
        try {
            onEvent(t);
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }
}
