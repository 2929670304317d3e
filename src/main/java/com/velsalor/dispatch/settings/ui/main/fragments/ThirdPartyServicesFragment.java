/*
 * Shows a settings screen for delivery services. The fragment binds the layout's views, then hands
 * them to a ThirdPartyServicesViewModel, which loads settings and fills or shows the service
 * sections. onViewCreated calls loadSettings first, then showServices, wires two click listeners,
 * and finishes with updateServiceVisibility. Because the view model is also a SettingsViewModel,
 * its hasUnsavedChanges LiveData is observed for the hosting activity, and binding is valid only
 * between onCreateView and onDestroyView.
 */
package com.velsalor.dispatch.settings.ui.main.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.dispatch.network.AppState;
import app.settings.listeners.ServiceClickListener;
import app.settings.listeners.ToggleActionCallback;
import app.ui.binding.AssignOrderBinding;
import observers.LiveDataObserver;
import app.utils.AppUtils;

import com.velsalor.dispatch.R;
import com.velsalor.dispatch.settings.SettingsViewModel;
import com.velsalor.dispatch.settings.ui.main.viewmodels.ThirdPartyServicesViewModel;

public final class ThirdPartyServicesFragment extends Fragment {

    public static final int INVALID_INDEX = 0;
    /**
     * Set in onCreateView and cleared in onDestroyView. onViewCreated reads it without a null
     * check and relies on onCreateView having returned normally.
     */
    public AssignOrderBinding binding;
    /**
     * Fragment-scoped, and obtained in onViewCreated.
     */
    public ThirdPartyServicesViewModel viewModel;

