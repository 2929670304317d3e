package app.util;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialogs.DialogClickListener;

import com.velsalor.dispatch.R;
import com.velsalor.messages.data.models.roomhistory.ChatMessage;
import com.velsalor.messages.data.models.roomhistory.Reaction;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Shared binding steps of the chat message rows. Times are message sendAt values, in seconds. */
public final class ChatUtils {
    private ChatUtils() {
    }

    /**
     * Hebrew (right-to-left) text is shown as typed: the HTML form with its padding would break
     * the line direction.
     */
    public static boolean prefersPlainText(Context context) {
        String language = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        return "iw".equals(language) || "he".equals(language);
    }

    /** How many characters fit on one line of textView: shorter messages use the one-line row. */
    public static int getShortMessageLength(TextView textView) {
        int width = textView.getMaxWidth();
        if (width <= 0 || width == Integer.MAX_VALUE) {
            width = (int) (textView.getResources().getDisplayMetrics().widthPixels * 0.7f);
        }
        width -= textView.getPaddingLeft() + textView.getPaddingRight();
        float charWidth = textView.getPaint().measureText("0");
        return charWidth <= 0 ? 0 : (int) (width / charWidth);
    }

    /**
     * Lists the message's reactions in container, one entry per emoji with its count when more than
     * one person chose it; a tap on them opens the reaction sheet, whose own row runs onClick.
     * Without reactions the container and the space kept for it (guide) are hidden.
     */
    public static void bindReactions(Context context, LinearLayout container, TextView guide, ChatMessage message, View.OnClickListener onClick) {
        container.removeAllViews();
        List<Reaction> reactions = message.getReactions();
        if (reactions == null || reactions.isEmpty()) {
            container.setVisibility(View.GONE);
            if (guide != null) guide.setVisibility(View.GONE);
            return;
        }
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Reaction reaction : reactions) {
            Integer count = counts.get(reaction.getEmoji());
            counts.put(reaction.getEmoji(), count == null ? 1 : count + 1);
        }
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            TextView view = new TextView(context);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            view.setPadding(6, 0, 6, 0);
            view.setText(entry.getValue() > 1 ? entry.getKey() + " " + entry.getValue() : entry.getKey());
            container.addView(view);
        }
        container.setVisibility(View.VISIBLE);
        container.setOnClickListener(new DialogClickListener(context, message, onClick, 7));
        if (guide != null) guide.setVisibility(View.VISIBLE);
    }

    /** The assistant's reply as HTML to show: the "||" it writes after each sentence is taken out. */
    public static String prepareHtml(String html) {
        return html == null ? "" : html.replace("||", "");
    }

    /** The time of day of sendAt, e.g. 03:45 PM. */
    public static String formatTime(long sendAt) {
        return new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(new Date(sendAt * 1000));
    }

    /**
     * Shows the day header above a message that starts a new day (the first one, or one sent on
     * another day than previous): "Today" or the date. Other messages hide it.
     */
    public static void bindDateHeader(Context context, ChatMessage previous, TextView header, long sendAt) {
        long millis = sendAt * 1000;
        Integer previousAt = previous != null ? previous.getSendAt() : null;
        if (previousAt != null) {
            SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            if (day.format(new Date(previousAt * 1000L)).equals(day.format(new Date(millis)))) {
                header.setVisibility(View.GONE);
                return;
            }
        }
        header.setText(DateUtils.isToday(millis) ? context.getString(R.string.Today)
                : new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date(millis)));
        header.setVisibility(View.VISIBLE);
    }
}
