/*
 * Runs a reviews screen that has two tabs. onCreateView inflates fragment_review and looks up each
 * required view by id, building a root ReviewFilterBinding with a rating-summary binding and an
 * insights binding inside it; a missing view throws. onViewCreated observes a static refresh event
 * and three view model LiveData streams, adds the two tabs, then calls refreshConnectionState.
 * When the device is online, that method shows loading placeholders and asks the view model to
 * fetch; when it is offline, it calls showContent and shows a toast. The last setup step builds
 * four dialog bindings in a ReviewFilterController and gives their options numbered click
 * listeners, while onPause and onResume store a UTC timestamp in shared preferences.
 */
package com.velsalor.dispatch.customerreviews.ui.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.customerreviews.helpers.ReviewSummeryInsightsHelper;
import com.velsalor.dispatch.customerreviews.models.CustomerReviewResponse;

import app.reviews.ReviewsAdapter;

import app.utils.AppUtils;
import common.AppGlobals;
import kotlin.Lazy;
import kotlin.LazyKt;

import app.ui.binding.AccountSettingsBinding;
import app.ui.binding.DateFilterBinding;
import app.ui.binding.OrderListBinding;
import app.ui.binding.RatingSummaryBinding;
import app.ui.binding.ReviewFilterBinding;

import app.reply.ReviewFilterClickListener;
import app.reply.ReviewFilterController;

import observers.LiveDataObserver;

import app.review.ui.FilterClickListener;
import app.review.ui.FragmentReviewObserver;
import app.review.ui.FragmentViewModelProvider;
import app.review.ui.TabSelectionListener;
import app.review.ui.TimeDurationClickListener;
import app.review.ui.VisibilityRunnable;

import app.crypto2.ApiClient;

import app.prefs.PrefsHelper;
import app.prefs.ViewUtils;

import app.holders.ShimmerHolder;

/**
 * The field binding is the state shared by the methods here. onCreateView sets it, onDestroyView
 * clears it, and showContent, refreshConnectionState and onViewCreated read it. The tab position
 * is the other input those methods share: position 0 means the first tab added in onViewCreated,
 * and every other value takes the non-Reviews path. Calls must come in this order: onCreateView,
 * then onViewCreated, and only then the methods that read the tab.
 */
public final class CustomerReviewFragment extends Fragment {
    /**
     * Being static, one LiveData is shared by every instance of this fragment and lasts as long as
     * the class stays loaded. It starts as Boolean.FALSE. onViewCreated observes it with each
     * view's lifecycle owner. LiveData delivers its latest value to a newly active observer, so a
     * value set while no view existed still reaches the next view once that view's lifecycle
     * becomes active.
     */
    public static final MutableLiveData refreshEvent = new MutableLiveData(Boolean.FALSE);
    /**
     * Created once, when the class is initialized, and shared by all instances of the fragment.
     */
    public static final ApiClient companion = new ApiClient(26, 0);
    /**
     * Being static, this flag is shared by all instances, and Java gives it false until code
     * assigns it.
     */
    public static boolean isShowing;

    /**
     * The root view binding. It is null before onCreateView and again after onDestroyView. Most
     * code here copies it into a local and checks for null before touching views, so a call that
     * arrives while there is no view skips the view work instead of throwing.
     */
    public ReviewFilterBinding binding;
    /**
     * This is cleared together with binding in onDestroyView, so the fragment does not hold on to
     * an adapter from a destroyed view hierarchy. Any adapter for a new view has to be set again.
     */
    public ReviewsAdapter reviewAdapter;
    public CustomerReviewResponse reviewResponse;
    /**
     * This helper is created once per fragment instance. The plan lookup in onViewCreated does not
     * use this instance; it calls the static PrefsHelper.getStringPref instead.
     */
    public final PrefsHelper prefsStore;
    public final ReviewSummeryInsightsHelper insightsHelper;
    /**
     * A Kotlin lazy holder for the view model. lazy(initializer) uses synchronized mode, so the
     * initializer runs at most once and every later getValue returns the stored object.
     */
    public final Lazy viewModel$delegate;
    /**
     * onViewCreated sets this to a new controller that holds the four dialog bindings. The later
     * steps of onViewCreated read the field again before using each binding.
     */
    public ReviewFilterController filterUIHelper;

    /**
     * The constructor runs before the fragment is attached. It creates two plain helpers and only
     * wraps the view model lookup, with this passed to the provider, so the provider is not called
     * until the first getViewModel call.
     */
    public CustomerReviewFragment() {
        this.prefsStore = new PrefsHelper();
        this.insightsHelper = new ReviewSummeryInsightsHelper();
        this.viewModel$delegate = LazyKt.lazy(new FragmentViewModelProvider(this, 0));
    }

