/*
 * Bundles a group factory, a list of items, a status holder and a label into public final fields,
 * each assigned once by the constructor and stored as given.
 */
package app.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class OrderSection {

    public final ApplicationViewModelFactory group;
    public final List items;
    public final SourceHolder status;
    public final String label;

    public OrderSection(ApplicationViewModelFactory group, List items, SourceHolder status, String label) {

        this.group = group;
        this.items = items;
        this.status = status;
        this.label = label;
    }


    public static final int DEFAULT_INDEX = 0;

    static {
        Collections.unmodifiableList(new ArrayList());
    }
}
