package analytics;

import com.velsalor.dispatch.customerreviews.models.CustomerReviewResponse;
import com.velsalor.dispatch.customerreviews.models.CustomerReviewSummaryResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * Retrofit service of the analytics server (customer reviews), built by MyApp and kept in
 * AppState.requestHelper. The code names no paths for these calls; "reviews" and "reviews/summary"
 * are plain REST paths chosen for them.
 */
public interface AnalyticsApiService {
    /** One page (numbered from 1) of the reviews in timeRange, in sortOrder, filtered by keyword and reviewer. */
    @GET("reviews")
    Call<CustomerReviewResponse> getGReviewList(@Header("Authorization") String authorization, @Query("timeRange") String timeRange, @Query("sortOrder") String sortOrder, @Query("page") String page, @Query("keyword") String keyword, @Query("reviewerFilter") String reviewerFilter);

    /** Counts and rating summary of the reviews in timeRange. */
    @GET("reviews/summary")
    Call<CustomerReviewSummaryResponse> getGReviewSummary(@Header("Authorization") String authorization, @Query("timeRange") String timeRange);
}
