// Stand-in for Firebase datatransport's Function/Transformer (com.google.android.datatransport),
// which no registry reached here serves: turns one value into another.
package transport;

public interface EventTransformer {
    Object apply(Object value);
}