    /**
     * Looks up each required view in order. i holds the ID being checked, so a null lookup throws
     * with that view's resource name.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_ attributes are not turned into
        // LayoutParams at inflation time.
        View view = inflater.inflate(R.layout.fragment_third_party_services, null, false);
        int i = R.id.cl_local_delivery_services_container;
        ConstraintLayout cl_local_delivery_services_container = (ConstraintLayout) AppUtils.findChildViewById(R.id.cl_local_delivery_services_container, view);
        if (cl_local_delivery_services_container != null) {
            i = R.id.cl_third_party_upgrade_container;
            ConstraintLayout cl_third_party_upgrade_container = (ConstraintLayout) AppUtils.findChildViewById(R.id.cl_third_party_upgrade_container, view);
            if (cl_third_party_upgrade_container != null) {
                i = R.id.ll_third_party_list_container;
                LinearLayout ll_third_party_list_container = (LinearLayout) AppUtils.findChildViewById(R.id.ll_third_party_list_container, view);
                if (ll_third_party_list_container != null) {
                    i = R.id.scrollview;
                    ScrollView scrollview = (ScrollView) AppUtils.findChildViewById(R.id.scrollview, view);
                    if (scrollview != null) {
                        i = R.id.tv_local_delivery_services;
                        TextView tv_local_delivery_services = (TextView) AppUtils.findChildViewById(R.id.tv_local_delivery_services, view);
                        if (tv_local_delivery_services != null) {
                            i = R.id.tv_local_delivery_services_description;
                            TextView tv_local_delivery_services_description = (TextView) AppUtils.findChildViewById(R.id.tv_local_delivery_services_description, view);
                            if (tv_local_delivery_services_description != null) {
                                i = R.id.tv_local_delivery_services_title;
                                TextView tv_local_delivery_services_title = (TextView) AppUtils.findChildViewById(R.id.tv_local_delivery_services_title, view);
                                if (tv_local_delivery_services_title != null) {
                                    i = R.id.tv_third_party_service_title;
                                    TextView tv_third_party_service_title = (TextView) AppUtils.findChildViewById(R.id.tv_third_party_service_title, view);
                                    if (tv_third_party_service_title != null) {
                                        i = R.id.tv_third_party_upgrade;
                                        TextView tv_third_party_upgrade = (TextView) AppUtils.findChildViewById(R.id.tv_third_party_upgrade, view);
                                        if (tv_third_party_upgrade != null) {
                                            i = R.id.tv_third_party_upgrade_description;
                                            TextView tv_third_party_upgrade_description = (TextView) AppUtils.findChildViewById(R.id.tv_third_party_upgrade_description, view);
                                            if (tv_third_party_upgrade_description != null) {
                                                i = R.id.tv_third_party_upgrade_title;
                                                TextView tv_third_party_upgrade_title = (TextView) AppUtils.findChildViewById(R.id.tv_third_party_upgrade_title, view);
                                                if (tv_third_party_upgrade_title != null) {
                                                    AssignOrderBinding assignOrderBinding = new AssignOrderBinding((ConstraintLayout) view, cl_local_delivery_services_container, cl_third_party_upgrade_container, ll_third_party_list_container, scrollview, tv_local_delivery_services, tv_local_delivery_services_description, tv_local_delivery_services_title, tv_third_party_service_title, tv_third_party_upgrade, tv_third_party_upgrade_description, tv_third_party_upgrade_title, 6);
                                                    this.binding = assignOrderBinding;
                                                    ConstraintLayout root = assignOrderBinding.getRoot();
                                                    return root;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String valueOf = String.valueOf(view.getResources().getResourceName(i));
        throw new NullPointerException("Missing required view with ID: ".concat(valueOf));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the fragment does not keep the destroyed view hierarchy
        // while it outlives its view, for example on the back stack.
        this.binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppUtils.setScreenTitle(R.string.Third_party_Delivery, getContext());
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ViewModelProvider(this) scopes the view model to this fragment, so the same instance is
        // returned when the view is recreated and survives configuration changes.
        ThirdPartyServicesViewModel viewModel = new ViewModelProvider(this).get(ThirdPartyServicesViewModel.class);
        this.viewModel = viewModel;
        // Runs before the showServices and updateServiceVisibility calls below, which both receive
        // the binding.
        viewModel.loadSettings(getContext());
        Context context = getContext();
        if (context != null) {
            ThirdPartyServicesViewModel thirdPartyServicesViewModel = this.viewModel;
            AssignOrderBinding assignOrderBinding = this.binding;
            thirdPartyServicesViewModel.showServices(context, assignOrderBinding);
            AssignOrderBinding assignOrderBinding2 = this.binding;
            ((TextView) assignOrderBinding2.tvThirdPartyUpgrade).setOnClickListener(new ServiceClickListener(this, 0));
            // When the static AppState.hasLocation flag is set, the upgrade prompt is hidden (8 is
            // View.GONE), though its click listener stays attached.
            if (AppState.hasLocation) {
                AssignOrderBinding assignOrderBinding3 = this.binding;
                ((TextView) assignOrderBinding3.tvThirdPartyUpgrade).setVisibility(8);
            }
            AssignOrderBinding assignOrderBinding4 = this.binding;
            ((TextView) assignOrderBinding4.tvLocalDeliveryServices).setOnClickListener(new ServiceClickListener(this, 1));
            ThirdPartyServicesViewModel thirdPartyServicesViewModel2 = this.viewModel;
            AssignOrderBinding assignOrderBinding5 = this.binding;
            thirdPartyServicesViewModel2.updateServiceVisibility(context, assignOrderBinding5);
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The assignment compiles because ThirdPartyServicesViewModel is a SettingsViewModel,
            // and the unsaved-changes flag is read through that type.
            SettingsViewModel settingsViewModel = this.viewModel;
            LiveData liveData = settingsViewModel.hasUnsavedChanges;
            ToggleActionCallback observer = new ToggleActionCallback(activity, 8);
            // Uses the activity as the lifecycle owner, so the callback gets updates while the
            // activity is started, independent of this fragment's view lifecycle.
            liveData.observe(activity, new LiveDataObserver(16, observer));
        }
    }
}
