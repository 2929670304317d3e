/*
 * Binds one incoming chat message into a recycled row: the image, reactions, time, date header
 * and, for senders found in GlobalState.pendingByKey, a first name and avatar. bindIncomingMessage
 * first posts a UI task to the main looper. It then sets a long-click handler (kind 1) and a tap
 * handler on the image, and routes reaction taps to emojiRemoveListener. When given a list index
 * for an unseen message, it starts a background walk that marks that message and earlier unseen
 * ones as seen. The time, name, avatar and online indicator are reset before any early return, so
 * a recycled row never keeps the previous message's sender details.
 */
package app.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.messages.chat.ReactionHandler;
import app.prefs.UiTaskRunnable;
import app.state.GlobalState;
import app.text.StringUtils;
import app.ui.binding.DriversFragmentBinding;
import app.ui2.MapConstants;
import app.util.ChatUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velsalor.messages.data.models.roomhistory.ChatMessage;
import com.velsalor.messages.data.models.user.Connection;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;

public final class IncomingMessageViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType;
    public final DriversFragmentBinding binding;

    public final Context context;
    public final ReactionHandler emojiRemoveListener;
    public final ReactionHandler longClickListener;

    static {
        viewType = 0;
    }

    public IncomingMessageViewHolder(final Context context, final DriversFragmentBinding binding, final ReactionHandler longClickListener, final ReactionHandler emojiRemoveListener) {
        super(binding.root);
        this.context = context;
        this.binding = binding;
        this.longClickListener = longClickListener;
        this.emojiRemoveListener = emojiRemoveListener;
    }

    /**
     * chatMessage2 is only handed to the date-header helper. list and n locate this message for
     * read tracking, and an n of -1 skips that step.
     */
    public final void bindIncomingMessage(final ChatMessage chatMessage, final ChatMessage chatMessage2, final List<ChatMessage> list, final int n) {
        // The task is posted rather than run directly, so when bind is called on the main thread
        // it runs after bind returns.
        new Handler(Looper.getMainLooper()).post(new UiTaskRunnable(8, this, chatMessage));
        final DriversFragmentBinding binding = this.binding;
        final RoundedImageView roundedImageView = (RoundedImageView) binding.ivImage;
        final MessageLongClickListener onLongClickListener = new MessageLongClickListener(this, chatMessage, 1);
        roundedImageView.setOnLongClickListener((View.OnLongClickListener)onLongClickListener);
        final LinearLayout linearLayout = (LinearLayout) binding.reactionsLayout;
        final TextView textView = (TextView) binding.viewGuide;
        final IncomingMessageClickListener incomingMessageClickListener = new IncomingMessageClickListener(this, chatMessage, 0);
        final Context context = this.context;
        ChatUtils.bindReactions(context, linearLayout, textView, chatMessage, incomingMessageClickListener);
        // A new single-thread executor is created for each bound message that is still unseen.
        // MarkSeenRunnable then walks back from n through the same list.
        if (n > -1) {
            final boolean seen = list.get(n).getSeen();
            if (!seen) {
                Executors.newSingleThreadExecutor().execute(new MarkSeenRunnable(n, 0, list));
            }
        }
        ((RoundedImageView) binding.ivImage).setOnClickListener((View.OnClickListener)new IncomingMessageClickListener(this, chatMessage, 1));
        final Number sendAt = chatMessage.getSendAt();
        ((TextView) binding.tvTime).setText((CharSequence)"");
        // Visibility 8 is View.GONE and 0 is View.VISIBLE.
        binding.tvSenderName.setVisibility(8);
        ((RoundedImageView) binding.ivAvatar).setVisibility(8);
        binding.onlineIndicator.setVisibility(8);
        // Without sendAt, the date header is left unset, the time stays empty and the sender name
        // and avatar stay hidden.
        if (sendAt == null) {
            return;
        }
        final int intValue = sendAt.intValue();
        ((TextView) binding.tvTime).setText((CharSequence)ChatUtils.formatTime((long)intValue));
        final TextView textView2 = (TextView) binding.tvDate;
        ChatUtils.bindDateHeader(context, chatMessage2, textView2, (long)intValue);
        final String senderReferenceId = chatMessage.getSenderReferenceId();
        if (senderReferenceId == null) {
            return;
        }
        final LinkedHashMap pendingByKey = GlobalState.pendingByKey;
        // A sender missing from GlobalState.pendingByKey, or mapped to null, ends the bind with
        // the name and avatar still hidden.
        if (!pendingByKey.containsKey(senderReferenceId)) {
            return;
        }
        final Connection connection = (Connection) pendingByKey.get(senderReferenceId);
        if (connection == null) {
            return;
        }
        final String name = connection.getName();
        boolean b = false;
        // Only the first space-separated word is shown, so "Ana Maria Lopez" shows as "Ana". A
        // null or empty name keeps the label hidden.
        if (name != null) {
            if (name.length() == 0) {
                b = true;
            }
            if (!b) {
                binding.tvSenderName.setVisibility(0);
                binding.tvSenderName.setText((CharSequence)StringUtils.split(connection.getName(), new String[] { " " }).get(0));
            }
            else {
                binding.tvSenderName.setVisibility(8);
            }
        }
        else {
            binding.tvSenderName.setVisibility(8);
        }
        // When the room id differs from GlobalState.apiVersion, the name, avatar and indicator are
        // hidden again, even if the name was just shown.
        if (!Objects.equals(chatMessage.getRoomId(), GlobalState.apiVersion)) {
            binding.tvSenderName.setVisibility(8);
            ((RoundedImageView) binding.ivAvatar).setVisibility(8);
            binding.onlineIndicator.setVisibility(8);
            return;
        }
        final ConstraintLayout root = binding.root;
        ((RoundedImageView) binding.ivAvatar).setVisibility(0);
        // bindAvatar receives the whole row root, not only ivAvatar.
        MapConstants.bindAvatar(root, connection.getImageUrl(), connection.getName(), connection.getOnline());
    }
}
