package review;

import android.content.Context;

import com.google.android.material.badge.BadgeDrawable;

/**
 * The reviews tab badge (MyApp.session). badgeCount is the number of reviews newer than the last
 * visit to the reviews screen.
 */
public final class ReviewVisitTracker {
    public static int badgeCount;
    public final Context context;
    public final BadgeDrawable badge;

    public ReviewVisitTracker(Context context, BadgeDrawable badge) {
        this.context = context;
        this.badge = badge;
    }
}
