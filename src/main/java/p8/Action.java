package p8;

/**
 * Action with no argument and no result.
 */
public interface Action {
    void run();
}
