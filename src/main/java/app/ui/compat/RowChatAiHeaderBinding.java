package app.ui.compat;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Shared by three layouts: the AI chat header row (variant 23), the emoji picker's search box
 * (variant 24) and the third-party settings tabs (variant 22). Each constructor fills the fields
 * of its layout and leaves the others null.
 */
public final class RowChatAiHeaderBinding {
    public final ViewGroup root;

    public final int variant;

    public final EditText inputSearch;

    public final ImageView ivSearch;

    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;

    public RowChatAiHeaderBinding(ConstraintLayout root, CardView cardView, TextView tvMessage) {
        this.root = root;
        this.variant = 23;
        this.inputSearch = null;
        this.ivSearch = null;
        this.tabLayout = null;
        this.viewPager = null;
    }

    public RowChatAiHeaderBinding(ConstraintLayout root, EditText inputSearch, ImageView ivSearch, int variant) {
        this.root = root;
        this.variant = variant;
        this.inputSearch = inputSearch;
        this.ivSearch = ivSearch;
        this.tabLayout = null;
        this.viewPager = null;
    }

    public RowChatAiHeaderBinding(LinearLayout root, TabLayout tabLayout, ViewPager2 viewPager, int variant) {
        this.root = root;
        this.variant = variant;
        this.inputSearch = null;
        this.ivSearch = null;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
