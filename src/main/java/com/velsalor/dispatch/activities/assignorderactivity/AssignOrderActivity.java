/*
 * Hosts a two-page pager for assigning an order, with a tab row above it and a cancel control.
 * onCreate looks up the required views, builds the binding and publishes the progress overlay
 * through a static field. It then fills the adapter's fragments list with a DriversFragment first
 * and a ThirdPartyFragment second, both given order details copied from the launching Intent's
 * extras, and wires tab, cancel and page-change listeners. On tablets it hides the tab row and
 * jumps to page 1. onDestroy detaches the adapter and clears both the binding field and the static
 * progressLayout, saved instance state is cleared, and back presses are ignored.
 */
package com.velsalor.dispatch.activities.assignorderactivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import app.orders.PageFragmentAdapter;
import app.assignorder.ui.AssignOrderClickListener;
import assignorder.AssignOrderPageChangeListener;
import app.assignorder.ui.DriverListHolder;
import app.callbacks.BaseLocalizedActivity;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import app.utils.AppUtils;
import layouts.AssignOrderBinding;
import app.text.StringUtils;
import app.ui2.ThirdPartyFragment;
import app.prefs.ViewUtils;

import com.velsalor.dispatch.R;
import com.velsalor.dispatch.fragments.DriversFragment;

import java.util.ArrayList;

public final class AssignOrderActivity extends BaseLocalizedActivity {
    /**
     * Null before onCreate assigns it and again after onDestroy.
     */
    public AssignOrderBinding binding;
    /**
     * Static, so code elsewhere can reach the progress overlay without holding this activity. A
     * later instance's onCreate overwrites it, and onDestroy sets it to null, so readers must
     * handle null.
     */
    public static ConstraintLayout progressLayout;

    /**
     * Gives the third-party tab (page 1, which its callers have just shown) the bg_tab_item
     * background and clears the in-house tab's. It works on the binding passed in, not on the field.
     */
    public final void highlightSelectedTab(AssignOrderBinding b) {
        Drawable d = ContextCompat.getDrawable(this, R.drawable.bg_tab_item);

        // Clearing the in-house tab before setting the other means only the third-party tab
        // carries the bg_tab_item background afterwards.
        TextView tv_assign_to_in_house = (TextView) b.tabInHouse;
        tv_assign_to_in_house.setBackground(null);

        TextView tv_assign_to_third_party = (TextView) b.tabThirdParty;
        tv_assign_to_third_party.setBackground(d);
    }

