/*
 * Drives a customer review screen from a single callback object whose branch is picked by kind.
 * Kinds 0 and 2 take a Boolean and go to the Boolean overload: kind 0 handles a connection refresh
 * and kind 2 shows an error dialog. Kind 1 stores a review response on the fragment and then asks
 * the network for the matching summary. Any other kind takes that summary and renders the review
 * list, sentiment insights, rating averages, star breakdowns and the empty view. The summary
 * branch reads the response stored by kind 1, so it does nothing unless kind 1 has run first. The
 * fragment, its binding and its view model are the state all branches share.
 */
package app.review.ui

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.reviews.ReviewsAdapter
import com.google.android.material.tabs.TabLayout
import com.velsalor.dispatch.R
import com.velsalor.dispatch.customerreviews.helpers.ReviewSummeryInsightsHelper
import com.velsalor.dispatch.customerreviews.models.CustomerReviewResponse
import com.velsalor.dispatch.customerreviews.models.CustomerReviewSummaryResponse
import com.velsalor.dispatch.customerreviews.ui.main.CustomerReviewFragment
import app.dispatch.DispatchRunnable
import app.dispatch.network.AppState
import app.ui.binding.RatingSummaryBinding
import app.orders.ReviewUpdateTask
import app.utils.AppUtils
import app.prefs.ViewUtils
import app.insights.ClickListener
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt

/**
 * Holds the fragment it updates and a kind that picks the branch; one class serves several
 * observers.
 */
