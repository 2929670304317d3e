/*
 * Holds one keyword row's text view, found by id when the holder is built, plus the adapter that
 * created it, from which binding reads items.
 */
package app.reviews;

import android.view.View;
import android.widget.TextView;

import androidx.legacy.v4.R;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class KeywordViewHolder extends RecyclerView.ViewHolder {
    public final KeywordAdapter adapter;
    public final TextView keywordText;

    public KeywordViewHolder(KeywordAdapter keywordAdapter, View view) {
        super(view);
        this.adapter = keywordAdapter;
        View findViewById = view.findViewById(R.id.text);
        // Throws if the inflated layout has no view with this id.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.keywordText = (TextView) findViewById;
    }
}