    /**
     * The empty body never calls super, so a system back press neither finishes the activity nor
     * navigates back; leaving goes through other paths such as the cancel listener.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ViewUtils.lockTabletOrientation(this);
        super.onCreate(savedInstanceState);
        // Inflated with no parent so the root can become the content view and supply resources for
        // the error message below.
        View view = getLayoutInflater().inflate(R.layout.activity_assign_order, null, false);
        // The background layout for API 26 is optional
        ConstraintLayout backgroundForOreo = (ConstraintLayout) AppUtils.findChildViewById(R.id.cl_background_for_oreo, view);
        // Here missingId is set in the else branch of whichever check fails, except for
        // cl_main_layout and cl_progress_with_message, which are set before their lookups.
        // Example: if tv_title is absent, its else branch sets missingId to R.id.tv_title, and the
        // throw at the end reports that name.
        int missingId = R.id.cl_main_layout;
        ConstraintLayout mainLayout = (ConstraintLayout) AppUtils.findChildViewById(R.id.cl_main_layout, view);
        if (mainLayout != null) {
            missingId = R.id.cl_progress_with_message;
            ConstraintLayout progressWithMessage = (ConstraintLayout) AppUtils.findChildViewById(R.id.cl_progress_with_message, view);
            if (progressWithMessage != null) {
                ConstraintLayout cancelFrame = (ConstraintLayout) AppUtils.findChildViewById(R.id.fl_cancel, view);
                if (cancelFrame != null) {
                    LinearLayout tabRow = (LinearLayout) AppUtils.findChildViewById(R.id.ll_tab, view);
                    if (tabRow != null) {
                        TextView inHouseTab = (TextView) AppUtils.findChildViewById(R.id.tab_in_house, view);
                        if (inHouseTab != null) {
                            TextView thirdPartyTab = (TextView) AppUtils.findChildViewById(R.id.tab_third_party, view);
                            if (thirdPartyTab != null) {
                                TextView cancelText = (TextView) AppUtils.findChildViewById(R.id.tv_cancel, view);
                                if (cancelText != null) {
                                    TextView titleText = (TextView) AppUtils.findChildViewById(R.id.tv_title, view);
                                    if (titleText != null) {
                                        View divider = AppUtils.findChildViewById(R.id.view10, view);
                                        if (divider != null) {
                                            ViewPager2 viewPager = (ViewPager2) AppUtils.findChildViewById(R.id.view_pager, view);
                                            if (viewPager != null) {
                                                // Every required view is non-null at this point, and
                                                // only backgroundForOreo may still be null. The
                                                // trailing 1 is passed through to the binding
                                                // constructor as is.
                                                this.binding = new AssignOrderBinding((ConstraintLayout) view, backgroundForOreo,
                                                        mainLayout, progressWithMessage, cancelFrame, tabRow, inHouseTab,
                                                        thirdPartyTab, cancelText, titleText, divider, viewPager, 1);
                                                ConstraintLayout contentRoot = (ConstraintLayout) binding.getRoot();
                                                setContentView(contentRoot);
                                                // Looked up through the activity after
                                                // setContentView, so it finds the same
                                                // cl_progress_with_message view that the inflated
                                                // tree holds.
                                                progressLayout = (ConstraintLayout) this.findViewById(R.id.cl_progress_with_message);
                                                FragmentManager fragmentManager = this.getSupportFragmentManager();
                                                Intrinsics.checkNotNullExpressionValue(
                                                        fragmentManager,
                                                        "getSupportFragmentManager(...)");
                                                Lifecycle lifecycle = this.getLifecycle();
                                                // Built with this activity's FragmentManager and
                                                // lifecycle. Its fragments list is filled below
                                                // before the pager is given the adapter.
                                                PageFragmentAdapter adapter = new PageFragmentAdapter(fragmentManager, lifecycle);
                                                Intent intent = this.getIntent();
                                                String orderIdKey = "orderId";
                                                // finish() only schedules the activity to close, and
                                                // the rest of onCreate still runs. Each getXxxExtra
                                                // call below then returns its default: 0L, 0.0, null
                                                // or false.
                                                if (!intent.hasExtra(orderIdKey)) {
                                                    this.finish();
                                                }

                                                long orderId = this.getIntent()
                                                        .getLongExtra(orderIdKey, 0L);
                                                double distance = this.getIntent()
                                                        .getDoubleExtra("distance", 0.0);
                                                String name = this.getIntent()
                                                        .getStringExtra("name");
                                                String address = this.getIntent()
                                                        .getStringExtra("address");
                                                double tip = this.getIntent()
                                                        .getDoubleExtra("tip", 0.0);
                                                boolean schedule = this.getIntent()
                                                        .getBooleanExtra("schedule", false);

                                                // The driver page's arguments carry a from value of
                                                // "dialogue" plus the order fields, but no distance
                                                // or tip.
                                                Bundle bundle = new Bundle();
                                                bundle.putString("from", "dialogue");
                                                bundle.putLong("orderId", orderId);
                                                bundle.putString("name", name);
                                                bundle.putString("address", address);
                                                bundle.putBoolean("schedule", schedule);
                                                DriversFragment driverFragment = new DriversFragment();
                                                driverFragment.setArguments(bundle);
                                                ArrayList fragments = adapter.fragments;
                                                fragments.add((Fragment) driverFragment);
                                                // Called on the shared companion object, not on
                                                // driverFragment, so the flag is set independently
                                                // of any single fragment instance.
                                                DriversFragment.companion.setPreAssign(true);

                                                // The third-party page's arguments add distance and
                                                // tip and omit the from value.
                                                Bundle bun = new Bundle();
                                                bun.putLong("orderId", orderId);
                                                bun.putDouble("distance", distance);
                                                bun.putString("name", name);
                                                bun.putString("address", address);
                                                bun.putDouble("tip", tip);
                                                bun.putBoolean("schedule", schedule);
                                                Fragment thirdPartyFragment = new ThirdPartyFragment();
                                                thirdPartyFragment.setArguments(bun);
                                                fragments.add(thirdPartyFragment);

                                                // On phones the tab row shows only when the
                                                // thirdPartyDelivery preferences file holds a
                                                // non-blank thirdPartyDelivery string. A missing key
                                                // reads as "" and hides the row. Mode 0 is
                                                // MODE_PRIVATE.
                                                if (!ViewUtils.isTablet(this)) {
                                                    SharedPreferences sharedPreference = this.getSharedPreferences("thirdPartyDelivery", 0);
                                                    Intrinsics.checkNotNullExpressionValue(
                                                            sharedPreference, "getSharedPreferences(...)");
                                                    String third_party = sharedPreference.getString("thirdPartyDelivery", "");
                                                    // 0 and 8 are View.VISIBLE and View.GONE, and GONE
                                                    // also frees the row's space in the layout.
                                                    if (third_party != null && !StringUtils.isBlank(third_party) && third_party.length() > 0) {
                                                        ((LinearLayout) binding.llTab).setVisibility(0);
                                                    } else {
                                                        ((LinearLayout) binding.llTab).setVisibility(8);
                                                    }
                                                }
                                                // The holder gets both this activity and the
                                                // fragment. It is set before the adapter reaches the
                                                // pager, and the integer passed to each
                                                // AssignOrderClickListener below selects its action
                                                // inside that listener.
                                                driverFragment.driversAdapter = new DriverListHolder(this, driverFragment);
                                                ((ViewPager2) binding.viewPager).setAdapter(adapter);
                                                ((TextView) binding.tabInHouse).setOnClickListener((AssignOrderClickListener) new AssignOrderClickListener(this, 1));
                                                ((TextView) binding.tabThirdParty).setOnClickListener((AssignOrderClickListener) new AssignOrderClickListener(this, 0));
                                                ((ViewPager2) binding.viewPager).registerOnPageChangeCallback(new AssignOrderPageChangeListener(this));
                                                ((TextView) binding.tvCancel).setOnClickListener((AssignOrderClickListener) new AssignOrderClickListener(this, 2));
                                                // Tablets always hide the tab row and open on page 1
                                                // with no scroll animation, then mark the
                                                // third-party tab as selected. This runs after
                                                // setAdapter, so page 1 already exists when it is
                                                // requested.
                                                if (ViewUtils.isTablet(this)) {
                                                    ((LinearLayout) binding.llTab).setVisibility(8);
                                                    ((ViewPager2) binding.viewPager).setCurrentItem(1, false);
                                                    highlightSelectedTab(binding);
                                                }

                                                // Only API 26 exactly shows the
                                                // cl_background_for_oreo layout, and the null check
                                                // covers layouts where that optional view was not
                                                // found.
                                                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                                                    View oreoBackground = null;
                                                    if (binding != null) {
                                                        oreoBackground = (ConstraintLayout) binding.clBackgroundForOreo;
                                                    }
                                                    if (oreoBackground != null) {
                                                        oreoBackground.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                                return;
                                            }
                                            missingId = R.id.view_pager;
                                        } else {
                                            missingId = R.id.view10;
                                        }
                                    } else {
                                        missingId = R.id.tv_title;
                                    }
                                } else {
                                    missingId = R.id.tv_cancel;
                                }
                            } else {
                                missingId = R.id.tab_third_party;
                            }
                        } else {
                            missingId = R.id.tab_in_house;
                        }
                    } else {
                        missingId = R.id.ll_tab;
                    }
                } else {
                    missingId = R.id.fl_cancel;
                }
            }
        }
        // A required view is missing from the layout
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        Intrinsics.checkNotNullParameter(outPersistentState, "outPersistentState");
        super.onSaveInstanceState(outState, outPersistentState);
        // Clearing after super drops everything the framework just wrote, including fragment and
        // view state, so a recreated activity rebuilds its pages from the Intent instead.
        outState.clear();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // The same clearing as in the two-argument overload, so both save paths leave the bundle
        // empty.
        outState.clear();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Applied on every resume, not only the first, with alpha_in for the entering window and
        // alpha_out for the leaving one.
        this.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AssignOrderBinding currentBinding = this.binding;
        // checkNotNull throws if binding was never assigned.
        Intrinsics.checkNotNull(currentBinding);
        ViewPager2 viewPager = (ViewPager2) currentBinding.viewPager;
        // The adapter is detached before the binding is dropped so the pager no longer refers to
        // the adapter or its fragments.
        viewPager.setAdapter(null);
        this.binding = null;
        // Clears the static reference so the progress view does not outlive this activity.
        progressLayout = null;
    }
}
