/*
 * Maps a filter index, fixed at construction, to one change in the review view model when the view
 * is clicked. Each click writes the chosen time range, rating filter or sort order into the
 * controller's viewModel. It then calls the matching apply method on the controller and finally
 * invokes the controller's callbacks. Because of that order, both the apply method and the
 * callbacks see the updated values.
 */
package app.reply;

import android.view.View;

import com.velsalor.dispatch.customerreviews.ui.main.FragmentReviewViewModel;

public final class ReviewFilterClickListener implements View.OnClickListener {

    /**
     * This value is fixed per listener, so every click on the same view takes the same branch
     * below.
     */
    public final int filterIndex;
    /**
     * Holds the controller whose viewModel, apply methods and callbacks each click uses.
     */
    public final ReviewFilterController fragment;

    /**
     * Both arguments are stored as given; no range check happens here, so any int is accepted.
     */
    public ReviewFilterClickListener(ReviewFilterController reviewFilterController, int filterIndex) {
        this.filterIndex = filterIndex;
        this.fragment = reviewFilterController;
    }

    /**
     * Every branch ends with callbacks.invoke, so any click, including one with an out-of-range
     * index, triggers the callbacks exactly once.
     */
    @Override
    public final void onClick(View view) {
        int index = this.filterIndex;
        ReviewFilterController controller = this.fragment;

        // Indexes 0 to 6 set the time range, 7 to 12 the driver rating, 13 to 18 the order rating,
        // 19 to 21 a sort order; any other index, negative ones included, selects "lowest".
        switch (index) {
            // Time-range branches also set page back to 1. For example, index 3 sets timeRange to
            // "thisMonth" and page to 1, then runs applyTimeFilter and the callbacks.
            case 0 -> {
                FragmentReviewViewModel vm = controller.viewModel;
                vm.timeRange = "today";
                vm.page = 1;
                controller.applyTimeFilter();
                controller.callbacks.invoke();
            }

            case 1 -> {
                FragmentReviewViewModel vm = controller.viewModel;
                vm.timeRange = "thisWeek";
                vm.page = 1;
                controller.applyTimeFilter();
                controller.callbacks.invoke();
            }

            case 2 -> {
                FragmentReviewViewModel vm = controller.viewModel;
                vm.timeRange = "lastWeek";
                vm.page = 1;
                controller.applyTimeFilter();
                controller.callbacks.invoke();
            }
            case 3 -> {
                FragmentReviewViewModel vm = controller.viewModel;
                vm.timeRange = "thisMonth";
                vm.page = 1;
                controller.applyTimeFilter();
                controller.callbacks.invoke();
            }
            case 4 -> {
                FragmentReviewViewModel vm = controller.viewModel;
                vm.timeRange = "lastMonth";
                vm.page = 1;
                controller.applyTimeFilter();
                controller.callbacks.invoke();
            }
            case 5 -> {
                FragmentReviewViewModel vm = controller.viewModel;
                vm.timeRange = "lastSixtyDays";
                vm.page = 1;
                controller.applyTimeFilter();
                controller.callbacks.invoke();
            }
            case 6 -> {
                FragmentReviewViewModel vm = controller.viewModel;
                vm.timeRange = "thisYear";
                vm.page = 1;
                controller.applyTimeFilter();
                controller.callbacks.invoke();
            }

            // driver rating
            case 7 -> {
                FragmentReviewViewModel vm = controller.viewModel;
                vm.reviewerFilter = "";
                vm.keyword = "";
                vm.page = 1;
                controller.applyDriverRatingFilter();
                controller.callbacks.invoke();
            }
            // Indexes 8 to 12 count down from 5 stars to 1. The star value goes into
            // reviewerFilter as a string, and keyword becomes "driver_rating". For example, index
            // 10 gives reviewerFilter "3".
            case 8 -> {
                FragmentReviewViewModel vm = controller.viewModel;
                vm.reviewerFilter = "5";
                vm.keyword = "driver_rating";
                vm.page = 1;
                controller.applyDriverRatingFilter();
                controller.callbacks.invoke();
            }
            case 9 -> {
                FragmentReviewViewModel vm = controller.viewModel;
                vm.reviewerFilter = "4";
                vm.keyword = "driver_rating";
                vm.page = 1;
                controller.applyDriverRatingFilter();
                controller.callbacks.invoke();
            }
            case 10 -> {
                FragmentReviewViewModel vm = controller.viewModel;
                vm.reviewerFilter = "3";
                vm.keyword = "driver_rating";
                vm.page = 1;
                controller.applyDriverRatingFilter();
                controller.callbacks.invoke();
            }
            case 11 -> {
                FragmentReviewViewModel vm = controller.viewModel;
                vm.reviewerFilter = "2";
                vm.keyword = "driver_rating";
                vm.page = 1;
                controller.applyDriverRatingFilter();
                controller.callbacks.invoke();
            }
            // Index 12 holds the lowest star value, 1; the next index moves to the order-rating
            // group.
            case 12 -> {
                FragmentReviewViewModel vm = controller.viewModel;
                vm.reviewerFilter = "1";
                vm.keyword = "driver_rating";
                vm.page = 1;
                controller.applyDriverRatingFilter();
                controller.callbacks.invoke();
            }

            // rating
            case 13 -> {
                FragmentReviewViewModel vm = controller.viewModel;
                vm.reviewerFilter = "";
                vm.keyword = "";
                vm.page = 1;
                controller.applyOrderRatingFilter();
                controller.callbacks.invoke();
            }
            // Indexes 14 to 18 mirror 8 to 12 but use keyword "rating". For example, index 16
            // gives reviewerFilter "3", keyword "rating" and page 1.
            case 14 -> {
                FragmentReviewViewModel vm = controller.viewModel;
                vm.reviewerFilter = "5";
                vm.keyword = "rating";
                vm.page = 1;
                controller.applyOrderRatingFilter();
                controller.callbacks.invoke();
            }
            case 15 -> {
                FragmentReviewViewModel vm = controller.viewModel;
                vm.reviewerFilter = "4";
                vm.keyword = "rating";
                vm.page = 1;
                controller.applyOrderRatingFilter();
                controller.callbacks.invoke();
            }
            case 16 -> {
                FragmentReviewViewModel vm = controller.viewModel;
                vm.reviewerFilter = "3";
                vm.keyword = "rating";
                vm.page = 1;
                controller.applyOrderRatingFilter();
                controller.callbacks.invoke();
            }
            case 17 -> {
                FragmentReviewViewModel vm = controller.viewModel;
                vm.reviewerFilter = "2";
                vm.keyword = "rating";
                vm.page = 1;
                controller.applyOrderRatingFilter();
                controller.callbacks.invoke();
            }
            case 18 -> {
                FragmentReviewViewModel vm = controller.viewModel;
                vm.reviewerFilter = "1";
                vm.keyword = "rating";
                vm.page = 1;
                controller.applyOrderRatingFilter();
                controller.callbacks.invoke();
            }

            // sort order
            case 19 -> {
                FragmentReviewViewModel vm = controller.viewModel;
                vm.sortOrder = "newer_first";
                controller.applySortFilter();
                controller.callbacks.invoke();
            }
            case 20 -> {
                FragmentReviewViewModel vm = controller.viewModel;
                vm.sortOrder = "older_first";
                controller.applySortFilter();
                controller.callbacks.invoke();
            }
            case 21 -> {
                FragmentReviewViewModel vm = controller.viewModel;
                vm.sortOrder = "highest";
                controller.applySortFilter();
                controller.callbacks.invoke();
            }
            // As the fallback, this branch raises no error for an index outside 0 to 21. Such an
            // index, for example -1 or 30, behaves exactly like a "lowest" sort choice.
            default -> {
                FragmentReviewViewModel vm = controller.viewModel;
                vm.sortOrder = "lowest";
                controller.applySortFilter();
                controller.callbacks.invoke();
            }
        }
    }
}
