package app.tasks;

import com.velsalor.messages.data.models.roomhistory.ChatMessage;
import com.velsalor.messages.data.models.roomhistory.Reaction;
import com.velsalor.messages.data.models.roomhistory.RoomHistory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.state.GlobalState;

/**
 * Run off the main thread after a shown message's reactions change: the copy of that message in
 * the room kept in GlobalState.driversByKey takes the same reactions, so the room shows them when
 * it is opened again. position is the message's row in the open room; kind names the caller (2 is
 * the reaction handler).
 */
public final class RefreshRunnable implements Runnable {
    public final int position;
    public final int kind;
    public final ChatMessage message;

    public RefreshRunnable(int position, int kind, ChatMessage message) {
        this.position = position;
        this.kind = kind;
        this.message = message;
    }

    @Override
    public void run() {
        RoomHistory room = GlobalState.driversByKey.get(message.getRoomId());
        if (room == null) return;
        List<ChatMessage> messages = room.getChatMessages();
        // The row's position is tried first, then the message is looked up by its id.
        ChatMessage cached = null;
        if (position >= 0 && position < messages.size()
                && Objects.equals(messages.get(position).getMessageId(), message.getMessageId())) {
            cached = messages.get(position);
        } else {
            for (ChatMessage m : messages) {
                if (Objects.equals(m.getMessageId(), message.getMessageId())) {
                    cached = m;
                    break;
                }
            }
        }
        if (cached != null && cached != message) {
            ArrayList<Reaction> reactions = message.getReactions();
            cached.setReactions(reactions == null ? null : new ArrayList<>(reactions));
        }
    }
}
