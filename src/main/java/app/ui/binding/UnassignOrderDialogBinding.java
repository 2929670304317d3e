/*
 * Holds the views of the unassign-order dialog layout, and through two more constructors holds
 * unrelated objects in the same fields. inflate inflates dialogue_unassign_order, looks up nine
 * required children in a fixed order and builds the binding with the first constructor. A missing
 * child ends in a NullPointerException that names it. recyclerView, swipeRefreshLayout and
 * loadingView are non-null only after the constructor that takes a RecyclerView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.velsalor.dispatch.R;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.viewbinding.ViewBindings;

public final class UnassignOrderDialogBinding {
    public final View bottomDivider;
    public final TextView cancelText;
    /**
     * A ConstraintLayout from inflate, a DrawerLayout from the second constructor and a
     * FrameLayout from the third.
     */
    public final ViewGroup cancelLayout;
    public final ConstraintLayout rootLayout;
    public final View mainLayout;
    public final View reassignLayout;
    /**
     * Typed Object: it holds a TextView from inflate, an arbitrary object from the second
     * constructor and a SwipeRefreshLayout from the third, so check with instanceof before
     * casting.
     */
    public final Object reassignText;
    public final View topDivider;
    /**
     * Typed Object so the second constructor can store a nested UnassignOrderDialogBinding here;
     * inflate stores a ConstraintLayout and the third constructor a RecyclerView.
     */
    public final Object unassignLayout;
    public final Object unassignText;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefreshLayout;

    public final AVLoadingIndicatorView loadingView;

    /**
     * Assigns in argument order and leaves the three list-related fields null.
     */
    public UnassignOrderDialogBinding(ConstraintLayout rootView, ViewGroup cancelLayout, View mainLayout, View reassignLayout, ViewGroup unassignLayout, TextView cancelText, TextView reassignText, TextView unassignText, View topDivider, View bottomDivider) {
        this.rootLayout = rootView;
        this.cancelLayout = cancelLayout;
        this.mainLayout = mainLayout;
        this.reassignLayout = reassignLayout;
        this.unassignLayout = unassignLayout;
        this.cancelText = cancelText;
        this.reassignText = reassignText;
        this.unassignText = unassignText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.recyclerView = null;
        this.swipeRefreshLayout = null;
        this.loadingView = null;
    }

    public static UnassignOrderDialogBinding inflate(LayoutInflater inflater) {
        // Inflates with a null parent, so no parent layout parameters are applied to the root and
        // nothing is attached; the caller must attach the root itself.
        View rootView = inflater.inflate(R.layout.dialogue_unassign_order, null, false);
        int id = R.id.cl_cancel;
        ConstraintLayout cancelLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_cancel);
        if (cancelLayout != null) {
            id = R.id.cl_main;
            // cl_main is cast to LinearLayout, so the layout element with that id must be a
            // LinearLayout or this line throws ClassCastException.
            LinearLayout mainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.cl_main);
            if (mainLayout != null) {
                id = R.id.cl_reassign_driver;
                ConstraintLayout reassignLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_reassign_driver);
                if (reassignLayout != null) {
                    id = R.id.cl_unassign_driver;
                    ConstraintLayout unassignLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_unassign_driver);
                    if (unassignLayout != null) {
                        id = R.id.tv_cancel;
                        TextView cancelText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_cancel);
                        if (cancelText != null) {
                            id = R.id.tv_reassign_driver;
                            TextView reassignText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_reassign_driver);
                            if (reassignText != null) {
                                id = R.id.tv_unassign_driver;
                                TextView unassignText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_unassign_driver);
                                if (unassignText != null) {
                                    // The two plain Views are required like the rest. If only
                                    // view1 is missing, id is R.id.view1 when the chain falls
                                    // through, and the message names it.
                                    id = R.id.view;
                                    View topDivider = ViewBindings.findChildViewById(rootView, R.id.view);
                                    if (topDivider != null) {
                                        id = R.id.view1;
                                        View bottomDivider = ViewBindings.findChildViewById(rootView, R.id.view1);
                                        if (bottomDivider != null) {
                                            // The root is cast only after every child is found,
                                            // and it must be a ConstraintLayout.
                                            return new UnassignOrderDialogBinding((ConstraintLayout) rootView, cancelLayout, mainLayout, reassignLayout, unassignLayout, cancelText, reassignText, unassignText, topDivider, bottomDivider);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message holds the full resource name, for
        // example "Missing required view with ID: com.velsalor.dispatch:id/tv_cancel".
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Takes two DrawerLayouts, an ImageView, a nested binding, two untyped objects, a
     * NavigationView and a ScrollView. Callers reading any of these fields must check the runtime
     * type before casting.
     */
    public UnassignOrderDialogBinding(DrawerLayout drawerLayout, ConstraintLayout constraintLayout, DrawerLayout drawerLayout2, ImageView imageView, UnassignOrderDialogBinding nestedBinding, Object viewModelFactory, Object lifecycleComponent, NavigationView navigationView, ScrollView scrollView, TextView textView) {
        this.cancelLayout = drawerLayout;
        this.rootLayout = constraintLayout;
        this.mainLayout = drawerLayout2;
        this.reassignLayout = imageView;
        this.unassignLayout = nestedBinding;
        this.reassignText = viewModelFactory;
        this.unassignText = lifecycleComponent;
        this.topDivider = navigationView;
        this.bottomDivider = scrollView;
        this.cancelText = textView;
        this.recyclerView = null;
        this.swipeRefreshLayout = null;
        this.loadingView = null;
    }

    /**
     * The only constructor that fills recyclerView, swipeRefreshLayout and loadingView. Each is
     * also stored in a general field: recyclerView is the same object as unassignLayout,
     * swipeRefreshLayout as reassignText and loadingView as reassignLayout.
     */
    public UnassignOrderDialogBinding(FrameLayout frameLayout, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TextView textView, AVLoadingIndicatorView aVLoadingIndicatorView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, TextView textView2, TextView textView3, TextView textView4) {
        this.cancelLayout = frameLayout;
        this.rootLayout = constraintLayout;
        this.mainLayout = constraintLayout2;
        this.cancelText = textView;
        this.reassignLayout = aVLoadingIndicatorView;
        this.unassignLayout = recyclerView;
        this.reassignText = swipeRefreshLayout;
        this.unassignText = textView2;
        this.topDivider = textView3;
        this.bottomDivider = textView4;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.loadingView = aVLoadingIndicatorView;
    }
}
