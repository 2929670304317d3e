/*
 * Coroutine body that starts an asynchronous text-to-audio request through the shared
 * OpenAiService and passes the reply to ApiResponseCallback. It reads a key from the account's
 * preference store, builds the call, records it on the view model and enqueues it. The body
 * returns without waiting for the response.
 */
package app.chat2;

import android.app.Application;

import kotlinx.coroutines.CoroutineScope;

import app.accounts.AccountStore;
import app.ui2.ApiResponseCallback;
import store.PrefsStore;
import com.google.gson.JsonObject;
import com.velsalor.messages.chatai.ChatAiRoomFragmentVM;
import com.velsalor.messages.chatai.OpenAiService;

import retrofit2.Call;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RequestAudioCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatAiRoomFragmentVM viewModel;
    public final JsonObject requestBody;
    public final String userText;
    /**
     * Passed through unchanged to ApiResponseCallback, together with the user text and the
     * application.
     */
    public final int requestId;
    public final Application application;

    public RequestAudioCoroutine(ChatAiRoomFragmentVM chatAiRoomFragmentVM, JsonObject jsonObject, String str, Application application, int i, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = chatAiRoomFragmentVM;
        this.requestBody = jsonObject;
        this.userText = str;
        this.application = application;
        this.requestId = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new RequestAudioCoroutine(this.viewModel, this.requestBody, this.userText, this.application, this.requestId, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RequestAudioCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        ResultKt.throwOnFailure(p1);
        ChatAiRoomFragmentVM chatAiRoomFragmentVM = this.viewModel;

        // Global service. When it is null, the else branch throws Kotlin's
        // UninitializedPropertyAccessException naming openAiService, and no call is made.
        OpenAiService openAiService = common.AppGlobals.openAiService;

        if (openAiService != null) {
            // The accountStore value is cast and used without a null check, so an unset value ends
            // here in a NullPointerException.
            PrefsStore preferences = ((AccountStore) chatAiRoomFragmentVM.accountStore.getValue()).getStore();
            // The key is read from open_key with "" as the default and prefixed with "Bearer ". If
            // the store itself is null, the string becomes "Bearer null".
            Call audioFromText = openAiService.getAudioFromText("Bearer " + (preferences != null ? preferences.getString("open_key", "") : null), this.requestBody);
            // The call is stored on the view model before it is enqueued. This replaces any
            // earlier reference, even when the new call is null.
            chatAiRoomFragmentVM.audioCall = audioFromText;

            if (audioFromText != null) {
                // enqueue returns at once. ApiResponseCallback receives the outcome later through
                // Retrofit's callback mechanism.
                audioFromText.enqueue(new ApiResponseCallback(chatAiRoomFragmentVM, this.userText, this.application, this.requestId));
            }
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("openAiService");
            throw null;
        }

        return Unit.INSTANCE;
    }
}
