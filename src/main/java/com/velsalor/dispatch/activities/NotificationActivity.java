/*
 * Shows the notification settings screen. onCreate inflates the layout, requires four switches,
 * four labels and three views to be present, then sets the root as the content view and hides the
 * action bar. No reference to these views is kept and no listener is attached to the switches
 * here, so this code only checks the views and displays them.
 */
package com.velsalor.dispatch.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.callbacks.BaseLocalizedActivity;
import androidx.appcompat.app.ActionBar;
import app.prefs.ViewUtils;
import app.utils.AppUtils;

import com.kyleduo.switchbutton.SwitchButton;
import com.velsalor.dispatch.R;

public final class NotificationActivity extends BaseLocalizedActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The orientation lock is applied before super.onCreate.
        ViewUtils.lockTabletOrientation(this);
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_notification, null, false);
        // id of the view being looked up; named in the error when the view is missing
        int id = R.id.swComplatedOrder;
        // Each id is stored before its lookup, so the throw after the chain names the first view
        // that came back null.
        if ((SwitchButton) AppUtils.findChildViewById(R.id.swComplatedOrder, view) != null) {
            id = R.id.swLateOrder;
            if ((SwitchButton) AppUtils.findChildViewById(R.id.swLateOrder, view) != null) {
                id = R.id.swNewOrder;
                if ((SwitchButton) AppUtils.findChildViewById(R.id.swNewOrder, view) != null) {
                    id = R.id.swUnassignedOrder;
                    if ((SwitchButton) AppUtils.findChildViewById(R.id.swUnassignedOrder, view) != null) {
                        id = R.id.tvComplatedOrder;
                        if ((TextView) AppUtils.findChildViewById(R.id.tvComplatedOrder, view) != null) {
                            id = R.id.tvLateOrder;
                            if ((TextView) AppUtils.findChildViewById(R.id.tvLateOrder, view) != null) {
                                id = R.id.tvNewOrder;
                                if ((TextView) AppUtils.findChildViewById(R.id.tvNewOrder, view) != null) {
                                    id = R.id.tvUnassignedOrder;
                                    if ((TextView) AppUtils.findChildViewById(R.id.tvUnassignedOrder, view) != null) {
                                        id = R.id.view;
                                        if (AppUtils.findChildViewById(R.id.view, view) != null) {
                                            id = R.id.view1;
                                            if (AppUtils.findChildViewById(R.id.view1, view) != null) {
                                                id = R.id.view2;
                                                if (AppUtils.findChildViewById(R.id.view2, view) != null) {
                                                    // Reached only after all eleven lookups succeed; the
                                                    // cast requires the layout root to be a
                                                    // ConstraintLayout.
                                                    setContentView((ConstraintLayout) view);

                                                    // getSupportActionBar returns null when the theme
                                                    // provides no action bar, hence the check before
                                                    // hiding it.
                                                    ActionBar supportActionBar = getSupportActionBar();
                                                    if (supportActionBar != null) {
                                                        supportActionBar.hide();
                                                    }
                                                    return;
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
        // id holds the view that was missing. For example, if tvLateOrder is absent while the four
        // switches and tvComplatedOrder exist, the message names tvLateOrder.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
