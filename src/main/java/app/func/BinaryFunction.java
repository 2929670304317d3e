package app.func;

public interface BinaryFunction extends h9.c_2 {
    /**
     * Two-argument form of UnaryFunction, sharing the same h9.c_2 base.
     */
    Object invoke(Object first, Object second);
}
