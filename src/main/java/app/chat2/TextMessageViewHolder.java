/*
 * Binds a text row that shows delivery ticks. The message appears as plain text, as HTML in f, or
 * as plain text in g. A status icon and the send time share the h view, followed by a date header.
 * Unlike the incoming row, the HTML is parsed without prepareHtml, and the date header is bound
 * only when the second message passed in has an id.
 */
package app.chat2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velsalor.dispatch.R;
import com.velsalor.messages.data.models.roomhistory.ChatMessage;

import app.text.StringUtils;

import android.support.v4.media.SharedSevenViewBinding;

import androidx.core.text.HtmlCompat;

import androidx.core.content.ContextCompat;

import app.util.ChatUtils;
import common.AppGlobals;

public final class TextMessageViewHolder extends RecyclerView.ViewHolder {

    public final Context context;
    public final SharedSevenViewBinding binding;

    public TextMessageViewHolder(Context context, SharedSevenViewBinding binding) {
        super(binding.a());
        AppGlobals.checkNotNullArgument(context, "context");
        this.context = context;
        this.binding = binding;
    }

    /**
     * item must be non-null; items may be null, which skips the date header.
     */
    public final void bind(ChatMessage item, ChatMessage items) {
        AppGlobals.checkNotNullArgument(item, "item");
        Context context = this.context;
        SharedSevenViewBinding binding = this.binding;
        boolean hebrew = ChatUtils.prefersPlainText(context);

        if (hebrew) {
            ((TextView) binding.f).setText(item.getMessage());
        } else {
            String message = item.getMessage();
            int length = message != null ? message.length() : 0;
            TextView tvMessage = (TextView) binding.f;
            AppGlobals.checkNotNullValue(tvMessage, "tvMessage");
            // Example: with a short length of 30, a 31-character message has its newlines turned
            // into <br />, gets non-breaking spaces appended, and is parsed as HTML into f while g
            // is hidden.
            if (length > ChatUtils.getShortMessageLength(tvMessage)) {
                TextView singleLine = (TextView) binding.g;
                if (singleLine != null) {
                    singleLine.setVisibility(View.GONE);
                }
                ((TextView) binding.f).setVisibility(View.VISIBLE);

                String msg = item.getMessage();
                if (msg != null) {
                    msg = StringUtils.replace(msg, "\n", "<br />");
                }
                msg = msg + "&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;";
                // HtmlCompat in legacy mode is used from API 24; older devices use the
                // one-argument Html.fromHtml.
                if (Build.VERSION.SDK_INT >= 24) {
                    ((TextView) binding.f).setText(HtmlCompat.fromHtml(msg, HtmlCompat.FROM_HTML_MODE_LEGACY));
                } else {
                    ((TextView) binding.f).setText(Html.fromHtml(msg));
                }
            } else {
                ((TextView) binding.f).setVisibility(View.GONE);
                TextView singleLine = (TextView) binding.g;
                if (singleLine != null) {
                    singleLine.setVisibility(View.VISIBLE);
                }
                // g is read again and null-checked separately before its text is set.
                TextView singleLine2 = (TextView) binding.g;
                if (singleLine2 != null) {
                    singleLine2.setText(item.getMessage());
                }
            }
        }

        // Precedence: no id shows the clock, then seen shows the double tick, otherwise the single
        // tick. The icon is the right compound drawable, so the time text set below shares the
        // same view.
        if (item.getMessageId() == null) {
            Drawable clock = ContextCompat.getDrawable(context, R.drawable.ic_clock);
            ((TextView) binding.h).setCompoundDrawablesWithIntrinsicBounds(null, null, clock, null);
        } else if (item.getSeen()) {
            Drawable doubleTick = ContextCompat.getDrawable(context, R.drawable.ic_double_tick_outgoing);
            ((TextView) binding.h).setCompoundDrawablesWithIntrinsicBounds(null, null, doubleTick, null);
        } else {
            Drawable singleTick = ContextCompat.getDrawable(context, R.drawable.ic_single_tick_outgoing);
            ((TextView) binding.h).setCompoundDrawablesWithIntrinsicBounds(null, null, singleTick, null);
        }

        Number sendAt = item.getSendAt();
        if (sendAt != null) {
            int time = sendAt.intValue();
            ((TextView) binding.h).setText(ChatUtils.formatTime((long) time));

            // Example: if items is null or has a null id, the date view is left untouched; only an
            // items with an id binds the header for this send time.
            boolean hasId = items != null
                    ? (items.getMessageId() != null)
                    : false;
            if (hasId) {
                TextView dateText = (TextView) binding.e;
                AppGlobals.checkNotNullValue(dateText, "tvDate");
                ChatUtils.bindDateHeader(context, items, dateText, (long) time);
            }
        }
    }
}
