package com.billy.android.swipe;

import base.SwipeEventBase;

public final class e_2 extends SwipeEventBase {
    public final Object b;
    public final int a;

    /**
     * Immutable event pairing an object b with an int a.
     */
    public e_2(Object b, int a) {
        super();
        this.a = a;
        this.b = b;
    }

    /**
     * For 1 (order detail) and 2 (history order detail) b is the screen's close action; 0 is the
     * lock f_2.f records, released when the swipe opens.
     */
    @Override
    public void onSwipeOpened(f_2 consumer) {
        if (a == 0) {
            consumer.n &= ~consumer.b;
        } else {
            ((Runnable) b).run();
        }
    }
}
