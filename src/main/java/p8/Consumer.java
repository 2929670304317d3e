package p8;

/**
 * Consumer of one value.
 */
public interface Consumer {
    void accept(Object obj);
}
