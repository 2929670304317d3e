package com.billy.android.swipe.androidx;

import android.content.Context;

import com.billy.android.swipe.SmartSwipeWrapper;

/**
 * Makes the wrappers b_2.b puts around views (b_2 loads this class by name).
 */
public class WrapperFactory {
    public SmartSwipeWrapper createWrapper(Context context) {
        return new SmartSwipeWrapper(context);
    }
}
