package app.swipe;

import android.view.View;

import scroll.ScrollConsumer;

/**
 * The swipe-to-close consumer of the tablet detail panes: while swiping, the base class moves the
 * wrapped content with the finger; o() puts the content back where it was and clears the offsets.
 */
public final class DetailSwipeConsumer extends ScrollConsumer {

    @Override
    public void o() {
        View content = a != null ? a.getContentView() : null;
        if (content != null) {
            content.setTranslationX(0f);
            content.setTranslationY(0f);
        }
        e = f = i = j = 0;
        k = 0f;
    }
}
