package app.func;

public interface TernaryFunction extends h9.c_2 {
    /**
     * Three-argument form of UnaryFunction, sharing the same h9.c_2 base.
     */
    Object invoke(Object first, Object second, Object third);
}
