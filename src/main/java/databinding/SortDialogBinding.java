package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The review sort dialog: newest, oldest, highest and lowest rating rows.
 */
public final class SortDialogBinding {
    public final LinearLayout highestOption;

    public final LinearLayout lowestOption;

    public final LinearLayout newestOption;

    public final LinearLayout oldestOption;

    public SortDialogBinding(ConstraintLayout root, ConstraintLayout root1, ImageView ivHighest, ImageView ivLowest, ImageView ivNewest, ImageView ivOldest, LinearLayout llHighest, LinearLayout llLowest, LinearLayout llNewest, LinearLayout llOldest, TextView tvHighest, TextView tvLowest, TextView tvNewest) {
        this.highestOption = llHighest;
        this.lowestOption = llLowest;
        this.newestOption = llNewest;
        this.oldestOption = llOldest;
    }

}
