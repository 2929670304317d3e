/*
 * Supplies one ReactionListFragment page per entry in the dialog's reactionGroups map. Each page
 * gets the message's full reaction list as JSON under "arg_data" and its group's emoji under
 * "emoji".
 */
package app.messages.chat;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.gson.Gson;
import com.velsalor.messages.data.models.roomhistory.ChatMessage;
import com.velsalor.messages.data.models.roomhistory.Reaction;

import java.util.ArrayList;
import java.util.Map;

public final class ReactionPagerAdapter extends FragmentStateAdapter {
    public final ReactionDialogFragment room;

    public ReactionPagerAdapter(ReactionDialogFragment room, FragmentActivity activity) {
        super(activity);
        this.room = room;
    }

    @Override
    public final Fragment createFragment(int position) {
        int defaultStyle = ReactionListFragment.DEFAULT_STYLE;
        ReactionDialogFragment room = this.room;
        ChatMessage message = room.message;
        String emoji = null;
        // The whole list is serialized for every page, so Gson writes null when the message or its
        // reactions are null.
        ArrayList reactions = message != null ? message.getReactions() : null;
        ChatMessage message2 = room.message;
        // emoji stays null when the message or its reaction list is null.
        if (message2 != null) {
            ArrayList<Reaction> messageReactions = message2.getReactions();
            if (messageReactions != null) {
                // The page's emoji is the key of the reaction group at this page position, as on its tab.
                emoji = new ArrayList<>(room.reactionGroups.keySet()).get(position);
            }
        }
        ReactionListFragment fragment = new ReactionListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("arg_data", new Gson().toJson(reactions));
        bundle.putString("emoji", emoji);
        fragment.setArguments(bundle);
        fragment.callback = new com.google.android.material.datepicker.OneValueClickListener(room, 22);
        return fragment;
    }

    @Override
    public final int getItemCount() {
        Map map = this.room.reactionGroups;
        // A null map yields no pages; the page count matches the key count that createFragment
        // indexes by position.
        return map != null ? map.size() : 0;
    }
}
