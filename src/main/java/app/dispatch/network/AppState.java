package app.dispatch.network;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.model.CameraPosition;

import okhttp3.OkHttpClient;

import app.orderhistory.OrderHistoryApi;

import analytics.AnalyticsApiService;

/**
 * Process-wide mutable statics with no synchronization. pendingMessage and httpClientAlt have no
 * initializer, so they start null.
 */
public abstract class AppState {
    /** A message left for the order history screens, shown and cleared when one next resumes or sorts. */
    public static String pendingMessage;
    public static OkHttpClient httpClientAlt;
    public static CameraPosition cameraPosition = null;
    public static CameraUpdate cameraUpdate = null;
    public static boolean hasLocation = false;
    public static boolean isTracking = false;
    public static boolean isVisible = false;
    public static boolean hasSession = false;
    /** Whether the company's saved settings mark its business as delivery only (MainActivity). */
    public static boolean isDeliveryOnly = false;
    /** A message left for the main screen, shown and cleared when it next resumes or reconnects. */
    public static String pendingAction = null;
    public static String defaultText = "";
    /**
     * The three dateCreated fields share one value but are separate, so reassigning one leaves the
     * others unchanged.
     */
    public static String dateCreatedKey = "dateCreated";
    public static String currentOrdersKey = "currentOrders";
    public static String dateCreatedSortKey = "dateCreated";
    public static String dateCreatedFilterKey = "dateCreated";
    public static OkHttpClient httpClient = null;
    public static OkHttpClient httpClientLogging = null;
    public static OkHttpClient httpClientMedia = null;
    public static OkHttpClient httpClientSocket = null;
    public static OkHttpClient customerReviewServiceHttpClient = null;
    public static OkHttpClient reportServiceHttpClient = null;
    public static OkHttpClient paymentServiceHttpClient = null;
    public static OkHttpClient tokenGeneratorHttpClient = null;
    public static AnalyticsApiService requestHelper = null;
    public static DispatchApi dispatchApi = null;
    public static DispatchApi dispatchApiAlt = null;
    public static DispatchApi dispatchApiRetry = null;
    public static PaymentApi paymentApi = null;
    public static OrderHistoryApi mapHelper = null;
    public static OrderHistoryApi mapHelperAlt = null;
}
