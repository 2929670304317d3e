/*
 * Coroutine body that SendRequestCoroutine launches on the main dispatcher after a 401 or 403
 * reply. It posts a status string to the chat LiveData and updates the view model's pendingText,
 * based on what pendingText currently holds.
 */
package app.chat2;

import androidx.lifecycle.MutableLiveData;

import kotlinx.coroutines.CoroutineScope;

import com.velsalor.messages.chatai.ChatAiRoomFragmentVM;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CheckPendingTextCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableLiveData liveData;
    public final String pendingText;
    public final ChatAiRoomFragmentVM viewModel;

    public CheckPendingTextCoroutine(ChatAiRoomFragmentVM chatAiRoomFragmentVM, MutableLiveData n0_2Var, String str, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = chatAiRoomFragmentVM;
        this.liveData = n0_2Var;
        this.pendingText = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new CheckPendingTextCoroutine(this.viewModel, this.liveData, this.pendingText, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CheckPendingTextCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ChatAiRoomFragmentVM chatAiRoomFragmentVM = this.viewModel;
        String str = (String) chatAiRoomFragmentVM.pendingText.getValue();
        // Only an empty pendingText takes the else branch. For example, "" posts "-1" and stores
        // the constructor's text, while null or "abc" posts the error message and resets
        // pendingText to "".
        if (str == null || str.length() != 0) {
            // postValue hands the value to the main thread later, so observers see both updates
            // after this body has returned.
            this.liveData.postValue("Something went wrong!");
            chatAiRoomFragmentVM.pendingText.postValue("");
        } else {
            this.liveData.postValue("-1");
            chatAiRoomFragmentVM.pendingText.postValue(this.pendingText);
        }
        return Unit.INSTANCE;
    }
}
