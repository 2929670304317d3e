/*
 * Holds the per-consumer state of a swipe gesture and the arithmetic that drives it. Directions
 * are bit flags: 1 and 2 for positive and negative horizontal motion, 4 and 8 for vertical; m
 * marks the enabled ones, n the locked ones, and b the one in progress. b decides from a touch
 * move which direction, if any, to capture, deferring to any scrollable child through c. d and e
 * clamp drag deltas to the range that p sets, and q turns the resulting offsets into progress and
 * content translation. f moves the helper back to the origin and locks the direction until the
 * registered e_2 listener releases it.
 */
package com.billy.android.swipe;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AbsSeekBar;

import com.billy.android.swipe.androidx.WrapperFactory;
import com.billy.android.swipe.internal.ScrimView;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import base.SwipeEventBase;
import helper.SwipeHelper;
import interpolator.SwipeInterpolator;
import scroll.ScrollConsumer;

public abstract class f_2 {

    public SmartSwipeWrapper a;
    public SwipeHelper l;

    public int m = 0;
    //locked directions
    public int n = 0;
    public int b;// current direction
    /**
     * Edge mask: the low four bits serve edge -2 and the high four bits edge -3; 255 enables every
     * direction bit for both.
     */
    public final int r = 255;

    /**
     * Swipe progress, the absolute offset divided by g; for example, offset 100 over g 400 gives
     * 0.25. It is 0 when g is not positive.
     */
    public float k;
    /**
     * Base swipe distance; q does nothing unless it is positive, and p derives g and h from it.
     */
    public int p;

    /**
     * Optional interpolator whose factor scales offsets into translation and divides p into the
     * range.
     */
    public SwipeInterpolator q;
    /**
     * Current vertical offset, the last y that q accepted.
     */
    public int f;
    /**
     * Current horizontal offset; e and f both zero means the consumer is at rest.
     */
    public int e;
    /**
     * Horizontal translation for the content view: x times the interpolator factor when one is
     * set, otherwise x; j holds the vertical one.
     */
    public int i;
    public int j;
    /**
     * Clamp limit for d and e, set together with g by p.
     */
    public int h;
    public int g;
    /**
     * Pending horizontal delta that the next d call adds once and then clears; d below plays the
     * same role for e.
     */
    public int c;
    public int d;
    /**
     * Listeners, kept in a copy-on-write list so that iteration works on a snapshot and tolerates
     * additions during a swipe.
     */
    public final CopyOnWriteArrayList o = new CopyOnWriteArrayList();

    public f_2() {
    }

    /**
     * Folds in any pending horizontal delta once, then clamps the sum to the current direction's
     * side. With h at 300, direction 1 and delta 350 give 300, and direction 2 with delta -50
     * gives -50; with no enabled horizontal direction the result is 0.
     */
    public final int d(int delta) {
        int pending;
        if ((pending = this.c) != 0) {
            delta += pending;
            this.c = 0;
        }

        if ((this.b & 1) > 0 && this.k()) {
            // reading b_2.a makes sure b_2 has been initialized
            WrapperFactory factory = b_2.a;
            return Math.max(0, Math.min(delta, this.h));
        } else if ((this.b & 2) > 0 && this.m()) {
            WrapperFactory factory = b_2.a;
            return Math.max(-this.h, Math.min(delta, 0));
        } else {
            return 0;
        }
    }

    /**
     * Vertical counterpart of d, using the pending value d, bits 4 and 8, and the same limit h.
     */
    public final int e(int delta) {
        int pending;
        if ((pending = this.d) != 0) {
            delta += pending;
            this.d = 0;
        }

        if ((this.b & 4) > 0 && this.n()) {
            // reading b_2.a makes sure b_2 has been initialized
            WrapperFactory factory = b_2.a;
            return Math.max(0, Math.min(delta, this.h));
        } else if ((this.b & 8) > 0 && this.i()) {
            WrapperFactory factory = b_2.a;
            return Math.max(-this.h, Math.min(delta, 0));
        } else {
            return 0;
        }
    }

