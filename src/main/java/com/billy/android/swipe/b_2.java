/*
 * Wraps a ConstraintLayout in a SmartSwipeWrapper, or returns the parent unchanged when it already
 * is one. The static block loads a WrapperFactory by class name, trying the androidx one first and
 * then the support one, and keeps it in a. b asks that factory for a wrapper and falls back to a
 * plain SmartSwipeWrapper when a is null or returns null.
 */
package com.billy.android.swipe;

import android.content.Context;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.billy.android.swipe.androidx.WrapperFactory;

public abstract class b_2 {
    public static WrapperFactory a;

    static {
        try {
            if (!a("com.billy.android.swipe.androidx.WrapperFactory")) {
                a("com.billy.android.swipe.support.WrapperFactory");
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Returns true whenever the class loads and constructs, even if the instance is not a
     * WrapperFactory and a is left as it was.
     */
    public static boolean a(String className) {
        try {
            Object instance = Class.forName(className).getConstructor().newInstance();
            if (instance instanceof WrapperFactory) {
                a = (WrapperFactory) instance;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public static SmartSwipeWrapper b(ConstraintLayout layout) {
        SmartSwipeWrapper existing;
        if (layout.getParent() instanceof SmartSwipeWrapper) {
            existing = (SmartSwipeWrapper) layout.getParent();
        } else {
            existing = null;
        }
        if (existing != null) {
            return existing;
        }
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        SmartSwipeWrapper wrapper;
        if (layout.getParent() != null) {
            ViewGroup parent = (ViewGroup) layout.getParent();
            Context context = layout.getContext();
            if (a != null) {
                wrapper = a.createWrapper(context);
            } else {
                wrapper = null;
            }

            if (wrapper == null) {
                wrapper = new SmartSwipeWrapper(context);
            }

            // The wrapper takes the layout's index and layout params in the parent, which keeps
            // sibling order and sizing.
            int index = parent.indexOfChild(layout);
            parent.removeView(layout);
            parent.addView(wrapper, index, layoutParams);
        } else {
            Context context = layout.getContext();
            wrapper = null;
            if (a != null) {
                wrapper = a.createWrapper(context);
            }

            if (wrapper == null) {
                wrapper = new SmartSwipeWrapper(context);
            }

            // A detached layout hands its params, if any, to the wrapper, which is also
            // unattached.
            if (layoutParams != null) {
                wrapper.setLayoutParams(layoutParams);
            }
        }

        wrapper.setContentView(layout);
        return wrapper;
    }
}
