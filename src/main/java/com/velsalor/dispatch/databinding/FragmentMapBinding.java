package com.velsalor.dispatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velsalor.dispatch.R;

public final class FragmentMapBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    public final LayoutMapBottomSheetBinding bottomSheet;

    public final CheckBox cbAssigned;

    public final CheckBox cbScheduled;

    public final CheckBox cbUnassigned;

    public final ConstraintLayout clMapMenu;

    public final ConstraintLayout clProgress;

    public final ConstraintLayout loadingLayout;

    public final ImageButton actionButton;

    private FragmentMapBinding(CoordinatorLayout rootView, LayoutMapBottomSheetBinding bottomSheet, CheckBox cbAssigned, CheckBox cbScheduled, CheckBox cbUnassigned, ConstraintLayout clMapMenu, ConstraintLayout clProgress, ImageButton actionButton) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.cbAssigned = cbAssigned;
        this.cbScheduled = cbScheduled;
        this.cbUnassigned = cbUnassigned;
        this.clMapMenu = clMapMenu;
        this.clProgress = clProgress;
        this.loadingLayout = clProgress;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentMapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMapBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.cb_assigned;
            CheckBox cbAssigned = ViewBindings.findChildViewById(rootView, id);
            if (cbAssigned == null) {
                break missingId;
            }
            id = R.id.cb_scheduled;
            CheckBox cbScheduled = ViewBindings.findChildViewById(rootView, id);
            if (cbScheduled == null) {
                break missingId;
            }
            id = R.id.cb_unassigned;
            CheckBox cbUnassigned = ViewBindings.findChildViewById(rootView, id);
            if (cbUnassigned == null) {
                break missingId;
            }
            id = R.id.cl_map_menu;
            ConstraintLayout clMapMenu = ViewBindings.findChildViewById(rootView, id);
            if (clMapMenu == null) {
                break missingId;
            }
            id = R.id.cl_progress;
            ConstraintLayout clProgress = ViewBindings.findChildViewById(rootView, id);
            if (clProgress == null) {
                break missingId;
            }
            id = R.id.action_button;
            ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            View bottomSheetView = ViewBindings.findChildViewById(rootView, R.id.bottom_sheet);
            LayoutMapBottomSheetBinding bottomSheet = bottomSheetView == null ? null : LayoutMapBottomSheetBinding.bind(bottomSheetView);
            return new FragmentMapBinding((CoordinatorLayout) rootView, bottomSheet, cbAssigned, cbScheduled, cbUnassigned, clMapMenu, clProgress, actionButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
