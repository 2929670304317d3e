/*
 * Two-argument Kotlin function type that takes and returns untyped Object values.
 */
package app.func;

public interface BinaryFunction extends kotlin.Function<Object> {
    Object invoke(Object first, Object second);
}
