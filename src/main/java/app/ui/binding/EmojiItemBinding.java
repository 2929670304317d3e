/*
 * Binds one emoji row: the emoji text and its count under a ConstraintLayout root. inflate
 * inflates the row against the given parent without attaching it, looks up both text views, and
 * throws naming the first missing ID if either is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velsalor.dispatch.R;

import androidx.viewbinding.ViewBindings;

public final class EmojiItemBinding {
    public final ConstraintLayout root;

    public final TextView emojiText;

    public final TextView emojiCount;

    // The int argument only tells the shared layout variants apart; it is not stored.
    public EmojiItemBinding(ConstraintLayout rootView,
            TextView emojiText, TextView emojiCount, int variant) {
        this.root = rootView;
        this.emojiText = emojiText;
        this.emojiCount = emojiCount;
    }

    public static EmojiItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the root the parent's layout params
        // while leaving the attach to whoever owns the parent.
        View rootView = inflater.inflate(R.layout.single_emoji_item, parent, false);
        int id;
        missingId: {
            id = R.id.tvEmoji;
            TextView emojiText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emojiText == null) {
                break missingId;
            }
            id = R.id.tvEmojiCount;
            TextView emojiCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emojiCount == null) {
                break missingId;
            }
            // The root is cast without a check, so a layout whose root is not a ConstraintLayout
            // fails here with ClassCastException.
            return new EmojiItemBinding((ConstraintLayout) rootView, emojiText, emojiCount, 1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
