/*
 * Feeds ViewPager2 pages from a public list of fragments that callers fill. The page count is the
 * list size, and createFragment returns the stored fragment at that position instead of building a
 * new one.
 */
package app.orders;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import common.AppGlobals;

import java.util.ArrayList;

public final class PageFragmentAdapter extends FragmentStateAdapter {
    /**
     * Must be filled before the pager asks for pages; this class never notifies the pager when the
     * list changes.
     */
    public final ArrayList fragments;

    public PageFragmentAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        AppGlobals.checkNotNullArgument(lifecycle, "lifecycle");
        this.fragments = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return this.fragments.size();
    }

    @Override
    public final Fragment createFragment(int position) {
        // A position past the end of the list throws from ArrayList.get.
        Object value = this.fragments.get(position);
        AppGlobals.checkNotNullValue(value, "get(...)");
        return (Fragment)value;
    }
}
