package base;

/**
 * Base of the swipe listeners a swipe consumer keeps (its o list): each listener is an event
 * object telling which screen reacts to the swipe and how.
 */
public abstract class SwipeEventBase {
}
