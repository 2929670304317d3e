/*
 * Wraps one Source reference in a public final field set by the constructor.
 */
package app.model;

import app.holders.ShimmerHolder;

public final class SourceHolder {

    public final Source source;


    public SourceHolder(Source source) {

        this.source = source;
    }


    public static final int DEFAULT_TYPE = 0;

    static {
        new ShimmerHolder(3);
    }
}
