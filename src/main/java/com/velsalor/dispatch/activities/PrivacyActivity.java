/*
 * Builds the privacy screen, which offers a privacy policy row and a terms of service row.
 * onCreate inflates the layout, checks each required child in a fixed order and throws a
 * NullPointerException naming the first one missing. When all are present, it wraps them in an
 * AssignOrderBinding that supplies the content view. It then underlines both link texts and
 * attaches PrivacyClickListener instances, each built with this activity and a distinct integer,
 * to the toolbar navigation and the two rows.
 */
package com.velsalor.dispatch.activities;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.callbacks.BaseLocalizedActivity;
import app.callbacks.PrivacyClickListener;
import app.prefs.ViewUtils;
import app.utils.AppUtils;
import common.AppGlobals;

import com.google.android.material.textview.MaterialTextView;
import com.velsalor.dispatch.R;

import v4.AssignOrderBinding;

public final class PrivacyActivity extends BaseLocalizedActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Assigned only after every required view has been found in onCreate; until then it is null.
     */
    public AssignOrderBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ViewUtils.lockTabletOrientation(this);
        super.onCreate(savedInstanceState);
        // Inflated without a parent; the binding's root is attached by setContentView below.
        View view = getLayoutInflater().inflate(R.layout.activity_privacy, null, false);
        // id of the view being looked up; named in the error when the view is missing
        int id = R.id.cl_background_for_oreo;
        // Each id is stored before its lookup, so a null result leaves the missing view's id in
        // place for the error message.
        ConstraintLayout clBackgroundForOreo = (ConstraintLayout) AppUtils.findChildViewById(R.id.cl_background_for_oreo, view);
        if (clBackgroundForOreo != null) {
            id = R.id.cl_main;
            ConstraintLayout clMain = (ConstraintLayout) AppUtils.findChildViewById(R.id.cl_main, view);
            if (clMain != null) {
                id = R.id.ll_privacy_policy;
                LinearLayout llPrivacyPolicy = (LinearLayout) AppUtils.findChildViewById(R.id.ll_privacy_policy, view);
                if (llPrivacyPolicy != null) {
                    id = R.id.ll_terms_of_service;
                    LinearLayout llTermsOfService = (LinearLayout) AppUtils.findChildViewById(R.id.ll_terms_of_service, view);
                    if (llTermsOfService != null) {
                        id = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) AppUtils.findChildViewById(R.id.toolbar, view);
                        if (toolbar != null) {
                            id = R.id.toolbar_title;
                            MaterialTextView toolbarTitle = (MaterialTextView) AppUtils.findChildViewById(R.id.toolbar_title, view);
                            if (toolbarTitle != null) {
                                id = R.id.tv_privacy_policy;
                                TextView privacyPolicyText = (TextView) AppUtils.findChildViewById(R.id.tv_privacy_policy, view);
                                if (privacyPolicyText != null) {
                                    id = R.id.tv_terms_of_service;
                                    TextView termsOfServiceText = (TextView) AppUtils.findChildViewById(R.id.tv_terms_of_service, view);
                                    if (termsOfServiceText != null) {
                                        id = R.id.view1;
                                        View view1 = AppUtils.findChildViewById(R.id.view1, view);
                                        if (view1 != null) {
                                            id = R.id.view13;
                                            View view13 = AppUtils.findChildViewById(R.id.view13, view);
                                            if (view13 != null) {
                                                id = R.id.view2;
                                                View view2 = AppUtils.findChildViewById(R.id.view2, view);
                                                if (view2 != null) {
                                                    // Every checked view, including the three
                                                    // separators, is passed in positionally; the root
                                                    // must be a ConstraintLayout or the cast throws
                                                    // ClassCastException.
                                                    this.binding = new AssignOrderBinding((ConstraintLayout) view, clBackgroundForOreo,
                                                            clMain, llPrivacyPolicy, llTermsOfService, toolbar, toolbarTitle,
                                                            privacyPolicyText, termsOfServiceText, view1, view13, view2, 3);
                                                    setContentView(this.binding.getRoot());
                                                    // The window background is made transparent after
                                                    // the content view is set.
                                                    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                                                    // Each later step reads the field into a local and
                                                    // passes it to AppGlobals.checkNotNull before using
                                                    // it.
                                                    AssignOrderBinding binding1 = this.binding;
                                                    AppGlobals.checkNotNull(binding1);
                                                    ((Toolbar) binding1.toolbar).setNavigationOnClickListener(new PrivacyClickListener(this, 0));
                                                    AssignOrderBinding binding2 = this.binding;
                                                    AppGlobals.checkNotNull(binding2);
                                                    TextView tvPrivacyPolicy = (TextView) binding2.tvPrivacyPolicy;
                                                    AppGlobals.checkNotNullValue(tvPrivacyPolicy, "tvPrivacyPolicy");
                                                    // flag 8 underlines the text
                                                    tvPrivacyPolicy.setPaintFlags(tvPrivacyPolicy.getPaintFlags() | 8);
                                                    AssignOrderBinding binding3 = this.binding;
                                                    AppGlobals.checkNotNull(binding3);
                                                    TextView tvTermsOfService = (TextView) binding3.tvTermsOfService;
                                                    AppGlobals.checkNotNullValue(tvTermsOfService, "tvTermsOfService");
                                                    // The same underline bit is OR-ed into the terms
                                                    // text's flags, which keeps any flags that were
                                                    // already set.
                                                    tvTermsOfService.setPaintFlags(tvTermsOfService.getPaintFlags() | 8);
                                                    // Selector 0 is the toolbar navigation, 1 the
                                                    // privacy policy row and 2 the terms of service row;
                                                    // the whole LinearLayout row takes the click, not
                                                    // just its text.
                                                    AssignOrderBinding binding4 = this.binding;
                                                    AppGlobals.checkNotNull(binding4);
                                                    ((LinearLayout) binding4.llPrivacyPolicy).setOnClickListener(new PrivacyClickListener(this, 1));
                                                    AssignOrderBinding binding5 = this.binding;
                                                    AppGlobals.checkNotNull(binding5);
                                                    ((LinearLayout) binding5.llTermsOfService).setOnClickListener(new PrivacyClickListener(this, 2));
                                                    // This return skips the missing-view throw below
                                                    // once setup has finished.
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
        // Reached only when a lookup returned null. For example, if view13 is absent, id was set
        // to R.id.view13 just before that lookup, so the message names view13.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
