package app.valvozo.callback;

import app.valvozo.callback.base.ResponseListener;

public class ListenerAdapter<T> implements ResponseListener<T> {

    @Override
    public void onStart() {
        throw null;
    }

    @Override
    public void onNext(T t) {
        throw null;
    }

    @Override
    public void onComplete() {
        throw null;
    }
}