    /**
     * Updates offsets, progress and translation only when p is positive and the position has
     * changed. In direction 1 with no interpolator, x 120 and g 400 give progress 0.3 and
     * translation 120.
     */
    public final void q(int x, int y) {
        if (this.p > 0) {
            float oldProgress = this.k;
            if (x != this.e || y != this.f) {
                this.e = x;
                this.f = y;
                if (this.g <= 0) {
                    this.k = 0.0F;
                } else {
                    int direction;
                    if ((direction = this.b) != 1 && direction != 2) {
                        if (direction == 4 || direction == 8) {
                            this.k = Math.abs((float) y / (float) this.g);
                        }
                    } else {
                        this.k = Math.abs((float) x / (float) this.g);
                    }
                }

                // Only the axis of the current direction updates its translation; the other axis
                // keeps its previous value.
                if ((this.b & 3) > 0) {
                    this.i = this.q != null ? (int) ((float) x * this.q.factor) : x;
                } else if ((this.b & 12) > 0) {
                    this.j = this.q != null ? (int) ((float) y * this.q.factor) : y;
                }

                int translateX = this.i;
                int translateY = this.j;
                // Requires this consumer to be a ScrollConsumer, because the cast fails otherwise.
                f_2 consumer = (ScrollConsumer) this;
                View contentView = consumer.a.getContentView();
                if (contentView != null) {
                    // Translation is applied only toward an enabled direction, so a negative x
                    // leaves the content in place while direction 2 is disabled.
                    if (translateX >= 0 && consumer.k() || translateX <= 0 && consumer.m()) {
                        contentView.setTranslationX(translateX);
                    }
                    if (translateY >= 0 && consumer.n() || translateY <= 0 && consumer.i()) {
                        contentView.setTranslationY(translateY);
                    }
                }
            }

            if (this.k != oldProgress) {
                // reads the helper state and walks the listeners without notifying them
                int dragState = this.l.dragState;
                for (SwipeEventBase listener : (CopyOnWriteArrayList<SwipeEventBase>) this.o) {
                }
            }
        }
    }

    /**
     * Claims the touch stream from the parent and carries any current offset into c and d, so the
     * next d or e call continues from it. Both limits are then set from p; for example, p 300 with
     * factor 0.5 gives 600.
     */
    public final void p() {
        ViewParent parent = this.a.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }

        int offsetX = this.e;
        if (offsetX != 0 || this.f != 0) {
            this.c = offsetX;
            this.d = this.f;
        }

        int range;
        if (this.q != null) {
            range = (int) ((float) this.p / this.q.factor);
        } else {
            range = this.p;
        }

        this.h = this.g = range;

