package app.messages.chat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;


import com.velsalor.messages.data.models.roomhistory.ChatMessage;
import com.velsalor.messages.data.models.roomhistory.Reaction;
import com.velsalor.messages.views.fragment.MessageRoomFragment;

import app.chat.ChatMessageAdapter;
import app.chat.NotifyItemChangedRunnable;
import app.collections.MacKeyParams;
import app.emoji2.EmojiPickerFragment;
import app.tasks.RefreshRunnable;
import app.ui.RefundDialogClickListener;
import app.ui.binding.FragmentMessageRoomBinding;
import h9.s_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

public final class ReactionHandler {
    public final MessageRoomFragment fragment;

    public ReactionHandler(MessageRoomFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The order is: start the selection task, trim the reactions, redraw the row on the main
     * thread, start the refresh in the background, then give haptic feedback. Each call creates
     * new single-thread executors.
     */
    public void addReaction(int position, ChatMessage message) {
        Executors.newSingleThreadExecutor().execute(new SelectionTask(message, 1));
        // Collection.removeIf and java.util.function.Predicate are available only from API 24, so
        // older devices use the removeFilter path.
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            ArrayList<Reaction> reactions = message.getReactions();
            if (reactions != null) {
                reactions.removeIf(new ReactionPredicate());
            }
        } else {
            ArrayList<Reaction> reactions2 = message.getReactions();
            if (reactions2 != null) {
                MacKeyParams.w3(reactions2, FragmentLoadCoroutine.removeFilter);
            }
        }
        ChatMessageAdapter adapter = fragment.messageBoxAdapter;
        if (adapter == null) {
            s_2.u3("messageBoxAdapter");
            throw null;
        }
        // Posted to the main looper because the adapter must be notified on the UI thread.
        new Handler(Looper.getMainLooper()).post(new NotifyItemChangedRunnable(adapter, position, 1));
        Executors.newSingleThreadExecutor().execute(new RefreshRunnable(position, 2, message));
        FragmentMessageRoomBinding binding = fragment.binding;
        s_2.M(binding);
        EditText etInputMessage = (EditText) binding.etInputMessage;
        s_2.P(etInputMessage, "etInputMessage");
        // HapticFeedbackConstants.CONFIRM (16) exists only from API 30. Earlier versions use 3,
        // KEYBOARD_TAP.
        if (android.os.Build.VERSION.SDK_INT >= 30) {
            etInputMessage.performHapticFeedback(16);
        } else {
            etInputMessage.performHapticFeedback(3);
        }
    }

    public void showEmojiPicker(int position, ChatMessage message) {
        int defaultStyle = EmojiPickerFragment.DEFAULT_STYLE;
        RefundDialogClickListener listener = new RefundDialogClickListener(message, this, fragment, position, 3);
        Bundle bundle = Bundle.EMPTY;
        s_2.P(bundle, "EMPTY");
        EmojiPickerFragment picker = new EmojiPickerFragment();
        picker.listener = listener;
        picker.setArguments(bundle);
        picker.show(fragment.requireActivity().getSupportFragmentManager(),
                "EmojiModalBottomSheet");
    }

    /**
     * Copies the incoming reactions onto the first listed message with the same message ID. If no
     * message matches, nothing changes and no row is redrawn.
     */
    public void updateReaction(ChatMessage message) {
        ChatMessageAdapter adapter = fragment.messageBoxAdapter;
        if (adapter == null) {
            s_2.u3("messageBoxAdapter");
            throw null;
        }
        List<ChatMessage> chatMessage = adapter.chatMessages;
        Iterator<ChatMessage> iterator = chatMessage.iterator();
        // Counts positions until a match. For a match at the third message this ends at 2.
        int indexToUpdate = 0;
        while (true) {
            if (!iterator.hasNext()) {
                indexToUpdate = -1;
                break;
            }
            if (s_2.r(iterator.next().getMessageId(), message.getMessageId())) {
                break;
            }
            indexToUpdate++;
        }
        if (indexToUpdate != -1) {
            chatMessage.get(indexToUpdate).setReactions(message.getReactions());
            new Handler(Looper.getMainLooper()).post(new NotifyItemChangedRunnable(adapter, indexToUpdate, 0));
        }
    }
}
