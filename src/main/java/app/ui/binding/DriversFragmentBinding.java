package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Shared by five layouts: the drivers screen, a driver row, the tablet map sheet, an incoming
 * image message row and a chat room row. Each constructor fills the fields of its layout and leaves
 * the others null.
 */
public final class DriversFragmentBinding {
    public final ConstraintLayout root;

    public final ConstraintLayout clEmptyMarkerView;

    public final ConstraintLayout clNoOrderActive;

    public final ConstraintLayout clProgress;

    public final ImageView ivImage;

    public final ImageView ivPhone;

    public final RecyclerView rvDrivers;

    public final RecyclerView rvOrder;

    public final SwipeRefreshLayout srlDrivers;

    public final TextView tvAddress;

    public final TextView tvCompanyName;

    public final TextView tvDate;

    public final TextView tvDriverName;

    public final TextView tvOrderCount;

    public final TextView viewGuide;

    public final TextView backInText;

    public final RoundedImageView driverImage;

    public final TextView driverNameText;

    public final ImageView expandImage;

    public final ImageView menuImage;

    public final ImageView menuButton;

    public final ConstraintLayout onlineStatusLayout;

    public final ConstraintLayout onlineIndicator;

    public final RecyclerView ordersRecycler;

    public final TextView ordersText;

    public final ConstraintLayout placeholderLayout;

    public final TextView placeholderText;

    public final RoundedImageView ivAvatar;

    public final LinearLayout reactionsLayout;

    public final TextView tvSenderName;

    public final TextView tvTime;

    public final ConstraintLayout loadingLayout;

    public final SwipeRefreshLayout swipeRefreshLayout;

    public final ImageView imageView;

    public final TextView lastMessageText;

    public final TextView nameText;

    public final TextView connectionNameText;

    public DriversFragmentBinding(ConstraintLayout root, ConstraintLayout root1, ConstraintLayout clEmptyMarkerView, ConstraintLayout clNoOrderActive, ConstraintLayout clTop, ImageView ivPhone, RecyclerView rvOrder, TextView tvAddress, TextView tvCompanyName, TextView tvDriverName, TextView tvNoOrderActive, TextView tvOrderCount, View viewTop) {
        this.root = root;
        this.clEmptyMarkerView = clEmptyMarkerView;
        this.clNoOrderActive = clNoOrderActive;
        this.ivPhone = ivPhone;
        this.rvOrder = rvOrder;
        this.tvAddress = tvAddress;
        this.tvCompanyName = tvCompanyName;
        this.tvDriverName = tvDriverName;
        this.tvOrderCount = tvOrderCount;
        this.clProgress = null;
        this.ivImage = null;
        this.rvDrivers = null;
        this.srlDrivers = null;
        this.tvDate = null;
        this.viewGuide = null;
        this.backInText = null;
        this.driverImage = null;
        this.driverNameText = null;
        this.expandImage = null;
        this.menuImage = null;
        this.menuButton = null;
        this.onlineStatusLayout = null;
        this.onlineIndicator = null;
        this.ordersRecycler = null;
        this.ordersText = null;
        this.placeholderLayout = null;
        this.placeholderText = null;
        this.ivAvatar = null;
        this.reactionsLayout = null;
        this.tvSenderName = null;
        this.tvTime = null;
        this.loadingLayout = null;
        this.swipeRefreshLayout = null;
        this.imageView = null;
        this.lastMessageText = null;
        this.nameText = null;
        this.connectionNameText = null;
    }

    public DriversFragmentBinding(ConstraintLayout root, ConstraintLayout clIvPlaceHolder, ConstraintLayout clOnlineStatus, RoundedImageView ivDriver, ImageView ivExpand, ImageView ivMenu, ConstraintLayout llDriver, RecyclerView rvOrdersDriver, TextView tvBackIn, TextView tvDriverIvPlaceHolder, TextView tvDriverName, TextView tvOrders, View view9) {
        this.root = root;
        this.placeholderLayout = clIvPlaceHolder;
        this.onlineStatusLayout = clOnlineStatus;
        this.driverImage = ivDriver;
        this.expandImage = ivExpand;
        this.menuImage = ivMenu;
        this.menuButton = ivMenu;
        this.ordersRecycler = rvOrdersDriver;
        this.backInText = tvBackIn;
        this.placeholderText = tvDriverIvPlaceHolder;
        this.tvDriverName = tvDriverName;
        this.driverNameText = tvDriverName;
        this.ordersText = tvOrders;
        this.clEmptyMarkerView = null;
        this.clNoOrderActive = null;
        this.clProgress = null;
        this.ivImage = null;
        this.ivPhone = null;
        this.rvDrivers = null;
        this.rvOrder = null;
        this.srlDrivers = null;
        this.tvAddress = null;
        this.tvCompanyName = null;
        this.tvDate = null;
        this.tvOrderCount = null;
        this.viewGuide = null;
        this.onlineIndicator = null;
        this.ivAvatar = null;
        this.reactionsLayout = null;
        this.tvSenderName = null;
        this.tvTime = null;
        this.loadingLayout = null;
        this.swipeRefreshLayout = null;
        this.imageView = null;
        this.lastMessageText = null;
        this.nameText = null;
        this.connectionNameText = null;
    }

