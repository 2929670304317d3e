/*
 * Adds a chat message to the main fragment's room-history adapter when run. It holds the fragment,
 * the message and a kind. Every kind takes the same steps: null-check the fragment and the
 * message, read the fragment's adapter at run time, call addMessageToRoom on it if it exists, and
 * drop any exception that call throws.
 */
package app.messages.chat;

import com.velsalor.messages.data.models.roomhistory.ChatMessage;
import com.velsalor.messages.views.fragment.MessageMainFragment;

import app.chat.RoomHistoryAdapter;
import kotlin.jvm.internal.Intrinsics;

// Kind 0 - Fragment - addMessageToRoom
// Other kinds - Fragment - addMessageToRoom for a chat message
public final class MessageRunnable implements Runnable {
    /**
     * Selects the switch branch, but both branches act alike, so any int behaves the same.
     */
    public final int kind;
    public final MessageMainFragment fragment;
    public final ChatMessage message;

    public MessageRunnable(MessageMainFragment fragment, ChatMessage message, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        ChatMessage message = this.message;
        MessageMainFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(message, "$message");
                try {
                    // The adapter is read when the task runs, not when it is built, so a null
                    // adapter at that moment means the message is skipped, not queued.
                    RoomHistoryAdapter adapter = fragment.adapter;
                    if (adapter != null) adapter.addMessageToRoom(message);
                } catch (Exception ignored) {
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(message, "$chatMessage");
                try {
                    RoomHistoryAdapter adapter2 = fragment.adapter;
                    if (adapter2 != null) adapter2.addMessageToRoom(message);
                } catch (Exception ignored2) {
                }
                return;
            }
        }
    }
}
