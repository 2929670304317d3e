/*
 * Builds a two-page third-party settings screen. onCreateView inflates the layout and checks that
 * it has its tab bar and pager. onViewCreated then fills a pager adapter with a services page and
 * an auto-assign page and links it to the tabs through a TabLayoutMediator. The binding created in
 * onCreateView is read by onViewCreated, so the framework's call order matters. The binding is
 * cleared in onDestroyView, so it is only valid while the view exists, and every resume sets the
 * screen title.
 */
package com.velsalor.dispatch.settings.ui.main.fragments;

import app.orders.PageFragmentAdapter;
import app.ui.compat.RowChatAiHeaderBinding;
import app.listeners.DispatchListener;

import androidx.navigation.fragment.NavHostFragment;

import app.utils.AppUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.NavController;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.velsalor.dispatch.R;

public final class ThirdPartySettingsMainFragment extends Fragment {
    public static final int DEFAULT_TAB = 0;

    /**
     * Child-fragment adapter whose fragments list order is the page order: services at position 0
     * and auto-assign at 1.
     */
    public PageFragmentAdapter pagerAdapter;

    /**
     * Set in onCreateView and nulled in onDestroyView, so reading it outside that window gives
     * null.
     */
    public RowChatAiHeaderBinding binding;

    public NavController navController;

    public ThirdPartyServicesFragment servicesFragment;
    public ThirdPartyAutoAssignFragment autoAssignFragment;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_third_party_settings_main, null, false);
        // missingId tracks which lookup is in progress, so the exception below names the first
        // absent view, checking tab_layout before view_pager.
        int missingId = R.id.tab_layout;
        TabLayout tabLayout = (TabLayout) AppUtils.findChildViewById(R.id.tab_layout, view);
        if (tabLayout != null) {
            missingId = R.id.view_pager;
            ViewPager2 viewPager = (ViewPager2) AppUtils.findChildViewById(R.id.view_pager, view);
            if (viewPager != null) {
                LinearLayout root = (LinearLayout) view;
                binding = new RowChatAiHeaderBinding(root, tabLayout, viewPager, 22);
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.navController = NavHostFragment.findNavController(this);

        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Initialize fragments
            servicesFragment = new ThirdPartyServicesFragment();

            autoAssignFragment = new ThirdPartyAutoAssignFragment();

            // Create adapter
            FragmentManager fm = getChildFragmentManager();
            // The view's lifecycle rather than the fragment's is passed, matching a view that is
            // torn down in onDestroyView while the fragment itself may live on.
            Lifecycle lifecycle = getViewLifecycleOwner().getLifecycle();
            // Initialize adapter
            pagerAdapter = new PageFragmentAdapter(fm, lifecycle);
            pagerAdapter.fragments.add(servicesFragment);
            pagerAdapter.fragments.add(autoAssignFragment);

            // 0 is horizontal paging
            ((ViewPager2) binding.viewPager).setOrientation(0);

            // Set adapter to ViewPager2
            ((ViewPager2) binding.viewPager).setAdapter(pagerAdapter);
        }
        // When attached, the mediator builds tabs from the pager's adapter; the listener is built
        // from this fragment and 0.
        new TabLayoutMediator((TabLayout) binding.tabLayout, (ViewPager2) binding.viewPager, new DispatchListener(this, 0)).attach();
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppUtils.setScreenTitle(R.string.Third_party_Delivery, getContext());
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the view references, since the fragment can outlive its
        // view.
        binding = null;
    }
}
