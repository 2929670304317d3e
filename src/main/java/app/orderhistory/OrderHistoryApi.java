/*
 * Retrofit interface for order endpoints. Five methods return a Call and take the Authorization
 * value as a header; getCurrentOrders is a suspend-style method that takes a Continuation and
 * declares no header. The history URLs fix the orderState query in the path string.
 */
package app.orderhistory;

import com.velsalor.dispatch.models.currentorderdetailsresponse.CurrentOrderDetailsResponse;
import com.velsalor.dispatch.models.currentorderresponse.CurrentOrderResponse;
import com.velsalor.dispatch.models.historyorderdetailresponse.HistoryOrderDetailResponse;
import com.velsalor.dispatch.models.historyorderdetailresponse.OrderHistoryCountResponse;
import com.velsalor.dispatch.models.orderhistoryresponse.OrderHistoryResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OrderHistoryApi {
    @GET("orders/history?orderState=COMPLETED")
    Call<OrderHistoryResponse> getCompleteOrderHistory(@Header("Authorization") String authorization);

    /**
     * The URL already carries orderState=COMPLETED, and Retrofit appends the orderState, startDate
     * and endDate arguments as further query parameters.
     */
    @GET("orders/history/count?orderState=COMPLETED")
    Call<OrderHistoryCountResponse> getCompleteOrderHistoryCount(@Header("Authorization") String authorization, @Query("orderState") String orderState, @Query("startDate") String startDate, @Query("endDate") String endDate);

    @GET("current/orders/{orderId}")
    Call<CurrentOrderDetailsResponse> getCurrentOrderDetails(@Header("Authorization") String authorization, @Path("orderId") long orderId);

    @GET("current/orders/activeOrScheduled")
    Object getCurrentOrders(Continuation<? super Response<CurrentOrderResponse>> continuation);

    @GET("orders/{orderId}")
    Call<HistoryOrderDetailResponse> getHistoryOrderDetail(@Header("Authorization") String authorization, @Path("orderId") long orderId);

    @GET("orders/history?orderState=INCOMPLETE_OR_FAILED")
    Call<OrderHistoryResponse> getIncompleteOrderHistory(@Header("Authorization") String authorization);
}
