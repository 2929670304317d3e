package com.billy.android.swipe;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import helper.SwipeHelper;

/**
 * The layout b_2.b puts around a view: it holds that view as its content and hands touches to its
 * SwipeHelper, which lets the added consumers move the content and tells their listeners.
 */
public class SmartSwipeWrapper extends FrameLayout {
    public final SwipeHelper mHelper;
    private final List<f_2> consumers = new ArrayList<>();
    private View contentView;

    public SmartSwipeWrapper(Context context) {
        super(context);
        mHelper = new SwipeHelper(this);
    }

    public void setContentView(View view) {
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getContentView() {
        return contentView;
    }

    public List<f_2> getAllConsumers() {
        return consumers;
    }

    public <T extends f_2> T addConsumer(T consumer) {
        if (!consumers.contains(consumer)) {
            consumer.a = this;
            consumer.l = mHelper;
            consumers.add(consumer);
        }
        return consumer;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return mHelper.onTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mHelper.onTouchEvent(event);
        return true;
    }
}
