/*
 * Wraps a notifyItemChanged call on a ChatMessageAdapter so it can be run later as a Runnable. All
 * kind values make the same call.
 */
package app.chat;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

/**
 * Tells the adapter that one row changed, passing Unit.INSTANCE as the payload.
 */
public final class NotifyItemChangedRunnable implements Runnable {
    public final int kind;

    public final ChatMessageAdapter adapter;

    public final int position;

    public NotifyItemChangedRunnable(final ChatMessageAdapter adapter, final int position, final int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void run() {
        // A non-null payload reaches onBindViewHolder in its payload list. The default item
        // animator then reuses the same holder instead of cross-fading two.
        final Unit payload = Unit.INSTANCE;
        final int kind = this.kind;
        final int position = this.position;
        final RecyclerView.Adapter adapter = this.adapter;
        switch (kind) {
            case 0: {
                // position must still be valid when this runs, not only when the runnable was
                // created.
                adapter.notifyItemChanged(position, payload);
                return;
            }
            case 1: {
                adapter.notifyItemChanged(position, payload);
                return;
            }
            default: {
                adapter.notifyItemChanged(position, payload);
                return;
            }
        }
    }
}
