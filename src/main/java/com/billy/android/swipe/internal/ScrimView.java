package com.billy.android.swipe.internal;

import android.content.Context;
import android.view.View;

/**
 * A shade laid over swiped content; a swipe passes through it unless it takes clicks or focus
 * (see f_2.c).
 */
public class ScrimView extends View {
    public ScrimView(Context context) {
        super(context);
    }
}
