package com.velsalor.dispatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.HomeScreenBinding;
import com.velsalor.dispatch.R;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    public final DrawerLayout rootView;

    public final DrawerLayout mainLayout;

    public final HomeScreenBinding includeMain;

    public final TextView tvVersionNumber;

    private ActivityMainBinding(DrawerLayout rootView, HomeScreenBinding includeMain, TextView tvVersionNumber) {
        this.rootView = rootView;
        this.mainLayout = rootView;
        this.includeMain = includeMain;
        this.tvVersionNumber = tvVersionNumber;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    public static ActivityMainBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.include_main;
            View includeMainView = ViewBindings.findChildViewById(rootView, id);
            if (includeMainView == null) {
                break missingId;
            }
            HomeScreenBinding includeMain = HomeScreenBinding.bind(includeMainView);
            id = R.id.tv_version_number;
            TextView tvVersionNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvVersionNumber == null) {
                break missingId;
            }
            return new ActivityMainBinding((DrawerLayout) rootView, includeMain, tvVersionNumber);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
