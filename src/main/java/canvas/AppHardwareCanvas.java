/*
 * An empty final subclass of HardwareCanvas that adds no members of its own.
 */
package canvas;

import android.view.HardwareCanvas;

public final class AppHardwareCanvas extends HardwareCanvas {
}
