/*
 * An immutable holder of two objects, either of which may be null, with equality based on both
 * values.
 */
package pool;

import java.util.Objects;

/** A simple pair holder. */
public final class Pair {
    public final Object first;
    public final Object second;

    public Pair(final Object first, final Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Pair)) return false;
        Pair p = (Pair)o;
        // Objects.equals treats two null fields as equal.
        return Objects.equals(p.first, first) && Objects.equals(p.second, second);
    }

    @Override
    public int hashCode() {
        // XOR of the two hashes, so Pair(a, b) and Pair(b, a) hash alike, and a pair of two equal
        // values hashes to 0.
        int result = (first == null) ? 0 : first.hashCode();
        result ^= (second == null) ? 0 : second.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Pair{" + first + " " + second + "}";
    }
}
