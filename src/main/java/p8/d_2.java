package p8;

/**
 * Test of one value.
 */
public interface d_2 {
    boolean test(Object obj);
}
