/*
 * Sizes and opens the emoji picker's bottom sheet once its dialog is shown. It reads the screen
 * height from the owning activity and sets the sheet to 80% of it. It then makes the sheet
 * draggable, skips the collapsed state and expands it at once.
 */
package app.emoji2;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowMetrics;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

public final class SheetShowListener implements DialogInterface.OnShowListener {
    public final EmojiPickerFragment owner;
    public final View parentLayout;

    public SheetShowListener(EmojiPickerFragment owner, View parentLayout) {
        this.owner = owner;
        this.parentLayout = parentLayout;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        WindowMetrics currentWindowMetrics;
        Rect bounds;
        int defaultStyle = EmojiPickerFragment.DEFAULT_STYLE;
        EmojiPickerFragment fragment = this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        View parentLayout = this.parentLayout;
        Intrinsics.checkNotNullParameter(parentLayout, "$parentLayout");
        // BottomSheetBehavior.from throws if parentLayout does not carry a BottomSheetBehavior in
        // its layout params.
        BottomSheetBehavior view = BottomSheetBehavior.from(parentLayout);
        Intrinsics.checkNotNullExpressionValue(view, "from(...)");
        view.setDraggable(true);
        // With skipCollapsed set, the sheet never rests in the collapsed state.
        view.setSkipCollapsed(true);
        ViewGroup.LayoutParams layoutParams = parentLayout.getLayoutParams();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        int sdkInt = Build.VERSION.SDK_INT;
        // Stays 0 if the activity, window manager or metrics are missing, which would give the
        // sheet a height of 0.
        int height = 0;
        // API 30 and later read the window bounds from WindowMetrics; older versions fall back to
        // Display.getMetrics.
        if (sdkInt >= 30) {
            FragmentActivity activity = fragment.getActivity();
            WindowManager windowManager = activity != null ? (WindowManager) app.compat.ServiceCompat.getWindowService(activity) : null;
            if (windowManager != null && (currentWindowMetrics = windowManager.getCurrentWindowMetrics()) != null && (bounds = currentWindowMetrics.getBounds()) != null) {
                height = bounds.height();
            }
        } else {
            FragmentActivity activity2 = fragment.getActivity();
            Display display = null;
            WindowManager windowManager2 = activity2 != null ? activity2.getWindowManager() : null;
            if (windowManager2 != null) {
                display = windowManager2.getDefaultDisplay();
            }
            if (display != null) {
                display.getMetrics(displayMetrics);
            }
            height = displayMetrics.heightPixels;
        }
        // For example, a 2400-pixel-high window gives 2400 × 0.8 = 1920 pixels; the cast truncates
        // any fraction.
        layoutParams.height = (int) (height * 0.8d);
        parentLayout.setLayoutParams(layoutParams);
        // State 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully at the height
        // set above.
        view.setState(3);
    }
}
