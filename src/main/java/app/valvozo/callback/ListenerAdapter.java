/*
 * Implements every ResponseListener method as an empty no-op, so subclasses override only what
 * they need.
 */
package app.valvozo.callback;

import app.valvozo.callback.base.ResponseListener;

public class ListenerAdapter<T> implements ResponseListener<T> {

    @Override
    public void onStart() {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onComplete() {
    }
}
