// Stand-in for Compose runtime's state value holder (shrunk into runtime): the value a
// composition local provides.
package runtime;

public class State {
    public Object value;

    public State(Object value) {
        this.value = value;
    }
}
