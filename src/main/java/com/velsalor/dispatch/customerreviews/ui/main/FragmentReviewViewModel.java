/*
 * Keeps the sort, time range, keyword, reviewer filter and page for a review list. When the
 * network is up, it sends one review-list request with those values and a stored bearer token. The
 * response goes to a ReviewCallback built with this view model. The four LiveData fields are
 * public and are not written in this class.
 */
package com.velsalor.dispatch.customerreviews.ui.main;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import analytics.AnalyticsApiService;

import app.dispatch.network.AppState;

import app.review.ui.ReviewCallback;

import app.utils.AppUtils;
import common.AppGlobals;

public final class FragmentReviewViewModel extends AndroidViewModel {
   public final MutableLiveData statusState;
   public final MutableLiveData emptyState;
   public final MutableLiveData loadingState;
   public final MutableLiveData errorState;
   public String sortOrder;
   public String timeRange;
   public String keyword;
   public String reviewerFilter;
   /**
    * Page numbering starts at 1, and the page is sent as its decimal string, so 3 is sent as "3".
    */
   public int page;

   public FragmentReviewViewModel(Application application) {
      super(application);
      AppGlobals.checkNotNullArgument(application, "application");
      this.statusState = new MutableLiveData();
      this.emptyState = new MutableLiveData();
      this.loadingState = new MutableLiveData();
      this.errorState = new MutableLiveData();
      this.sortOrder = "newer_first";
      this.timeRange = "thisWeek";
      this.keyword = "";
      this.reviewerFilter = "";
      this.page = 1;
   }

   public final void fetchReviews() {
      // The fields are read once into locals, so a single call sends one consistent snapshot of
      // the settings.
      String localSortOrder = this.sortOrder;
      String localTimeRange = this.timeRange;
      String localKeyword = this.keyword;
      String localReviewerFilter = this.reviewerFilter;
      int localPage = this.page;
      // Without a network connection the method returns with no request and no LiveData change, so
      // observers see nothing.
      if (AppUtils.isNetworkAvailable(this.getApplication().getApplicationContext())) {

          AnalyticsApiService requestHelper = AppState.requestHelper;
                      // AppState.requestHelper must be set before this runs; if it is null,
                      // throwUninitialized is called with customerReviewService and the method
                      // does not go on.
                      if (requestHelper == null) {
                          AppGlobals.throwUninitialized("customerReviewService");
                          throw null;
                      }

                      Context applicationContext = this.getApplication().getApplicationContext();
                      AppGlobals.checkNotNullValue(applicationContext, "getApplicationContext(...)");
                      // Mode 0 is Context.MODE_PRIVATE. The token is read under the user_token key
                      // of the user_token file, and an absent key falls back to an empty token.
                      SharedPreferences sp = applicationContext.getSharedPreferences("user_token", 0);
                      AppGlobals.checkNotNullValue(sp, "getSharedPreferences(...)");
                      String token = "Bearer " + sp.getString("user_token", "");

                      // The argument order differs from the field order: time range comes before
                      // sort order, and the page is passed as a string.
                      requestHelper.getGReviewList(token,localTimeRange, localSortOrder, String.valueOf(localPage), localKeyword,localReviewerFilter)
                              .enqueue(new ReviewCallback(this, 0));
      }

   }
}
