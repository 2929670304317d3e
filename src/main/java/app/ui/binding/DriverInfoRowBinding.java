/*
 * Holds the views of a driver info row; the two constructors fill the same fields from arguments
 * in different orders. Both set root to the same layout as rootLayout. footerView holds a
 * LinearLayout from one constructor and a RoundedImageView from the other, so callers must check
 * its type before casting.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;

public final class DriverInfoRowBinding {
    public final ConstraintLayout actionLayout;
    public final ImageView avatarImage;
    public final ConstraintLayout contentLayout;
    public final TextView dateText;
    public final View dividerView;
    public final View footerView;
    public final TextView nameText;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout root;
    public final TextView statusText;
    public final TextView titleText;

    /**
     * Arguments are matched by position: here the title TextView comes second and the divider View
     * fifth.
     */
    public DriverInfoRowBinding(ConstraintLayout constraintLayout, TextView textView, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, View view, ImageView imageView, LinearLayout linearLayout, TextView textView2, TextView textView3, TextView textView4) {
        this.rootLayout = constraintLayout;
        this.titleText = textView;
        this.contentLayout = constraintLayout2;
        this.actionLayout = constraintLayout3;
        this.dividerView = view;
        this.avatarImage = imageView;
        this.footerView = linearLayout;
        this.nameText = textView2;
        this.dateText = textView3;
        this.statusText = textView4;
        this.root = this.rootLayout;
    }

    /**
     * Here the layouts and images come first, the four TextViews next and the divider last;
     * footerView receives the RoundedImageView.
     */
    public DriverInfoRowBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ImageView imageView, RoundedImageView roundedImageView, TextView textView, TextView textView2, TextView textView3, TextView textView4, View view) {
        this.rootLayout = constraintLayout;
        this.contentLayout = constraintLayout2;
        this.actionLayout = constraintLayout3;
        this.avatarImage = imageView;
        this.footerView = roundedImageView;
        this.titleText = textView;
        this.nameText = textView2;
        this.dateText = textView3;
        this.statusText = textView4;
        this.dividerView = view;
        this.root = this.rootLayout;
    }
}
