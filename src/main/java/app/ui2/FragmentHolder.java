package app.ui2;

import android.graphics.Rect;
import android.view.View;

/**
 * Holds one AddAccountBottomSheet. The field is final, so it cannot be pointed at another sheet.
 */
public final class FragmentHolder {

    public final AddAccountBottomSheet fragment;


    public FragmentHolder(AddAccountBottomSheet fragment) {
        this.fragment = fragment;
    }

    /** When the keyboard opens, the sheet's field being typed in is scrolled into view above it. */
    public void onKeyboardVisibilityChanged(boolean isOpen) {
        View view = fragment.getView();
        View focused = view == null ? null : view.findFocus();
        if (isOpen && focused != null) {
            focused.requestRectangleOnScreen(new Rect(0, 0, focused.getWidth(), focused.getHeight()));
        }
    }
}
