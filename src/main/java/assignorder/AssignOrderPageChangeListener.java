package assignorder;

import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.velsalor.dispatch.R;
import com.velsalor.dispatch.activities.assignorderactivity.AssignOrderActivity;

/**
 * Keeps the assign screen's tabs in step with its pager: the tab of the page that is showing gets
 * the bg_tab_item background and the other tab none. Page 0 is the in-house drivers list, page 1
 * the third-party options.
 */
public final class AssignOrderPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final AssignOrderActivity activity;

    public AssignOrderPageChangeListener(AssignOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if (activity.binding == null) {
            return;
        }
        TextView selected = position == 0 ? activity.binding.tabInHouse : activity.binding.tabThirdParty;
        TextView other = position == 0 ? activity.binding.tabThirdParty : activity.binding.tabInHouse;
        selected.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_tab_item));
        other.setBackground(null);
    }
}
