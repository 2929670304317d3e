/*
 * A Runnable that, when run, calls b on the indicator view with its l field and false.
 */
package navindicator;

import com.drariren.libraries.bottomindicatorview.BottomNavigationIndicatorView;

public final class IndicatorUpdateTask implements Runnable {
    public final int index;
    public final BottomNavigationIndicatorView indicatorView;

    public IndicatorUpdateTask(BottomNavigationIndicatorView indicatorView, int index) {
        this.index = index;
        this.indicatorView = indicatorView;
    }

    @Override
    public final void run() {
        int index = this.index;
        BottomNavigationIndicatorView indicatorView = this.indicatorView;
        // Case 0 and the default branch make the same call, so index does not change the outcome.
        switch (index) {
            case 0:
                indicatorView.b(indicatorView.l, false);
                return;
            default:
                indicatorView.b(indicatorView.l, false);
                return;
        }
    }
}
