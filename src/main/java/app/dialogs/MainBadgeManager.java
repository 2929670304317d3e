/*
 * Holds the main activity, its badge drawable and a single-thread executor whose worker is a
 * daemon thread made by DaemonThreadFactory in mode 0. Tasks given to the executor run one at a
 * time, in the order submitted.
 */
package app.dialogs;

import com.google.android.material.badge.BadgeDrawable;
import com.velsalor.dispatch.activities.mainactivity.MainActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

public final class MainBadgeManager {
    public final MainActivity activity;
    public final BadgeDrawable badge;
    public final ExecutorService executor;
    public static int instanceCount;

    public MainBadgeManager(MainActivity activity, BadgeDrawable badge) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.badge = badge;
        this.executor = Executors.newSingleThreadExecutor(new DaemonThreadFactory(0));
    }
}