    public DriversFragmentBinding(ConstraintLayout root, ConstraintLayout cardView, ConstraintLayout clIvPlaceHolder, ConstraintLayout clOnlineStatus, ConstraintLayout clProgress, RoundedImageView ivImage, RoundedImageView ivReceiver, LinearLayout llEmojis, TextView tvConnectionName, TextView tvDate, TextView tvReceiverIvPlaceHolder, TextView tvTimeInline, TextView viewGuide) {
        this.root = root;
        this.onlineIndicator = clOnlineStatus;
        this.clProgress = clProgress;
        this.loadingLayout = clProgress;
        this.ivImage = ivImage;
        this.ivAvatar = ivReceiver;
        this.reactionsLayout = llEmojis;
        this.tvSenderName = tvConnectionName;
        this.tvDate = tvDate;
        this.tvTime = tvTimeInline;
        this.viewGuide = viewGuide;
        this.clEmptyMarkerView = null;
        this.clNoOrderActive = null;
        this.ivPhone = null;
        this.rvDrivers = null;
        this.rvOrder = null;
        this.srlDrivers = null;
        this.tvAddress = null;
        this.tvCompanyName = null;
        this.tvDriverName = null;
        this.tvOrderCount = null;
        this.backInText = null;
        this.driverImage = null;
        this.driverNameText = null;
        this.expandImage = null;
        this.menuImage = null;
        this.menuButton = null;
        this.onlineStatusLayout = null;
        this.ordersRecycler = null;
        this.ordersText = null;
        this.placeholderLayout = null;
        this.placeholderText = null;
        this.swipeRefreshLayout = null;
        this.imageView = null;
        this.lastMessageText = null;
        this.nameText = null;
        this.connectionNameText = null;
    }

    public DriversFragmentBinding(ConstraintLayout root, ImageView cbSelect, ConstraintLayout clIvPlaceHolder, ConstraintLayout root3, ConstraintLayout clOnlineStatus, ImageView ivCar, ImageView ivImage, RoundedImageView ivReceiver, ConstraintLayout llDriver, TextView tvConnectionName, TextView tvDate, TextView tvLastMsg, TextView tvReceiverIvPlaceHolder) {
        this.root = root;
        this.ivImage = ivImage;
        this.tvDate = tvDate;
        this.clEmptyMarkerView = null;
        this.clNoOrderActive = null;
        this.clProgress = null;
        this.ivPhone = null;
        this.rvDrivers = null;
        this.rvOrder = null;
        this.srlDrivers = null;
        this.tvAddress = null;
        this.tvCompanyName = null;
        this.tvDriverName = null;
        this.tvOrderCount = null;
        this.viewGuide = null;
        this.backInText = null;
        this.driverImage = null;
        this.driverNameText = null;
        this.expandImage = null;
        this.menuImage = null;
        this.menuButton = null;
        this.onlineStatusLayout = null;
        this.onlineIndicator = null;
        this.ordersRecycler = null;
        this.ordersText = null;
        this.placeholderLayout = null;
        this.placeholderText = null;
        this.ivAvatar = null;
        this.reactionsLayout = null;
        this.tvSenderName = null;
        this.tvTime = null;
        this.loadingLayout = null;
        this.swipeRefreshLayout = null;
        this.imageView = ivImage;
        this.lastMessageText = tvLastMsg;
        this.nameText = tvConnectionName;
        this.connectionNameText = tvDate;
    }

    public DriversFragmentBinding(ConstraintLayout root, ConstraintLayout clMainLayout, ConstraintLayout clNoDrivers, ConstraintLayout clProgress, ConstraintLayout root4, ImageView ivNoOrders, ConstraintLayout llContainer, AVLoadingIndicatorView loadingView, RecyclerView rvDrivers, SwipeRefreshLayout srlDrivers, SearchView svDriver, TextView tvFilter, TextView tvSort) {
        this.root = root;
        this.clProgress = clProgress;
        this.loadingLayout = clProgress;
        this.rvDrivers = rvDrivers;
        this.srlDrivers = srlDrivers;
        this.swipeRefreshLayout = srlDrivers;
        this.clEmptyMarkerView = null;
        this.clNoOrderActive = null;
        this.ivImage = null;
        this.ivPhone = null;
        this.rvOrder = null;
        this.tvAddress = null;
        this.tvCompanyName = null;
        this.tvDate = null;
        this.tvDriverName = null;
        this.tvOrderCount = null;
        this.viewGuide = null;
        this.backInText = null;
        this.driverImage = null;
        this.driverNameText = null;
        this.expandImage = null;
        this.menuImage = null;
        this.menuButton = null;
        this.onlineStatusLayout = null;
        this.onlineIndicator = null;
        this.ordersRecycler = null;
        this.ordersText = null;
        this.placeholderLayout = null;
        this.placeholderText = null;
        this.ivAvatar = null;
        this.reactionsLayout = null;
        this.tvSenderName = null;
        this.tvTime = null;
        this.imageView = null;
        this.lastMessageText = null;
        this.nameText = null;
        this.connectionNameText = null;
    }

}