        // walks the listeners without notifying them
        for (SwipeEventBase listener : (CopyOnWriteArrayList<SwipeEventBase>) this.o) {
        }
    }

    /**
     * Acts only while a direction is set and progress is nonzero.
     */
    public final void f() {
        if (this.b != 0 && this.k != 0.0F) {
            this.p();
            // Clears the pending offsets that p just stored, so the reset starts from zero.
            this.d = this.c = 0;
            // A direction that is not already locked gets locked and is given an e_2 listener,
            // which unlocks it when the swipe opens.
            if (!this.j(this.b)) {
                this.n |= this.b;
                this.a(new e_2(this, 0));
            }

            // Resets the helper's last touch point and position to the origin, then requests a
            // redraw on the next animation frame.
            if (this.l != null && this.a != null) {
                this.l.lastX = 0;
                this.l.lastY = 0;
                this.l.moveTo(0, 0);
                this.a.postInvalidateOnAnimation();
            }
        }
    }

    /**
     * Horizontal range available to a move. It is 0 when the consumer is at rest and the sign of
     * delta points to a disabled or locked direction, a zero delta included. Otherwise it is p,
     * divided by the interpolator factor when one is set. For example, at rest with delta 4 and
     * bit 1 enabled and unlocked, the result is p.
     */
    public final int g(float delta) {
        if (this.e == 0 && (!(delta > 0.0F) || !this.k() || (this.n & 1) != 0) && (!(delta < 0.0F) || !this.m() || (this.n & 2) != 0)) {
            return 0;
        }
        return this.q != null ? (int) (this.p / this.q.factor) : this.p;
    }

    /**
     * Vertical counterpart of g, testing bits 4 and 8 against f.
     */
    public final int h(float delta) {
        if (this.f == 0 && (!(delta > 0.0F) || !this.n() || (this.n & 4) != 0) && (!(delta < 0.0F) || !this.i() || (this.n & 8) != 0)) {
            return 0;
        }
        return this.q != null ? (int) (this.p / this.q.factor) : this.p;
    }

    /**
     * Adds the listener unless the list already contains an equal one.
     */
    public final void a(e_2 event) {
        if (!this.o.contains(event)) {
            this.o.add(event);
        }

    }

    /**
     * True only when every bit of a nonzero direction is locked; j(3) with only bit 1 locked is
     * false.
     */
    public final boolean j(int direction) {
        return direction != 0 && (this.n & direction) == direction;
    }

    /**
     * A direction is blocked on edge -2 when its bits are not all set in the low four bits of r,
     * and on edge -3 when they are not all set in the high four; other edge values never block.
     * With r at 255, direction 2 on edge -2 gives 255 & 2 = 2, so it is not blocked.
     */
    public final boolean l(int edge, int direction) {
        return edge == -2 && (this.r & direction) != direction || edge == -3 && (this.r >> 4 & direction) != direction;
    }

    /**
     * k, m, n and i test enabled bits 1, 2, 4 and 8 of m.
     */
    public final boolean k() {
        return (this.m & 1) != 0;
    }

    public final boolean m() {
        return (this.m & 2) != 0;
    }

    public final boolean n() {
        return (this.m & 4) != 0;
    }

    public final boolean i() {
        return (this.m & 8) != 0;
    }

    public abstract void o();

    /**
     * Returns the direction this move should capture, or 0 to let the event pass on to children.
     */
    public final int b(float x, float y, float dx, float dy, int edge) {
        // Before any direction is set, an edge whose nibble in r is empty cannot start a swipe.
        if (this.b == 0) {
            int mask = this.r;
            if (edge == -2 && (mask & 15) == 0) {
                return 0;
            }

            if (edge == -3 && (mask >> 4 & 15) == 0) {
                return 0;
            }
        }

        float absDx = Math.abs(dx);
        float absDy = Math.abs(dy);
        // At rest, the dominant axis picks the candidate, and equal magnitudes fall into the
        // vertical branch. For example, dx 12 and dy -5 with bit 1 enabled give direction 1, while
        // a zero move picks nothing.
        if (this.e == 0 && this.f == 0) {
            boolean matched;
            int direction;
            if (absDx == 0.0F && absDy == 0.0F) {
                matched = false;
                direction = 0;
            } else {
                if (absDx > absDy) {
                    if (dx > 0.0F && this.k()) {
                        matched = true;
                        direction = 1;
                    } else if (dx < 0.0F && this.m()) {
                        matched = true;
                        direction = 2;
                    } else {
                        matched = false;
                        direction = 0;
                    }
                } else if (dy > 0.0F && this.n()) {
                    matched = true;
                    direction = 4;
                } else if (dy < 0.0F && this.i()) {
                    matched = true;
                    direction = 8;
                } else {
                    matched = false;
                    direction = 0;
                }

                if (matched) {
                    // A child that can itself scroll this way keeps the gesture.
                    matched = !c(this.a, direction, edge, x, y, dx, dy);
                }
            }

            if (matched) {
                // Edge -3 with the direction set in the high bits of r captures the direction even
                // when it is locked.
                if (edge == -3 && (this.r >> 4 & direction) == direction) {
                    return direction;
                } else if (this.j(direction)) {
                    return 0;
                } else {
                    return this.l(edge, direction) ? 0 : direction;
                }
            } else {
                return 0;
            }
        } else {
            // Mid-swipe, a move continues the current direction only when its axis strictly
            // dominates, the direction is neither locked nor blocked, and no child under the touch
            // can scroll that way.
            if (dx == 0.0F && dy == 0.0F) {
                return 0;
            }

            int direction = this.b;
            if (!((direction & 3) > 0 && absDx > absDy || (direction & 12) > 0 && absDx < absDy)) {
                return 0;
            }

            if (this.j(direction)) {
                return 0;
            } else if (this.l(edge, this.b)) {
                return 0;
            } else {
                return c(this.a, this.b, edge, x, y, dx, dy) ? 0 : this.b;
            }
        }
    }

    // Whether the child under (x, y), or a view nested in it, can scroll or swipe in the given direction.
    public static boolean c(ViewGroup group, int direction, int edge, float x, float y, float dx, float dy) {
        int px = (int) x;
        int py = (int) y;
        View child = null;
        // Searches from the last child, which is drawn on top, for a visible child that contains
        // the point; a ScrimView counts only if it is focusable or clickable.
        for (int index = group.getChildCount() - 1; index >= 0; --index) {
            View candidate = group.getChildAt(index);
            if (px >= candidate.getLeft() && px < candidate.getRight() && py >= candidate.getTop() && py < candidate.getBottom() && candidate.getVisibility() == 0 && (!(candidate instanceof ScrimView) || candidate.isFocusable() || candidate.isClickable())) {
                child = candidate;
                break;
            }
        }

        boolean canScroll = false;
        // A nested wrapper answers through its active consumer, which can take the move only while
        // its progress is below 1. With no active consumer, the move counts if any of its
        // consumers would capture it.
        if (child instanceof SmartSwipeWrapper) {
            SmartSwipeWrapper wrapper = (SmartSwipeWrapper) child;
            SwipeHelper swipeHelper = wrapper.mHelper;
            f_2 active;
            if (swipeHelper == null || (active = swipeHelper.activeConsumer) == null) {
                Iterator<f_2> iterator = wrapper.getAllConsumers().iterator();
                while (iterator.hasNext()) {
                    f_2 consumer = iterator.next();
                    if (consumer != null && consumer.b(x, y, dx, dy, edge) != 0) {
                        canScroll = true;
                        break;
                    }
                }
            } else {
                canScroll = active.b(x, y, dx, dy, edge) != 0 && active.k < 1.0F;
            }
        } else if (child != null) {
            if (direction == 1 || direction == 2) {
                // A seek bar can move while its progress has room in the drag's direction; getMin
                // exists only from API 26, so 0 is used before that.
                if (child instanceof AbsSeekBar) {
                    AbsSeekBar bar = (AbsSeekBar) child;
                    int progress = bar.getProgress();
                    int min = Build.VERSION.SDK_INT >= 26 ? bar.getMin() : 0;
                    int max = bar.getMax();
                    canScroll = dx > 0.0F && progress < max || dx < 0.0F && progress > min;
                } else {
                    // Dragging with positive dx brings earlier content into view, hence direction
                    // -1.
                    canScroll = child.canScrollHorizontally(dx > 0.0F ? -1 : 1);
                }
            } else if (direction == 4 || direction == 8) {
                int sign = dy > 0.0F ? -1 : 1;
                if (child instanceof AbsListView) {
                    canScroll = ((AbsListView) child).canScrollList(sign);
                } else {
                    canScroll = child.canScrollVertically(sign);
                }
            }
        }

        // If the child cannot scroll, its own children are searched, with the point shifted into
        // its coordinates; for example, x 150 over a child whose left edge is at 100 becomes 50.
        if (!canScroll && child instanceof ViewGroup) {
            return c((ViewGroup) child, direction, edge, x - child.getLeft(), y - child.getTop(), dx, dy);
        }
        return canScroll;
    }
}
