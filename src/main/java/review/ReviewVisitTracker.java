package review;

import android.content.Context;

import com.google.android.material.badge.BadgeDrawable;
import com.velsalor.dispatch.customerreviews.models.CustomerReviewResponse;

import analytics.AnalyticsApiService;
import app.dispatch.CallbackRunnable;
import app.dispatch.network.AppState;
import app.utils.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The reviews tab badge (MyApp.session). badgeCount is the number of reviews newer than the last
 * visit to the reviews screen.
 */
public final class ReviewVisitTracker implements Runnable, Callback<CustomerReviewResponse> {
    public static int badgeCount;
    public final Context context;
    public final BadgeDrawable badge;

    public ReviewVisitTracker(Context context, BadgeDrawable badge) {
        this.context = context;
        this.badge = badge;
    }

    /** Fetches this week's newest reviews; the answer recounts and redraws the badge. */
    @Override
    public void run() {
        AnalyticsApiService service = AppState.requestHelper;
        if (service == null || !AppUtils.isNetworkAvailable(context)) {
            return;
        }
        String token = "Bearer " + context.getSharedPreferences("user_token", 0).getString("user_token", "");
        service.getGReviewList(token, "thisWeek", "newer_first", "1", "", "").enqueue(this);
    }

    @Override
    public void onResponse(Call<CustomerReviewResponse> call, Response<CustomerReviewResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
            new CallbackRunnable(18, response.body(), this).run();
        }
    }

    @Override
    public void onFailure(Call<CustomerReviewResponse> call, Throwable t) {
        // The badge keeps its last count until the next fetch.
    }
}
