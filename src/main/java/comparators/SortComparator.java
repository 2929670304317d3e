package comparators;

import com.google.gson.JsonObject;

import java.util.Comparator;

/**
 * Orders the third-party delivery quotes by fee, cheapest first. An entry without a numeric fee
 * throws, and the caller keeps the list as it was. kind names the ordering; the quote list (17) is
 * the only one asked for.
 */
public final class SortComparator implements Comparator<JsonObject> {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(JsonObject a, JsonObject b) {
        return Double.compare(a.get("fee").getAsDouble(), b.get("fee").getAsDouble());
    }
}
