// Stand-in for Compose Material's RippleHostView (androidx.compose.material:material-ripple), which
// no registry reached here serves: the view that draws a press ripple. a(view) is the body of its
// reset runnable: the ripple goes back to its resting, unpressed state.
package androidx.compose.material.ripple;

import android.content.Context;
import android.view.View;

public final class RippleHostView extends View {
    public RippleHostView(Context context) {
        super(context);
    }

    public static void a(RippleHostView view) {
        view.setPressed(false);
    }
}
