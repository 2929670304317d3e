/*
 * Declares two Retrofit POST calls, resolved against the base URL, that send a JSON body with an
 * Authorization header and parse the reply into ChatAiResponse; @Keep stops shrinking because
 * Retrofit reads the interface by reflection.
 */
package com.velsalor.messages.chatai;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

@Keep
public interface ChatAiService {
    @POST("chat/ask")
    Call<ChatAiResponse> askAi(@Header("Authorization") String authorization, @Body JsonObject jsonObject);

    @POST("chat/trial_assistant")
    Call<ChatAiResponse> askCopilot(@Header("Authorization") String authorization, @Body JsonObject jsonObject);
}
