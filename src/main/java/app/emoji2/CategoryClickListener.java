/*
 * Turns a tap on an emoji category button into a category change on the picker. Each listener
 * holds the picker and a fixed index, and onClick maps that index to one EmojiCategory before
 * passing it to EmojiPickerFragment.selectCategory.
 */
package app.emoji2;

import android.view.View;

import app.emoji.EmojiCategory;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryClickListener implements View.OnClickListener {
    /**
     * Picks the category: 0 is FAVORITES, 1 RECENT, 2 to 8 the standard groups in order, and any
     * other value, negative ones included, falls through to FLAGS.
     */
    public final int index;
    public final EmojiPickerFragment owner;

    public CategoryClickListener(EmojiPickerFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        EmojiPickerFragment emojiPickerFragment = this.owner;
        switch (i) {
            case 0:
                // Throws NullPointerException if the listener was built with a null owner, so
                // selectCategory is never reached with null.
                Intrinsics.checkNotNullParameter(emojiPickerFragment, "this$0");
                EmojiPickerFragment.selectCategory(emojiPickerFragment, EmojiCategory.FAVORITES);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(emojiPickerFragment, "this$0");
                EmojiPickerFragment.selectCategory(emojiPickerFragment, EmojiCategory.RECENT);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(emojiPickerFragment, "this$0");
                EmojiPickerFragment.selectCategory(emojiPickerFragment, EmojiCategory.SMILEYS_AND_PEOPLE);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(emojiPickerFragment, "this$0");
                EmojiPickerFragment.selectCategory(emojiPickerFragment, EmojiCategory.ANIMALS_AND_NATURE);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(emojiPickerFragment, "this$0");
                EmojiPickerFragment.selectCategory(emojiPickerFragment, EmojiCategory.FOOD_AND_DRINK);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(emojiPickerFragment, "this$0");
                EmojiPickerFragment.selectCategory(emojiPickerFragment, EmojiCategory.ACTIVITY);
                return;
            case 6:
                Intrinsics.checkNotNullParameter(emojiPickerFragment, "this$0");
                EmojiPickerFragment.selectCategory(emojiPickerFragment, EmojiCategory.TRAVEL_AND_PLACES);
                return;
            case 7:
                Intrinsics.checkNotNullParameter(emojiPickerFragment, "this$0");
                EmojiPickerFragment.selectCategory(emojiPickerFragment, EmojiCategory.OBJECTS);
                return;
            case 8:
                Intrinsics.checkNotNullParameter(emojiPickerFragment, "this$0");
                EmojiPickerFragment.selectCategory(emojiPickerFragment, EmojiCategory.SYMBOLS);
                return;
            // There is no range check, so an index of 9, 42 or -1 all select FLAGS rather than
            // failing.
            default:
                Intrinsics.checkNotNullParameter(emojiPickerFragment, "this$0");
                EmojiPickerFragment.selectCategory(emojiPickerFragment, EmojiCategory.FLAGS);
                return;
        }
    }
}
