package p8;

/**
 * Test of one value.
 */
public interface Predicate {
    boolean test(Object obj);
}
