package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.velsalor.dispatch.R;
import com.wang.avi.AVLoadingIndicatorView;

import app.startup.EmptyStateBinding;
import app.ui.compat.RowChatAiHeaderBinding;

/**
 * Shared by four layouts: the completed/failed order history screen (bind), the emoji picker
 * sheet, a driver order row and the change-password screen. Each constructor fills the fields of
 * its layout and leaves the others null; some views are kept under a second name other readers use.
 */
public final class DriverOrderBinding {
    public final ConstraintLayout root;

    public final Toolbar toolbar;

    public final TextView mbDate;

    public final EmptyStateBinding emptyState;

    public final EmptyStateBinding tabs;

    public final SwipeRefreshLayout swipeRefresh;

    public final SwipeRefreshLayout swipeRefreshLayout;

    public final SwipeRefreshLayout listLayout;

    public final RecyclerView recyclerView;

    public final ConstraintLayout emptyLayout;

    public final ConstraintLayout loadingLayout;

    public final ImageView actionActivity;

    public final ImageView actionFavorites;

    public final ImageView actionFlags;

    public final ImageView actionFood;

    public final ImageView actionNature;

    public final ImageView actionObjects;

    public final ImageView actionRecent;

    public final ImageView actionSmileys;

    public final ImageView actionSymbols;

    public final ImageView actionTravel;

    public final RowChatAiHeaderBinding itemInputSearch;

    public final ImageView searchIcon;

    public final RecyclerView listEmojis;

    public final TextView destinationName;

    public final TextView destinationDate;

    public final TextView destinationLocation;

    public final TextView destinationTime;

    public final TextView orderNumber;

    public final TextView orderStatusText;

    public final TextView statusView;

    public final EditText etConfirmPassword;

    public final EditText etCurrentPassword;

    public final EditText etNewPassword;

    public DriverOrderBinding(ConstraintLayout root, Toolbar toolbar, TextView mbDate, EmptyStateBinding tabs, SwipeRefreshLayout srlOrders, RecyclerView rvOrders, ConstraintLayout clEmpty, ConstraintLayout clProgress) {
        this.root = root;
        this.toolbar = toolbar;
        this.mbDate = mbDate;
        this.emptyState = tabs;
        this.tabs = tabs;
        this.swipeRefresh = srlOrders;
        this.swipeRefreshLayout = srlOrders;
        this.listLayout = srlOrders;
        this.recyclerView = rvOrders;
        this.emptyLayout = clEmpty;
        this.loadingLayout = clProgress;
        this.actionActivity = null;
        this.actionFavorites = null;
        this.actionFlags = null;
        this.actionFood = null;
        this.actionNature = null;
        this.actionObjects = null;
        this.actionRecent = null;
        this.actionSmileys = null;
        this.actionSymbols = null;
        this.actionTravel = null;
        this.itemInputSearch = null;
        this.searchIcon = null;
        this.listEmojis = null;
        this.destinationName = null;
        this.destinationDate = null;
        this.destinationLocation = null;
        this.destinationTime = null;
        this.orderNumber = null;
        this.orderStatusText = null;
        this.statusView = null;
        this.etConfirmPassword = null;
        this.etCurrentPassword = null;
        this.etNewPassword = null;
    }

    public DriverOrderBinding(ConstraintLayout root, ImageView actionActivity, ImageView actionFavorites, ImageView actionFlags, ImageView actionFood, ImageView actionNature, ImageView actionObjects, ImageView actionRecent, ImageView actionSmileys, ImageView actionSymbols, ImageView actionTravel, View divider, LinearLayoutCompat holderIcons, RowChatAiHeaderBinding itemInputSearch, RecyclerView listEmojis) {
        this.root = root;
        this.actionActivity = actionActivity;
        this.actionFavorites = actionFavorites;
        this.actionFlags = actionFlags;
        this.actionFood = actionFood;
        this.actionNature = actionNature;
        this.actionObjects = actionObjects;
        this.actionRecent = actionRecent;
        this.actionSmileys = actionSmileys;
        this.actionSymbols = actionSymbols;
        this.actionTravel = actionTravel;
        this.itemInputSearch = itemInputSearch;
        this.searchIcon = itemInputSearch.ivSearch;
        this.listEmojis = listEmojis;
        this.toolbar = null;
        this.mbDate = null;
        this.emptyState = null;
        this.tabs = null;
        this.swipeRefresh = null;
        this.swipeRefreshLayout = null;
        this.listLayout = null;
        this.recyclerView = null;
        this.emptyLayout = null;
        this.loadingLayout = null;
        this.destinationName = null;
        this.destinationDate = null;
        this.destinationLocation = null;
        this.destinationTime = null;
        this.orderNumber = null;
        this.orderStatusText = null;
        this.statusView = null;
        this.etConfirmPassword = null;
        this.etCurrentPassword = null;
        this.etNewPassword = null;
    }

