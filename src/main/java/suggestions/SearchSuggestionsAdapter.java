package suggestions;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.appcompat.widget.SearchView;
import androidx.cursoradapter.widget.CursorAdapter;

/**
 * Cursor adapter of a search box's suggestions (MultiSourceFilter kind 0): q is the search box,
 * r its searchable, g queries the searchable's suggestions provider.
 */
public abstract class SearchSuggestionsAdapter extends CursorAdapter implements CursorBackedAdapter {
    public final SearchView q;
    public final SearchableInfo r;

    public SearchSuggestionsAdapter(Context context, SearchView searchView, SearchableInfo searchable) {
        super(context, null, true);
        this.q = searchView;
        this.r = searchable;
    }

    public Cursor g(SearchableInfo searchable, String query) {
        if (searchable == null || searchable.getSuggestAuthority() == null) {
            return null;
        }
        Uri.Builder uri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(searchable.getSuggestAuthority()).query("").fragment("");
        if (searchable.getSuggestPath() != null) {
            uri.appendEncodedPath(searchable.getSuggestPath());
        }
        uri.appendPath(SearchManager.SUGGEST_URI_PATH_QUERY);
        String selection = searchable.getSuggestSelection();
        String[] args = null;
        if (selection != null) {
            args = new String[]{query};
        } else {
            uri.appendPath(query);
        }
        return mContext.getContentResolver().query(uri.build(), null, selection, args, null);
    }
}
