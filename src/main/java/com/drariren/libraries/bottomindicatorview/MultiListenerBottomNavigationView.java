/*
 * Fans one bottom-navigation selection out to many listeners. The view registers itself as the
 * superclass's only listener and keeps added listeners in a list. An item counts as handled when
 * any listener returns true.
 */
package com.drariren.libraries.bottomindicatorview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Iterator;

public final class MultiListenerBottomNavigationView extends BottomNavigationView implements BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Listeners run in the order they were added; a listener added twice is called twice.
     */
    public final ArrayList<OnNavigationItemSelectedListener> listeners = new ArrayList<>();

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        ArrayList<OnNavigationItemSelectedListener> registered = this.listeners;
        ArrayList<Boolean> results = new ArrayList<>(registered.size());

        // Every listener is notified, even after one has handled the item
        for (OnNavigationItemSelectedListener listener : registered) {
            results.add(listener.onNavigationItemSelected(item));
        }

        // No listeners gives false; the first true result ends the scan with true.
        Iterator<Boolean> iterator = results.iterator();

        Boolean handled;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            handled = iterator.next();
        } while (!handled);

        return true;
    }

    @Override
    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        // The setter appends rather than replaces, so passing null cannot clear earlier listeners
        // and is ignored.
        if (listener != null) {
            this.listeners.add(listener);
        }

    }

    // Bit 2 of flags drops the attribute set
    public MultiListenerBottomNavigationView(Context context, AttributeSet attrs, int flags, int marker) {
        this(context, (flags & 2) != 0 ? null : attrs, 0);
    }

    public MultiListenerBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The superclass setter is called directly so the view becomes its own listener without
        // entering its list.
        super.setOnNavigationItemSelectedListener(this);
    }

    public MultiListenerBottomNavigationView(Context context, AttributeSet attrs) {
        // 4 & 2 is 0, so attrs pass through with defStyleAttr 0.
        this(context, attrs, 4, 0);
    }

    public MultiListenerBottomNavigationView(Context context) {
        // 6 & 2 is 2, so attrs becomes null.
        this(context, null, 6, 0);
    }
}
