/*
 * Emoji categories, each with a label kept beside the constant name, such as "Smileys & People";
 * values() returns them in declaration order.
 */
package app.emoji;

public enum EmojiCategory {
    FAVORITES("Favorites"),
    RECENT("Recent"),
    SMILEYS_AND_PEOPLE("Smileys & People"),
    ANIMALS_AND_NATURE("Animals & Nature"),
    FOOD_AND_DRINK("Food & Drink"),
    ACTIVITY("Activity"),
    TRAVEL_AND_PLACES("Travel & Places"),
    OBJECTS("Objects"),
    SYMBOLS("Symbols"),
    FLAGS("Flags");
    
    /**
     * Text stored with each constant, separate from its name.
     */
    public final String label;

    EmojiCategory(String label) {
        this.label = label;
    }
}
