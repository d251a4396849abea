package com.zx.taokesdk.core.util;

import app.valvozo.callback.ListenerAdapter;

import c.a.n.c_2;

final class Util$6 implements c_2<Long> {
    final ListenerAdapter val$callback;
    final long val$millis;

    Util$6(final long millis, final ListenerAdapter callback) {
        this.val$millis = millis;
        this.val$callback = callback;
    }

    @Override
    public void accept(final Long aLong) throws Exception {
        // Emits millis minus elapsed ticks while positive. Completion fires only when it is
        // exactly zero, and negatives are ignored.
        if (this.val$millis - aLong > 0) {
            this.val$callback.onNext(this.val$millis - aLong);
            throw null;
        } else if (this.val$millis - aLong == 0) {
            this.val$callback.onComplete();
            throw null;
        }

    }
}
