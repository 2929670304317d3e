package analytics;

/**
 * Retrofit service of the analytics server (customer reviews), built by MyApp and kept in
 * AppState.requestHelper.
 */
public interface AnalyticsApiService {
}
