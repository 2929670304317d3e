/*
 * Shows a user's connections as RecyclerView rows and returns a MultiSourceFilter built on this
 * adapter from getFilter. The constructor keeps the given list and copies its items into a
 * separate filteredConnections list. getItemCount and onBindViewHolder both read that filtered
 * list, so every row index refers to it rather than to the source list. Each bound row shows the
 * trimmed name and an avatar, and gets a click handler that carries the connection and the
 * listener present at bind time.
 */
package app.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import suggestions.MultiSourceFilter;
import app.messages.chat.ConnectionClickListener;
import app.text.StringUtils;
import app.ui2.MapConstants;
import com.google.android.material.snackbar.TwoValueClickListener;
import com.velsalor.dispatch.R;
import com.velsalor.messages.data.models.user.Connection;

import java.util.ArrayList;
import java.util.List;

public final class ConnectionsDropdownAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    public final Context context;
    public final List<Connection> connections;
    public List<Connection> filteredConnections;
    public ConnectionClickListener connectionClickListener;

    public ConnectionsDropdownAdapter(final Context context, final ArrayList<Connection> connections) {
        this.context = context;
        this.connections = connections;
        final int size = connections.size();
        // The items are copied one by one into a new list, so later changes to filteredConnections
        // leave connections untouched.
        final ArrayList<Connection> filteredConnections = new ArrayList<Connection>(size);
        for (int i = 0; i < size; ++i) {
            filteredConnections.add(this.connections.get(i));
        }
        this.filteredConnections = filteredConnections;
    }

    @Override
    public final Filter getFilter() {
        // A new filter object is built on every call.
        final Filter filter = new MultiSourceFilter(4, this);
        return filter;
    }

    @Override
    public final int getItemCount() {
        return this.filteredConnections.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int n) {
        // Holders of any other type are left as they are.
        if (holder instanceof ConnectionViewHolder) {
            final RecyclerView.ViewHolder connectionHolder = (ConnectionViewHolder) holder;
            final Connection connection = this.filteredConnections.get(n);
            // The listener is read at bind time, so assigning connectionClickListener later only
            // reaches rows bound after that.
            final ConnectionClickListener listener = this.connectionClickListener;
            final TextView nameView = (TextView) connectionHolder.itemView.findViewById(R.id.tv_connection_name);
            final String name = connection.getName();
            // A null name shows as an empty string instead of being passed to trim.
            nameView.setText(name != null ? StringUtils.trim(name).toString() : "");
            final View itemView = connectionHolder.itemView;
            MapConstants.bindAvatar(itemView, connection.getImageUrl(), connection.getName(), connection.getOnline());
            connectionHolder.itemView.setOnClickListener(new TwoValueClickListener(18, connection, listener));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        // attachToRoot is false because RecyclerView attaches the row itself. The view type is
        // ignored, so every row uses this one layout.
        final View viewById = LayoutInflater.from(this.context).inflate(R.layout.row_connections_dropdown_item, viewGroup, false);
        return new ConnectionViewHolder(viewById);
    }
}
