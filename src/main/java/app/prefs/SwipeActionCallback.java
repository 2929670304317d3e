/*
 * Adds swipe-to-reveal action buttons to RecyclerView rows. The constructor attaches an
 * ItemTouchHelper that uses this callback and installs a SwipeTouchListener. While a row is swiped
 * left, onChildDraw gets buttons from the subclass through populateButtons, caches them per
 * position, paints each as a colored box with its label and records its hit region. onSwiped marks
 * the row open in swipedPosition; then SwipeTouchListener feeds touches inside that row to
 * gestureDetector, and onTap hit-tests the buttons. Rows whose state changed wait in
 * pendingRedraws until flushPendingRedraws redraws them.
 */
package app.prefs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.GestureDetector;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import gesture.SwipeGestureListener;

public abstract class SwipeActionCallback extends ItemTouchHelper.SimpleCallback implements SwipeGestureListener.Host {
    /**
     * Static, so the value from the most recently built instance applies to every instance; it is
     * unboxed in onChildDraw and must be non-null by then.
     */
    public static Boolean multiLine = null;
    public final GestureDetector gestureDetector;
    public final RecyclerView recyclerView;
    /**
     * Maps adapter position to that row's SwipeButton list, so populateButtons runs once per
     * position until onSwiped clears the map.
     */
    public final HashMap buttonCache;
    /**
     * Positions waiting for notifyItemChanged; a position already queued is not added twice.
     */
    public final UniqueIntQueue pendingRedraws;
    /**
     * Buttons of the open row, which onTap hit-tests.
     */
    public List buttons;
    /**
     * Returned as the swipe threshold: half the row at first, then set by onSwiped from the button
     * count, e.g. two buttons give 0.5 * 2 * 200 = 200.
     */
    public float swipeWidth = 0.5f;

    public Boolean swipeEnabled = false;

    /**
     * -1 means no row is open; otherwise it holds the adapter position of the swiped row.
     */
    public int swipedPosition = -1;

    public SwipeActionCallback(Context context, RecyclerView recyclerView,
            Boolean isMultiSwipe, Boolean isSwipe) {
        // No drag directions; swipe direction 4 is ItemTouchHelper.LEFT.
        super(0, 4);

        SwipeActionCallback helper = this;
        SwipeGestureListener listener = new SwipeGestureListener(this, 1);
        SwipeTouchListener swipeTouchListener = new SwipeTouchListener(this);

        multiLine = isMultiSwipe;
        swipeEnabled = isSwipe;

        this.recyclerView = recyclerView;
        this.buttons = new ArrayList();
        this.gestureDetector = new GestureDetector(context, listener);

        // A View holds one OnTouchListener, so this replaces any listener already set on the
        // RecyclerView.
        recyclerView.setOnTouchListener(swipeTouchListener);

        this.buttonCache = new HashMap();
        this.pendingRedraws = new UniqueIntQueue();

        // Comes after every field is assigned, since the attached helper calls back into this
        // object.
        new ItemTouchHelper(helper).attachToRecyclerView(recyclerView);
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // With swiping enabled, the row at position 0 cannot move and every other row swipes left
        // only; otherwise the constructor's SimpleCallback flags apply.
        if (swipeEnabled) {
            return makeMovementFlags(0,
                    viewHolder.getBindingAdapterPosition() == 0 ? 0 : ItemTouchHelper.LEFT);
        }
        return super.getMovementFlags(recyclerView, viewHolder);
    }

