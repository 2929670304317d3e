// Stand-in for kotlinx.coroutines' internal Symbol (shrunk into dispatch): a named marker value
// compared by identity.
package dispatch;

public final class Symbol {
    public final String symbol;
    public final int kind;

    public Symbol(String symbol, int kind) {
        this.symbol = symbol;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
