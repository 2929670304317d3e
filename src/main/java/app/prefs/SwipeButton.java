package app.prefs;

import android.graphics.RectF;

/**
 * One button behind a swiped row. SwipeActionCallback draws it (backgroundColor fills it, text is
 * drawn in textColor) and stores where it was drawn and for which row; a tap inside that region
 * tells the listener the row's position.
 */
public final class SwipeButton {
    /** Told the adapter position of the row whose button was tapped. */
    public interface ClickListener {
        void onSwipeButtonClick(int position);
    }

    public final String text;
    public final int textSize;
    public final int backgroundColor;
    public final int textColor;
    public final ClickListener listener;
    public RectF clickRegion;
    public int position;

    public SwipeButton(String text, int textSize, int backgroundColor, int textColor, ClickListener listener) {
        this.text = text;
        this.textSize = textSize;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.listener = listener;
    }

    /** Whether the point lies on this button as last drawn; if so the listener is told. */
    public boolean onClick(float x, float y) {
        if (clickRegion == null || !clickRegion.contains(x, y)) return false;
        listener.onSwipeButtonClick(position);
        return true;
    }
}
