package scheduling;

import com.velsalor.messages.data.models.roomhistory.ChatMessage;
import com.velsalor.messages.data.models.roomhistory.RoomHistory;

import java.util.List;
import java.util.Objects;

import app.state.GlobalState;
import messaging.MessagingConfig;

/**
 * Counts the rooms in GlobalState.driversByKey whose last message came from someone else and is
 * not seen yet (the rows the room list shows in bold) and posts the count for the messages badge, and per tab
 * for the room list's counts: order rooms (name with "_order_", the customer tab) to GlobalState.driverState,
 * the others (the team tab) to GlobalState.orderState.
 * kind names the caller; the room-history load (1) is the only one asked for.
 */
public final class UnreadCountRunnable implements Runnable {
    public final int kind;

    public UnreadCountRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        int unread = 0, customer = 0;
        for (RoomHistory room : GlobalState.driversByKey.values()) {
            List<ChatMessage> messages = room.getChatMessages();
            if (messages == null || messages.isEmpty()) {
                continue;
            }
            ChatMessage last = messages.get(messages.size() - 1);
            if (!last.getSeen() && !Objects.equals(GlobalState.baseUrl, last.getSenderReferenceId())) {
                unread++;
                if (room.getRoomName() != null && room.getRoomName().contains("_order_")) customer++;
            }
        }
        MessagingConfig.unreadCount.postValue(unread);
        GlobalState.driverState.postValue(customer);
        GlobalState.orderState.postValue(unread - customer);
    }
}
