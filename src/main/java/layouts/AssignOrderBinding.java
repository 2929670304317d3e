package layouts;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

/**
 * The assign order screen: in-house and third-party tabs over a view pager, cancel button.
 * The int argument only tells the layout variant; it is not stored.
 */
public final class AssignOrderBinding {
    private final ConstraintLayout root;

    public final ConstraintLayout clBackgroundForOreo;

    public final LinearLayout llTab;

    public final TextView tabInHouse;

    public final TextView tabThirdParty;

    public final TextView mDriver;

    public final TextView mSchedule;

    public final TextView tvCancel;

    public final ViewPager2 viewPager;

    public AssignOrderBinding(ConstraintLayout root, ConstraintLayout clBackgroundForOreo, ConstraintLayout clMainLayout, ConstraintLayout clProgressWithMessage, ConstraintLayout flCancel, LinearLayout llTab, TextView tabInHouse, TextView tabThirdParty, TextView tvCancel, TextView tvTitle, View view10, ViewPager2 viewPager, int variant) {
        this.root = root;
        this.clBackgroundForOreo = clBackgroundForOreo;
        this.llTab = llTab;
        this.tabInHouse = tabInHouse;
        this.tabThirdParty = tabThirdParty;
        this.tvCancel = tvCancel;
        this.viewPager = viewPager;
        this.mDriver = tabInHouse;
        this.mSchedule = tabThirdParty;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

}
