package p8;

/**
 * Function from one value to another.
 */
public interface Function {
    Object apply(Object obj);
}
