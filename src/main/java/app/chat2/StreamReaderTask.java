/*
 * Background task that drains an HTTP response into a shared list and a blocking queue, one
 * character at a time. It appends a '~' marker at the end, both when the body ends normally and
 * when a read failure is caught. In streaming mode it also sends numbered text chunks, starting at
 * 0 and in reading order, to the view model's synthesizeSpeech. The connection is disconnected
 * when the task finishes, whether it ends normally or by exception.
 */
package app.chat2;

import android.app.Application;

import com.velsalor.messages.chatai.ChatAiRoomFragmentVM;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import java.net.HttpURLConnection;

/**
 * Reads the response body one character at a time and copies each character into both the shared
 * list and the queue. When streaming, it also cuts the text into chunks for synthesizeSpeech.
 */
public final class StreamReaderTask implements Runnable {
    public final Application application;
    public final ChatAiRoomFragmentVM viewModel;
    /**
     * Gets the same characters as the list, in the same order, followed by the end marker.
     */
    public final BlockingQueue queue;
    public final boolean streaming;
    public final HttpURLConnection connection;
    public final CopyOnWriteArrayList characters;

    public StreamReaderTask(Application application, ChatAiRoomFragmentVM chatAiRoomFragmentVM, LinkedBlockingQueue linkedBlockingQueue, CopyOnWriteArrayList copyOnWriteArrayList, HttpURLConnection httpsURLConnection, boolean z) {
        this.connection = httpsURLConnection;
        this.characters = copyOnWriteArrayList;
        this.queue = linkedBlockingQueue;
        this.streaming = z;
        this.viewModel = chatAiRoomFragmentVM;
        this.application = application;
    }

    @Override
    public final void run() {
        HttpURLConnection httpsURLConnection = this.connection;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(httpsURLConnection, "$connection");
        CopyOnWriteArrayList copyOnWriteArrayList = this.characters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(copyOnWriteArrayList, "$characters");
        BlockingQueue blockingQueue = this.queue;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(blockingQueue, "$queue");
        ChatAiRoomFragmentVM chatAiRoomFragmentVM = this.viewModel;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chatAiRoomFragmentVM, "this$0");
        Application application = this.application;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "$application");
        try {
            boolean ended = false;
            try {
                InputStream inputStream = httpsURLConnection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder sb = new StringBuilder();
                // Previous character, used to spot the second '|' of a pair. It starts as a space,
                // so the first character can never complete a pair.
                char c = ' ';
                // Index for the next chunk sent to synthesizeSpeech; it goes up by one after each
                // cut.
                int i = 0;
                while (true) {
                    int read = bufferedReader.read();
                    if (read == -1) {
                        break;
                    }
                    char c2 = (char) read;
                    copyOnWriteArrayList.add(Character.valueOf(c2));
                    blockingQueue.put(c2);
                    if (this.streaming) {
                        sb.append(c2);
                        // A "||" after more than 25 characters closes a chunk for the view model
                        if (c2 == '|' && c == '|' && sb.length() > 25) {
                            // Worked example: 30 text characters followed by "||" give a length of
                            // 32, so chunk 0 is sent with the "||" included and the builder is
                            // cleared. A "||" at length 10 is not a cut; it stays in the builder
                            // and the chunk keeps growing. After a cut c is still '|', so a third
                            // '|' pairs with it, but the length is only 1.
                            String sb2 = sb.toString();
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
                            chatAiRoomFragmentVM.synthesizeSpeech(application, sb2, i);
                            sb.setLength(0);
                            i++;
                        }
                    }
                    // Updated for every character, in streaming mode or not.
                    c = c2;
                }
                // Text left after the last cut, such as a closing sentence with no "||", becomes
                // the final chunk under the current index. Nothing is sent when the builder is
                // empty.
                if (this.streaming && sb.length() > 0) {
                    String sb3 = sb.toString();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sb3, "toString(...)");
                    chatAiRoomFragmentVM.synthesizeSpeech(application, sb3, i);
                    sb.setLength(0);
                }
                // '~' marks the end of the stream
                Character valueOf = Character.valueOf('~');
                copyOnWriteArrayList.add(valueOf);
                blockingQueue.put(valueOf);
                // Set only after the marker has been queued, so the catch block below does not add
                // a second one.
                ended = true;
                bufferedReader.close();
            } catch (Exception e) {
                // Read and connection errors end up here. The task stops reading and does not
                // rethrow.
                e.printStackTrace();
                if (!ended) {
                    // '~' still marks the end of the stream when the read stops early
                    Character endMarker = Character.valueOf('~');
                    copyOnWriteArrayList.add(endMarker);
                    // offer is used instead of put because it cannot throw InterruptedException,
                    // so adding the marker cannot raise another exception inside this handler.
                    blockingQueue.offer(endMarker);
                }
            }
            httpsURLConnection.disconnect();
        } catch (Throwable th) {
            // A Throwable that escapes the inner catch still disconnects the connection before it
            // is rethrown.
            httpsURLConnection.disconnect();
            throw th;
        }
    }
}
