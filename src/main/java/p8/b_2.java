package p8;

/**
 * Consumer of one value.
 */
public interface b_2 {
    void accept(Object obj);
}
