/*
 * Binds views in a tree that is already inflated rather than inflating one. bind searches the
 * given root for each view in a fixed order, and the first failed lookup skips the return and
 * reaches a single throw that reports the missing ID by name. On success the views go to the
 * constructor, which stores each one and gives tvTitle the same reference as toolbarTitle.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.drariren.libraries.bottomindicatorview.MultiListenerBottomNavigationView;
import com.google.android.material.textview.MaterialTextView;
import com.velsalor.dispatch.R;

/**
 * Holds the home screen's views (the main activity's app bar include): bottom navigation, five
 * toolbar icons, toolbar, title, progress layout and the black screen overlay.
 */
public final class HomeScreenBinding {
    /**
     * The declared type is checked on assignment in bind, so bottom_navigation_view must be this
     * class or a subclass, or bind fails with ClassCastException instead of the missing-view
     * exception.
     */
    public final MultiListenerBottomNavigationView bottomNavigationView;

    public final ConstraintLayout clProgress;

    public final ImageView ivAddOrder;

    public final ImageView ivChatAi;

    public final ImageView ivMapMenu;

    public final ImageView ivMessageBroadcast;

    public final ImageView ivNewMessage;

    public final Toolbar toolbar;

    public final MaterialTextView toolbarTitle;

    /**
     * Same object as toolbarTitle; text set through either name changes the one title view.
     */
    public final MaterialTextView tvTitle;

    /**
     * Typed plain View, so whatever view sits at view_black_screen binds without a cast.
     */
    public final View viewBlackScreen;

    // The included order list binding is accepted but not kept.
    public HomeScreenBinding(MultiListenerBottomNavigationView bottomNavigationView, OrderListBinding orderListBinding,
            ConstraintLayout clProgress, ImageView ivAddOrder, ImageView ivChatAi, ImageView ivMapMenu,
            ImageView ivMessageBroadcast, ImageView ivNewMessage, Toolbar toolbar, MaterialTextView toolbarTitle, View viewBlackScreen) {
        this.bottomNavigationView = bottomNavigationView;
        this.clProgress = clProgress;
        this.ivAddOrder = ivAddOrder;
        this.ivChatAi = ivChatAi;
        this.ivMapMenu = ivMapMenu;
        this.ivMessageBroadcast = ivMessageBroadcast;
        this.ivNewMessage = ivNewMessage;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.viewBlackScreen = viewBlackScreen;
        // Must stay after the toolbarTitle assignment, because it copies the reference stored
        // there.
        this.tvTitle = this.toolbarTitle;
    }

    /**
     * Binds the app bar include. Every view is required; the first missing one is named in the
     * exception. The content include is not kept by the constructor, so none is passed.
     */
    public static HomeScreenBinding bind(View rootView) {
        // Set before every lookup so the throw can name the lookup that failed.
        int id;
        missingId: {
            id = R.id.bottom_navigation_view;
            // findChildViewById is generic, so the cast to each declared type happens on
            // assignment without a written cast.
            MultiListenerBottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationView == null) {
                break missingId;
            }
            id = R.id.cl_progress;
            ConstraintLayout clProgress = ViewBindings.findChildViewById(rootView, id);
            if (clProgress == null) {
                break missingId;
            }
            id = R.id.iv_add_order;
            ImageView ivAddOrder = ViewBindings.findChildViewById(rootView, id);
            if (ivAddOrder == null) {
                break missingId;
            }
            id = R.id.iv_chat_ai;
            ImageView ivChatAi = ViewBindings.findChildViewById(rootView, id);
            if (ivChatAi == null) {
                break missingId;
            }
            id = R.id.iv_map_menu;
            ImageView ivMapMenu = ViewBindings.findChildViewById(rootView, id);
            if (ivMapMenu == null) {
                break missingId;
            }
            id = R.id.iv_message_broadcast;
            ImageView ivMessageBroadcast = ViewBindings.findChildViewById(rootView, id);
            if (ivMessageBroadcast == null) {
                break missingId;
            }
            id = R.id.iv_new_message;
            ImageView ivNewMessage = ViewBindings.findChildViewById(rootView, id);
            if (ivNewMessage == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.toolbar_title;
            MaterialTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }
            id = R.id.view_black_screen;
            View viewBlackScreen = ViewBindings.findChildViewById(rootView, id);
            if (viewBlackScreen == null) {
                break missingId;
            }
            // Arguments follow the constructor's order; the five ImageViews share one type, so
            // swapping two would still compile and bind the wrong icons.
            return new HomeScreenBinding(bottomNavigationView, null, clProgress, ivAddOrder, ivChatAi,
                    ivMapMenu, ivMessageBroadcast, ivNewMessage, toolbar, toolbarTitle, viewBlackScreen);
        }
        // Reached only through a break, with id still holding the view that was not found;
        // getResourceName turns it into a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
