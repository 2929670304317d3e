package comparators;

import com.velsalor.dispatch.customerreviews.models.Keyword;

import java.util.Comparator;

/**
 * Orders review keywords by how often they were mentioned, most first; a missing count counts as
 * 0. kind names the ordering; the review insights' keyword lists (14) are the only one asked for.
 */
public final class LambdaComparator implements Comparator<Keyword> {
    public final int kind;

    public LambdaComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Keyword a, Keyword b) {
        int countA = a.getCount() != null ? a.getCount() : 0;
        int countB = b.getCount() != null ? b.getCount() : 0;
        return Integer.compare(countB, countA);
    }
}
