// Stand-in for Compose runtime's CompositionLocalMap (shrunk into runtime): the locals in scope.
package runtime;

public interface CompositionLocalMap {
}
