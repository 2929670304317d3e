package scheduling;

import com.velsalor.messages.chatai.ChatAiRoomFragment;
import com.velsalor.messages.data.models.roomhistory.ChatMessage;

import java.util.ArrayList;

import app.chat2.ChatMessageAdapter;
import app.ui.binding.ChatAiRoomBinding;

/**
 * Puts message at position index of the AI chat (replacing the placeholder there, or appending when
 * the list is shorter) and shows it. Posted to the main thread; it is dropped when the fragment's
 * view is no longer the one it was posted for.
 */
public final class ChatMessageUpdater implements Runnable {
    public final ChatMessage message;
    public final ChatAiRoomFragment fragment;
    public final ChatAiRoomBinding binding;
    public final int index;

    public ChatMessageUpdater(ChatMessage message, ChatAiRoomFragment fragment, ChatAiRoomBinding binding, int index) {
        this.message = message;
        this.fragment = fragment;
        this.binding = binding;
        this.index = index;
    }

    @Override
    public void run() {
        ArrayList<ChatMessage> messages = ChatAiRoomFragment.chatMessages;
        if (messages == null || fragment.binding != binding) {
            return;
        }
        ChatMessageAdapter adapter = fragment.chatAiBoxAdapter;
        int position;
        if (index >= 0 && index < messages.size()) {
            position = index;
            messages.set(position, message);
            if (adapter != null) adapter.notifyItemChanged(position);
        } else {
            messages.add(message);
            position = messages.size() - 1;
            if (adapter != null) adapter.notifyItemInserted(position);
        }
        if (fragment.layoutManager != null) {
            fragment.layoutManager.scrollToPosition(position);
        }
    }
}
