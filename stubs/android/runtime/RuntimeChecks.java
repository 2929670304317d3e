// Stand-in for Compose runtime's runtimeCheck (shrunk into runtime; Compose is not in this build).
package runtime;

public final class RuntimeChecks {
    private RuntimeChecks() {
    }

    public static void runtimeCheck(boolean value) {
        if (!value) {
            throw new IllegalStateException("Check failed");
        }
    }
}