class FragmentReviewObserver(
    val fragment: CustomerReviewFragment, val kind: Int
) : Lambda<Any>(1),
    Function1<Any?, Any> {

    /**
     * Dispatches on kind and always returns Unit to the caller.
     */
    override fun invoke(p1: Any?): Any {
        when (kind) {
            // The cast throws if p1 is null or not a Boolean.
            0 -> invoke(p1 as Boolean)
            1 -> {
                // Stored first because the summary branch reads fragment.reviewResponse later and
                // does nothing while it is null.
                fragment.reviewResponse = p1 as CustomerReviewResponse?
                val reviewViewModel = fragment.viewModel
                val timeRange = fragment.viewModel.timeRange
                // With no network no summary request is made, so this response is stored but not
                // rendered from here.
                if (AppUtils.isNetworkAvailable((reviewViewModel as AndroidViewModel).getApplication<Application>().applicationContext)) {
                    // The auth header is "Bearer " plus the token kept in the "user_token"
                    // preferences. The range comes from the view model, and ReviewCallback with
                    // kind 1 handles the result.
                    AppState.requestHelper.getGReviewSummary(
                        "Bearer " + (reviewViewModel as AndroidViewModel).getApplication<Application>().applicationContext.getSharedPreferences(
                            "user_token", 0
                        ).getString("user_token", ""), timeRange
                    )
                        .enqueue(ReviewCallback(reviewViewModel, 1))
                }
            }

            2 -> invoke(p1 as Boolean)
            else -> {
                // A null summary still refreshes the list, but every summary widget below is left
                // untouched.
                val customerReviewsSummaryResponse = p1 as CustomerReviewSummaryResponse?
                val reviewResponse = fragment.reviewResponse
                // Without a stored review response this branch does nothing and returns Unit.
                if (reviewResponse != null) {
                    val adapter = fragment.reviewAdapter
                    // The adapter is built once, on the first delivery that has a context and a
                    // binding. Later deliveries reuse it.
                    if (adapter == null) {
                        val context = fragment.context
                        if (context != null) {
                            val binding = fragment.binding
                            if (binding != null) {
                                val page = fragment.viewModel.page
                                // Two listeners of kinds 4 and 3 are handed to the adapter as its
                                // two row callbacks.
                                val callBacks = FilterClickListener(fragment, 4)
                                val likeOrDislike = FilterClickListener(fragment, 3)
                                fragment.reviewAdapter =
                                    ReviewsAdapter(context, page, reviewResponse, callBacks, likeOrDislike)
                                val recyclerView = binding.twoStarLabel as RecyclerView
                                fragment.activity
                                recyclerView.layoutManager = LinearLayoutManager(context)
                                recyclerView.adapter = fragment.reviewAdapter
                            }
                        }
                    } else {
                        // Reusing the adapter means swapping in the current page and response and
                        // then redrawing every row.
                        adapter.page = fragment.viewModel.page
                        adapter.response = reviewResponse
                        adapter.notifyDataSetChanged()
                    }
                    // DispatchRunnable with kind 20 runs on the main thread 250 ms after this
                    // call.
                    Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(fragment, 20), 250L)
                    val binding2 = fragment.binding
                    if (binding2 != null) {
                        // requireContext throws if the fragment has been detached. Only a non-null
                        // binding is checked above.
                        val requireContext = fragment.requireContext()
                        val reviewSummeryInsightsHelper = fragment.insightsHelper
                        if (customerReviewsSummaryResponse != null) {
                            val sentiment = customerReviewsSummaryResponse.sentiment
                            if (sentiment != null) {
                                val delivery = sentiment.delivery
                                if (delivery != null) {
                                    // Posted rather than run inline, so the delivery insight is
                                    // drawn after this invoke returns. Mode 1 selects delivery.
                                    Handler(Looper.getMainLooper()).post(
                                        ReviewUpdateTask(
                                            reviewSummeryInsightsHelper,
                                            requireContext,
                                            delivery,
                                            binding2,
                                            sentiment,
                                            1
                                        )
                                    )
                                }
                                // Food gets its own task with mode 2. Either one may be missing
                                // without affecting the other.
                                val food = sentiment.food
                                if (food != null) {
                                    Handler(Looper.getMainLooper()).post(
                                        ReviewUpdateTask(
                                            reviewSummeryInsightsHelper,
                                            requireContext,
                                            food,
                                            binding2,
                                            sentiment,
                                            2
                                        )
                                    )
                                }
                            }
                        }
                        val includeReviewRatingSummaryLayout = binding2.threeStarIcon as RatingSummaryBinding
                        if (customerReviewsSummaryResponse != null) {
                            val avg = customerReviewsSummaryResponse.avg
                            val foodReviewsCount = customerReviewsSummaryResponse.foodReviewsCount
                            val rootView = includeReviewRatingSummaryLayout
                            val averageText = rootView.foodAverage
                            // A zero average is written as the literal "0.00" and skips the
                            // formatter.
                            if (avg == 0.0) {
                                averageText.text = "0.00"
                            } else {
                                averageText.text = ViewUtils.formatTwoDecimals(avg)
                            }
                            val reviewsLabel = requireContext.getString(R.string.reviews)
                            // Every "#" in the reviews string becomes the count, so a count of 12
                            // puts "12" in place of each "#".
                            val reviewsLabelText = reviewsLabel.replace("#", foodReviewsCount.toString())
                            rootView.foodReviewCount.setText(reviewsLabelText)
                        }
                        if (customerReviewsSummaryResponse != null) {
                            // The driver average and count follow the same zero and placeholder
                            // rules as the food values above.
                            val driverAvg = customerReviewsSummaryResponse.driverAvg
                            val driverReviewsCount = customerReviewsSummaryResponse.driverReviewsCount
                            val rootView = includeReviewRatingSummaryLayout
                            val averageText = rootView.driverAverage
                            if (driverAvg == 0.0) {
                                averageText.text = "0.00"
                            } else {
                                averageText.text = ViewUtils.formatTwoDecimals(driverAvg)
                            }
                            val reviewsLabel = requireContext.getString(R.string.reviews)
                            val reviewsLabelText = reviewsLabel.replace("#", driverReviewsCount.toString())
                            rootView.driverReviewCount.setText(reviewsLabelText)
                        }
                        if (customerReviewsSummaryResponse != null) {
                            val breakdown = customerReviewsSummaryResponse.breakdownArr
                            if (breakdown != null) {
                                val rootView = includeReviewRatingSummaryLayout
                                // Indexes 0 to 4 map to one to five stars, so the array needs at
                                // least five entries or this throws. Each value is rounded: 37.5
                                // becomes 38, and a NaN entry makes roundToInt throw.
                                rootView.foodFiveStarBar.setProgress(breakdown[4].roundToInt())
                                rootView.foodFourStarBar.setProgress(breakdown[3].roundToInt())
                                rootView.foodThreeStarBar.setProgress(breakdown[2].roundToInt())
                                rootView.foodTwoStarBar.setProgress(breakdown[1].roundToInt())
                                rootView.foodOneStarBar.setProgress(breakdown[0].roundToInt())
                                rootView.foodFiveStarPercent.setText("${breakdown[4].roundToInt()}%")
                                rootView.foodFourStarPercent.setText("${breakdown[3].roundToInt()}%")
                                rootView.foodThreeStarPercent.setText("${breakdown[2].roundToInt()}%")
                                rootView.foodTwoStarPercent.setText("${breakdown[1].roundToInt()}%")
                                rootView.foodOneStarPercent.setText("${breakdown[0].roundToInt()}%")
                            }
                        }
                        if (customerReviewsSummaryResponse != null) {
                            val driverBreakdown = customerReviewsSummaryResponse.breakdownDriverArr
                            if (driverBreakdown != null) {
                                val rootView = includeReviewRatingSummaryLayout
                                // Same rounding and five-entry rule as the food bars, applied to
                                // the driver breakdown.
                                rootView.driverFiveStarBar.setProgress(driverBreakdown[4].roundToInt())
                                rootView.driverFourStarBar.setProgress(driverBreakdown[3].roundToInt())
                                rootView.driverThreeStarBar.setProgress(driverBreakdown[2].roundToInt())
                                rootView.driverTwoStarBar.setProgress(driverBreakdown[1].roundToInt())
                                rootView.driverOneStarBar.setProgress(driverBreakdown[0].roundToInt())
                                rootView.driverFiveStarPercent.setText("${driverBreakdown[4].roundToInt()}%")
                                rootView.driverFourStarPercent.setText("${driverBreakdown[3].roundToInt()}%")
                                rootView.driverThreeStarPercent.setText("${driverBreakdown[2].roundToInt()}%")
                                rootView.driverTwoStarPercent.setText("${driverBreakdown[1].roundToInt()}%")
                                rootView.driverOneStarPercent.setText("${driverBreakdown[0].roundToInt()}%")
                            }
                        }
                        // Both insight buttons share the binding and helper and differ only by
                        // listener kind 0 or 1.
                        includeReviewRatingSummaryLayout.primaryInsightsButton.setOnClickListener(ClickListener(binding2, reviewSummeryInsightsHelper, 0))
                        val secondaryInsightsButton = includeReviewRatingSummaryLayout.secondaryInsightsButton
                        secondaryInsightsButton.setOnClickListener(ClickListener(binding2, reviewSummeryInsightsHelper, 1))
                        // The second view is set up before the first.
                        ReviewSummeryInsightsHelper.onClickSecondViewSet(includeReviewRatingSummaryLayout)
                        ReviewSummeryInsightsHelper.onClickFirstViewSet(includeReviewRatingSummaryLayout)
                    }
                    // Content is shown before the empty view is decided, so the list area is
                    // visible in both outcomes.
                    fragment.showContent()
                    // The empty view is shown only on the first tab when there are no reviews
                    if (reviewResponse.count == 0) {
                        val binding3 = fragment.binding
                        if (binding3 != null) {
                            val tabLayout = binding3.threeStarLayout as TabLayout?
                            if (tabLayout != null && tabLayout.selectedTabPosition == 0) {
                                val emptyView = fragment.binding?.fiveStarLayout
                                if (emptyView == null) {
                                    // Returning here also skips the step below that hides the
                                    // empty view.
                                    return Unit
                                }
                                emptyView.visibility = View.VISIBLE
                                // Returns early so the empty view is not hidden again by the code
                                // that follows.
                                return Unit
                            }
                        }
                    }
                    // Reached when there are reviews or another tab is selected, and the empty
                    // view is hidden then.
                    val binding4 = fragment.binding
                    val view = binding4?.fiveStarLayout
                    if (view != null) {
                        view.visibility = View.GONE
                    }
                }
            }
        }
        return Unit
    }

    /**
     * Handles the Boolean results. kind 0 is a connection refresh request, and any other kind is
     * an error flag. A false value does nothing in either case.
     */
    fun invoke(value: Boolean) {
        when (kind) {
            0 -> {
                if (value) {
                    val customerReviewFragment = fragment
                    customerReviewFragment.refreshConnectionState()
                    // refreshEvent belongs to the fragment class, not this instance, so resetting
                    // it to false affects every reader.
                    val refreshEvent = CustomerReviewFragment.refreshEvent
                    if (refreshEvent != null) {
                        refreshEvent.value = false
                    }
                }
            }

            else -> {
                val customerReviewFragment = fragment
                if (value) {
                    val context = customerReviewFragment.context
                    if (context != null) {
                        // The cast throws if the empty-state value is not a String. A null value
                        // falls back to "error not found".
                        val message = customerReviewFragment.viewModel.emptyState.value as String?
                        AppUtils.showMessageDialog(context, message ?: "error not found")
                    }
                    // Runs even when there is no context and no dialog was shown.
                    customerReviewFragment.showContent()
                }
            }
        }
    }
}
