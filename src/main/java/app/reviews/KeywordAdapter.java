/*
 * Feeds a list of Keyword items into a RecyclerView, one row per item showing its keyword text. A
 * flag fixed at construction picks the positive or the negative mention layout for every row. Each
 * created KeywordViewHolder keeps a reference to this adapter, and binding reads the item back
 * through that reference.
 */
package app.reviews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velsalor.dispatch.R;
import com.velsalor.dispatch.customerreviews.models.Keyword;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class KeywordAdapter extends RecyclerView.Adapter {
    public final List items;
    /**
     * True selects the positive layout; it applies to all rows, as the view type argument is
     * ignored.
     */
    public final boolean positive;

    public KeywordAdapter(List list, boolean z) {
        Intrinsics.checkNotNullParameter(list, "mItems");
        this.items = list;
        this.positive = z;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        KeywordViewHolder keywordViewHolder = (KeywordViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(keywordViewHolder, "holder");
        // Position i indexes the adapter's list directly, and the element is cast to Keyword, so
        // the list must hold only Keywords.
        keywordViewHolder.keywordText.setText(((Keyword) keywordViewHolder.adapter.items.get(i)).getKeyword());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate;
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        if (this.positive) {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mention_item_positive, viewGroup, false);
        } else {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mention_item_negative, viewGroup, false);
        }
        Intrinsics.checkNotNull(inflate);
        return new KeywordViewHolder(this, inflate);
    }
}
