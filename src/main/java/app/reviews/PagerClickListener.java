/*
 * Forwards a click on a pagination button to the wrapped listener.
 */
package app.reviews;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PagerClickListener implements View.OnClickListener {
    public final int variant;
    public final View.OnClickListener delegate;

    public PagerClickListener(int i, View.OnClickListener onClickListener) {
        this.variant = i;
        this.delegate = onClickListener;
    }

    @Override
    public final void onClick(View view) {
        int i = this.variant;
        View.OnClickListener onClickListener = this.delegate;
        // Both branches forward the same way; the variant, 0 for next and anything else for
        // previous, only changes the name reported if the delegate is null.
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(onClickListener, "$nextClickListener");
                onClickListener.onClick(view);
                return;
            default:
                Intrinsics.checkNotNullParameter(onClickListener, "$prevClickListener");
                onClickListener.onClick(view);
                return;
        }
    }
}
