/*
 * Click handler used by MapMenuView. Modes 0 and 1 show the menu popup anchored to the clicked
 * view. Any other mode shows the free-plan upgrade message in a dialog built from the owner's
 * activity.
 */
package app.dialogs;

import android.content.Context;
import android.view.View;

import com.velsalor.dispatch.R;

import app.utils.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class MenuClickListener implements View.OnClickListener {
    public final MapMenuView owner;
    /**
     * MapMenuView assigns 0 to the menu trigger, 1 to the profile image and 2 to the dimmed
     * traffic row on tablets.
     */
    public final int mode;

    public MenuClickListener(MapMenuView owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        MapMenuView owner = this.owner;
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // The clicked view becomes the popup's anchor, so it must not be null.
                Intrinsics.checkNotNull(view);
                owner.showMenuAnimation(view);
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNull(view);
                owner.showMenuAnimation(view);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Context context = owner.activity;
                String message = context.getString(R.string.You_are_currently_in_our_free_plan_Please_upgrade_to);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                AppUtils.showMessageDialog(context, message);
                return;
            }
        }
    }
}
