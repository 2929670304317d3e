package app.emoji2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velsalor.dispatch.AppTestBase;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.activities.mainactivity.MainActivity;
import com.velsalor.messages.views.activities.MessageRoomActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The reaction sheet of a chat message: categories from the icon row, and the emojis used last kept for the next opening. */
public class EmojiPickerFragmentTest extends AppTestBase {
    /** Long-presses the carrier's message in the team room and waits for the sheet's grid. */
    private static Dialog openSheet(RecyclerView messages) {
        messages.getChildAt(1).findViewById(R.id.cardView).performLongClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView grid = sheet.findViewById(R.id.list_emojis);
        assertTrue(waitFor(() -> grid.getAdapter().getItemCount() > 0 && grid.getChildCount() > 1));
        return sheet;
    }

    private static String text(RecyclerView grid, int position) {
        android.view.View row = grid.getLayoutManager().findViewByPosition(position);
        return ((TextView) (row instanceof FrameLayout ? ((FrameLayout) row).getChildAt(0) : row)).getText().toString();
    }

    @Test
    public void categoriesAndRecentEmojis() {
        server.setPlan("PRO");
        MainActivity main = signIn(OWNER, OWNER_PASSWORD);
        main.openMessageRoom(true);
        MessageRoomActivity room = launch(MessageRoomActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView messages = view(room, "rv_message");
        assertTrue(waitFor(() -> chat.SocketManager.socket.connected() && messages.getAdapter().getItemCount() == 2));

        Dialog sheet = openSheet(messages);
        RecyclerView grid = sheet.findViewById(R.id.list_emojis);
        // Nothing used yet: the favourites lead, then the groups.
        assertEquals("Favorites", text(grid, 0));
        assertEquals("Smileys & People", text(grid, 4));
        // The food icon scrolls its group to the top and lights up alone; an emoji is picked from it.
        ImageView food = sheet.findViewById(R.id.action_food);
        food.performClick();
        androidx.recyclerview.widget.LinearLayoutManager layout = (androidx.recyclerview.widget.LinearLayoutManager) grid.getLayoutManager();
        assertTrue(waitFor(() -> food.getColorFilter() != null && "Food & Drink".equals(text(grid, layout.findFirstVisibleItemPosition()))));
        assertNull(((ImageView) sheet.findViewById(R.id.action_recent)).getColorFilter());
        int foodTitle = layout.findFirstVisibleItemPosition();
        String picked = text(grid, foodTitle + 1);
        grid.getLayoutManager().findViewByPosition(foodTitle + 1).performClick();
        idle();
        assertTrue(waitFor(() -> {
            LinearLayout shown = messages.getChildAt(1).findViewById(R.id.ll_emojis);
            return shown.getChildCount() == 1 && picked.equals(((TextView) shown.getChildAt(0)).getText().toString());
        }));

        // Opened again: the food emoji is the recent one, after the favourites.
        RecyclerView again = openSheet(messages).findViewById(R.id.list_emojis);
        assertEquals("Recent", text(again, 4));
        assertEquals(picked, text(again, 5));
        assertEquals("Smileys & People", text(again, 6));
    }
}
