package p8;

/**
 * Action with no argument and no result.
 */
public interface a_2 {
    void run();
}
