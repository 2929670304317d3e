package app.emoji;

public abstract class EmojiItem2 {
    private final String id;
    private final EmojiViewType type;

    public EmojiItem2(EmojiViewType type) {
        this.type = type;
        // Every item gets the same fixed id; the field is private and final.
        this.id = "";
    }

    public String getId() {
        return this.id;
    }

    public EmojiViewType getType() {
        return this.type;
    }
}
