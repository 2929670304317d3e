package scroll;

import com.billy.android.swipe.f_2;

/**
 * A swipe consumer whose content follows the finger (f_2.q translates the wrapper's content).
 */
public abstract class ScrollConsumer extends f_2 {
}
