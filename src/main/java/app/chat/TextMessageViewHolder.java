/*
 * Binds a text message row: the body, reactions, status icon, time and date header. When
 * ChatUtils.prefersPlainText is true, the body is set on f as it is. Otherwise a message up to the
 * measured short length is hidden from f and shown in g, and a longer one is rendered as HTML in f
 * with trailing non-breaking spaces. Links are then detected in f, and the status icon and time
 * are set on h. Long presses on CardView c call the emoji picker, and reaction taps go through a
 * TwoValueClickListener.
 */
package app.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.util.Linkify;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import android.support.v4.media.SharedSevenViewBinding;
import androidx.core.content.ContextCompat;
import app.messages.chat.ReactionHandler;
import app.text.StringUtils;
import androidx.core.text.HtmlCompat;
import app.util.ChatUtils;
import com.velsalor.dispatch.R;
import com.velsalor.messages.data.models.roomhistory.ChatMessage;

public final class TextMessageViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType;
    public final SharedSevenViewBinding binding;
    public final Context context;
    public final ReactionHandler emojiRemoveListener;
    public final ReactionHandler longClickListener;

    static {
        viewType = 0;
    }

    public TextMessageViewHolder(final Context context, final SharedSevenViewBinding binding, final ReactionHandler longClickListener, final ReactionHandler emojiRemoveListener) {
        super(binding.a());
        this.context = context;
        this.binding = binding;
        this.longClickListener = longClickListener;
        this.emojiRemoveListener = emojiRemoveListener;
    }

    /**
     * chatMessage2 is only passed to the date-header helper, together with this message's send
     * time.
     */
    public final void bindTextMessage(final ChatMessage chatMessage, final ChatMessage chatMessage2) {
        final Context context = this.context;
        final boolean plainText = ChatUtils.prefersPlainText(context);
        final SharedSevenViewBinding binding = this.binding;
        if (plainText) {
            ((TextView)binding.f).setText((CharSequence)chatMessage.getMessage());
        }
        else {
            final String message = chatMessage.getMessage();
            // A null message counts as length 0.
            int length = 0;
            if (message != null) {
                length = message.length();
            }
            final TextView textView = (TextView) binding.f;
            // g is checked for null every time it is used, while f is not.
            if (length <= ChatUtils.getShortMessageLength(textView)) {
                ((TextView)binding.f).setVisibility(8);
                final View textView2 = (TextView) binding.g;
                if (textView2 != null) {
                    textView2.setVisibility(0);
                }
                final TextView textView3 = (TextView) binding.g;
                if (textView3 != null) {
                    textView3.setText((CharSequence)chatMessage.getMessage());
                }
            }
            else {
                final View textView4 = (TextView) binding.g;
                if (textView4 != null) {
                    textView4.setVisibility(8);
                }
                ((TextView)binding.f).setVisibility(0);
                String message2 = chatMessage.getMessage();
                if (message2 != null) {
                    // Newlines become <br /> because HTML parsing collapses raw line breaks into
                    // spaces.
                    message2 = StringUtils.replace(message2, "\n", "<br />");
                }
                else {
                    message2 = null;
                }
                // Each &#160; entity renders as a non-breaking space, which HTML parsing keeps
                // instead of trimming.
                final String x = message2 + "&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;";
                // API 24 and newer use HtmlCompat in legacy mode; older versions use the
                // one-argument Html.fromHtml.
                if (Build.VERSION.SDK_INT >= 24) {
                    ((TextView)binding.f).setText((CharSequence)HtmlCompat.fromHtml(x, HtmlCompat.FROM_HTML_MODE_LEGACY));
                }
                else {
                    ((TextView)binding.f).setText((CharSequence)Html.fromHtml(x));
                }
            }
        }
        ((CardView)binding.c).setOnLongClickListener((View.OnLongClickListener)new MessageLongClickListener(this, chatMessage, 2));
        final LinearLayout linearLayout = (LinearLayout) binding.d;
        final TextView textView5 = (TextView) binding.i;
        ChatUtils.bindReactions(context, linearLayout, textView5, chatMessage, new com.google.android.material.snackbar.TwoValueClickListener(20, this, chatMessage));
        // Mask 15 is Linkify.ALL, covering web URLs, email addresses, phone numbers and map
        // addresses. It runs on f after every branch, including plain text.
        Linkify.addLinks((TextView)binding.f, 15);
        // The pending check comes first, so a message without an id shows the clock even if it is
        // marked seen. Otherwise a seen message shows the double tick and any other the single
        // tick.
        if (chatMessage.getMessageId() == null) {
            final Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_clock);
            ((TextView)binding.h).setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, drawable, (Drawable)null);
        }
        else if (chatMessage.getSeen()) {
            final Drawable drawable2 = ContextCompat.getDrawable(context, R.drawable.ic_double_tick_outgoing);
            ((TextView)binding.h).setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, drawable2, (Drawable)null);
        }
        else {
            final Drawable drawable3 = ContextCompat.getDrawable(context, R.drawable.ic_single_tick_outgoing);
            ((TextView)binding.h).setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, drawable3, (Drawable)null);
        }
        final Number sendAt = chatMessage.getSendAt();
        // The time text and the date header are set only when sendAt exists.
        if (sendAt == null) {
            return;
        }
        final int intValue = sendAt.intValue();
        ((TextView)binding.h).setText((CharSequence)ChatUtils.formatTime((long)intValue));
        final TextView textView6 = (TextView) binding.e;
        ChatUtils.bindDateHeader(context, chatMessage2, textView6, (long)intValue);
    }
}
