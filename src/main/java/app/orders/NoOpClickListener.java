/*
 * A click listener that ignores every click; onClick has an empty body.
 */
package app.orders;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    public final void onClick(View view) {
    }
}
