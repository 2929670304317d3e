/*
 * Holds a name and a list of entries in public final fields, both set once by the constructor and
 * stored exactly as passed.
 */
package app.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ui.compat.ItemBinding;

public final class NamedList {

    public final String name;
    public final List entries;


    public NamedList(String name, List entries) {

        this.name = name;
        this.entries = entries;
    }


    public static final int DEFAULT_COUNT = 0;

    static {
        Collections.unmodifiableList(new ArrayList());
    }
}
