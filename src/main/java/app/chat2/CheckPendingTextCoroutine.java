package app.chat2;

import androidx.lifecycle.n0_2;

import app.coroutines.y_2;

import com.velsalor.messages.chatai.ChatAiRoomFragmentVM;

/**
 * Runs after a 401 or 403 response and decides between posting the error and posting "-1", based
 * on the view model's pending text.
 */
public final class CheckPendingTextCoroutine extends n9.i_2 implements s9.e_2 {
    public final n0_2 liveData;
    public final String pendingText;
    public final ChatAiRoomFragmentVM viewModel;

    public CheckPendingTextCoroutine(ChatAiRoomFragmentVM chatAiRoomFragmentVM, n0_2 n0_2Var, String str, l9.e_2 continuation2) {
        super(2, continuation2);
        this.viewModel = chatAiRoomFragmentVM;
        this.liveData = n0_2Var;
        this.pendingText = str;
    }

    @Override
    public final l9.e_2 create(Object obj, l9.e_2 continuation2) {
        return new CheckPendingTextCoroutine(this.viewModel, this.liveData, this.pendingText, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CheckPendingTextCoroutine) create((y_2) obj, (l9.e_2) obj2)).invokeSuspend(h9.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        h9.n_2.G2(obj);
        ChatAiRoomFragmentVM chatAiRoomFragmentVM = this.viewModel;
        String str = (String) chatAiRoomFragmentVM.pendingText.getValue();
        // Only an empty pending text takes the else branch. A null or non-empty value posts the
        // error and resets pending text to "". The else branch posts "-1" and stores the given
        // text.
        if (str == null || str.length() != 0) {
            this.liveData.postValue("Something went wrong!");
            chatAiRoomFragmentVM.pendingText.postValue("");
        } else {
            this.liveData.postValue("-1");
            chatAiRoomFragmentVM.pendingText.postValue(this.pendingText);
        }
        return h9.q_2.a;
    }
}
