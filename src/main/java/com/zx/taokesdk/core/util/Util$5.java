package com.zx.taokesdk.core.util;

import app.valvozo.callback.ListenerAdapter;

import c.a.n.c_2;

final class Util$5 implements c_2<Long> {
    final ListenerAdapter val$callback;
    final int val$second;

    Util$5(final int second, final ListenerAdapter callback) {
        this.val$second = second;
        this.val$callback = callback;
    }

    @Override
    public void accept(final Long aLong) throws Exception {
        // Emits the remaining count, second minus elapsed ticks. Completion fires only when it
        // reaches exactly zero, and negatives are ignored.
        if (this.val$second - aLong > 0) {
            this.val$callback.onNext(this.val$second - aLong);
            throw null;
        } else if (this.val$second - aLong == 0) {
            this.val$callback.onComplete();
            throw null;
        }

    }
}
