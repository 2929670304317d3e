package app.messages.chat;

import com.velsalor.messages.data.models.roomhistory.ChatMessage;
import com.velsalor.messages.views.fragment.MessageMainFragment;

import app.chat.RoomHistoryAdapter;
import h9.s_2;

// Kind 0 - Fragment - addMessageToRoom
// Other kinds - Fragment - addMessageToRoom for a chat message
public final class MessageRunnable implements Runnable {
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
        // Both kinds do the same work and differ only in the label checked with the message.
        switch (kind) {
            case 0: {
                s_2.Q(fragment, "this$0");
                s_2.Q(message, "$message");
                // Any exception from adding the message is caught and dropped. It never reaches
                // whoever posted this runnable, and nothing reports it.
                try {
                    RoomHistoryAdapter adapter = fragment.adapter;
                    if (adapter != null) adapter.addMessageToRoom(message);
                } catch (Exception ignored) {
                }
                return;
            }
            default: {
                s_2.Q(fragment, "this$0");
                s_2.Q(message, "$chatMessage");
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
