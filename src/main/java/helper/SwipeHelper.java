package helper;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.billy.android.swipe.SmartSwipeWrapper;
import com.billy.android.swipe.f_2;

import base.SwipeEventBase;

/**
 * Turns a wrapper's touches into swipes: past the touch slop, the first consumer that takes the
 * direction drags the content; on release past half its distance the consumer's listeners are
 * told it opened, and the content goes back in place.
 */
public final class SwipeHelper {
    private final SmartSwipeWrapper wrapper;
    private final int touchSlop;
    public f_2 activeConsumer;
    // 0 idle, 1 dragging
    public int dragState;
    public int lastX;
    public int lastY;
    private float downX;
    private float downY;

    public SwipeHelper(SmartSwipeWrapper wrapper) {
        this.wrapper = wrapper;
        this.touchSlop = ViewConfiguration.get(wrapper.getContext()).getScaledTouchSlop();
    }

    /**
     * Returns whether a swipe holds the gesture.
     */
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (dragState == 0) {
                    if (Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                        return false;
                    }
                    for (f_2 consumer : wrapper.getAllConsumers()) {
                        int direction = consumer.b(downX, downY, dx, dy, 0);
                        if (direction != 0) {
                            activeConsumer = consumer;
                            consumer.b = direction;
                            consumer.p = (direction & 3) > 0 ? wrapper.getWidth() : wrapper.getHeight();
                            consumer.p();
                            dragState = 1;
                            break;
                        }
                    }
                    if (dragState == 0) {
                        return false;
                    }
                }
                moveTo(activeConsumer.d((int) dx), activeConsumer.e((int) dy));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragState == 0) {
                    return false;
                }
                f_2 consumer = activeConsumer;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && consumer.k >= 0.5f) {
                    for (Object listener : consumer.o) {
                        ((SwipeEventBase) listener).onSwipeOpened(consumer);
                    }
                }
                consumer.o();
                consumer.b = 0;
                activeConsumer = null;
                dragState = 0;
                lastX = lastY = 0;
                return true;
            default:
                return dragState != 0;
        }
    }

    public void moveTo(int x, int y) {
        lastX = x;
        lastY = y;
        if (activeConsumer != null) {
            activeConsumer.q(x, y);
        }
    }
}
