package app.func;

public interface UnaryFunction extends h9.c_2 {
    /**
     * One-argument function, and callers such as FunctionConsumer discard its result.
     */
    Object invoke(Object obj);
}
