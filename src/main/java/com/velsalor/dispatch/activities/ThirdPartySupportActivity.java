/*
 * Shows a support screen of delivery-service rows, each with a label and a value, and turns part
 * of two value texts into tappable phone links. onCreate inflates the layout and looks up every
 * required child by ID in a fixed order, throwing if any is absent. Only when all are found does
 * it build the binding, set the content view, wire the toolbar's navigation click and call
 * linkPhoneNumber for two value texts. linkPhoneNumber reads the binding field, so it must run
 * after onCreate has assigned it. On API 26 exactly, it also makes the binding's placeholderLayout
 * visible.
 */
package com.velsalor.dispatch.activities;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.callbacks.BaseLocalizedActivity;
import base.PhoneLinkSpan;
import app.ui.binding.OtherMessageRowBinding;

import com.google.android.material.datepicker.OneValueClickListener;
import com.google.android.material.textview.MaterialTextView;
import com.velsalor.dispatch.R;

import kotlin.jvm.internal.Intrinsics;
import app.utils.AppUtils;
import app.prefs.ViewUtils;

public final class ThirdPartySupportActivity extends BaseLocalizedActivity {
    /**
     * Assigned only once onCreate has found every required view, and stays null if a lookup fails
     * and onCreate throws; the toolbar setup and linkPhoneNumber both read it.
     */
    public OtherMessageRowBinding binding;

