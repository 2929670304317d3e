/*
 * Binds a media message row: the picture, reactions, a pending overlay, a status icon, the time
 * and the date header. bindMediaMessage hides the overlay first. If ChatMessageAdapter.imageHelper
 * holds a drawable under the message's temp image id, it shows that drawable and prefetches the
 * remote image. Otherwise it posts a LoadImageRunnable to load the image into the view. Long
 * presses call the emoji picker, reaction taps add a reaction, and taps on the picture pass the
 * message text to AppUtils.openUrl. Messages without an id show the overlay and a clock.
 */
package app.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import app.messages.chat.ReactionHandler;
import app.ui2.MapConstants;
import app.util.ChatUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velsalor.dispatch.R;
import com.velsalor.messages.data.models.roomhistory.ChatMessage;
import scheduling.RowChatOtherBinding;

public final class MediaMessageViewHolder extends RecyclerView.ViewHolder {
    public final RowChatOtherBinding binding;

    public final Context context;
    public final ReactionHandler emojiRemoveListener;
    public final ReactionHandler longClickListener;

    public MediaMessageViewHolder(final Context context, final RowChatOtherBinding binding, final ReactionHandler longClickListener, final ReactionHandler emojiRemoveListener) {
        super((ConstraintLayout) binding.root);
        this.context = context;
        this.binding = binding;
        this.longClickListener = longClickListener;
        this.emojiRemoveListener = emojiRemoveListener;
    }

    /**
     * next is only passed to the date-header helper.
     */
    public final void bindMediaMessage(final ChatMessage item, final ChatMessage next) {
        final RowChatOtherBinding binding = this.binding;
        ((ConstraintLayout) binding.pendingOverlay).setVisibility(8);
        final String tempImageId = item.getTempImageId();
        final Object image = binding.ivImage;
        // Shows the locally cached image while the sent one is fetched in the background
        if (tempImageId != null && item.getTempImageId().length() > 0
                && ChatMessageAdapter.imageHelper.getTempImages().get(item.getTempImageId()) != null) {
            final MapConstants imageHelper = ChatMessageAdapter.imageHelper;
            try {
                ((RoundedImageView) image).setImageDrawable((Drawable) imageHelper.getTempImages().get(item.getTempImageId()));
                ((RequestBuilder) Glide.with(this.context.getApplicationContext()).load(item.getMessage()).diskCacheStrategy(DiskCacheStrategy.ALL)).submit();
            }
            catch (Exception ex) {
                // If showing the local drawable or starting the prefetch throws, the image is
                // loaded from the message text instead.
                new Handler(Looper.getMainLooper()).post(new LoadImageRunnable(this, item, 0));
            }
        }
        else {
            new Handler(Looper.getMainLooper()).post(new LoadImageRunnable(this, item, 1));
        }
        ((RoundedImageView) image).setOnLongClickListener((View.OnLongClickListener) new MessageLongClickListener(this, item, 0));
        ChatUtils.bindReactions(this.context, (LinearLayout) binding.reactionsLayout, (TextView) binding.viewGuide, item, new MessageClickListener(this, item, 0));
        if (item.getMessageId() == null) {
            ((ConstraintLayout) binding.pendingOverlay).setVisibility(0);
        }
        // The order of checks matters. A message without an id shows the clock even if its seen
        // flag is set; otherwise a seen message shows the double tick and any other the single
        // tick.
        if (item.getMessageId() == null) {
            final Drawable drawable = ContextCompat.getDrawable(this.context, R.drawable.ic_clock);
            ((TextView) binding.tvTime).setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, drawable, (Drawable)null);
        }
        else if (item.getSeen()) {
            final Drawable drawable = ContextCompat.getDrawable(this.context, R.drawable.ic_double_tick_outgoing);
            ((TextView) binding.tvTime).setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, drawable, (Drawable)null);
        }
        else {
            final Drawable drawable = ContextCompat.getDrawable(this.context, R.drawable.ic_single_tick_outgoing);
            ((TextView) binding.tvTime).setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, drawable, (Drawable)null);
        }
        final Number sendAt = item.getSendAt();
        // The time text and the date header are set only when sendAt exists.
        if (sendAt != null) {
            final int intValue = sendAt.intValue();
            ((TextView) binding.tvTime).setText((CharSequence)ChatUtils.formatTime((long)intValue));
            ChatUtils.bindDateHeader(this.context, next, (TextView) binding.tvDate, (long)intValue);
        }
        ((RoundedImageView) binding.ivImage).setOnClickListener((View.OnClickListener)new MessageClickListener(this, item, 1));
    }
}
