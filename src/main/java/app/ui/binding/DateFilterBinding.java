package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Shared by the order delivery details sheet and the review period filter; each constructor
 * fills the fields of its layout and leaves the others null.
 */
public final class DateFilterBinding {
    public DateFilterBinding(LinearLayout root, ConstraintLayout root1, ConstraintLayout root2, ConstraintLayout root3, ConstraintLayout root4, ConstraintLayout root5, ConstraintLayout root6, ConstraintLayout root7, ConstraintLayout root8, ConstraintLayout root9, ConstraintLayout root10, ConstraintLayout root11, ConstraintLayout root12, ConstraintLayout root13, ConstraintLayout root14, ConstraintLayout root15, ConstraintLayout root16, ConstraintLayout root17, ConstraintLayout root18, ConstraintLayout root19, ConstraintLayout root20, ConstraintLayout root21) {
    }

    public DateFilterBinding(ConstraintLayout root, ConstraintLayout root1, ImageView ivLastMonth, ImageView ivLastSixtyDays, ImageView ivLastWeek, ImageView ivThisMonth, ImageView ivThisWeek, ImageView ivThisYear, ImageView ivToday, LinearLayout llLastMonth, LinearLayout llLastSixtyDays, LinearLayout llLastWeek, LinearLayout llThisMonth, LinearLayout llThisWeek, LinearLayout llThisYear, LinearLayout llToday, TextView tvLastSixtyDays, TextView tvLastWeek, TextView tvThisMonth, TextView tvThisWeek, TextView tvThisYear, TextView tvToday) {
    }

}