    /**
     * Copies the view's current text into a SpannableString and attaches a PhoneLinkSpan built
     * from str and this activity over characters 7 up to 21 (end exclusive), so the label text
     * must be at least 21 characters long or setSpan throws IndexOutOfBoundsException. Example:
     * for a 30-character text, characters at indexes 7 through 20 become the link, and the rest
     * stays plain.
     */
    public final void linkPhoneNumber(TextView textView, String str) {
        CharSequence textSpanned = textView.getText();
        PhoneLinkSpan clickableSpan = new PhoneLinkSpan(str, this);
        SpannableString spannableString = new SpannableString(textSpanned);
        // Only characters 7 to 21 of the label become clickable
        spannableString.setSpan(
                clickableSpan,
                7,
                21,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        // LinkMovementMethod is what routes taps on the TextView to the span; without it, taps
        // would not reach the PhoneLinkSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // The highlight color is what the text shows behind a link while it is pressed.
        textView.setHighlightColor(
                getResources().getColor(R.color.main_text));

        // On API 26 the separate background layout is shown
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // binding is null if this runs before onCreate assigns it; the two null checks then
            // leave the visibility unchanged instead of failing.
            View view = null;
            if (binding != null) {
                view = binding.placeholderLayout;
            }
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ViewUtils.lockTabletOrientation(this);
        super.onCreate(savedInstanceState);

        // Inflated with no parent so the root can be handed to the binding and setContentView, and
        // its resources also resolve the ID name in the error path below.
        View view = getLayoutInflater().inflate(R.layout.activity_third_party_support, null, false);
        // missingId is updated just before each lookup, so it always names the view being searched
        // for. When a lookup returns null, control falls out of the nested ifs with that ID still
        // set. Example: if tv_postmates is absent, missingId was just set to R.id.tv_postmates,
        // and the exception message carries its resource name.
        int missingId = R.id.cl_background_for_oreo;
        ConstraintLayout backgroundForOreo = (ConstraintLayout) AppUtils.findChildViewById(R.id.cl_background_for_oreo, view);
        if (backgroundForOreo != null) {
            missingId = R.id.cl_main;
            ConstraintLayout mainLayout = (ConstraintLayout) AppUtils.findChildViewById(R.id.cl_main, view);
            if (mainLayout != null) {
                missingId = R.id.ll_doordash;
                LinearLayout doordashRow = (LinearLayout) AppUtils.findChildViewById(R.id.ll_doordash, view);
                if (doordashRow != null) {
                    missingId = R.id.ll_postmates;
                    LinearLayout postmatesRow = (LinearLayout) AppUtils.findChildViewById(R.id.ll_postmates, view);
                    if (postmatesRow != null) {
                        missingId = R.id.ll_provider;
                        LinearLayout providerRow = (LinearLayout) AppUtils.findChildViewById(R.id.ll_provider, view);
                        if (providerRow != null) {
                            missingId = R.id.toolbar;
                            Toolbar toolbarView = (Toolbar) AppUtils.findChildViewById(R.id.toolbar, view);
                            if (toolbarView != null) {
                                missingId = R.id.toolbar_title;
                                MaterialTextView toolbarTitle = (MaterialTextView) AppUtils.findChildViewById(R.id.toolbar_title, view);
                                if (toolbarTitle != null) {
                                    missingId = R.id.tv_doordash;
                                    TextView doordashLabel = (TextView) AppUtils.findChildViewById(R.id.tv_doordash, view);
                                    if (doordashLabel != null) {
                                        missingId = R.id.tv_doordash_value;
                                        TextView doordashValue = (TextView) AppUtils.findChildViewById(R.id.tv_doordash_value, view);
                                        if (doordashValue != null) {
                                            missingId = R.id.tv_postmates;
                                            TextView postmatesLabel = (TextView) AppUtils.findChildViewById(R.id.tv_postmates, view);
                                            if (postmatesLabel != null) {
                                                missingId = R.id.tv_postmates_value;
                                                TextView postmatesValue = (TextView) AppUtils.findChildViewById(R.id.tv_postmates_value, view);
                                                if (postmatesValue != null) {
                                                    missingId = R.id.tv_provider;
                                                    TextView providerLabel = (TextView) AppUtils.findChildViewById(R.id.tv_provider, view);
                                                    if (providerLabel != null) {
                                                        missingId = R.id.tv_provider_value;
                                                        TextView providerValue = (TextView) AppUtils.findChildViewById(R.id.tv_provider_value, view);
                                                        if (providerValue != null) {
                                                            missingId = R.id.view1;
                                                            View dividerView1 = AppUtils.findChildViewById(R.id.view1, view);
                                                            if (dividerView1 != null) {
                                                                missingId = R.id.view13;
                                                                View dividerView13 = AppUtils.findChildViewById(R.id.view13, view);
                                                                if (dividerView13 != null) {
                                                                    missingId = R.id.view2;
                                                                    View dividerView2 = AppUtils.findChildViewById(R.id.view2, view);
                                                                    if (dividerView2 != null) {
                                                                        // The root is cast to ConstraintLayout, so the
                                                                        // layout's top-level view must be one. The arguments
                                                                        // follow the binding constructor's order; reordering
                                                                        // them would change which view each binding field
                                                                        // holds.
                                                                        this.binding = new OtherMessageRowBinding((ConstraintLayout) view,
                                                                                backgroundForOreo, mainLayout, doordashRow, postmatesRow,
                                                                                providerRow, toolbarView, toolbarTitle, doordashLabel, doordashValue,
                                                                                postmatesLabel, postmatesValue, providerLabel, providerValue, dividerView1,
                                                                                dividerView13, dividerView2);
                                                                        setContentView(this.binding.getRootLayout());
                                                                        // Color 0 is fully transparent ARGB, so the window
                                                                        // background no longer paints behind the content.
                                                                        getWindow().setBackgroundDrawable(new ColorDrawable(0));

                                                                        // Toolbar setup
                                                                        OtherMessageRowBinding binding = this.binding;
                                                                        // checkNotNull throws if binding is null; here it
                                                                        // was assigned just above, so the check passes.
                                                                        Intrinsics.checkNotNull(binding);
                                                                        // The binding's inlineTimeText field holds the
                                                                        // toolbar view, and the cast depends on that.
                                                                        Toolbar toolbar = (Toolbar) binding.inlineTimeText;
                                                                        // The listener receives this activity and the value
                                                                        // 1; what a navigation tap does is decided inside
                                                                        // OneValueClickListener.
                                                                        toolbar.setNavigationOnClickListener(new OneValueClickListener(this, 1));

                                                                        // Doordash Number
                                                                        binding = this.binding;
                                                                        Intrinsics.checkNotNull(binding);
                                                                        String phnNo1 = "(855) 599-7066";
                                                                        // The binding's dateText field is the TextView that
                                                                        // gets the first link, so its text must reach the
                                                                        // 21-character length the span needs.
                                                                        TextView tv_doordash_value = (binding).dateText;
                                                                        Intrinsics.checkNotNullExpressionValue(tv_doordash_value, "tvDoordashValue");
                                                                        linkPhoneNumber(tv_doordash_value, phnNo1);

                                                                        // Postmates Number
                                                                        binding = this.binding;
                                                                        Intrinsics.checkNotNull(binding);
                                                                        String phnNo2 = "(866) 987-3750";
                                                                        // cardView is cast to TextView, so that binding
                                                                        // field must hold a TextView for this second link.
                                                                        TextView tv_postmates_value = (TextView) (binding).cardView;
                                                                        Intrinsics.checkNotNullExpressionValue(tv_postmates_value, "tvPostmatesValue");
                                                                        linkPhoneNumber(tv_postmates_value, phnNo2);
                                                                        // This return is the way out of onCreate that skips
                                                                        // the exception below.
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
        // A required view is missing from the layout
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
