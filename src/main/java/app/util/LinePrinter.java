/*
 * Prints one line to a wrapped output. output must be a PrintStream when kind is 0 and a
 * PrintWriter otherwise, or the cast in println2 throws ClassCastException.
 */
package app.util;

public final class LinePrinter {
    public final int kind;
    public final Object output;

    public LinePrinter(Object output, int kind) {
        this.kind = kind;
        this.output = output;
    }

    public final void println2(String line) {
        int k = this.kind;
        Object out = this.output;
        switch (k) {
            case 0:
                ((java.io.PrintStream) out).println(line);
                break;
            default:
                ((java.io.PrintWriter) out).println(line);
                break;
        }
    }
}
