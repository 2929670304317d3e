package suggestions;

import android.database.Cursor;

/** An adapter whose rows come from a cursor; MultiSourceFilter reads it to skip swapping in the same cursor. */
public interface CursorBackedAdapter {
    Cursor getCursor();
}
