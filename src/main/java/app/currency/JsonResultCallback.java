/*
 * Callback contract that receives one Gson JsonObject result per call.
 */
package app.currency;

import com.google.gson.JsonObject;

public interface JsonResultCallback {
    void onResult(JsonObject result);
}
