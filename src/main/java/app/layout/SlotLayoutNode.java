/*
 * An h9.n_2 node that owns one f0_2 table and passes applyLayout's three arguments to its b3
 * method.
 */
package app.layout;

import app.ui.q2_2;

import app.layout.f0_2;

public final class SlotLayoutNode extends h9.n_2 {

    public final f0_2 slotTable = new f0_2();

    public final void applyLayout(s.e_2 renderScope, q2_2 slotWriter, s.y_2 changeList) {
        this.slotTable.b3(renderScope, slotWriter, changeList);
    }
}
