package app.prefs;

import android.graphics.RectF;

/**
 * One button drawn under a swiped row by SwipeActionCallback: its label, text size and colours,
 * the handler for a tap (a DispatchListener with the caller's code), and where and for which
 * row it was last drawn.
 */
public final class SwipeButton {
    public final String text;
    public final int textSize;
    public final int backgroundColor;
    public final int textColor;
    public final Object listener;
    public RectF clickRegion;
    public int position;

    public SwipeButton(String text, int textSize, int backgroundColor, int textColor, Object listener) {
        this.text = text;
        this.textSize = textSize;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.listener = listener;
    }
}
