package app.ui;

import android.os.Handler;
import android.os.Looper;

import com.velsalor.emojipicker.domain.model.EmojiItem;
import com.velsalor.messages.data.models.roomhistory.ChatMessage;
import com.velsalor.messages.data.models.roomhistory.Reaction;
import com.velsalor.messages.views.fragment.MessageRoomFragment;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import app.chat.NotifyItemChangedRunnable;
import app.messages.chat.ReactionHandler;
import app.messages.chat.ReactionOwnerFilter;
import app.prefs.UiTaskRunnable;
import app.state.GlobalState;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * The emoji picker's answer for one chat message: the chosen emoji replaces the user's own
 * reaction on it, its row (position) is redrawn on the main thread and the reaction is sent to the
 * chat server off it. kind names the caller; the message room's picker (3) is the only one asked
 * for.
 */
public final class RefundDialogClickListener implements Function1<EmojiItem, Unit> {
    public final ChatMessage message;
    public final ReactionHandler handler;
    public final MessageRoomFragment fragment;
    public final int position;
    public final int kind;

    public RefundDialogClickListener(ChatMessage message, ReactionHandler handler, MessageRoomFragment fragment, int position, int kind) {
        this.message = message;
        this.handler = handler;
        this.fragment = fragment;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public Unit invoke(EmojiItem item) {
        ArrayList<Reaction> reactions = message.getReactions();
        if (reactions == null) {
            reactions = new ArrayList<>();
            message.setReactions(reactions);
        }
        CollectionsKt.removeAll(reactions, (Function1) ReactionOwnerFilter.ownReactionFilter);
        reactions.add(new Reaction(item.getEmoji(), GlobalState.baseUrl));
        new Handler(Looper.getMainLooper()).post(new NotifyItemChangedRunnable(fragment.messageBoxAdapter, position, 1));
        Executors.newSingleThreadExecutor().execute(new UiTaskRunnable(13, item, message));
        return Unit.INSTANCE;
    }
}
