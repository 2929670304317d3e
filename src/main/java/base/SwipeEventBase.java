package base;

import com.billy.android.swipe.f_2;

/**
 * Base of the swipe listeners a swipe consumer keeps (its o list): each listener is an event
 * object telling which screen reacts to the swipe and how.
 */
public abstract class SwipeEventBase {
    // called when the consumer's swipe is released past half its distance
    public abstract void onSwipeOpened(f_2 consumer);
}
