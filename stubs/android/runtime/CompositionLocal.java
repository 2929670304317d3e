// Stand-in for Compose runtime's ProvidableCompositionLocal (shrunk into runtime).
package runtime;

public class CompositionLocal<T> {
    /** Updates the previous state in place when there is one, as a dynamic local does. */
    public State updatedStateOf(ProvidedValue<?> provided, State previous) {
        if (previous == null) {
            return new State(provided.value);
        }
        previous.value = provided.value;
        return previous;
    }
}
