/*
 * Margin layout params with one extra public int field, a; every constructor defers to
 * MarginLayoutParams and leaves a at zero.
 */
package com.billy.android.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class c_2 extends ViewGroup.MarginLayoutParams {
    public int a;

    public c_2(int width, int height) {
        super(width, height);
    }

    public c_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public c_2(ViewGroup.LayoutParams source) {
        super(source);
    }

    public c_2(ViewGroup.MarginLayoutParams source) {
        super(source);
    }
}
