/*
 * Lists search results held as Gson JsonObjects, showing each object's "name", "address" and
 * "phoneNumber" strings in its row and passing the object to clickListener when the row layout is
 * tapped. onCreateViewHolder inflates row_search and checks that the four views exist before
 * building the binding and holder.
 */
package app.orders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.velsalor.dispatch.R;

import java.util.List;

import app.utils.AppUtils;
import app.listeners.OrderView;

public final class SearchResultsAdapter extends RecyclerView.Adapter<NavigationItemViewHolder> {
    /**
     * Read directly on every count and bind; replacing or changing it needs a notify call before
     * the list redraws.
     */
    public List<JsonObject> searchResults;
    public OrderView clickListener;

    public SearchResultsAdapter(List<JsonObject> searchResults, OrderView clickListener) {
        this.searchResults = searchResults;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return searchResults.size();
    }

    @Override
    public void onBindViewHolder(NavigationItemViewHolder holder, int position) {
        // Gson returns null for a missing key and throws on getAsString for a JSON null. Each
        // result must therefore hold all three keys with non-null values, or binding this row
        // fails.
        JsonObject jsonObject = searchResults.get(position);
        androidx.navigation.SharedFourViewBinding binding = holder.binding;

        ((TextView) binding.f).setText(jsonObject.get("name").getAsString());
        ((TextView) binding.d).setText(jsonObject.get("address").getAsString());
        ((TextView) binding.e).setText(jsonObject.get("phoneNumber").getAsString());
        ((LinearLayout) binding.c).setOnClickListener(new com.google.android.material.snackbar.TwoValueClickListener(9, clickListener, jsonObject));
    }

    @Override
    public NavigationItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search, parent, false);
        // missingId tracks the id currently looked up, so the exception names the first view that
        // is absent.
        int missingId = R.id.ll_search;
        LinearLayout searchLayout = (LinearLayout) AppUtils.findChildViewById(R.id.ll_search, view);
        if (searchLayout != null) {
            missingId = R.id.tv_address;
            TextView addressText = (TextView) AppUtils.findChildViewById(R.id.tv_address, view);
            if (addressText != null) {
                missingId = R.id.tv_mobile;
                TextView mobileText = (TextView) AppUtils.findChildViewById(R.id.tv_mobile, view);
                if (mobileText != null) {
                    missingId = R.id.tv_name;
                    TextView nameText = (TextView) AppUtils.findChildViewById(R.id.tv_name, view);
                    if (nameText != null) {
                        androidx.navigation.SharedFourViewBinding binding = new androidx.navigation.SharedFourViewBinding((ConstraintLayout) view, searchLayout,
                                addressText, mobileText, nameText, 5);
                        return new NavigationItemViewHolder(binding);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
