/*
 * Three-argument Kotlin function type that takes and returns untyped Object values.
 */
package app.func;

public interface TernaryFunction extends kotlin.Function<Object> {
    Object invoke(Object first, Object second, Object third);
}