    /**
     * Calling getValue on the lazy holder runs FragmentViewModelProvider(this, 0) the first time
     * and returns the cached result after that, so every caller shares one view model. In this
     * class the first call comes from onViewCreated, when the fragment is already attached.
     */
    public final FragmentReviewViewModel getViewModel() {
        return (FragmentReviewViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Switches the screen from loading to loaded. It hides the review-list shimmer and the two
     * rating-summary shimmers, shows the six rating texts and bars again, and then branches on the
     * selected tab. At position 0 it shows the review list and hides the empty view. At any other
     * position, including -1 when no tab exists, it posts a mode-3 runnable to the insights root.
     * refreshConnectionState calls it on the offline path.
     */
    public final void showContent() {
        ReviewFilterBinding fragmentBinding = this.binding;

        // With no view (before onCreateView or after onDestroyView) the method does nothing, so a
        // late call cannot touch detached views.
        if (fragmentBinding != null) {
            ((ShimmerFrameLayout) fragmentBinding.reviewsShimmer).setVisibility(View.GONE);

            // The include is read into an Object local and cast to RatingSummaryBinding where it
            // is used; its field type is not what the casts rely on.
            Object ratingSummary = fragmentBinding.ratingSummary;

            // These are the same two shimmers that refreshConnectionState turns on while loading,
            // so this step undoes that one.
            RatingSummaryBinding ratingBinding = (RatingSummaryBinding) ratingSummary;
            ratingBinding.shimmer1.setVisibility(View.GONE);
            ratingBinding.shimmer2.setVisibility(View.GONE);

            Object insights = fragmentBinding.reviewInsights;
            AccountSettingsBinding insightsBinding = (AccountSettingsBinding) insights;
            LinearLayout llShimmerInsights = (LinearLayout) insightsBinding.root;
            // View.post queues the runnable on the main thread's message queue, so mode 2 runs
            // after the current message has finished instead of inline. It is posted on both tab
            // branches, before the tab check below.
            llShimmerInsights.post(new VisibilityRunnable(insightsBinding, 2));

            // These six views were set to INVISIBLE, not GONE, during loading, so they kept their
            // layout space and making them VISIBLE again does not change the summary's size.
            RatingSummaryBinding customerRatingBinding = (RatingSummaryBinding) ratingSummary;
            customerRatingBinding.tvRating.setVisibility(View.VISIBLE);
            customerRatingBinding.tvDriverRating.setVisibility(View.VISIBLE);
            customerRatingBinding.simpleRatingBar.setVisibility(View.VISIBLE);
            customerRatingBinding.simpleRatingBarDriver.setVisibility(View.VISIBLE);
            customerRatingBinding.tvReviewCount.setVisibility(View.VISIBLE);
            customerRatingBinding.tvDriverReviewCount.setVisibility(View.VISIBLE);
            // The field is read again here instead of reusing fragmentBinding. On the main thread
            // nothing clears it between these lines, so both names refer to the same binding.
            ReviewFilterBinding filterBinding = this.binding;

            if (filterBinding != null) {
                TabLayout tabLayout = (TabLayout) filterBinding.tabLayout;
                // Position 0 is the first tab added in onViewCreated (R.string.Reviews). If no tab
                // is selected, getSelectedTabPosition returns -1, which fails this test and falls
                // through to the mode-3 runnable below.
                if (tabLayout != null && tabLayout.getSelectedTabPosition() == 0) {
                    ((RecyclerView) fragmentBinding.reviewsList).setVisibility(View.VISIBLE);
                    // The empty view is hidden every time the list is made visible, whether the
                    // list has rows or not.
                    fragmentBinding.emptyView.setVisibility(View.GONE);
                    // This early return means the mode-3 runnable below is posted only when the
                    // position is not 0.
                    return;
                }
            }

            AccountSettingsBinding insightsBind2 = (AccountSettingsBinding) insights;
            LinearLayout llShimmer2 = (LinearLayout) insightsBind2.root;
            // Posts to the same root as mode 2, and posts on one looper run in FIFO order, so mode
            // 2 runs before mode 3.
            llShimmer2.post(new VisibilityRunnable(insightsBind2, 3));
        }
    }

    /**
     * Checks the network once and takes one of two paths. Online, it shows the reviews-only view
     * on tab 0, sets the rating summary and the current tab's content to their loading look, and
     * calls the view model's fetchReviews. Offline, it hides the reviews-only view on tab 0, calls
     * showContent so no shimmer is left showing, and shows a toast. onViewCreated calls it after
     * the tabs exist.
     */
    public final void refreshConnectionState() {
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // method can only run while attached; the call from onViewCreated satisfies that.
        boolean isConnected = AppUtils.isNetworkAvailable(this.requireActivity());
        // Both branches use this variable. It stays null when binding is null, and then the
        // visibility change below is skipped.
        View reviewsOnlyView = null;

        // Only the online path fetches. The return at its end keeps the offline steps below from
        // running after a fetch has been requested.
        if (isConnected) {
            ReviewFilterBinding binding2 = this.binding;
            if (binding2 != null) {
                TabLayout tabLayout = (TabLayout) binding2.tabLayout;
                // The reviews-only view is shown only when tab 0 is selected. On the other tab it
                // keeps whatever visibility it had.
                if (tabLayout != null && tabLayout.getSelectedTabPosition() == 0) {
                    ReviewFilterBinding binding3 = this.binding;
                    if (binding3 != null) {
                        reviewsOnlyView = binding3.reviewsOnlyView;
                    }
                    if (reviewsOnlyView != null) {
                        reviewsOnlyView.setVisibility(View.VISIBLE);
                    }
                }
            }

            // The rating summary is set to its loading look on both tabs: both shimmers become
            // visible and the six value views INVISIBLE, the reverse of showContent.
            ReviewFilterBinding loadingBinding = this.binding;
            if (loadingBinding != null) {
                RatingSummaryBinding ratingBinding = (RatingSummaryBinding) loadingBinding.ratingSummary;
                ratingBinding.shimmer1.setVisibility(View.VISIBLE);
                ratingBinding.shimmer2.setVisibility(View.VISIBLE);
                // INVISIBLE keeps each view's space in the layout while it is hidden. The two
                // shimmer views above are made VISIBLE in the same step.
                ratingBinding.tvRating.setVisibility(View.INVISIBLE);
                ratingBinding.tvDriverRating.setVisibility(View.INVISIBLE);
                ratingBinding.simpleRatingBar.setVisibility(View.INVISIBLE);
                ratingBinding.simpleRatingBarDriver.setVisibility(View.INVISIBLE);
                ratingBinding.tvReviewCount.setVisibility(View.INVISIBLE);
                ratingBinding.tvDriverReviewCount.setVisibility(View.INVISIBLE);

                ReviewFilterBinding filterBinding2 = this.binding;
                TabLayout selectedTabs;

                // The same tab test as before, written as one condition. Position 0 swaps the list
                // for its shimmer. Any other value, such as 1 for the insights tab or -1 before
                // any tab exists, queues the insights loading runnables instead.
                if (filterBinding2 != null && (selectedTabs = (TabLayout) filterBinding2.tabLayout) != null && selectedTabs.getSelectedTabPosition() == 0) {
                    ((RecyclerView) loadingBinding.reviewsList).setVisibility(View.INVISIBLE);
                    ((ShimmerFrameLayout) loadingBinding.reviewsShimmer).setVisibility(View.VISIBLE);
                    // The empty view is hidden while the shimmer is up, so the two never show at
                    // the same time.
                    loadingBinding.emptyView.setVisibility(View.GONE);
                } else {
                    AccountSettingsBinding insightsBinding2 = (AccountSettingsBinding) loadingBinding.reviewInsights;
                    LinearLayout llShimmerInsights2 = (LinearLayout) insightsBinding2.root;
                    // Both runnables go to the same root, so mode 0 runs before mode 1, later on
                    // the main thread and not within this call.
                    llShimmerInsights2.post(new VisibilityRunnable(insightsBinding2, 0));
                    LinearLayout llShimmerRating2 = (LinearLayout) insightsBinding2.root;
                    llShimmerRating2.post(new VisibilityRunnable(insightsBinding2, 1));
                }
            }

            // The fetch starts only after all the loading visibility above is set, so the
            // placeholders are already in place when the request begins.
            this.getViewModel().fetchReviews();
            return;
        }

        // Offline path. No fetch is made, and the screen is put into its loaded look with whatever
        // data it already shows.
        ReviewFilterBinding binding4 = this.binding;
        if (binding4 != null) {
            TabLayout tabLayout2 = (TabLayout) binding4.tabLayout;

            // Mirrors the online branch: on tab 0 the reviews-only view is hidden instead of
            // shown.
            if (tabLayout2 != null && tabLayout2.getSelectedTabPosition() == 0) {
                ReviewFilterBinding binding5 = this.binding;
                if (binding5 != null) {
                    reviewsOnlyView = binding5.reviewsOnlyView;
                }
                if (reviewsOnlyView != null) {
                    reviewsOnlyView.setVisibility(View.GONE);
                }
            }
        }

        // showContent hides the review and rating shimmers and restores the rating values, so an
        // offline start does not leave loading placeholders on screen.
        this.showContent();

        // Fragment.getString goes through requireContext, which throws if the fragment is
        // detached, so this line has the same attachment requirement as the requireActivity call
        // above.
        AppUtils.showToast(this.getContext(), this.getString(R.string.Internet_connection_not_available));
    }

    /**
     * Inflates fragment_review and binds it by hand. Each needed view is looked up by id, one
     * check nested inside the last, and the two include bindings and the root ReviewFilterBinding
     * are built only after every lookup has succeeded. A failed lookup leaves the nest and reaches
     * the single throw at the end, where id holds the resource id of the view that was not found.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppGlobals.checkNotNullArgument(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. Passing true would attach the view here, and inflate would then return container
        // instead of the new layout.
        View root = inflater.inflate(R.layout.fragment_review, container, false);
        // id carries the id being checked. For lookups where id is assigned first, a failure needs
        // no extra step. For lookups written with an R.id inline, the matching else branch further
        // down assigns it.
        int id = R.id.cl;
        // A null result is treated as a missing view: the nest stops here and control goes to the
        // final throw.
        ConstraintLayout rootLayout = (ConstraintLayout) AppUtils.findChildViewById(id, root);
        if (rootLayout != null) {
            id = R.id.cl_insights_container;
            ConstraintLayout insightsContainer = (ConstraintLayout) AppUtils.findChildViewById(id, root);
            if (insightsContainer != null) {
                // The inflated root is cast to ConstraintLayout. A layout whose root is another
                // type throws ClassCastException here instead of producing the missing-view
                // message.
                ConstraintLayout scrollContainer = (ConstraintLayout) root;
                id = R.id.filter_container;
                LinearLayout filterContainer = (LinearLayout) AppUtils.findChildViewById(id, root);
                if (filterContainer != null) {
                    id = R.id.include_rating_summary;
                    // Lookups for the rating-summary children below search inside
                    // ratingSummaryView, not root, so those ids only need to exist inside the
                    // include.
                    View ratingSummaryView = AppUtils.findChildViewById(id, root);
                    if (ratingSummaryView != null) {
                        // These two containers are checked for presence but not kept. If either is
                        // missing, the lookup still fails, and the else branch names the missing
                        // container.
                        if ((ConstraintLayout) AppUtils.findChildViewById(R.id.cl_avg_rating_container, ratingSummaryView) != null) {
                            if ((ConstraintLayout) AppUtils.findChildViewById(R.id.cl_driver_avg_rating_container, ratingSummaryView) != null) {
                                LinearLayout customerContainer = (LinearLayout) AppUtils.findChildViewById(R.id.ll_driver_rating_container, ratingSummaryView);
                                if (customerContainer != null) {
                                    if ((LinearLayout) AppUtils.findChildViewById(R.id.ll_driver_rating_summary, ratingSummaryView) != null) {
                                        LinearLayout driverContainer = (LinearLayout) AppUtils.findChildViewById(R.id.ll_order_rating_container, ratingSummaryView);
                                        if (driverContainer != null) {
                                            if ((LinearLayout) AppUtils.findChildViewById(R.id.ll_rating_summary, ratingSummaryView) != null) {
                                                // Ten progress bars are required, five for the
                                                // driver set and five for the plain set, each set in
                                                // the order five, four, one, three, two. The first
                                                // one missing ends the nest.
                                                ProgressBar driverFiveStar = (ProgressBar) AppUtils.findChildViewById(R.id.progress_driver_five_star, ratingSummaryView);
                                                if (driverFiveStar != null) {
                                                    ProgressBar driverFourStar = (ProgressBar) AppUtils.findChildViewById(R.id.progress_driver_four_star, ratingSummaryView);
                                                    if (driverFourStar != null) {
                                                        ProgressBar driverOneStar = (ProgressBar) AppUtils.findChildViewById(R.id.progress_driver_one_star, ratingSummaryView);
                                                        if (driverOneStar != null) {
                                                            ProgressBar driverThreeStar = (ProgressBar) AppUtils.findChildViewById(R.id.progress_driver_three_star, ratingSummaryView);
                                                            if (driverThreeStar != null) {
                                                                ProgressBar driverTwoStar = (ProgressBar) AppUtils.findChildViewById(R.id.progress_driver_two_star, ratingSummaryView);
                                                                if (driverTwoStar != null) {
                                                                    ProgressBar fiveStar = (ProgressBar) AppUtils.findChildViewById(R.id.progress_five_star, ratingSummaryView);
                                                                    if (fiveStar != null) {
                                                                        ProgressBar fourStar = (ProgressBar) AppUtils.findChildViewById(R.id.progress_four_star, ratingSummaryView);
                                                                        if (fourStar != null) {
                                                                            ProgressBar oneStar = (ProgressBar) AppUtils.findChildViewById(R.id.progress_one_star, ratingSummaryView);
                                                                            if (oneStar != null) {
                                                                                ProgressBar threeStar = (ProgressBar) AppUtils.findChildViewById(R.id.progress_three_star, ratingSummaryView);
                                                                                if (threeStar != null) {
                                                                                    ProgressBar twoStar = (ProgressBar) AppUtils.findChildViewById(R.id.progress_two_star, ratingSummaryView);
                                                                                    if (twoStar != null) {
                                                                                        // showContent and refreshConnectionState later reach
                                                                                        // these two shimmers as shimmer1 and shimmer2
                                                                                        // through the binding.
                                                                                        ShimmerFrameLayout shimmerDriver = (ShimmerFrameLayout) AppUtils.findChildViewById(R.id.shimmer1, ratingSummaryView);
                                                                                        if (shimmerDriver != null) {
                                                                                            ShimmerFrameLayout shimmerCustomer = (ShimmerFrameLayout) AppUtils.findChildViewById(R.id.shimmer2, ratingSummaryView);
                                                                                            if (shimmerCustomer != null) {
                                                                                                // Both rating-bar ids are cast to ImageView, so if
                                                                                                // the layout used a view class that is not an
                                                                                                // ImageView for these ids, the cast would throw.
                                                                                                ImageView customerRatingBar = (ImageView) AppUtils.findChildViewById(R.id.simpleRatingBar, ratingSummaryView);
                                                                                                if (customerRatingBar != null) {
                                                                                                    ImageView driverRatingBar = (ImageView) AppUtils.findChildViewById(R.id.simpleRatingBar_driver, ratingSummaryView);
                                                                                                    if (driverRatingBar != null) {
                                                                                                        // From here the summary's text views are required
                                                                                                        // one by one: first the textView15 to textView19
                                                                                                        // pairs, then the tv_ ids. To trace which view is
                                                                                                        // which, follow the R.id in each call rather than
                                                                                                        // the local names.
                                                                                                        TextView driverFiveStarText = (TextView) AppUtils.findChildViewById(R.id.textView15, ratingSummaryView);
                                                                                                        if (driverFiveStarText != null) {
                                                                                                            TextView driverFourStarText = (TextView) AppUtils.findChildViewById(R.id.textView15_driver, ratingSummaryView);
                                                                                                            if (driverFourStarText != null) {
                                                                                                                TextView fiveStarText = (TextView) AppUtils.findChildViewById(R.id.textView16, ratingSummaryView);
                                                                                                                if (fiveStarText != null) {
                                                                                                                    TextView fourStarText = (TextView) AppUtils.findChildViewById(R.id.textView16_driver, ratingSummaryView);
                                                                                                                    if (fourStarText != null) {
                                                                                                                        TextView oneStarText = (TextView) AppUtils.findChildViewById(R.id.textView17, ratingSummaryView);
                                                                                                                        if (oneStarText != null) {
                                                                                                                            TextView threeStarText = (TextView) AppUtils.findChildViewById(R.id.textView17_driver, ratingSummaryView);
                                                                                                                            if (threeStarText != null) {
                                                                                                                                TextView twoStarText = (TextView) AppUtils.findChildViewById(R.id.textView18, ratingSummaryView);
                                                                                                                                if (twoStarText != null) {
                                                                                                                                    TextView ratingText = (TextView) AppUtils.findChildViewById(R.id.textView18_driver, ratingSummaryView);
                                                                                                                                    if (ratingText != null) {
                                                                                                                                        TextView reviewCountText = (TextView) AppUtils.findChildViewById(R.id.textView19, ratingSummaryView);
                                                                                                                                        if (reviewCountText != null) {
                                                                                                                                            TextView customerProgressText = (TextView) AppUtils.findChildViewById(R.id.textView19_driver, ratingSummaryView);
                                                                                                                                            if (customerProgressText != null) {
                                                                                                                                                TextView driverProgressText = (TextView) AppUtils.findChildViewById(R.id.tv_driver_five_star, ratingSummaryView);
                                                                                                                                                if (driverProgressText != null) {
                                                                                                                                                    TextView driverOneStarText = (TextView) AppUtils.findChildViewById(R.id.tv_driver_four_star, ratingSummaryView);
                                                                                                                                                    if (driverOneStarText != null) {
                                                                                                                                                        TextView driverTwoStarText = (TextView) AppUtils.findChildViewById(R.id.tv_driver_one_star, ratingSummaryView);
                                                                                                                                                        if (driverTwoStarText != null) {
                                                                                                                                                            TextView driverThreeStarText = (TextView) AppUtils.findChildViewById(R.id.tv_driver_rating, ratingSummaryView);
                                                                                                                                                            if (driverThreeStarText != null) {
                                                                                                                                                                TextView driverRatingText = (TextView) AppUtils.findChildViewById(R.id.tv_driver_review_count, ratingSummaryView);
                                                                                                                                                                if (driverRatingText != null) {
                                                                                                                                                                    TextView driverReviewCountText = (TextView) AppUtils.findChildViewById(R.id.tv_driver_three_star, ratingSummaryView);
                                                                                                                                                                    if (driverReviewCountText != null) {
                                                                                                                                                                        // tv_driver_title, and tv_title further down, are
                                                                                                                                                                        // required to exist but are not passed into the
                                                                                                                                                                        // binding.
                                                                                                                                                                        if ((TextView) AppUtils.findChildViewById(R.id.tv_driver_title, ratingSummaryView) != null) {
                                                                                                                                                                            TextView driverThreeStarText2 = (TextView) AppUtils.findChildViewById(R.id.tv_driver_two_star, ratingSummaryView);
                                                                                                                                                                            if (driverThreeStarText2 != null) {
                                                                                                                                                                                TextView driverTwoStarText2 = (TextView) AppUtils.findChildViewById(R.id.tv_five_star, ratingSummaryView);
                                                                                                                                                                                if (driverTwoStarText2 != null) {
                                                                                                                                                                                    TextView customerProgressText2 = (TextView) AppUtils.findChildViewById(R.id.tv_four_star, ratingSummaryView);
                                                                                                                                                                                    if (customerProgressText2 != null) {
                                                                                                                                                                                        TextView ratingSummaryTitle = (TextView) AppUtils.findChildViewById(R.id.tv_one_star, ratingSummaryView);
                                                                                                                                                                                        if (ratingSummaryTitle != null) {
                                                                                                                                                                                            TextView reviewCountSummaryText = (TextView) AppUtils.findChildViewById(R.id.tv_rating, ratingSummaryView);
                                                                                                                                                                                            if (reviewCountSummaryText != null) {
                                                                                                                                                                                                TextView threeStarSummaryText = (TextView) AppUtils.findChildViewById(R.id.tv_review_count, ratingSummaryView);
                                                                                                                                                                                                if (threeStarSummaryText != null) {
                                                                                                                                                                                                    TextView twoStarSummaryText = (TextView) AppUtils.findChildViewById(R.id.tv_three_star, ratingSummaryView);
                                                                                                                                                                                                    if (twoStarSummaryText != null) {
                                                                                                                                                                                                        if ((TextView) AppUtils.findChildViewById(R.id.tv_title, ratingSummaryView) != null) {
                                                                                                                                                                                                            TextView oneStarSummaryText = (TextView) AppUtils.findChildViewById(R.id.tv_two_star, ratingSummaryView);
                                                                                                                                                                                                            if (oneStarSummaryText != null) {
                                                                                                                                                                                                                // Six plain views finish the summary checks. view1
                                                                                                                                                                                                                // is searched here under ratingSummaryView and again
                                                                                                                                                                                                                // under root further down, so a view with that id
                                                                                                                                                                                                                // must exist in both places.
                                                                                                                                                                                                                View customerTitleLine = AppUtils.findChildViewById(R.id.view, ratingSummaryView);
                                                                                                                                                                                                                if (customerTitleLine != null) {
                                                                                                                                                                                                                    View driverSummeryLineMiddle = AppUtils.findChildViewById(R.id.view1, ratingSummaryView);
                                                                                                                                                                                                                    if (driverSummeryLineMiddle != null) {
                                                                                                                                                                                                                        View driverSummeryTitleLine = AppUtils.findChildViewById(R.id.view11, ratingSummaryView);
                                                                                                                                                                                                                        if (driverSummeryTitleLine != null) {
                                                                                                                                                                                                                            View customerSummeryTitleLine = AppUtils.findChildViewById(R.id.view2, ratingSummaryView);
                                                                                                                                                                                                                            if (customerSummeryTitleLine != null) {
                                                                                                                                                                                                                                View driverMiddleLine = AppUtils.findChildViewById(R.id.view21, ratingSummaryView);
                                                                                                                                                                                                                                if (driverMiddleLine != null) {
                                                                                                                                                                                                                                    View customerMiddleLine = AppUtils.findChildViewById(R.id.view_driver, ratingSummaryView);
                                                                                                                                                                                                                                    if (customerMiddleLine != null) {
                                                                                                                                                                                                                                        LinearLayout ratingSummaryRoot = (LinearLayout) ratingSummaryView;
                                                                                                                                                                                                                                        // Built only after every summary lookup has passed,
                                                                                                                                                                                                                                        // from 40 views in positional order. Many arguments
                                                                                                                                                                                                                                        // share a type, so a swapped pair would still
                                                                                                                                                                                                                                        // compile but would bind the wrong view.
                                                                                                                                                                                                                                        RatingSummaryBinding ratingSummaryInclude = new RatingSummaryBinding(customerContainer, driverContainer, driverFiveStar, driverFourStar, driverOneStar, driverThreeStar, driverTwoStar, fiveStar, fourStar, oneStar, threeStar, twoStar, shimmerDriver, shimmerCustomer, customerRatingBar, driverRatingBar, driverFiveStarText, driverFourStarText, fiveStarText, fourStarText, oneStarText, threeStarText, twoStarText, ratingText, reviewCountText, customerProgressText, driverProgressText, driverOneStarText, driverTwoStarText, driverThreeStarText, driverRatingText, driverReviewCountText, driverThreeStarText2, driverTwoStarText2, customerProgressText2, ratingSummaryTitle, reviewCountSummaryText, threeStarSummaryText, twoStarSummaryText, oneStarSummaryText);
                                                                                                                                                                                                                                        id = R.id.include_review_insights;
                                                                                                                                                                                                                                        // The insights include is found under root, and each
                                                                                                                                                                                                                                        // of its children is then searched under
                                                                                                                                                                                                                                        // insightsView.
                                                                                                                                                                                                                                        View insightsView = AppUtils.findChildViewById(id, root);
                                                                                                                                                                                                                                        if (insightsView != null) {
                                                                                                                                                                                                                                            // From here on each id is assigned before its
                                                                                                                                                                                                                                            // lookup, so a failure leaves the right id for the
                                                                                                                                                                                                                                            // message without needing an else branch.
                                                                                                                                                                                                                                            id = R.id.iv_call_pick_up;
                                                                                                                                                                                                                                            ImageView callPickUpIcon = (ImageView) AppUtils.findChildViewById(id, insightsView);
                                                                                                                                                                                                                                            if (callPickUpIcon != null) {
                                                                                                                                                                                                                                                id = R.id.ll_delivery_negative_shimmer;
                                                                                                                                                                                                                                                View deliveryNegativeShimmerView = AppUtils.findChildViewById(id, insightsView);
                                                                                                                                                                                                                                                if (deliveryNegativeShimmerView != null) {
                                                                                                                                                                                                                                                    // Each of the four list shimmer views is cast to
                                                                                                                                                                                                                                                    // ShimmerFrameLayout and wrapped in a ShimmerHolder
                                                                                                                                                                                                                                                    // with the same second argument, 10. The
                                                                                                                                                                                                                                                    // AccountSettingsBinding receives the holders rather
                                                                                                                                                                                                                                                    // than the raw layouts.
                                                                                                                                                                                                                                                    ShimmerHolder deliveryNegativeShimmer = new ShimmerHolder((ShimmerFrameLayout) deliveryNegativeShimmerView, 10);
                                                                                                                                                                                                                                                    id = R.id.ll_delivery_positive_shimmer;
                                                                                                                                                                                                                                                    View deliveryPositiveShimmerView = AppUtils.findChildViewById(id, insightsView);
                                                                                                                                                                                                                                                    if (deliveryPositiveShimmerView != null) {
                                                                                                                                                                                                                                                        ShimmerHolder deliveryPositiveShimmer = new ShimmerHolder((ShimmerFrameLayout) deliveryPositiveShimmerView, 10);
                                                                                                                                                                                                                                                        id = R.id.ll_food_negative_shimmer;
                                                                                                                                                                                                                                                        View foodNegativeShimmerView = AppUtils.findChildViewById(id, insightsView);
                                                                                                                                                                                                                                                        if (foodNegativeShimmerView != null) {
                                                                                                                                                                                                                                                            ShimmerHolder foodNegativeShimmer = new ShimmerHolder((ShimmerFrameLayout) foodNegativeShimmerView, 10);
                                                                                                                                                                                                                                                            id = R.id.ll_food_positive_shimmer;
                                                                                                                                                                                                                                                            View foodPositiveShimmerView = AppUtils.findChildViewById(id, insightsView);
                                                                                                                                                                                                                                                            if (foodPositiveShimmerView != null) {
                                                                                                                                                                                                                                                                ShimmerHolder foodPositiveShimmer = new ShimmerHolder((ShimmerFrameLayout) foodPositiveShimmerView, 10);
                                                                                                                                                                                                                                                                id = R.id.ll_review_analytics_container;
                                                                                                                                                                                                                                                                // The container and the four RecyclerViews that
                                                                                                                                                                                                                                                                // follow are required and are passed to the insights
                                                                                                                                                                                                                                                                // binding in this order.
                                                                                                                                                                                                                                                                LinearLayout reviewAnalyticsContainer = (LinearLayout) AppUtils.findChildViewById(id, insightsView);
                                                                                                                                                                                                                                                                if (reviewAnalyticsContainer != null) {
                                                                                                                                                                                                                                                                    id = R.id.rv_delivery_negative;
                                                                                                                                                                                                                                                                    RecyclerView deliveryNegativeRecyclerView = (RecyclerView) AppUtils.findChildViewById(id, insightsView);
                                                                                                                                                                                                                                                                    if (deliveryNegativeRecyclerView != null) {
                                                                                                                                                                                                                                                                        id = R.id.rv_delivery_positive;
                                                                                                                                                                                                                                                                        RecyclerView deliveryPositiveRecyclerView = (RecyclerView) AppUtils.findChildViewById(id, insightsView);
                                                                                                                                                                                                                                                                        if (deliveryPositiveRecyclerView != null) {
                                                                                                                                                                                                                                                                            id = R.id.rv_food_negative;
                                                                                                                                                                                                                                                                            RecyclerView foodNegativeRecyclerView = (RecyclerView) AppUtils.findChildViewById(id, insightsView);
                                                                                                                                                                                                                                                                            if (foodNegativeRecyclerView != null) {
                                                                                                                                                                                                                                                                                id = R.id.rv_food_positive;
                                                                                                                                                                                                                                                                                RecyclerView foodPositiveRecyclerView = (RecyclerView) AppUtils.findChildViewById(id, insightsView);
                                                                                                                                                                                                                                                                                if (foodPositiveRecyclerView != null) {
                                                                                                                                                                                                                                                                                    id = R.id.scrollview_insights;
                                                                                                                                                                                                                                                                                    NestedScrollView scrollviewInsights = (NestedScrollView) AppUtils.findChildViewById(id, insightsView);
                                                                                                                                                                                                                                                                                    if (scrollviewInsights != null) {
                                                                                                                                                                                                                                                                                        id = R.id.textView20;
                                                                                                                                                                                                                                                                                        TextView insightsSubtitleText = (TextView) AppUtils.findChildViewById(id, insightsView);
                                                                                                                                                                                                                                                                                        if (insightsSubtitleText != null) {
                                                                                                                                                                                                                                                                                            id = R.id.tv_delivery_mention_count;
                                                                                                                                                                                                                                                                                            TextView deliveryMentionCountText = (TextView) AppUtils.findChildViewById(id, insightsView);
                                                                                                                                                                                                                                                                                            if (deliveryMentionCountText != null) {
                                                                                                                                                                                                                                                                                                id = R.id.tv_delivery_mention_count_shimmer;
                                                                                                                                                                                                                                                                                                // The delivery mention-count shimmer and the food
                                                                                                                                                                                                                                                                                                // mention-count shimmer further down are kept as
                                                                                                                                                                                                                                                                                                // ShimmerFrameLayout directly, not wrapped in
                                                                                                                                                                                                                                                                                                // ShimmerHolder like the four list shimmers.
                                                                                                                                                                                                                                                                                                ShimmerFrameLayout deliveryMentionCountShimmer = (ShimmerFrameLayout) AppUtils.findChildViewById(id, insightsView);
                                                                                                                                                                                                                                                                                                if (deliveryMentionCountShimmer != null) {
                                                                                                                                                                                                                                                                                                    id = R.id.tv_delivery_no_negative;
                                                                                                                                                                                                                                                                                                    TextView deliveryNoNegativeText = (TextView) AppUtils.findChildViewById(id, insightsView);
                                                                                                                                                                                                                                                                                                    if (deliveryNoNegativeText != null) {
                                                                                                                                                                                                                                                                                                        id = R.id.tv_delivery_no_positive;
                                                                                                                                                                                                                                                                                                        TextView deliveryNoPositiveText = (TextView) AppUtils.findChildViewById(id, insightsView);
                                                                                                                                                                                                                                                                                                        if (deliveryNoPositiveText != null) {
                                                                                                                                                                                                                                                                                                            id = R.id.tv_filter_time_duration_insights;
                                                                                                                                                                                                                                                                                                            TextView insightsDurationText = (TextView) AppUtils.findChildViewById(id, insightsView);
                                                                                                                                                                                                                                                                                                            if (insightsDurationText != null) {
                                                                                                                                                                                                                                                                                                                id = R.id.tv_food_mention_count;
                                                                                                                                                                                                                                                                                                                TextView foodMentionCountText = (TextView) AppUtils.findChildViewById(id, insightsView);
                                                                                                                                                                                                                                                                                                                if (foodMentionCountText != null) {
                                                                                                                                                                                                                                                                                                                    id = R.id.tv_food_mention_count_shimmer;
                                                                                                                                                                                                                                                                                                                    ShimmerFrameLayout foodMentionCountShimmer = (ShimmerFrameLayout) AppUtils.findChildViewById(id, insightsView);
                                                                                                                                                                                                                                                                                                                    if (foodMentionCountShimmer != null) {
                                                                                                                                                                                                                                                                                                                        id = R.id.tv_food_no_negative;
                                                                                                                                                                                                                                                                                                                        TextView foodNoNegativeText = (TextView) AppUtils.findChildViewById(id, insightsView);
                                                                                                                                                                                                                                                                                                                        if (foodNoNegativeText != null) {
                                                                                                                                                                                                                                                                                                                            id = R.id.tv_food_no_positive;
                                                                                                                                                                                                                                                                                                                            TextView foodNoPositiveText = (TextView) AppUtils.findChildViewById(id, insightsView);
                                                                                                                                                                                                                                                                                                                            if (foodNoPositiveText != null) {
                                                                                                                                                                                                                                                                                                                                LinearLayout insightsIncludeRoot = (LinearLayout) insightsView;
                                                                                                                                                                                                                                                                                                                                // Takes the include root plus 21 views,
                                                                                                                                                                                                                                                                                                                                // positionally. Its timeDurationFilter view is later
                                                                                                                                                                                                                                                                                                                                // given a TimeDurationClickListener in
                                                                                                                                                                                                                                                                                                                                // onViewCreated.
                                                                                                                                                                                                                                                                                                                                AccountSettingsBinding reviewInsightsInclude = new AccountSettingsBinding(insightsIncludeRoot, callPickUpIcon, deliveryNegativeShimmer, deliveryPositiveShimmer,
                                                                                                                                                                                                                                                                                                                                        foodNegativeShimmer, foodPositiveShimmer, reviewAnalyticsContainer, deliveryNegativeRecyclerView, deliveryPositiveRecyclerView, foodNegativeRecyclerView, foodPositiveRecyclerView, scrollviewInsights, insightsSubtitleText, deliveryMentionCountText, deliveryMentionCountShimmer, deliveryNoNegativeText, deliveryNoPositiveText, insightsDurationText, foodMentionCountText, foodMentionCountShimmer, foodNoNegativeText, foodNoPositiveText);
                                                                                                                                                                                                                                                                                                                                id = R.id.ll_empty;
                                                                                                                                                                                                                                                                                                                                // The lookups return to views directly under root:
                                                                                                                                                                                                                                                                                                                                // the empty-state container, the summary container,
                                                                                                                                                                                                                                                                                                                                // the lists and the filter controls.
                                                                                                                                                                                                                                                                                                                                LinearLayout emptyContainer = (LinearLayout) AppUtils.findChildViewById(id, root);
                                                                                                                                                                                                                                                                                                                                if (emptyContainer != null) {
                                                                                                                                                                                                                                                                                                                                    id = R.id.ll_rating_summary;
                                                                                                                                                                                                                                                                                                                                    LinearLayout ratingSummaryContainer = (LinearLayout) AppUtils.findChildViewById(id, root);
                                                                                                                                                                                                                                                                                                                                    if (ratingSummaryContainer != null) {
                                                                                                                                                                                                                                                                                                                                        id = R.id.motion;
                                                                                                                                                                                                                                                                                                                                        // The motion layout is checked for presence only and
                                                                                                                                                                                                                                                                                                                                        // is not one of the root binding's arguments.
                                                                                                                                                                                                                                                                                                                                        MotionLayout motionLayout = (MotionLayout) AppUtils.findChildViewById(id, root);
                                                                                                                                                                                                                                                                                                                                        if (motionLayout != null) {
                                                                                                                                                                                                                                                                                                                                            id = R.id.rv_reviews;
                                                                                                                                                                                                                                                                                                                                            RecyclerView reviewsRecyclerView = (RecyclerView) AppUtils.findChildViewById(id, root);
                                                                                                                                                                                                                                                                                                                                            if (reviewsRecyclerView != null) {
                                                                                                                                                                                                                                                                                                                                                id = R.id.shimmer3;
                                                                                                                                                                                                                                                                                                                                                ShimmerFrameLayout reviewsShimmer = (ShimmerFrameLayout) AppUtils.findChildViewById(id, root);
                                                                                                                                                                                                                                                                                                                                                if (reviewsShimmer != null) {
                                                                                                                                                                                                                                                                                                                                                    id = R.id.tab_layout;
                                                                                                                                                                                                                                                                                                                                                    // This TabLayout has its tabs added in
                                                                                                                                                                                                                                                                                                                                                    // onViewCreated, so every tab position tested
                                                                                                                                                                                                                                                                                                                                                    // elsewhere in this class comes from that order.
                                                                                                                                                                                                                                                                                                                                                    TabLayout tabLayout = (TabLayout) AppUtils.findChildViewById(id, root);
                                                                                                                                                                                                                                                                                                                                                    if (tabLayout != null) {
                                                                                                                                                                                                                                                                                                                                                        id = R.id.tv_empty_subtitle;
                                                                                                                                                                                                                                                                                                                                                        TextView emptySubtitleText = (TextView) AppUtils.findChildViewById(id, root);
                                                                                                                                                                                                                                                                                                                                                        if (emptySubtitleText != null) {
                                                                                                                                                                                                                                                                                                                                                            id = R.id.tv_empty_Title;
                                                                                                                                                                                                                                                                                                                                                            TextView emptyTitleText = (TextView) AppUtils.findChildViewById(id, root);
                                                                                                                                                                                                                                                                                                                                                            if (emptyTitleText != null) {
                                                                                                                                                                                                                                                                                                                                                                id = R.id.tv_filter_ratings_driver;
                                                                                                                                                                                                                                                                                                                                                                TextView driverFilterText = (TextView) AppUtils.findChildViewById(id, root);
                                                                                                                                                                                                                                                                                                                                                                if (driverFilterText != null) {
                                                                                                                                                                                                                                                                                                                                                                    id = R.id.tv_filter_ratings_order;
                                                                                                                                                                                                                                                                                                                                                                    TextView orderFilterText = (TextView) AppUtils.findChildViewById(id, root);
                                                                                                                                                                                                                                                                                                                                                                    if (orderFilterText != null) {
                                                                                                                                                                                                                                                                                                                                                                        id = R.id.tv_filter_time_duration;
                                                                                                                                                                                                                                                                                                                                                                        TextView durationText = (TextView) AppUtils.findChildViewById(id, root);
                                                                                                                                                                                                                                                                                                                                                                        if (durationText != null) {
                                                                                                                                                                                                                                                                                                                                                                            id = R.id.tv_sort;
                                                                                                                                                                                                                                                                                                                                                                            ImageView sortIcon = (ImageView) AppUtils.findChildViewById(id, root);
                                                                                                                                                                                                                                                                                                                                                                            if (sortIcon != null) {
                                                                                                                                                                                                                                                                                                                                                                                id = R.id.view1;
                                                                                                                                                                                                                                                                                                                                                                                View scrollTopBar = AppUtils.findChildViewById(id, root);
                                                                                                                                                                                                                                                                                                                                                                                if (scrollTopBar != null) {
                                                                                                                                                                                                                                                                                                                                                                                    // Built from 19 arguments, with the inflated root
                                                                                                                                                                                                                                                                                                                                                                                    // passed in both the first and fourth positions. It
                                                                                                                                                                                                                                                                                                                                                                                    // is stored in the field before returning because
                                                                                                                                                                                                                                                                                                                                                                                    // onViewCreated, which runs next, reads binding
                                                                                                                                                                                                                                                                                                                                                                                    // rather than taking it as a parameter.
                                                                                                                                                                                                                                                                                                                                                                                    this.binding = new ReviewFilterBinding(scrollContainer, rootLayout, insightsContainer, scrollContainer, filterContainer, ratingSummaryInclude, reviewInsightsInclude, emptyContainer, ratingSummaryContainer, reviewsRecyclerView, reviewsShimmer, tabLayout, emptySubtitleText, emptyTitleText, driverFilterText, orderFilterText, durationText, sortIcon, scrollTopBar);
                                                                                                                                                                                                                                                                                                                                                                                    ReviewFilterBinding binding = this.binding;
                                                                                                                                                                                                                                                                                                                                                                                    AppGlobals.checkNotNull(binding);
                                                                                                                                                                                                                                                                                                                                                                                    ConstraintLayout content = binding.root;
                                                                                                                                                                                                                                                                                                                                                                                    AppGlobals.checkNotNullValue(content, "getRoot(...)");
                                                                                                                                                                                                                                                                                                                                                                                    // The returned view becomes the fragment's view, and
                                                                                                                                                                                                                                                                                                                                                                                    // its lifecycle is the one the observers in
                                                                                                                                                                                                                                                                                                                                                                                    // onViewCreated are tied to.
                                                                                                                                                                                                                                                                                                                                                                                    return content;
                                                                                                                                                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                                                                                                                                                    // The else branches only record which id failed and
                                                                                                                                                                                                                                                                                                                                                                                    // none of them returns, so every path that does not
                                                                                                                                                                                                                                                                                                                                                                                    // reach the return above ends at the throw.
                                                                                                                                                                                                                                                                                                                                                                                    id = R.id.view1;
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
                                                                                                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                                                                                                    id = R.id.ll_empty;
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
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                                                id = R.id.ll_food_positive_shimmer;
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                            id = R.id.ll_food_negative_shimmer;
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                                                        id = R.id.ll_delivery_positive_shimmer;
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                    id = R.id.ll_delivery_negative_shimmer;
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                            id = R.id.include_review_insights;
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                                        id = R.id.view_driver;
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                    id = R.id.view21;
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                id = R.id.view2;
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                            id = R.id.view11;
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                        id = R.id.view1;
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                    id = R.id.view;
                                                                                                                                                                                                                }
                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                id = R.id.tv_two_star;
                                                                                                                                                                                                            }
                                                                                                                                                                                                        } else {
                                                                                                                                                                                                            id = R.id.tv_title;
                                                                                                                                                                                                        }
                                                                                                                                                                                                    } else {
                                                                                                                                                                                                        id = R.id.tv_three_star;
                                                                                                                                                                                                    }
                                                                                                                                                                                                } else {
                                                                                                                                                                                                    id = R.id.tv_review_count;
                                                                                                                                                                                                }
                                                                                                                                                                                            } else {
                                                                                                                                                                                                id = R.id.tv_rating;
                                                                                                                                                                                            }
                                                                                                                                                                                        } else {
                                                                                                                                                                                            id = R.id.tv_one_star;
                                                                                                                                                                                        }
                                                                                                                                                                                    } else {
                                                                                                                                                                                        id = R.id.tv_four_star;
                                                                                                                                                                                    }
                                                                                                                                                                                } else {
                                                                                                                                                                                    id = R.id.tv_five_star;
                                                                                                                                                                                }
                                                                                                                                                                            } else {
                                                                                                                                                                                id = R.id.tv_driver_two_star;
                                                                                                                                                                            }
                                                                                                                                                                        } else {
                                                                                                                                                                            id = R.id.tv_driver_title;
                                                                                                                                                                        }
                                                                                                                                                                    } else {
                                                                                                                                                                        id = R.id.tv_driver_three_star;
                                                                                                                                                                    }
                                                                                                                                                                } else {
                                                                                                                                                                    id = R.id.tv_driver_review_count;
                                                                                                                                                                }
                                                                                                                                                            } else {
                                                                                                                                                                id = R.id.tv_driver_rating;
                                                                                                                                                            }
                                                                                                                                                        } else {
                                                                                                                                                            id = R.id.tv_driver_one_star;
                                                                                                                                                        }
                                                                                                                                                    } else {
                                                                                                                                                        id = R.id.tv_driver_four_star;
                                                                                                                                                    }
                                                                                                                                                } else {
                                                                                                                                                    id = R.id.tv_driver_five_star;
                                                                                                                                                }
                                                                                                                                            } else {
                                                                                                                                                id = R.id.textView19_driver;
                                                                                                                                            }
                                                                                                                                        } else {
                                                                                                                                            id = R.id.textView19;
                                                                                                                                        }
                                                                                                                                    } else {
                                                                                                                                        id = R.id.textView18_driver;
                                                                                                                                    }
                                                                                                                                } else {
                                                                                                                                    id = R.id.textView18;
                                                                                                                                }
                                                                                                                            } else {
                                                                                                                                id = R.id.textView17_driver;
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            id = R.id.textView17;
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        id = R.id.textView16_driver;
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    id = R.id.textView16;
                                                                                                                }
                                                                                                            } else {
                                                                                                                id = R.id.textView15_driver;
                                                                                                            }
                                                                                                        } else {
                                                                                                            id = R.id.textView15;
                                                                                                        }
                                                                                                    } else {
                                                                                                        id = R.id.simpleRatingBar_driver;
                                                                                                    }
                                                                                                } else {
                                                                                                    id = R.id.simpleRatingBar;
                                                                                                }
                                                                                            } else {
                                                                                                id = R.id.shimmer2;
                                                                                            }
                                                                                        } else {
                                                                                            id = R.id.shimmer1;
                                                                                        }
                                                                                    } else {
                                                                                        id = R.id.progress_two_star;
                                                                                    }
                                                                                } else {
                                                                                    id = R.id.progress_three_star;
                                                                                }
                                                                            } else {
                                                                                id = R.id.progress_one_star;
                                                                            }
                                                                        } else {
                                                                            id = R.id.progress_four_star;
                                                                        }
                                                                    } else {
                                                                        id = R.id.progress_five_star;
                                                                    }
                                                                } else {
                                                                    id = R.id.progress_driver_two_star;
                                                                }
                                                            } else {
                                                                id = R.id.progress_driver_three_star;
                                                            }
                                                        } else {
                                                            // Worked case: if every lookup before it passes but
                                                            // progress_driver_one_star is missing, this branch
                                                            // sets id to that value, and the message then names
                                                            // progress_driver_one_star.
                                                            id = R.id.progress_driver_one_star;
                                                        }
                                                    } else {
                                                        id = R.id.progress_driver_four_star;
                                                    }
                                                } else {
                                                    id = R.id.progress_driver_five_star;
                                                }
                                            } else {
                                                id = R.id.ll_rating_summary;
                                            }
                                        } else {
                                            id = R.id.ll_order_rating_container;
                                        }
                                    } else {
                                        id = R.id.ll_driver_rating_summary;
                                    }
                                } else {
                                    id = R.id.ll_driver_rating_container;
                                }
                            } else {
                                id = R.id.cl_driver_avg_rating_container;
                            }
                        } else {
                            // This is the outermost id-recording else: if the include exists but
                            // cl_avg_rating_container does not, the message names that container.
                            id = R.id.cl_avg_rating_container;
                        }
                    }
                }
            }
        }
        // getResourceName returns the package:type/entry form, so a missing tab_layout gives
        // "Missing required view with ID: " followed by the package name and ":id/tab_layout".
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Calls super first and then drops the view-bound references. LiveData observers registered
     * with getViewLifecycleOwner are removed as that lifecycle is destroyed, so they are not left
     * tied to the old view.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing binding lets the old view tree be garbage collected while the fragment object
        // stays alive, for example on the back stack. onCreateView builds a new binding when a
        // view is needed again.
        this.binding = null;
        this.reviewAdapter = null;
    }

    /**
     * Saves the current UTC timestamp from ViewUtils before calling super. It uses mode 0
     * (Context.MODE_PRIVATE) on a preferences file and key both named
     * last_review_activity_visit_time. apply() updates the in-memory copy at once and writes to
     * disk in the background, so pausing does not wait on file I/O.
     */
    @Override
    public final void onPause() {
        String time = ViewUtils.getCurrentUtcTimestamp();
        Context context = this.getContext();
        // A detached fragment has no context. In that case nothing is saved, but super.onPause
        // still runs.
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("last_review_activity_visit_time", 0);
            AppGlobals.checkNotNullValue(prefs, "getSharedPreferences(...)");
            SharedPreferences.Editor editor = prefs.edit();
            AppGlobals.checkNotNullValue(editor, "edit(...)");
            editor.putString("last_review_activity_visit_time", time);
            editor.apply();
        }
        super.onPause();
    }

    /**
     * Writes the same file and key as onPause, so the latest write wins: after a resume the value
     * is the resume time until the next pause replaces it.
     */
    @Override
    public final void onResume() {
        // The outer and inner checks guard the same condition. With no context nothing is written,
        // and super.onResume still runs.
        if (this.getContext() != null) {
            String time = ViewUtils.getCurrentUtcTimestamp();
            Context context = this.getContext();
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("last_review_activity_visit_time", 0);
                AppGlobals.checkNotNullValue(prefs, "getSharedPreferences(...)");
                SharedPreferences.Editor editor = prefs.edit();
                AppGlobals.checkNotNullValue(editor, "edit(...)");
                editor.putString("last_review_activity_visit_time", time);
                editor.apply();
            }
        }
        super.onResume();
    }

