/*
 * Closes a dialog on click; the variant passed to the constructor picks a branch of onClick, and
 * every branch, including any value outside 0 to 11, ends by dismissing the same dialog. Variants
 * 1 and 2 first read MainActivity.savedListState, 5 to 7 read OrderViewHolder.DEFAULT_VALUE and 8
 * reads ThirdPartyFragment.DEFAULT_FLAG; the others only dismiss.
 */
package app.dispatch.network;

import android.app.Dialog;
import android.os.Parcelable;
import android.view.View;

import com.velsalor.dispatch.activities.mainactivity.MainActivity;
import com.velsalor.dispatch.fragments.mapfragment.MapFragment;

import app.orders.OrderViewHolder;

import app.ui2.MapConstants;
import app.ui2.ThirdPartyFragment;

public final class DialogDismissListener implements View.OnClickListener {
    /**
     * Fixed at construction; a value with no matching case falls to the default branch, which
     * behaves like case 0.
     */
    public final int variant;
    public final Dialog dialog;

    /**
     * The dialog is kept as given and only touched at click time, so it must be non-null before
     * the first click or dismiss throws.
     */
    public DialogDismissListener(Dialog dialog, int variant) {
        this.variant = variant;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int variant = this.variant;
        Dialog dialog = this.dialog;
        // The unused static reads below make sure the owning classes are initialized.
        switch (variant) {
            case 0:
                dialog.dismiss();
                return;
            case 1: {
                Parcelable parcelable = MainActivity.savedListState;
                dialog.dismiss();
                return;
            }
            case 2: {
                Parcelable parcelable = MainActivity.savedListState;
                dialog.dismiss();
                return;
            }
            case 3:
                dialog.dismiss();
                return;
            case 4:
                dialog.dismiss();
                return;
            case 5: {
                int defaultValue = OrderViewHolder.DEFAULT_VALUE;
                dialog.dismiss();
                return;
            }
            case 6: {
                int defaultValue = OrderViewHolder.DEFAULT_VALUE;
                dialog.dismiss();
                return;
            }
            case 7: {
                int defaultValue = OrderViewHolder.DEFAULT_VALUE;
                dialog.dismiss();
                return;
            }
            case 8: {
                int defaultFlag = ThirdPartyFragment.DEFAULT_FLAG;
                dialog.dismiss();
                return;
            }
            case 9: {
                dialog.dismiss();
                return;
            }
            case 10:
                dialog.dismiss();
                return;
            case 11:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
