/*
 * Switches the message list between two tabs when a tab is clicked. Kind 0 marks the tabTeam view
 * as selected and filters the fragment's adapter with "TAB_1"; any other kind does the same with
 * tabCustomer and "TAB_2".
 */
package app.messages.chat;

import android.widget.TextView;

import androidx.appcompat.widget.SharedFiveViewBinding;
import androidx.appcompat.widget.SimpleScreenBinding;

import com.velsalor.messages.views.fragment.MessageMainFragment;

import app.chat.RoomHistoryAdapter;
import app.ui2.MapConstants;
import kotlin.jvm.internal.Intrinsics;

// Kind 0 - Fragment - TAB_1
// Other kinds - Fragment - TAB_2
public final class TabClickListener implements android.view.View.OnClickListener {

    public final int kind;
    public final com.velsalor.messages.views.fragment.MessageMainFragment fragment;
    /**
     * Read at click time to find the tab view; both branches cast through SharedFiveViewBinding,
     * so that cast must hold then.
     */
    public final SimpleScreenBinding binding;

    public TabClickListener(MessageMainFragment fragment, SimpleScreenBinding binding, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onClick(android.view.View view) {
        SimpleScreenBinding binding = this.binding;
        com.velsalor.messages.views.fragment.MessageMainFragment fragment = this.fragment;
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$binding");
                TextView tabTeam = (TextView) ((SharedFiveViewBinding) binding.h).e;
                Intrinsics.checkNotNullExpressionValue(tabTeam, "tabTeam");
                // The tab is selected even when there is no adapter; only the filter call is
                // skipped when fragment.adapter is null.
                fragment.selectTab(tabTeam);
                RoomHistoryAdapter adapter = fragment.adapter;
                // The filter key is the plain string "TAB_1"; the adapter decides what it keeps.
                if (adapter != null) adapter.filter("TAB_1");
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$binding");
                TextView tabCustomer = (TextView) ((SharedFiveViewBinding) binding.h).d;
                Intrinsics.checkNotNullExpressionValue(tabCustomer, "tabCustomer");
                fragment.selectTab(tabCustomer);
                RoomHistoryAdapter adapter2 = fragment.adapter;
                if (adapter2 != null) adapter2.filter("TAB_2");
                return;
            }
        }
    }
}
