/*
 * Single-argument Kotlin function type over Object, which FunctionConsumer invokes for each
 * accepted value.
 */
package app.func;

public interface UnaryFunction extends kotlin.Function<Object> {
    Object invoke(Object obj);
}
