/*
 * Binds an outgoing image message row: the picture, an overlay, a delivery-status icon, the send
 * time and a date header, plus a click listener on the image. When the shared image helper caches
 * a temporary drawable for the message, that drawable is shown at once and the remote image is
 * prefetched. Otherwise an ImageLoadTask is posted to the image view to load it.
 */
package app.chat2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velsalor.dispatch.R;
import com.velsalor.messages.data.models.roomhistory.ChatMessage;

import scheduling.RowChatOtherBinding;

import androidx.core.content.ContextCompat;

import app.util.ChatUtils;
import common.AppGlobals;

public final class OutgoingMessageViewHolder extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE = 0;

    public final Context context;
    public final RowChatOtherBinding binding;

    public OutgoingMessageViewHolder(Context context, RowChatOtherBinding binding) {
        super((ConstraintLayout) binding.root);
        AppGlobals.checkNotNullArgument(context, "context");
        this.context = context;
        this.binding = binding;
    }

    /**
     * items is used only by bindDateHeader, together with the send time. The overlay is reset to
     * GONE first because a recycled holder may still show it from an earlier message.
     */
    public final void bind(ChatMessage item, ChatMessage items) {
        AppGlobals.checkNotNullArgument(item, "item");
        RowChatOtherBinding binding = this.binding;
        ((ConstraintLayout) binding.progressOverlay).setVisibility(View.GONE);

        RoundedImageView image = (RoundedImageView) binding.imageView;

        if (item.getTempImageId() != null) {
            String tempImageId = item.getTempImageId();
            AppGlobals.checkNotNull(tempImageId);
            // Show the locally cached image first, then fetch the uploaded one.
            if (tempImageId.length() > 0 && app.chat.ChatMessageAdapter.imageHelper.getTempImages().get(item.getTempImageId()) != null) {
                try {
                    image.setImageDrawable((Drawable) app.chat.ChatMessageAdapter.imageHelper.getTempImages().get(item.getTempImageId()));
                    // submit() fetches the remote image into Glide's caches without a view target,
                    // so the temporary drawable stays in the image view.
                    Glide.with(this.context)
                            .load(item.getMessage())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .submit();
                } catch (Exception e) {
                    // If setting the drawable or starting the prefetch throws, the normal load is
                    // posted to the view instead.
                    image.post(new ImageLoadTask(this, item, 0));
                }
            } else {
                image.post(new ImageLoadTask(this, item, 1));
            }
        } else {
            image.post(new ImageLoadTask(this, item, 1));
        }

        // A message with no id gets the overlay back and, below, the clock icon; messages with an
        // id keep the overlay hidden from the reset above.
        if (item.getMessageId() == null) {
            ((ConstraintLayout) binding.progressOverlay).setVisibility(View.VISIBLE);
        }

        if (item.getMessageId() == null) {
            Drawable clock = ContextCompat.getDrawable(this.context, R.drawable.ic_clock);
            ((TextView) binding.timeText).setCompoundDrawablesWithIntrinsicBounds(null, null, clock, null);
        } else if (item.getSeen()) {
            Drawable doubleTick = ContextCompat.getDrawable(this.context, R.drawable.ic_double_tick_outgoing);
            ((TextView) binding.timeText).setCompoundDrawablesWithIntrinsicBounds(null, null, doubleTick, null);
        } else {
            Drawable singleTick = ContextCompat.getDrawable(this.context, R.drawable.ic_single_tick_outgoing);
            ((TextView) binding.timeText).setCompoundDrawablesWithIntrinsicBounds(null, null, singleTick, null);
        }

        Number sendAt = item.getSendAt();
        // When sendAt is null, neither the time text nor the date header is touched.
        if (sendAt != null) {
            int time = sendAt.intValue();
            ((TextView) binding.timeText).setText(ChatUtils.formatTime((long) time));
            TextView dateText = (TextView) binding.dateText;
            AppGlobals.checkNotNullValue(dateText, "tvDate");
            ChatUtils.bindDateHeader(this.context, items, dateText, (long) time);
        }

        // The listener is rebuilt on each bind so it refers to the current item.
        image.setOnClickListener(new com.google.android.material.snackbar.TwoValueClickListener(17, this, item));
    }
}
