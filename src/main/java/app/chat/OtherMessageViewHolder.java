package app.chat;

import android.content.Context;
import android.text.util.Linkify;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velsalor.messages.data.models.roomhistory.ChatMessage;
import com.velsalor.messages.data.models.user.Connection;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;

import app.messages.chat.ReactionHandler;
import app.state.GlobalState;
import app.ui.binding.OtherMessageRowBinding;
import app.ui2.MapConstants;
import app.util.ChatUtils;

/**
 * Binds a text message from another person: text, long press (reactions picker), reactions, seen
 * marking, time, date header, and in the common room the sender's name and avatar.
 */
public final class OtherMessageViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType = 0;
    public final OtherMessageRowBinding binding;
    public final Context context;
    public final ReactionHandler longClickListener;
    public final ReactionHandler emojiRemoveListener;

    public OtherMessageViewHolder(Context context, OtherMessageRowBinding binding, ReactionHandler longClickListener, ReactionHandler emojiRemoveListener) {
        super(binding.getRootLayout());
        this.context = context;
        this.binding = binding;
        this.longClickListener = longClickListener;
        this.emojiRemoveListener = emojiRemoveListener;
    }

    /** previous feeds the date header; position indexes list, whose unseen run up to it gets marked seen. */
    public void bindOtherMessage(ChatMessage message, ChatMessage previous, List<ChatMessage> list, int position) {
        TextView text = (TextView) binding.messageText;
        TextView singleLine = (TextView) binding.singleLineMessageText;
        String body = message.getMessage();
        // Short messages use the one-line view when the row has one; longer ones keep line breaks.
        if (singleLine != null && (body == null || ChatUtils.prefersPlainText(context) || body.length() <= ChatUtils.getShortMessageLength(text))) {
            text.setVisibility(View.GONE);
            singleLine.setVisibility(View.VISIBLE);
            singleLine.setText(body);
        } else {
            if (singleLine != null) singleLine.setVisibility(View.GONE);
            text.setVisibility(View.VISIBLE);
            text.setText(body == null || ChatUtils.prefersPlainText(context) ? body
                    : HtmlCompat.fromHtml(body.replace("\n", "<br />"), HtmlCompat.FROM_HTML_MODE_LEGACY));
            Linkify.addLinks(text, Linkify.ALL);
        }
        binding.cardView.setOnLongClickListener(new MessageLongClickListener(this, message, 3));
        ChatUtils.bindReactions(context, (LinearLayout) binding.emojiContainer, binding.guideText, message, new OutgoingMessageClickListener(this, message, 0));
        if (position > -1 && !list.get(position).getSeen()) {
            Executors.newSingleThreadExecutor().execute(new MarkSeenRunnable(position, 1, list));
        }
        Integer sendAt = message.getSendAt();
        if (sendAt == null) {
            return;
        }
        ((TextView) binding.inlineTimeText).setText(ChatUtils.formatTime(sendAt));
        ChatUtils.bindDateHeader(context, previous, binding.dateText, sendAt);
        // Only the common room has several senders, so only there the sender is named and shown.
        String sender = message.getSenderReferenceId();
        Connection connection = sender != null ? (Connection) GlobalState.pendingByKey.get(sender) : null;
        if (connection == null || !Objects.equals(message.getRoomId(), GlobalState.apiVersion)) {
            binding.connectionNameText.setVisibility(View.GONE);
            binding.receiverAvatar.setVisibility(View.GONE);
            return;
        }
        String name = connection.getName();
        binding.connectionNameText.setVisibility(name == null || name.isEmpty() ? View.GONE : View.VISIBLE);
        binding.connectionNameText.setText(name == null ? null : name.split(" ")[0]);
        binding.receiverAvatar.setVisibility(View.VISIBLE);
        MapConstants.bindAvatar(binding.getRootLayout(), connection.getImageUrl(), connection.getName(), connection.getOnline());
    }
}
