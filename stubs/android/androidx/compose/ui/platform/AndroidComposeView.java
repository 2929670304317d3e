// Stand-in for Compose UI's AndroidComposeView (androidx.compose.ui:ui), which no registry reached
// here serves: the view that hosts a composition. Kept: its semantics owner, the hover-exit flag
// (C0), the hover event held back until the exit is sent (w0) and F, which sends a motion event
// into the view's content.
package androidx.compose.ui.platform;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwner;

public class AndroidComposeView extends FrameLayout {
    public boolean C0;
    public MotionEvent w0;
    // The root node stands for the view itself and takes its id.
    private final SemanticsOwner semanticsOwner = new SemanticsOwner(new SemanticsNode(getId(), new SemanticsConfiguration()));

    public AndroidComposeView(Context context) {
        super(context);
    }

    public SemanticsOwner getSemanticsOwner() {
        return semanticsOwner;
    }

    public boolean F(MotionEvent event) {
        return dispatchGenericMotionEvent(event);
    }
}
