package androidx.fragment.app;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.BlockingQueue;

import app.chat2.SetBuilderValueCoroutine;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Chat reply writer (case 1): takes the reply's characters from the reader's queue as they arrive
 * and shows the text so far on the chat's LiveData, on the main thread, until the end mark '~'.
 */
public final class ChatReplyWriter implements Runnable {
    public final BlockingQueue queue;
    public final MutableLiveData liveData;

    public ChatReplyWriter(Object viewModel, BlockingQueue queue, boolean streaming, MutableLiveData liveData, int kind) {
        this.queue = queue;
        this.liveData = liveData;
    }

    @Override
    public void run() {
        StringBuilder text = new StringBuilder();
        try {
            for (char c = (Character) queue.take(); c != '~'; c = (Character) queue.take()) {
                text.append(c);
                BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new SetBuilderValueCoroutine(liveData, text, null));
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
