/*
 * A Runnable posted to an outgoing image row that loads the message's getMessage() value through
 * Glide into the row's rounded image view, with full disk caching. It reads the holder's context
 * and binding when it runs, not when it is created, so it uses whatever the holder holds at that
 * moment.
 */
package app.chat2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velsalor.messages.data.models.roomhistory.ChatMessage;

import common.AppGlobals;

public final class ImageLoadTask implements Runnable {

    public final int kind;
    public final OutgoingMessageViewHolder owner;
    public final ChatMessage message;

    public ImageLoadTask(OutgoingMessageViewHolder owner, ChatMessage message, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        // Kind 0 is posted when showing a cached temporary image failed, and kind 1 in every other
        // case; both branches run the same Glide load.
        switch (this.kind) {
            case 0: {
                OutgoingMessageViewHolder holder = this.owner;
                ChatMessage item = this.message;
                // A null holder or item fails here, under its captured name, before Glide is
                // called.
                AppGlobals.checkNotNullArgument(holder, "this$0");
                AppGlobals.checkNotNullArgument(item, "$item");
                ((RequestBuilder) Glide.with(holder.context).load(item.getMessage()).diskCacheStrategy(DiskCacheStrategy.ALL)).into((RoundedImageView) holder.binding.imageView);
                return;
            }
            default: {
                OutgoingMessageViewHolder holder = this.owner;
                ChatMessage item = this.message;
                AppGlobals.checkNotNullArgument(holder, "this$0");
                AppGlobals.checkNotNullArgument(item, "$item");
                ((RequestBuilder) Glide.with(holder.context).load(item.getMessage()).diskCacheStrategy(DiskCacheStrategy.ALL)).into((RoundedImageView) holder.binding.imageView);
                return;
            }
        }
    }
}
