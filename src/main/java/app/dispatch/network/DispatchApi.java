/*
 * Retrofit interface for the dispatch backend; Retrofit builds an implementation whose methods
 * return a Call to execute or enqueue. Most calls take the Authorization header value first, then
 * path ids and an optional JSON body. Login, review initiation and token renewal send no header
 * parameter, and getDrivers and getLocation are Kotlin suspend functions.
 */
package app.dispatch.network;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velsalor.dispatch.authentication.NewAccessTokenResponse;
import com.velsalor.dispatch.models.DriverResponse;
import com.velsalor.dispatch.models.RefundRequestResponse;

import kotlin.coroutines.Continuation;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface DispatchApi {
    @POST("fcm/admin/token/de/active/device")
    Call<JsonObject> activeDevice(@Header("Authorization") String str, @Body JsonObject jsonObject);

    /**
     * Both ids fill the path: orderId 15 and driverId 7 give PUT internal/orders/assign/15/7
     * relative to the base URL.
     */
    @PUT("internal/orders/assign/{orderId}/{driverId}")
    Call<JsonObject> assignOrder(@Header("Authorization") String str, @Path("orderId") long j, @Path("driverId") long j2);

    @POST("third-party/assign")
    Call<JsonObject> assignThirdPartyOrder(@Header("Authorization") String str, @Body JsonObject jsonObject);

    @PUT("preassignment/cancel")
    Call<JsonObject> cancelPreAssignmentOrder(@Header("Authorization") String str, @Body JsonObject jsonObject);

    @POST("third-party/cancel/{orderId}")
    Call<JsonObject> cancelThirdPartyOrder(@Header("Authorization") String str, @Path("orderId") long j);

    @PUT("internal/orders/{order_id}/completed/forced")
    Call<JsonObject> completeOrder(@Header("Authorization") String str, @Path("order_id") long j);

    @DELETE("internal/orders/{orderId}")
    Call<JsonObject> deleteOrder(@Header("Authorization") String str, @Path("orderId") long j);

    @PUT("internal/order/edit/{orderId}")
    Call<JsonObject> editOrder(@Header("Authorization") String str, @Path("orderId") long j, @Body JsonObject jsonObject);

    /**
     * The leading slash makes Retrofit resolve this against the host root, dropping any path on
     * the base URL; Call<Void> discards the response body.
     */
    @PUT("/carrier/end/shift/{carrierId}")
    Call<Void> endShift(@Header("Authorization") String str, @Path("carrierId") String str2);

    @PUT("internal/orders/{order_id}/failed/forced")
    Call<JsonObject> failedOrder(@Header("Authorization") String str, @Path("order_id") long j, @Body JsonObject jsonObject);

    @GET("settings/auto-dispatch")
    Call<JsonObject> getAutoDispatchSettings(@Header("Authorization") String str);

    @GET("internal/billing/status")
    Call<JsonObject> getBillingStatus(@Header("Authorization") String str);

    @GET("dispatcher")
    Call<JsonObject> getDispatcher(@Header("Authorization") String str);

    /**
     * Suspend function seen from Java: Kotlin supplies the Continuation and the Object result is
     * the Response or a suspension marker. It declares no Authorization parameter.
     */
    @GET("internal/carriers")
    Object getDrivers(Continuation<? super Response<List<DriverResponse>>> continuation);

    @GET("internal/carrier/location")
    Object getLocation(Continuation<? super Response<JsonArray>> continuation);

    /**
     * No Authorization header; the refresh token travels as a URL-encoded path segment, and the
     * leading slash targets the host root.
     */
    @POST("/dispatcher/token/renew/{refreshToken}")
    Call<NewAccessTokenResponse> getNewAccessToken(@Path("refreshToken") String str);

    /**
     * start and end are inserted into the path as given; their format is left to the caller.
     */
    @GET("internal/billing/history/{start}/{end}")
    Call<JsonArray> getOrderCountHistory(@Header("Authorization") String str, @Path("start") String str2, @Path("end") String str3);

    @GET("internal/orders/{orderId}")
    Call<JsonObject> getOrderDetail(@Header("Authorization") String str, @Path("orderId") long j);

    /**
     * Both values go into the query string, as type=a&value=b; Retrofit omits a parameter whose
     * value is null.
     */
    @GET("cr-search")
    Call<JsonArray> getPhoneList(@Header("Authorization") String str, @Query("type") String str2, @Query("value") String str3);

    /**
     * Unlike the other order lookups, the order id is a String here.
     */
    @GET("third-party/assignments/{orderId}")
    Call<RefundRequestResponse> getRefundRequestData(@Header("Authorization") String str, @Path("orderId") String str2);

    @GET("company-settings")
    Call<JsonObject> getSettings(@Header("Authorization") String str);

    @GET("company/{company_id}/third-party/block")
    Call<JsonObject> getThirdPartyBlock(@Header("Authorization") String str, @Path("company_id") long j);

    @GET("third-party/estimate/{orderId}")
    Call<JsonArray> getThirdPartyEstimate(@Header("Authorization") String str, @Path("orderId") long j);

    @GET("third-party/details/{orderId}")
    Call<JsonObject> getThirdPartyOrderDetail(@Header("Authorization") String str, @Path("orderId") long j);

    @POST("chat/review/initiate")
    Call<JsonObject> initiateReview(@Body JsonObject jsonObject);

    @POST("internal/insert/carrier")
    Call<JsonObject> insertDriver(@Header("Authorization") String str, @Body JsonObject jsonObject);

    @POST("internal/insert/order")
    Call<JsonObject> insertOrder(@Header("Authorization") String str, @Body JsonObject jsonObject);

    /**
     * Sends only the JSON body, with no Authorization header.
     */
    @POST("dispatcher/login")
    Call<JsonObject> loginUser(@Body JsonObject jsonObject);

    /**
     * Returns the raw ResponseBody, which the caller has to close to release the connection.
     */
    @POST("dispatcher/logout/{refreshToken}")
    Call<ResponseBody> logoutUser(@Header("Authorization") String str, @Path("refreshToken") String str2);

    @PUT("internal/order/notreadytopickup/{orderId}")
    Call<JsonObject> notReadyToPickup(@Header("Authorization") String str, @Path("orderId") long j);

    @PUT("internal/admin/password")
    Call<JsonObject> passwordChangeSettings(@Header("Authorization") String str, @Body JsonObject jsonObject);

    @POST("preassignment/internal/carrier")
    Call<JsonObject> preAssignOrder(@Header("Authorization") String str, @Body JsonObject jsonObject);

    /**
     * Leading slash: resolved against the host root, not the base URL path.
     */
    @POST("/third-party/preassignment/carrier")
    Call<JsonObject> preAssignThirdPartyOrder(@Header("Authorization") String str, @Body JsonObject jsonObject);

    @PUT("internal/order/readytopickup/{orderId}")
    Call<JsonObject> readyToPickup(@Header("Authorization") String str, @Path("orderId") long j);

    /**
     * Order id as a String path segment plus a JSON body; Call<Void> ignores any response content.
     */
    @POST("internal/order/redrop/{orderId}")
    Call<Void> redrop(@Header("Authorization") String str, @Path("orderId") String str2, @Body JsonObject jsonObject);

    @POST("third-party/refund-request")
    Call<JsonObject> sendRefundRequest(@Header("Authorization") String str, @Body JsonObject jsonObject);

    @PUT("internal/order/unassign/{orderId}")
    Call<JsonObject> unAssignOrder(@Header("Authorization") String str, @Path("orderId") long j);

    @PUT("internal/admin")
    Call<JsonObject> updateAdminSettings(@Header("Authorization") String str, @Body JsonObject jsonObject);

    @POST("fcm/admin/token")
    Call<JsonObject> updateFcmToken(@Header("Authorization") String str, @Body JsonObject jsonObject);

    /**
     * Same path as getSettings; only the HTTP method separates writing the settings from reading
     * them.
     */
    @PUT("company-settings")
    Call<JsonObject> updateSettings(@Header("Authorization") String str, @Body JsonObject jsonObject);
}
