/*
 * Supplies the swipe actions for rows of the given RecyclerView: each time buttons are requested
 * it adds a single Delete button, sized from a text dimension resource and coloured with the error
 * and primary_white colours, whose tap is handed to the fragment through a DispatchListener tagged
 * 23.
 */
package app.ui2;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.DispatchListener;
import app.prefs.SwipeActionCallback;
import app.prefs.SwipeButton;
import androidx.core.content.ContextCompat;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.fragments.AccountSwitchFragment;

import java.util.ArrayList;

public final class AccountSwitchSwipeHelper extends SwipeActionCallback {
    public final Context context;
    public final AccountSwitchFragment fragment;


    public AccountSwitchSwipeHelper(Context context, AccountSwitchFragment fragment, RecyclerView recyclerView) {
        super(context, recyclerView, Boolean.FALSE, Boolean.TRUE);

        this.context = context;
        this.fragment = fragment;
    }


    @Override
    public final void populateButtons(ArrayList actions) {
        Context context = this.context;
        String deleteString = context.getString(R.string.Delete);
        // Each call builds a new listener for the tapped action, with 23 passed to
        // DispatchListener alongside the fragment.
        DispatchListener deleteActionListener = new DispatchListener(this.fragment, 23);
        int color = ContextCompat.getColor(context, R.color.error);
        int color1 = ContextCompat.getColor(context, R.color.primary_white);
        // getDimension returns a float in pixels, and the cast truncates it toward zero, so a
        // value of 42.7 becomes 42.
        actions.add(new SwipeButton(deleteString, (int) context.getResources().getDimension(R.dimen.text_size_16), color, color1, deleteActionListener));
    }
}
