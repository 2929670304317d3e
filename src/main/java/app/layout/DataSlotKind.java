/*
 * A d0_2 subclass with one shared instance, built with the arguments (0, 1, 1).
 */
package app.layout;

import app.ui.q2_2;

import app.layout.d0_2;
import app.layout.e0_2;

public final class DataSlotKind extends d0_2 {
    public static final DataSlotKind DATA_INSTANCE = new DataSlotKind(0, 1, 1);

    public DataSlotKind(int first, int second, int third) {
        super(first, second, third);
    }

    @Override
    public final String c(int index) {
        // Object slot 0 is labelled "data" when q5.r_2.h matches it; other indexes use the
        // parent's names.
        if (q5.r_2.h(index, 0)) {
            return "data";
        }
        return super.c(index);
    }

    @Override
    public final void a(e0_2 slotReader, s.e_2 renderScope, q2_2 slotWriter, s.y_2 changeList) {
        // Copies object slot 0 from the reader straight into slotWriter through N.
        slotWriter.N(slotReader.b(0));
    }
}
