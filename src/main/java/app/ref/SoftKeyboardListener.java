package app.ref;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import app.ui2.FragmentHolder;

/**
 * Watches the activity window's layout for the soft keyboard: the keyboard counts as open while it
 * hides more than 15% of the window. Each change is told to the listener.
 */
public final class SoftKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Activity activity;
    public final FragmentHolder listener;
    public boolean isOpen;

    public SoftKeyboardListener(Activity activity, FragmentHolder listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        View root = activity.getWindow().getDecorView().getRootView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        boolean open = root.getHeight() - visible.height() > root.getHeight() * 0.15f;
        if (open != isOpen) {
            isOpen = open;
            listener.onKeyboardVisibilityChanged(open);
        }
    }
}
