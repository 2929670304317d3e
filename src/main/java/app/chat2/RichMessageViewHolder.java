/*
 * Binds an incoming text row. It renders the message as plain text or HTML, fills in the time and
 * date header, and swaps the time for an AI indicator when the tracking id equals
 * GlobalState.chatAiKey. Long messages go to the multi-line view as HTML, with line breaks and
 * trailing non-breaking spaces; short ones go to the single-line view as plain text. The name,
 * avatar and badge are hidden on every bind that has a send time.
 */
package app.chat2;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velsalor.messages.data.models.roomhistory.ChatMessage;

import app.text.StringUtils;

import app.state.GlobalState;

import app.ui.binding.OtherMessageRowBinding;

import androidx.core.text.HtmlCompat;

import app.util.ChatUtils;
import common.AppGlobals;

import java.util.List;

public final class RichMessageViewHolder extends RecyclerView.ViewHolder {

    public final Context context;
    public final OtherMessageRowBinding binding;

    public RichMessageViewHolder(Context context, OtherMessageRowBinding binding) {
        super(binding.root);
        AppGlobals.checkNotNullArgument(context, "context");
        this.context = context;
        this.binding = binding;
    }

    /**
     * chatMessages must be non-null; items is handed to bindDateHeader together with the send
     * time.
     */
    public final void bind(ChatMessage item, ChatMessage items, List chatMessages, int position) {
        AppGlobals.checkNotNullArgument(item, "item");
        AppGlobals.checkNotNullArgument(chatMessages, "chatMessages");
        Context context = this.context;
        OtherMessageRowBinding binding = this.binding;
        // When prefersPlainText is true, the raw text goes straight into the multi-line view, and
        // neither view's visibility is changed.
        boolean hebrew = ChatUtils.prefersPlainText(context);

        if (hebrew) {
            ((TextView) binding.messageText).setText(item.getMessage());
        } else {
            String message = item.getMessage();
            int length = message != null ? message.length() : 0;
            TextView tvMessage = (TextView) binding.messageText;
            AppGlobals.checkNotNullValue(tvMessage, "tvMessage");
            // Example: if getShortMessageLength returns 40, a 41-character message takes the HTML
            // path and a 40-character one the single-line path. A null message counts as length 0,
            // so it is always short.
            if (length > ChatUtils.getShortMessageLength(tvMessage)) {
                TextView singleLine = (TextView) binding.singleLineText;
                // The single-line view is null-checked at each use, so layouts without it still
                // bind.
                if (singleLine != null) {
                    singleLine.setVisibility(View.GONE);
                }
                ((TextView) binding.messageText).setVisibility(View.VISIBLE);

                String msg = item.getMessage();
                if (msg != null) {
                    msg = StringUtils.replace(msg, "\n", "<br />");
                }
                msg = msg + "&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;";
                // The flags overload of Html.fromHtml exists from API 24; older devices use the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= 24) {
                    ((TextView) binding.messageText).setText(HtmlCompat.fromHtml(ChatUtils.prepareHtml(msg), HtmlCompat.FROM_HTML_MODE_LEGACY));
                } else {
                    ((TextView) binding.messageText).setText(Html.fromHtml(ChatUtils.prepareHtml(msg)));
                }
            } else {
                ((TextView) binding.messageText).setVisibility(View.GONE);
                TextView singleLine = (TextView) binding.singleLineText;
                if (singleLine != null) {
                    singleLine.setVisibility(View.VISIBLE);
                }
                TextView singleLine2 = (TextView) binding.singleLineText;
                if (singleLine2 != null) {
                    singleLine2.setText(item.getMessage());
                }
            }
        }

        Number sendAt = item.getSendAt();
        if (sendAt != null) {
            int time = sendAt.intValue();
            ((TextView) binding.timeText).setText(ChatUtils.formatTime((long) time));

            // The AI case uses INVISIBLE rather than GONE, so the time keeps its space while the
            // indicator shows.
            if (AppGlobals.areEqual(item.getMsgTrackingId(), GlobalState.chatAiKey)) {
                ((TextView) binding.timeText).setVisibility(View.INVISIBLE);
                ((ConstraintLayout) binding.aiIndicator).setVisibility(View.VISIBLE);
            } else {
                ((TextView) binding.timeText).setVisibility(View.VISIBLE);
                ((ConstraintLayout) binding.aiIndicator).setVisibility(View.GONE);
            }

            String tag = item.getMsgTrackingId();
            TextView dateText = binding.dateText;
            // The date view is tagged with the tracking id before the header is bound.
            dateText.setTag(tag);

            AppGlobals.checkNotNullValue(dateText, "tvDate");
            ChatUtils.bindDateHeader(context, items, dateText, (long) time);

            binding.nameView.setVisibility(View.GONE);
            ((RoundedImageView) binding.avatarImage).setVisibility(View.GONE);
            binding.badgeView.setVisibility(View.GONE);
        }
    }
}
