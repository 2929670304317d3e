/*
 * Retrofit interface with one authorized GET of payment/users, returned as a raw JsonObject.
 */
package app.dispatch.network;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface PaymentApi {
    @GET("payment/users")
    Call<JsonObject> getPaymentInfo(@Header("Authorization") String str);
}
