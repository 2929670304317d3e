/*
 * Loads a media message's image with Glide into the holder's ivImage, using the message text as
 * the source and caching every variant on disk. Both kind values run the same request. Holders
 * post it to the main looper because Glide's into() must run on the main thread.
 */
package app.chat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velsalor.messages.data.models.roomhistory.ChatMessage;

public final class LoadImageRunnable implements Runnable {
    public final int kind;

    public final ChatMessage item;

    public final MediaMessageViewHolder holder;

    public LoadImageRunnable(final MediaMessageViewHolder holder, final ChatMessage item, final int kind) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final ChatMessage item = this.item;
        final MediaMessageViewHolder holder = this.holder;
        switch (kind) {
            case 0: {
                ((RequestBuilder) Glide.with(holder.context.getApplicationContext()).load(item.getMessage()).diskCacheStrategy(DiskCacheStrategy.ALL)).into((RoundedImageView) holder.binding.ivImage);
                return;
            }
            default: {
                ((RequestBuilder) Glide.with(holder.context.getApplicationContext()).load(item.getMessage()).diskCacheStrategy(DiskCacheStrategy.ALL)).into((RoundedImageView) holder.binding.ivImage);
                return;
            }
        }
    }
}
