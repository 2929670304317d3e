/*
 * Coroutine body that opens the chat HTTP connection, sorts the outcome by response code and, on
 * success, starts two background workers that share one queue. StreamReaderTask reads the reply
 * body into that queue character by character, and ChatReplyWriter receives the same queue, the
 * streaming flag and the LiveData. Each failure path launches a small coroutine on the main
 * dispatcher that posts the generic error, or for 401 and 403 runs CheckPendingTextCoroutine. The
 * body returns as soon as both workers are submitted, without waiting for the reply.
 */
package app.chat2;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import kotlinx.coroutines.CoroutineScope;

import com.velsalor.messages.chatai.ChatAiRoomFragmentVM;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import java.net.HttpURLConnection;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class SendRequestCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MutableLiveData liveData;
    /**
     * When true, StreamReaderTask also cuts the reply into chunks for synthesizeSpeech. The same
     * flag is given to ChatReplyWriter.
     */
    public final boolean streaming;

    public final Application application;
    public final String prompt;
    public final String model;
    public final String apiUrl;
    public final ChatAiRoomFragmentVM viewModel;

    public SendRequestCoroutine(ChatAiRoomFragmentVM chatAiRoomFragmentVM, String str, String str2, String str3, Application application, boolean z, MutableLiveData n0_2Var, Continuation continuation2) {

        super(2, continuation2);
        this.viewModel = chatAiRoomFragmentVM;
        this.prompt = str;
        this.model = str2;
        this.apiUrl = str3;
        this.application = application;
        this.streaming = z;
        this.liveData = n0_2Var;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new SendRequestCoroutine(this.viewModel, this.prompt, this.model, this.apiUrl, this.application, this.streaming, this.liveData, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SendRequestCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String model = this.model;
        Unit unit = Unit.INSTANCE;
        MutableLiveData liveData = this.liveData;
        ChatAiRoomFragmentVM chatAiRoomFragmentVM = this.viewModel;
        ResultKt.throwOnFailure(obj);
        try {
            // A null result means no connection was made, and the error is posted through
            // ResultErrorCoroutine.
            HttpURLConnection connection = ChatAiRoomFragmentVM.openChatConnection(chatAiRoomFragmentVM, this.prompt, model, this.apiUrl);
            if (connection == null) {
                BuildersKt.launch(CoroutineScopeKt.MainScope(), Dispatchers.getMain(), CoroutineStart.DEFAULT, new ResultErrorCoroutine(liveData, null));
                return unit;
            }
            // The first getResponseCode call sends the request and waits for the status; later
            // calls return the same stored code. A 401 or 403 goes to CheckPendingTextCoroutine,
            // which receives the model value as its text argument.
            if (connection.getResponseCode() == 401 || connection.getResponseCode() == 403) {
                BuildersKt.launch(CoroutineScopeKt.MainScope(), Dispatchers.getMain(), CoroutineStart.DEFAULT, new CheckPendingTextCoroutine(chatAiRoomFragmentVM, liveData, model, null));
                return unit;
            }
            // Any other status except 200, for example 404 or 500, posts the generic error through
            // ResponseErrorCoroutine.
            if (connection.getResponseCode() != 200) {
                BuildersKt.launch(CoroutineScopeKt.MainScope(), Dispatchers.getMain(), CoroutineStart.DEFAULT, new ResponseErrorCoroutine(liveData, null));
                return unit;
            }

            // The list goes only to StreamReaderTask here, while the queue is given to both
            // workers. The queue is created without a capacity, so it is unbounded and the
            // reader's put never waits for space.
            CopyOnWriteArrayList copyOnWriteArrayList = new CopyOnWriteArrayList();
            LinkedBlockingQueue linkedBlockingQueue = new LinkedBlockingQueue();
            StreamReaderTask streamReaderTask = new StreamReaderTask(this.application, chatAiRoomFragmentVM, linkedBlockingQueue, copyOnWriteArrayList, connection, this.streaming);
            // Each worker gets its own single-thread executor, so the reader and ChatReplyWriter
            // run on separate threads at the same time.
            Executors.newSingleThreadExecutor().execute(streamReaderTask);

            Executors.newSingleThreadExecutor().execute(new androidx.fragment.app.ChatReplyWriter(chatAiRoomFragmentVM, linkedBlockingQueue, this.streaming, this.liveData, 1));
        } catch (Exception e) {
            // Any exception thrown above, including an IOException from getResponseCode, posts the
            // error on the main thread and prints the stack trace.
            BuildersKt.launch(CoroutineScopeKt.MainScope(), Dispatchers.getMain(), CoroutineStart.DEFAULT, new ExceptionErrorCoroutine(liveData, null));
            e.printStackTrace();
        }
        return unit;
    }
}
