/*
 * Holds one final ThirdPartyFragment reference, set once by its constructor.
 */
package app.ui2;

public final class DriverListConfigHolder {
    public final ThirdPartyFragment target;

    public DriverListConfigHolder(ThirdPartyFragment target) {
        this.target = target;
    }
}
