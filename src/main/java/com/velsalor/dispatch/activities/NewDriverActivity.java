/*
 * Sets up the screen for adding a driver. It inflates the layout, checks that each required child
 * view exists, wraps those views in a binding and shows the result. It then loads the token, area,
 * company and country code from stored preferences into fields and puts the country code on
 * screen. Finally it attaches two NewDriverClickListener instances that receive this activity and
 * a selector: 0 for the toolbar navigation and 1 for the binding's connectionNameText. If any
 * required view is missing, it throws instead of showing a partial screen.
 */
package com.velsalor.dispatch.activities;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.OtherMessageRowBinding;
import app.callbacks.BaseLocalizedActivity;
import app.callbacks.NewDriverClickListener;
import common.AppGlobals;
import app.utils.AppUtils;
import app.prefs.PrefsHelper;
import app.prefs.ViewUtils;

import com.google.android.material.textview.MaterialTextView;
import com.velsalor.dispatch.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class NewDriverActivity extends BaseLocalizedActivity {
    public static final int DEFAULT_REQUEST_CODE = 0;
    public OtherMessageRowBinding binding;
    public PrefsHelper prefsHelper;
    /**
     * These fields start as empty strings, so they are never null even before onCreate fills them.
     */
    public String authToken = "";
    public String areaId = "";
    public String companyId = "";
    public String countryCode = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This runs before super.onCreate, so the orientation is set before the base activity's
        // own setup begins.
        ViewUtils.lockTabletOrientation(this);
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = null;
        // The layout is inflated with no parent and without attaching. The root is handed to
        // setContentView only after every child lookup succeeds.
        View rootView = layoutInflater.inflate(R.layout.activity_new_driver, null, false);
        // Tracks the view that is looked up, so a missing one can be reported
        int id = R.id.cl_background_for_oreo;
        // Each lookup is nested inside the previous non-null check, so the first missing view ends
        // the chain with id still naming it. For example, if et_email is absent, id stays
        // R.id.et_email and the exception below carries that resource's name.
        ConstraintLayout constraintLayout2 = (ConstraintLayout) AppUtils.findChildViewById(R.id.cl_background_for_oreo, rootView);
        if (constraintLayout2 != null) {
            id = R.id.cl_progress;
            ConstraintLayout constraintLayout3 = (ConstraintLayout) AppUtils.findChildViewById(R.id.cl_progress, rootView);
            if (constraintLayout3 != null) {
                id = R.id.et_driver_name;
                EditText editText = (EditText) AppUtils.findChildViewById(R.id.et_driver_name, rootView);
                if (editText != null) {
                    id = R.id.et_driver_phone_number;
                    EditText editText2 = (EditText) AppUtils.findChildViewById(R.id.et_driver_phone_number, rootView);
                    if (editText2 != null) {
                        id = R.id.et_email;
                        EditText editText3 = (EditText) AppUtils.findChildViewById(R.id.et_email, rootView);
                        if (editText3 != null) {
                            id = R.id.et_note;
                            EditText editText4 = (EditText) AppUtils.findChildViewById(R.id.et_note, rootView);
                            if (editText4 != null) {
                                id = R.id.ll_driver_name;
                                LinearLayout linearLayout = (LinearLayout) AppUtils.findChildViewById(R.id.ll_driver_name, rootView);
                                if (linearLayout != null) {
                                    id = R.id.ll_driver_phone_number;
                                    LinearLayout linearLayout2 = (LinearLayout) AppUtils.findChildViewById(R.id.ll_driver_phone_number, rootView);
                                    if (linearLayout2 != null) {
                                        id = R.id.ll_email;
                                        LinearLayout linearLayout3 = (LinearLayout) AppUtils.findChildViewById(R.id.ll_email, rootView);
                                        if (linearLayout3 != null) {
                                            id = R.id.ll_note;
                                            LinearLayout linearLayout4 = (LinearLayout) AppUtils.findChildViewById(R.id.ll_note, rootView);
                                            if (linearLayout4 != null) {
                                                id = R.id.ll_phone_code;
                                                LinearLayout linearLayout5 = (LinearLayout) AppUtils.findChildViewById(R.id.ll_phone_code, rootView);
                                                if (linearLayout5 != null) {
                                                    id = R.id.loadingView;
                                                    AVLoadingIndicatorView loadingView = (AVLoadingIndicatorView) AppUtils.findChildViewById(R.id.loadingView, rootView);
                                                    if (loadingView != null) {
                                                        id = R.id.toolbar;
                                                        Toolbar toolbar = (Toolbar) AppUtils.findChildViewById(R.id.toolbar, rootView);
                                                        if (toolbar != null) {
                                                            id = R.id.toolbar_title;
                                                            MaterialTextView toolbarTitle = (MaterialTextView) AppUtils.findChildViewById(R.id.toolbar_title, rootView);
                                                            if (toolbarTitle != null) {
                                                                id = R.id.tv_add_driver;
                                                                TextView tvAddDriver = (TextView) AppUtils.findChildViewById(R.id.tv_add_driver, rootView);
                                                                if (tvAddDriver != null) {
                                                                    id = R.id.tv_phone_code;
                                                                    TextView tvPhoneCode = (TextView) AppUtils.findChildViewById(R.id.tv_phone_code, rootView);
                                                                    if (tvPhoneCode != null) {
                                                                        // The root itself must be a ConstraintLayout, or
                                                                        // this cast throws ClassCastException. The binding
                                                                        // constructor receives the root followed by the
                                                                        // found views in lookup order.
                                                                        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                                                                        this.binding = new OtherMessageRowBinding(constraintLayout, constraintLayout2, constraintLayout3, editText, editText2, editText3, editText4, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, loadingView, toolbar, toolbarTitle, tvAddDriver, tvPhoneCode);
                                                                        setContentView(constraintLayout);
                                                                        Window window = getWindow();
                                                                        AppGlobals.checkNotNullValue(window, "getWindow(...)");
                                                                        // ColorDrawable(0) is fully transparent, so the
                                                                        // window draws no background of its own behind the
                                                                        // layout.
                                                                        window.setBackgroundDrawable(new ColorDrawable(0));
                                                                        this.prefsHelper = new PrefsHelper();
                                                                        // The stored token is prefixed with Bearer to form a
                                                                        // bearer-token string. If getStringPref returns
                                                                        // null, the concatenation produces the text Bearer
                                                                        // null.
                                                                        this.authToken = "Bearer " + PrefsHelper.getStringPref(this, "user_token");
                                                                        AppGlobals.checkNotNull(this.prefsHelper);
                                                                        // String.valueOf turns a null result into the
                                                                        // four-letter string null. These fields are
                                                                        // therefore never null, but a missing preference
                                                                        // does not leave them empty either.
                                                                        this.areaId = String.valueOf(PrefsHelper.getStringPref(this, "areaId"));
                                                                        AppGlobals.checkNotNull(this.prefsHelper);
                                                                        this.companyId = String.valueOf(PrefsHelper.getStringPref(this, "companyId"));
                                                                        AppGlobals.checkNotNull(this.prefsHelper);
                                                                        this.countryCode = String.valueOf(PrefsHelper.getStringPref(this, "countryCode"));
                                                                        OtherMessageRowBinding binding1 = this.binding;
                                                                        AppGlobals.checkNotNull(binding1);
                                                                        // The country code loaded just above is shown
                                                                        // through the binding's dateText.
                                                                        binding1.dateText.setText(this.countryCode);
                                                                        // The binding's inlineTimeText is cast to Toolbar to
                                                                        // receive the navigation click, which passes
                                                                        // selector 0 to the listener.
                                                                        OtherMessageRowBinding binding2 = this.binding;
                                                                        AppGlobals.checkNotNull(binding2);
                                                                        ((Toolbar) binding2.inlineTimeText).setNavigationOnClickListener(new NewDriverClickListener(this, 0));
                                                                        OtherMessageRowBinding binding3 = this.binding;
                                                                        AppGlobals.checkNotNull(binding3);
                                                                        // A separate listener instance with selector 1 goes
                                                                        // on connectionNameText.
                                                                        NewDriverClickListener addDriverListener = new NewDriverClickListener(this, 1);
                                                                        binding3.connectionNameText.setOnClickListener(addDriverListener);
                                                                        // Only API level 26 exactly matches, not later
                                                                        // releases. view starts null and stays null if the
                                                                        // binding is missing, so nothing is touched in that
                                                                        // case.
                                                                        if (Build.VERSION.SDK_INT == 26) {
                                                                            OtherMessageRowBinding binding4 = this.binding;
                                                                            if (binding4 != null) {
                                                                                view = binding4.placeholderLayout;
                                                                            }
                                                                            if (view != null) {
                                                                                // 0 is View.VISIBLE.
                                                                                view.setVisibility(0);
                                                                            }
                                                                        }
                                                                        // This return is reached only when every lookup
                                                                        // succeeded, and it skips the throw below.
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
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its full resource name, and the
        // NullPointerException ends onCreate with that name in its message.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }
}
