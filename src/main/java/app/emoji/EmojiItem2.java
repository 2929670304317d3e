/*
 * Base for emoji list entries; each entry takes its view type once when it is built and returns it
 * unchanged.
 */
package app.emoji;

public abstract class EmojiItem2 {
    private final EmojiViewType type;

    public EmojiItem2(EmojiViewType type) {
        this.type = type;
    }

    public EmojiViewType getType() {
        return this.type;
    }
}
