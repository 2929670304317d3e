/*
 * A d0_2 subclass whose apply step overwrites one entry in slotWriter's slot array and records
 * both the value that enters and the value that leaves.
 */
package app.layout;

import app.ui.a2_2;
import app.ui.l2_2;
import app.ui.m2_2;
import app.ui.q2_2;

import app.layout.d0_2;
import app.layout.e0_2;

public final class ValueSlotKind extends d0_2 {
    public static final ValueSlotKind VALUE_INSTANCE = new ValueSlotKind(1, 1);

    public ValueSlotKind(int first, int second) {
        super(first, second);
    }

    @Override
    public final String b(int index) {
        if (ca.z_2.r(index, 0)) {
            return "groupSlotIndex";
        }
        return super.b(index);
    }

    @Override
    public final String c(int index) {
        if (q5.r_2.h(index, 0)) {
            return "value";
        }
        return super.c(index);
    }

    @Override
    public final void a(e0_2 slotReader, s.e_2 renderScope, q2_2 slotWriter, s.y_2 changeList) {
        // The new value comes from object slot 0, and the int that locates its group comes from
        // int slot 0.
        Object value = slotReader.b(0);
        int groupAux = slotReader.a(0);
        if (value instanceof m2_2) {
            l2_2 held = ((m2_2) value).a;
            // If the incoming value is an m2_2, its a is queued in changeList.b before the swap.
            changeList.b.add(held);
        }
        // H resolves the group from the writer's t field and groupAux, and g turns that group into
        // an index into the slots array.
        int slotIndex = slotWriter.g(slotWriter.H(slotWriter.t, groupAux));
        Object[] slots = slotWriter.c;
        Object previous = slots[slotIndex];
        slots[slotIndex] = value;
        // The replaced value is released or forgotten
        if (previous instanceof m2_2) {
            // A released m2_2 is reported with its distance from o() back to the group. A
            // displaced a2_2 has d() called on it directly instead.
            int distance = slotWriter.o() - slotWriter.H(slotWriter.t, groupAux);
            changeList.d(((m2_2) previous).a, distance, -1, -1);
        } else if (previous instanceof a2_2) {
            ((a2_2) previous).d();
        }
    }
}
