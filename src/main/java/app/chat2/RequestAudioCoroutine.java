package app.chat2;

import android.app.Application;

import app.coroutines.y_2;

import app.account.AccountStore;
import app.ui2.ApiResponseCallback;
import store.PrefsStore;
import com.google.gson.JsonObject;
import com.velsalor.messages.chatai.ChatAiRoomFragmentVM;
import com.velsalor.messages.chatai.OpenAiService;

import retrofit2.Call;

/**
 * Sends one text chunk to the audio endpoint. The result is handled by ApiResponseCallback with
 * the same text, application and requestId.
 */
public final class RequestAudioCoroutine extends n9.i_2 implements s9.e_2 {
    public final ChatAiRoomFragmentVM viewModel;
    public final JsonObject requestBody;
    public final String userText;
    public final int requestId;
    public final Application application;

    public RequestAudioCoroutine(ChatAiRoomFragmentVM chatAiRoomFragmentVM, JsonObject jsonObject, String str, Application application, int i, l9.e_2 continuation2) {
        super(2, continuation2);
        this.viewModel = chatAiRoomFragmentVM;
        this.requestBody = jsonObject;
        this.userText = str;
        this.application = application;
        this.requestId = i;
    }

    @Override
    public final l9.e_2 create(Object obj, l9.e_2 continuation2) {
        return new RequestAudioCoroutine(this.viewModel, this.requestBody, this.userText, this.application, this.requestId, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RequestAudioCoroutine) create((y_2) obj, (l9.e_2) obj2)).invokeSuspend(h9.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        h9.n_2.G2(p1);
        ChatAiRoomFragmentVM chatAiRoomFragmentVM = this.viewModel;

        OpenAiService openAiService = h9.s_2.C;

        if (openAiService != null) {
            // The key is read from the account's preferences on every call, not cached in this
            // task.
            PrefsStore preferences = ((AccountStore) chatAiRoomFragmentVM.accountStore.getValue()).preferences;
            Call audioFromText = openAiService.getAudioFromText(android.support.v4.media.session.a_2.n("Bearer ", preferences != null ? preferences.getString("open_key", "") : null), this.requestBody);
            // The call is kept on the view model before it is enqueued, so it can be reached while
            // in flight. A null call is stored but never enqueued.
            chatAiRoomFragmentVM.audioCall = audioFromText;

            if (audioFromText != null) {
                audioFromText.enqueue(new ApiResponseCallback(chatAiRoomFragmentVM, this.userText, this.application, this.requestId));
            }
        } else {
            // With no service set, this branch never returns normally.
            h9.s_2.u3("openAiService");
            throw null;
        }

        return h9.q_2.a;
    }
}
