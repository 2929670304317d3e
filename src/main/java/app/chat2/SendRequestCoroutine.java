package app.chat2;

import android.app.Application;

import androidx.lifecycle.n0_2;

import app.coroutines.i0_2;
import app.coroutines.y_2;

import com.velsalor.messages.chatai.ChatAiRoomFragmentVM;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import javax.net.ssl.HttpsURLConnection;

/**
 * Opens the chat request and routes the outcome. Each failure kind gets its own error task, and a
 * 200 response is handed to two background tasks.
 */
public final class SendRequestCoroutine extends n9.i_2 implements s9.e_2 {

    public final n0_2 liveData;
    public final boolean streaming;

    public final Application application;
    public final String prompt;
    public final String model;
    public final String apiUrl;
    public final ChatAiRoomFragmentVM viewModel;

    public SendRequestCoroutine(ChatAiRoomFragmentVM chatAiRoomFragmentVM, String str, String str2, String str3, Application application, boolean z, n0_2 n0_2Var, l9.e_2 continuation2) {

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
    public final l9.e_2 create(Object obj, l9.e_2 continuation2) {
        return new SendRequestCoroutine(this.viewModel, this.prompt, this.model, this.apiUrl, this.application, this.streaming, this.liveData, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SendRequestCoroutine) create((y_2) obj, (l9.e_2) obj2)).invokeSuspend(h9.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String model = this.model;
        h9.q_2 unit = h9.q_2.a;
        n0_2 liveData = this.liveData;
        ChatAiRoomFragmentVM chatAiRoomFragmentVM = this.viewModel;
        h9.n_2.G2(obj);
        try {
            HttpsURLConnection connection = ChatAiRoomFragmentVM.openConnection(chatAiRoomFragmentVM, this.prompt, model, this.apiUrl);
            if (connection == null) {
                ha.e_2 scope = h9.n_2.f();
                ia.d_2 dispatcher = i0_2.a;
                h9.s_2.l2(scope, ha.q_2.a, 0, new ResultErrorCoroutine(liveData, null), 2);
                return unit;
            }
            // 401 and 403 are checked before the general non-200 case. Otherwise they would be
            // reported as a plain response error.
            if (connection.getResponseCode() == 401 || connection.getResponseCode() == 403) {
                ha.e_2 scope = h9.n_2.f();
                ia.d_2 dispatcher = i0_2.a;
                h9.s_2.l2(scope, ha.q_2.a, 0, new CheckPendingTextCoroutine(chatAiRoomFragmentVM, liveData, model, null), 2);
                return unit;
            }
            if (connection.getResponseCode() != 200) {
                ha.e_2 scope = h9.n_2.f();
                ia.d_2 dispatcher = i0_2.a;
                h9.s_2.l2(scope, ha.q_2.a, 0, new ResponseErrorCoroutine(liveData, null), 2);
                return unit;
            }

            // Fresh buffers are made for each request, so characters from an earlier reply never
            // mix in.
            CopyOnWriteArrayList copyOnWriteArrayList = new CopyOnWriteArrayList();
            LinkedBlockingQueue linkedBlockingQueue = new LinkedBlockingQueue();
            StreamReaderTask streamReaderTask = new StreamReaderTask(this.application, chatAiRoomFragmentVM, linkedBlockingQueue, copyOnWriteArrayList, connection, this.streaming);
            // The reader and the next task each get their own thread and share
            // linkedBlockingQueue. This lets the second task take characters while the first is
            // still reading.
            Executors.newSingleThreadExecutor().execute(streamReaderTask);

            Executors.newSingleThreadExecutor().execute(new androidx.fragment.app.e_2(chatAiRoomFragmentVM, linkedBlockingQueue, this.streaming, this.liveData, 1));
        } catch (Exception e) {
            ha.e_2 scope = h9.n_2.f();
            ia.d_2 dispatcher = i0_2.a;
            h9.s_2.l2(scope, ha.q_2.a, 0, new ExceptionErrorCoroutine(liveData, null), 2);
            e.printStackTrace();
        }
        return unit;
    }
}
