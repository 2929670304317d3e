/*
 * Returns false for every touch, so the listener never consumes events and normal view handling
 * continues.
 */
package app.settings.listeners;

import android.view.MotionEvent;
import android.view.View;

public final class ThirdPartyAutoAssignTouchListener implements View.OnTouchListener {

    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