    public DriverOrderBinding(ConstraintLayout root, ConstraintLayout clDestination1, ConstraintLayout clDestination2, ConstraintLayout clPickup, ConstraintLayout clTop, ConstraintLayout clMain, ImageView ivDestination, TextView tvDestination, TextView tvDestinationDate, TextView tvDestinationLocation, TextView tvDestinationTime, TextView tvOrderId, TextView tvOrderNumber, TextView tvReadyPickupStatus, TextView tvStatus) {
        this.root = root;
        this.destinationName = tvDestination;
        this.destinationDate = tvDestinationDate;
        this.destinationLocation = tvDestinationLocation;
        this.destinationTime = tvDestinationTime;
        this.orderNumber = tvOrderNumber;
        this.orderStatusText = tvReadyPickupStatus;
        this.statusView = tvStatus;
        this.toolbar = null;
        this.mbDate = null;
        this.emptyState = null;
        this.tabs = null;
        this.swipeRefresh = null;
        this.swipeRefreshLayout = null;
        this.listLayout = null;
        this.recyclerView = null;
        this.emptyLayout = null;
        this.loadingLayout = null;
        this.actionActivity = null;
        this.actionFavorites = null;
        this.actionFlags = null;
        this.actionFood = null;
        this.actionNature = null;
        this.actionObjects = null;
        this.actionRecent = null;
        this.actionSmileys = null;
        this.actionSymbols = null;
        this.actionTravel = null;
        this.itemInputSearch = null;
        this.searchIcon = null;
        this.listEmojis = null;
        this.etConfirmPassword = null;
        this.etCurrentPassword = null;
        this.etNewPassword = null;
    }

    public DriverOrderBinding(ConstraintLayout root, ConstraintLayout clConfirmPassword, ConstraintLayout clCurrentPassword, ConstraintLayout clNewPassword, ConstraintLayout clProgress, EditText etConfirmPassword, EditText etCurrentPassword, EditText etNewPassword, LinearLayout llConfirmPassword, LinearLayout llCurrentPassword, LinearLayout llNewPassword, AVLoadingIndicatorView loadingView, TextView textView3, TextView textView4, TextView textView6) {
        this.root = root;
        this.etConfirmPassword = etConfirmPassword;
        this.etCurrentPassword = etCurrentPassword;
        this.etNewPassword = etNewPassword;
        this.loadingLayout = clProgress;
        this.toolbar = null;
        this.mbDate = null;
        this.emptyState = null;
        this.tabs = null;
        this.swipeRefresh = null;
        this.swipeRefreshLayout = null;
        this.listLayout = null;
        this.recyclerView = null;
        this.emptyLayout = null;
        this.actionActivity = null;
        this.actionFavorites = null;
        this.actionFlags = null;
        this.actionFood = null;
        this.actionNature = null;
        this.actionObjects = null;
        this.actionRecent = null;
        this.actionSmileys = null;
        this.actionSymbols = null;
        this.actionTravel = null;
        this.itemInputSearch = null;
        this.searchIcon = null;
        this.listEmojis = null;
        this.destinationName = null;
        this.destinationDate = null;
        this.destinationLocation = null;
        this.destinationTime = null;
        this.orderNumber = null;
        this.orderStatusText = null;
        this.statusView = null;
    }

    /**
     * Binds the order history screen (fragment_completed_orders). All views are required; the
     * exception names the first missing one.
     */
    public static DriverOrderBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.mb_date;
            TextView mbDate = ViewBindings.findChildViewById(rootView, id);
            if (mbDate == null) {
                break missingId;
            }
            id = R.id.tabs;
            View tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }
            EmptyStateBinding tabsBinding = EmptyStateBinding.bind(tabs);
            id = R.id.srl_orders;
            SwipeRefreshLayout srlOrders = ViewBindings.findChildViewById(rootView, id);
            if (srlOrders == null) {
                break missingId;
            }
            id = R.id.rv_orders;
            RecyclerView rvOrders = ViewBindings.findChildViewById(rootView, id);
            if (rvOrders == null) {
                break missingId;
            }
            id = R.id.cl_empty;
            ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
            if (clEmpty == null) {
                break missingId;
            }
            id = R.id.cl_progress;
            ConstraintLayout clProgress = ViewBindings.findChildViewById(rootView, id);
            if (clProgress == null) {
                break missingId;
            }
            return new DriverOrderBinding((ConstraintLayout) rootView, toolbar, mbDate, tabsBinding, srlOrders, rvOrders, clEmpty, clProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
