/*
 * A listener with three callbacks: start, each item, and completion.
 */
package app.valvozo.callback.base;

public interface ResponseListener<T> {

    void onStart();

    void onNext(T t);

    void onComplete();
}
