/*
 * Gives bottom sheet dialogs a custom window animation. It does this by setting the animation
 * style on the dialog's window before the view is built.
 */
package app.emoji2;

import com.velsalor.dispatch.R;

/**
 * Base class for bottom sheet dialogs.
 * Handles window animations.
 */
public class EmojiSheetFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    @Override
    public final android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        android.app.Dialog dialog = getDialog();
        android.view.Window window = null;
        // If there is no dialog yet, or it has no window, the layout params stay null and the
        // animation style is left untouched.
        android.view.WindowManager.LayoutParams layoutParams = (dialog == null || (window = dialog.getWindow()) == null) ? null : window.getAttributes();
        if (layoutParams != null) {
            layoutParams.windowAnimations = R.style.MyDialogAnimation;
        }
        // The superclass builds the content view, so this class supplies no layout of its own.
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
