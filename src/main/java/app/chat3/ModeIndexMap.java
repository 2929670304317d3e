package app.chat3;

public abstract class ModeIndexMap {
    public static final int[] indexMap;

    static {
        // One entry per connection lifecycle event (4). Entries 0, 2 and 1 map to 1, 2 and 3.
        // Every other index stays 0.
        int[] mapping = new int[4];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[1] = 3;
        } catch (NoSuchFieldError e) {
        }
        indexMap = mapping;
    }
}