    /**
     * Runs after onCreateView has set binding, and the steps depend on their order. First come the
     * observers, then the click listeners, then the two tabs, then the tab listener, and then
     * refreshConnectionState, which reads the selected tab. After that come the plan message and
     * the ReviewFilterController, whose four dialog bindings are created, wired and applied in
     * turn.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        AppGlobals.checkNotNullArgument(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Reads the static event shared by all instances. Each new view adds its own observer,
        // tied to that view's lifecycle owner.
        LiveData refreshLiveData = CustomerReviewFragment.refreshEvent;

        if (refreshLiveData != null) {
            LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
            FragmentReviewObserver obs = new FragmentReviewObserver(this, 0);
            // Observing with getViewLifecycleOwner instead of the fragment removes the observer
            // when the view is destroyed. Observing with this would add one more live observer
            // each time the view is recreated while the fragment instance survives.
            refreshLiveData.observe(viewLifecycleOwner, new LiveDataObserver(3, obs));
        }

        // This is the first getViewModel call, so the lazy provider runs here. Each stream gets
        // its own FragmentReviewObserver code: 0 for refreshEvent above, and 1, 2 and 3 for
        // loadingState, statusState and errorState.
        getViewModel().loadingState.observe(getViewLifecycleOwner(), new LiveDataObserver(3, new FragmentReviewObserver(this, 1)));
        getViewModel().statusState.observe(getViewLifecycleOwner(), new LiveDataObserver(3, new FragmentReviewObserver(this, 2)));
        getViewModel().errorState.observe(getViewLifecycleOwner(), new LiveDataObserver(3, new FragmentReviewObserver(this, 3)));

        // The filter button and the two ratings filters get FilterClickListener codes 0, 1 and 2.
        // Both duration views get a TimeDurationClickListener that also holds the binding, with
        // code 0 for the main one and 1 for the one in the insights include.
        ReviewFilterBinding fragmentBinding = this.binding;
        if (fragmentBinding != null) {
            fragmentBinding.filterButton.setOnClickListener(new FilterClickListener(this, 0));

            View durationView = fragmentBinding.timeDurationFilter;
            durationView.setOnClickListener(new TimeDurationClickListener(this, fragmentBinding, 0));

            AccountSettingsBinding insightsDurationView = (AccountSettingsBinding) fragmentBinding.reviewInsights;
            ((TextView) insightsDurationView.timeDurationFilter).setOnClickListener(new TimeDurationClickListener(this, fragmentBinding, 1));

            fragmentBinding.orderRatingsFilter.setOnClickListener(new FilterClickListener(this, 1));
            fragmentBinding.driverRatingsFilter.setOnClickListener(new FilterClickListener(this, 2));
        }

        ReviewFilterBinding fragmentBinding2 = this.binding;
        if (fragmentBinding2 != null) {
            TabLayout tabLayout = (TabLayout) fragmentBinding2.tabLayout;
            if (tabLayout != null) {
                // Tabs are added in this order, so Reviews is position 0 and the insights tab is
                // position 1. TabLayout selects the first tab added to an empty layout, so
                // position 0 is selected from here on.
                tabLayout.addTab(tabLayout.newTab().setText(R.string.Reviews));
            }
        }

        ReviewFilterBinding fragmentBinding3 = this.binding;
        if (fragmentBinding3 != null) {
            TabLayout tabLayout2 = (TabLayout) fragmentBinding3.tabLayout;
            if (tabLayout2 != null) {
                tabLayout2.addTab(tabLayout2.newTab().setText(R.string.Al_Insights));
            }
        }

        ReviewFilterBinding fragmentBinding4 = this.binding;
        if (fragmentBinding4 != null) {
            TabLayout tabLayout3 = (TabLayout) fragmentBinding4.tabLayout;
            if (tabLayout3 != null) {
                // The listener is added after both tabs exist, so the automatic selection of the
                // first tab is not sent to TabSelectionListener. Only later tab changes reach it.
                tabLayout3.addOnTabSelectedListener(new TabSelectionListener(this));
            }
        }

        // Called only after the tabs exist. Without them, getSelectedTabPosition would return -1,
        // and each tab test in refreshConnectionState would take the non-Reviews path.
        refreshConnectionState();

        Context context = getContext();
        if (context != null) {
            String accountPlan = PrefsHelper.getStringPref(context, "accountPlan");
            // The message dialog appears only when the stored accountPlan equals STARTER, and it
            // is shown again on each view creation. A missing preference (null) or any other value
            // shows nothing.
            if (accountPlan != null && AppGlobals.areEqual(accountPlan, "STARTER")) {
                Context requireContext = requireContext();
                AppGlobals.checkNotNullValue(requireContext, "requireContext(...)");
                String planWarning = getString(R.string.Please_login_to_your_Velsalor_web_dashboard_and_upgrade_your);
                AppGlobals.checkNotNullValue(planWarning, "getString(...)");
                AppUtils.showMessageDialog(requireContext, planWarning);
            }
        }

        // The controller gets the context, the root binding, the view model and a second provider
        // with code 1. It is stored in filterUIHelper before any dialog is built, because each
        // later step reads that field.
        ReviewFilterController filterHelper = new ReviewFilterController(requireContext(), this.binding, getViewModel(), new FragmentViewModelProvider(this, 1));
        this.filterUIHelper = filterHelper;

        // The driver-ratings binding is inflated only when the controller holds none yet, so an
        // existing binding is reused. Its six views then get ReviewFilterClickListener codes 7 to
        // 12.
        if (filterHelper.driverRatingsBinding == null) {
            filterHelper.driverRatingsBinding = ReviewFilterBinding.inflate(filterHelper.getInflater());
        }
        ReviewFilterBinding driverBinding = filterHelper.driverRatingsBinding;
        AppGlobals.checkNotNull(driverBinding);

        driverBinding.optionView.setOnClickListener(new ReviewFilterClickListener(filterHelper, 7));
        driverBinding.emptyView.setOnClickListener(new ReviewFilterClickListener(filterHelper, 8));
        driverBinding.reviewsOnlyView.setOnClickListener(new ReviewFilterClickListener(filterHelper, 9));
        ((LinearLayout) driverBinding.tabLayout).setOnClickListener(new ReviewFilterClickListener(filterHelper, 10));
        ((LinearLayout) driverBinding.optionRow).setOnClickListener(new ReviewFilterClickListener(filterHelper, 11));
        ((LinearLayout) driverBinding.reviewInsights).setOnClickListener(new ReviewFilterClickListener(filterHelper, 12));

        // Called only after all six driver options have their listeners.
        filterHelper.applyDriverRatingFilter();

        // The field was assigned earlier in this same call, so this branch does not run here. If
        // it did, throwUninitialized is called, and throw null ends the method in any case.
        ReviewFilterController filterHelper2 = this.filterUIHelper;
        if (filterHelper2 == null) {
            AppGlobals.throwUninitialized("filterUIHelper");
            throw null;
        }
        // The order-ratings binding follows the same inflate-if-absent rule, and its six views get
        // codes 13 to 18.
        if (filterHelper2.orderRatingsBinding == null) {
            filterHelper2.orderRatingsBinding = ReviewFilterBinding.inflate(filterHelper2.getInflater());
        }
        ReviewFilterBinding orderBinding = filterHelper2.orderRatingsBinding;
        AppGlobals.checkNotNull(orderBinding);

        orderBinding.optionView.setOnClickListener(new ReviewFilterClickListener(filterHelper2, 13));
        orderBinding.emptyView.setOnClickListener(new ReviewFilterClickListener(filterHelper2, 14));
        orderBinding.reviewsOnlyView.setOnClickListener(new ReviewFilterClickListener(filterHelper2, 15));
        ((LinearLayout) orderBinding.tabLayout).setOnClickListener(new ReviewFilterClickListener(filterHelper2, 16));
        ((LinearLayout) orderBinding.optionRow).setOnClickListener(new ReviewFilterClickListener(filterHelper2, 17));
        ((LinearLayout) orderBinding.reviewInsights).setOnClickListener(new ReviewFilterClickListener(filterHelper2, 18));

        // Called once the order options are wired, before the sort dialog is built.
        filterHelper2.applyOrderRatingFilter();

        ReviewFilterController filterHelper4 = this.filterUIHelper;
        if (filterHelper4 == null) {
            AppGlobals.throwUninitialized("filterUIHelper");
            throw null;
        }
        if (filterHelper4.sortBinding == null) {
            // Bind the sort dialog views by hand, failing on the first missing one
            View sortView = filterHelper4.getInflater().inflate(R.layout.dialog_review_sort_newest, null, false);
            // The dialog layout is inflated with a null parent, so the root's own layout_
            // attributes are not applied until something hosts it. The root is then cast to
            // ConstraintLayout.
            ConstraintLayout sortRoot = (ConstraintLayout) sortView;
            // sortId is set just before each lookup, so at the throw it holds the id that failed.
            // For example, if iv_newest is absent, sortId was last set to iv_newest and the
            // message names it.
            int sortId = R.id.iv_highest;
            ImageView highestIcon = (ImageView) AppUtils.findChildViewById(R.id.iv_highest, sortView);
            if (highestIcon != null) {
                sortId = R.id.iv_lowest;
                ImageView lowestIcon = (ImageView) AppUtils.findChildViewById(R.id.iv_lowest, sortView);
                if (lowestIcon != null) {
                    sortId = R.id.iv_newest;
                    ImageView newestIcon = (ImageView) AppUtils.findChildViewById(R.id.iv_newest, sortView);
                    if (newestIcon != null) {
                        sortId = R.id.iv_oldest;
                        ImageView oldestIcon = (ImageView) AppUtils.findChildViewById(R.id.iv_oldest, sortView);
                        if (oldestIcon != null) {
                            sortId = R.id.ll_highest;
                            LinearLayout highestRow = (LinearLayout) AppUtils.findChildViewById(R.id.ll_highest, sortView);
                            if (highestRow != null) {
                                sortId = R.id.ll_lowest;
                                LinearLayout lowestRow = (LinearLayout) AppUtils.findChildViewById(R.id.ll_lowest, sortView);
                                if (lowestRow != null) {
                                    sortId = R.id.ll_newest;
                                    LinearLayout newestRow = (LinearLayout) AppUtils.findChildViewById(R.id.ll_newest, sortView);
                                    if (newestRow != null) {
                                        sortId = R.id.ll_oldest;
                                        LinearLayout oldestRow = (LinearLayout) AppUtils.findChildViewById(R.id.ll_oldest, sortView);
                                        if (oldestRow != null) {
                                            sortId = R.id.tv_highest;
                                            TextView highestText = (TextView) AppUtils.findChildViewById(R.id.tv_highest, sortView);
                                            if (highestText != null) {
                                                sortId = R.id.tv_lowest;
                                                TextView lowestText = (TextView) AppUtils.findChildViewById(R.id.tv_lowest, sortView);
                                                if (lowestText != null) {
                                                    sortId = R.id.tv_newest;
                                                    TextView newestText = (TextView) AppUtils.findChildViewById(R.id.tv_newest, sortView);
                                                    if (newestText != null) {
                                                        sortId = R.id.tv_oldest;
                                                        // tv_oldest must exist but is not kept.
                                                        // OrderListBinding receives the root twice, four
                                                        // icons, four rows and three texts.
                                                        if ((TextView) AppUtils.findChildViewById(R.id.tv_oldest, sortView) != null) {
                                                            filterHelper4.sortBinding = new OrderListBinding(sortRoot, sortRoot, highestIcon, lowestIcon, newestIcon,
                                                                    oldestIcon, highestRow, lowestRow, newestRow, oldestRow,
                                                                    highestText, lowestText, newestText);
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
            // Still null at this point means the chain stopped early. This block runs only when
            // there was no binding before, so the null cannot come from an older binding.
            if (filterHelper4.sortBinding == null) {
                String resourceName = sortView.getResources().getResourceName(sortId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // The four option rows get codes 19 to 22, for newest, oldest, highest and lowest, and
        // then the sort is applied.
        OrderListBinding sortBinding = filterHelper4.sortBinding;
        AppGlobals.checkNotNull(sortBinding);

        ((LinearLayout) sortBinding.newestOption).setOnClickListener(new ReviewFilterClickListener(filterHelper4, 19));
        ((LinearLayout) sortBinding.oldestOption).setOnClickListener(new ReviewFilterClickListener(filterHelper4, 20));
        ((LinearLayout) sortBinding.highestOption).setOnClickListener(new ReviewFilterClickListener(filterHelper4, 21));
        ((LinearLayout) sortBinding.lowestOption).setOnClickListener(new ReviewFilterClickListener(filterHelper4, 22));

        // Called after the four sort listeners are set.
        filterHelper4.applySortFilter();

        ReviewFilterController filterHelper3 = this.filterUIHelper;
        if (filterHelper3 == null) {
            AppGlobals.throwUninitialized("filterUIHelper");
            throw null;
        }
        // The time-period binding is built by hand only when the controller holds none, and like
        // the sort dialog it fails on the first missing view.
        if (filterHelper3.timeBinding == null) {
            // Bind the time period dialog views by hand, failing on the first missing one
            View periodView = filterHelper3.getInflater().inflate(R.layout.dialog_review_filter_week, null, false);
            ConstraintLayout periodRoot = (ConstraintLayout) periodView;
            // periodId follows the same rule as sortId: if iv_this_week is absent, periodId was
            // last set to iv_this_week and the message names it.
            int periodId = R.id.iv_last_month;
            ImageView lastMonthIcon = (ImageView) AppUtils.findChildViewById(R.id.iv_last_month, periodView);
            if (lastMonthIcon != null) {
                periodId = R.id.iv_last_sixty_days;
                ImageView lastSixtyDaysIcon = (ImageView) AppUtils.findChildViewById(R.id.iv_last_sixty_days, periodView);
                if (lastSixtyDaysIcon != null) {
                    periodId = R.id.iv_last_week;
                    ImageView lastWeekIcon = (ImageView) AppUtils.findChildViewById(R.id.iv_last_week, periodView);
                    if (lastWeekIcon != null) {
                        periodId = R.id.iv_this_month;
                        ImageView thisMonthIcon = (ImageView) AppUtils.findChildViewById(R.id.iv_this_month, periodView);
                        if (thisMonthIcon != null) {
                            periodId = R.id.iv_this_week;
                            ImageView thisWeekIcon = (ImageView) AppUtils.findChildViewById(R.id.iv_this_week, periodView);
                            if (thisWeekIcon != null) {
                                periodId = R.id.iv_this_year;
                                ImageView thisYearIcon = (ImageView) AppUtils.findChildViewById(R.id.iv_this_year, periodView);
                                if (thisYearIcon != null) {
                                    periodId = R.id.iv_today;
                                    ImageView todayIcon = (ImageView) AppUtils.findChildViewById(R.id.iv_today, periodView);
                                    if (todayIcon != null) {
                                        periodId = R.id.ll_last_month;
                                        LinearLayout lastMonthRow = (LinearLayout) AppUtils.findChildViewById(R.id.ll_last_month, periodView);
                                        if (lastMonthRow != null) {
                                            periodId = R.id.ll_last_sixty_days;
                                            LinearLayout lastSixtyDaysRow = (LinearLayout) AppUtils.findChildViewById(R.id.ll_last_sixty_days, periodView);
                                            if (lastSixtyDaysRow != null) {
                                                periodId = R.id.ll_last_week;
                                                LinearLayout lastWeekRow = (LinearLayout) AppUtils.findChildViewById(R.id.ll_last_week, periodView);
                                                if (lastWeekRow != null) {
                                                    periodId = R.id.ll_this_month;
                                                    LinearLayout thisMonthRow = (LinearLayout) AppUtils.findChildViewById(R.id.ll_this_month, periodView);
                                                    if (thisMonthRow != null) {
                                                        periodId = R.id.ll_this_week;
                                                        LinearLayout thisWeekRow = (LinearLayout) AppUtils.findChildViewById(R.id.ll_this_week, periodView);
                                                        if (thisWeekRow != null) {
                                                            periodId = R.id.ll_this_year;
                                                            LinearLayout thisYearRow = (LinearLayout) AppUtils.findChildViewById(R.id.ll_this_year, periodView);
                                                            if (thisYearRow != null) {
                                                                periodId = R.id.ll_today;
                                                                LinearLayout todayRow = (LinearLayout) AppUtils.findChildViewById(R.id.ll_today, periodView);
                                                                if (todayRow != null) {
                                                                    periodId = R.id.tv_last_month;
                                                                    // tv_last_month must exist but is not passed to
                                                                    // DateFilterBinding.
                                                                    if ((TextView) AppUtils.findChildViewById(R.id.tv_last_month, periodView) != null) {
                                                                        periodId = R.id.tv_last_sixty_days;
                                                                        TextView lastSixtyDaysText = (TextView) AppUtils.findChildViewById(R.id.tv_last_sixty_days, periodView);
                                                                        if (lastSixtyDaysText != null) {
                                                                            periodId = R.id.tv_last_week;
                                                                            TextView lastWeekText = (TextView) AppUtils.findChildViewById(R.id.tv_last_week, periodView);
                                                                            if (lastWeekText != null) {
                                                                                periodId = R.id.tv_this_month;
                                                                                TextView thisMonthText = (TextView) AppUtils.findChildViewById(R.id.tv_this_month, periodView);
                                                                                if (thisMonthText != null) {
                                                                                    periodId = R.id.tv_this_week;
                                                                                    TextView thisWeekText = (TextView) AppUtils.findChildViewById(R.id.tv_this_week, periodView);
                                                                                    if (thisWeekText != null) {
                                                                                        periodId = R.id.tv_this_year;
                                                                                        TextView thisYearText = (TextView) AppUtils.findChildViewById(R.id.tv_this_year, periodView);
                                                                                        if (thisYearText != null) {
                                                                                            periodId = R.id.tv_today;
                                                                                            TextView todayText = (TextView) AppUtils.findChildViewById(R.id.tv_today, periodView);
                                                                                            if (todayText != null) {
                                                                                                // Built from 22 arguments: the root twice, seven
                                                                                                // icons, seven rows and six texts, in the order of
                                                                                                // the lookups above.
                                                                                                filterHelper3.timeBinding = new DateFilterBinding(periodRoot, periodRoot, lastMonthIcon, lastSixtyDaysIcon,
                                                                                                        lastWeekIcon, thisMonthIcon, thisWeekIcon, thisYearIcon, todayIcon,
                                                                                                        lastMonthRow, lastSixtyDaysRow, lastWeekRow, thisMonthRow,
                                                                                                        thisWeekRow, thisYearRow, todayRow, lastSixtyDaysText,
                                                                                                        lastWeekText, thisMonthText, thisWeekText, thisYearText, todayText);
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
                            }
                        }
                    }
                }
            }
            // periodId only ever holds R.id values assigned in the chain above, so getResourceName
            // gets a real id when it builds the message.
            if (filterHelper3.timeBinding == null) {
                String resourceName = periodView.getResources().getResourceName(periodId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        DateFilterBinding timeBinding = filterHelper3.timeBinding;
        AppGlobals.checkNotNull(timeBinding);

        // Codes 0 to 6 go, in order, to today, this week, last week, this month, last month, last
        // sixty days and this year. Together with codes 7 to 22 above, each code from 0 to 22 is
        // used exactly once across the four dialogs.
        timeBinding.todayOption.setOnClickListener(new ReviewFilterClickListener(filterHelper3, 0));
        timeBinding.thisWeekOption.setOnClickListener(new ReviewFilterClickListener(filterHelper3, 1));
        ((LinearLayout) timeBinding.lastWeekOption).setOnClickListener(new ReviewFilterClickListener(filterHelper3, 2));
        timeBinding.thisMonthOption.setOnClickListener(new ReviewFilterClickListener(filterHelper3, 3));
        timeBinding.lastMonthOption.setOnClickListener(new ReviewFilterClickListener(filterHelper3, 4));
        timeBinding.lastSixtyDaysOption.setOnClickListener(new ReviewFilterClickListener(filterHelper3, 5));
        ((LinearLayout) timeBinding.thisYearOption).setOnClickListener(new ReviewFilterClickListener(filterHelper3, 6));

        // The time filter is applied after its seven options have listeners, and this is the last
        // step of view setup.
        filterHelper3.applyTimeFilter();
    }
}
