package review;

/** Type of MyApp.session; nothing reads or writes it yet. */
public final class ReviewVisitTracker {
}
