package app.currency;

import com.bumptech.glide.R;
import com.kyleduo.switchbutton.SwitchButton;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Records where index sits in indexList as the switch's tag, then turns the switch on.
 */
public final class SwitchCheckTask implements Runnable {
    public final int mode;

    public final SwitchButton switchButton;

    public final ArrayList indexList;
    public final int index;

    /**
     * indexList is kept by reference, so its contents when run executes decide the stored
     * position.
     */
    public SwitchCheckTask(ArrayList indexList, int index, SwitchButton switchButton, int mode) {
        this.mode = mode;
        this.indexList = indexList;
        this.index = index;
        this.switchButton = switchButton;
    }

    @Override // java.lang.Runnable
    public final void run() {
    	int index = this.mode;
    	int i = this.index;
    	SwitchButton sw = this.switchButton;
    	ArrayList indexList = this.indexList;
        // Every mode value, including unlisted ones, takes the same steps, so mode does not change
        // the outcome.
        switch (index) {
            case 0:
            	Intrinsics.checkNotNull(indexList, "$it");
            	Intrinsics.checkNotNull(sw, "$switch");
                // indexOf uses equals and returns -1 when index is absent, so the tag can be -1;
                // it is set before setChecked so the position is in place when the checked state
                // changes.
                sw.setTag(R.id.checked, Integer.valueOf(indexList.indexOf(Integer.valueOf(i))));
                sw.setChecked(true);
                return;
            case 1:
            	Intrinsics.checkNotNull(indexList, "$it");
            	Intrinsics.checkNotNull(sw, "$switch");
                sw.setTag(R.id.checked, Integer.valueOf(indexList.indexOf(Integer.valueOf(i))));
                sw.setChecked(true);
                return;
            case 2:
            	Intrinsics.checkNotNull(indexList, "$it");
            	Intrinsics.checkNotNull(sw, "$switch");
                sw.setTag(R.id.checked, Integer.valueOf(indexList.indexOf(Integer.valueOf(i))));
                sw.setChecked(true);
                return;
            default:
            	Intrinsics.checkNotNull(indexList, "$it");
            	Intrinsics.checkNotNull(sw, "$switch");
                sw.setTag(R.id.checked, Integer.valueOf(indexList.indexOf(Integer.valueOf(i))));
                sw.setChecked(true);
                return;
        }
    }
}
