/*
 * Declares one Retrofit POST call to v1/audio/speech with an Authorization header and JSON body,
 * returning the raw ResponseBody so the audio bytes are not parsed.
 */
package com.velsalor.messages.chatai;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

@Keep
public interface OpenAiService {
    @POST("v1/audio/speech")
    Call<ResponseBody> getAudioFromText(@Header("Authorization") String authorization, @Body JsonObject jsonObject);
}
