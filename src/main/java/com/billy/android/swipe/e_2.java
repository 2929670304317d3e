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
}