    @Override
    public final int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        // Matches getMovementFlags: position 0 gets no swipe direction (ACTION_STATE_IDLE is 0).
        if (swipeEnabled && viewHolder.getBindingAdapterPosition() == 0) {
            return ItemTouchHelper.ACTION_STATE_IDLE;
        } else {
            return super.getSwipeDirs(recyclerView, viewHolder);
        }
    }

    @Override
    public final float getSwipeEscapeVelocity(float defaultValue) {
        // A tenth of the default fling speed is enough to swipe a row out, and
        // getSwipeVelocityThreshold below allows five times the default.
        return defaultValue * 0.1f;
    }

    @Override
    public final float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        return swipeWidth;
    }

    @Override

    public final float getSwipeVelocityThreshold(float defaultValue) {
        return defaultValue * 5;
    }

    @Override
    public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX,
            float dY, int actionState, boolean isCurrentlyActive) {
        int pos = viewHolder.getBindingAdapterPosition();
        View itemView = viewHolder.itemView;

        // A negative position means the holder is no longer bound, so the row stops counting as
        // open and returns before super, leaving the view untranslated.
        if (pos < 0) {
            swipedPosition = pos;
            return;
        }

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Buttons appear only while moving left (negative dX).
            if (dX < 0) {
                ArrayList<SwipeButton> buffer = new ArrayList<>();
                List<SwipeButton> buttons = buffer;
                // The list is filled only on the first frame for a position; later frames reuse
                // the cached objects, whose click regions onTap later reads.
                if (!buttonCache.containsKey(pos)) {
                    populateButtons(buffer);
                    buttonCache.put(pos, buffer);
                } else {
                    buttons = (List<SwipeButton>) buttonCache.get(pos);
                }

                // Scales the finger offset so a full-width swipe shows 200 px per button. Example:
                // width 1000, two buttons, dX -500 gives -500 * 2 * 200 / 1000 = -200, so each
                // button is 100 px wide.
                float buttonWidthWithoutPadding = dX * buttons.size() * 200 / itemView.getWidth();
                // The row is translated by the total width of its buttons.
                dX = buttonWidthWithoutPadding;
                float right = itemView.getRight();
                // Positive width per button; buttons are laid out from the row's right edge
                // leftward.
                float dButtonWidth = -1 * buttonWidthWithoutPadding / buttons.size();

                for (SwipeButton button : buttons) {
                    float left = right - dButtonWidth;
                    RectF onScreenRect =
                            new RectF(left, itemView.getTop(), right, itemView.getBottom());

                    RectF clickRect = onScreenRect;
                    int unclickedColor = button.backgroundColor;
                    // Color for the label text, taken from the button's textColor.
                    int clickedColor = button.textColor;
                    String resourceName = button.text;

                    int textSizeInPixels = button.textSize;

                    Paint p = new Paint();
                    p.setColor(unclickedColor);
                    canvas.drawRect(clickRect, p);

                    if (!multiLine) {
                        p.setColor(clickedColor);
                        p.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                        p.setTextSize(textSizeInPixels);

                        Rect r = new Rect();
                        float clickRectHeight = clickRect.height();
                        float clickRectWidth = clickRect.width();

                        p.setTextAlign(Paint.Align.LEFT);

                        p.getTextBounds(resourceName, 0, resourceName.length(), r);

                        // Centers the label: half the box minus half the text bounds, corrected by
                        // the bounds' left and bottom, which getTextBounds gives relative to the
                        // drawing origin on the baseline.
                        float x = clickRectWidth / 2f - r.width() / 2f - r.left;
                        float y = clickRectHeight / 2f + r.height() / 2f - r.bottom;

                        canvas.drawText(resourceName, clickRect.left + x, clickRect.top + y, p);
                    } else {

                        TextPaint textPaint = new TextPaint();
                        p.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                        textPaint.setTextSize(textSizeInPixels);
                        textPaint.setColor(clickedColor);

                        // Wraps the label to the button's width and centers each line.
                        StaticLayout staticLayout = new StaticLayout(resourceName, textPaint,
                                (int) clickRect.width(),
                                Layout.Alignment.ALIGN_CENTER, 1.0f, 1.0f, false);

                        // save and restore keep the translation from reaching later buttons and
                        // super.onChildDraw.
                        canvas.save();
                        Rect r = new Rect();
                        float clickRectHeight = clickRect.height() / 2f;
                        // r is still empty here, so its terms are zero and y is half the button
                        // height minus half the layout height, which centers the text block
                        // vertically.
                        float y = clickRectHeight + (r.height() / 2f) - r.bottom - (staticLayout.getHeight() / 2);
                        canvas.translate(clickRect.left, clickRect.top + y);
                        staticLayout.draw(canvas);
                        canvas.restore();

                    }

                    // Stores the on-screen box and position so the button can hit-test later taps.
                    button.clickRegion = clickRect;
                    button.position = pos;
                    // The next button ends where this one began.
                    right = left;
                }

            }
        }
        // When buttons were drawn, dX is the scaled value, so the row moves only as far as its
        // buttons reach.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Reordering is off: there are no drag flags and every move is refused.
        return false;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int pos = viewHolder.getBindingAdapterPosition();
        // Swiping a different row queues the previously open one so it is redrawn closed; a queued
        // -1 is dropped by flushPendingRedraws.
        if (swipedPosition != pos) pendingRedraws.add(swipedPosition);

        swipedPosition = pos;

        // Keeps the newly open row's buttons for onTap, or empties the list if that row was never
        // drawn with buttons.
        if (buttonCache.containsKey(swipedPosition)) {
            buttons = (List) buttonCache.get(swipedPosition);
        } else {
            buttons.clear();
        }

        // With the cache cleared, populateButtons runs again the next time any row is drawn.
        buttonCache.clear();
        swipeWidth = 0.5f * buttons.size() * 200;
        this.flushPendingRedraws();
    }

    /**
     * Drains the queue, calling notifyItemChanged for each non-negative position so the row is
     * rebound and redrawn; negative entries are dropped.
     */
    public final synchronized void flushPendingRedraws() {
        while (!this.pendingRedraws.isEmpty()) {
            int pos = this.pendingRedraws.poll();

            if (pos > -1) {
                this.recyclerView.getAdapter().notifyItemChanged(pos);
            }
        }
    }

    /** A tap on the open row: the button under it runs, and the row no longer counts as open. */
    @Override
    public final boolean onTap(float x, float y) {
        // Checks buttons in list order and stops at the first whose onClick reports a hit.
        for (Object button : buttons) {
            if (((SwipeButton) button).onClick(x, y)) {
                swipedPosition = -1;
                return true;
            }
        }
        return false;
    }

    /**
     * Subclasses add the row's SwipeButton objects to the empty list passed in; the row's position
     * is not passed.
     */
    public abstract void populateButtons(ArrayList arrayList);

}
