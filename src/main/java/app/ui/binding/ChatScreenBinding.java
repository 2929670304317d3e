package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of a chat screen. There is no inflate method, so no view is checked for null.
 * The two constructors put different widget types into the same View-typed fields. The new-order
 * detail screen and the add-account sheet's readers name the same fields differently; those names
 * are kept as second fields.
 */
public final class ChatScreenBinding {
    public final View attachButton;
    public final ConstraintLayout contentLayout;
    public final TextView dateText;
    public final View emojiButton;
    public final View firstInput;
    public final View footerView;
    public final EditText messageInput;
    public final ViewGroup messageList;
    public final View micButton;
    public final ConstraintLayout rootLayout;
    public final View secondInput;
    public final View sendButton;
    public final TextView statusText;
    public final TextView subtitleText;
    public final TextView timeText;
    public final TextView titleText;
    public final ViewGroup toolbar;
    public final ConstraintLayout toolbarLayout;
    public final View toolbarTitle;
    public final View passwordLayout;
    public final TextView passwordErrorText;
    public final View passwordIcon;
    public final EditText etDeliveryFee;
    public final View etTotalCost;
    public final ConstraintLayout clBackgroundForOreo;
    public final TextView etPaymentMethod;
    public final View etTip;
    public final View etTips;
    public final ConstraintLayout progressLayout;
    public final ViewGroup rvItems;
    public final TextView tvAddItem;
    public final TextView tvConfirmOrder;
    public final TextView tvPaymentMethod;
    public final View tvTotalValue;
    public final View tvTotal;

    /**
     * rootLayout comes from the second ConstraintLayout argument, not the first. messageInput
     * takes the first EditText, and the next two EditTexts fill firstInput and secondInput.
     */
    public ChatScreenBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, EditText editText, TextView textView, EditText editText2, EditText editText3, RecyclerView recyclerView, Toolbar toolbar, MaterialTextView materialTextView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, View view) {
        this.rootLayout = constraintLayout2;
        this.toolbarLayout = constraintLayout3;
        this.contentLayout = constraintLayout4;
        this.messageInput = editText;
        this.titleText = textView;
        this.firstInput = editText2;
        this.secondInput = editText3;
        this.messageList = recyclerView;
        this.toolbar = toolbar;
        this.toolbarTitle = materialTextView;
        this.subtitleText = textView2;
        this.timeText = textView3;
        this.dateText = textView4;
        this.statusText = textView5;
        this.sendButton = textView6;
        this.attachButton = textView7;
        this.emojiButton = textView8;
        this.micButton = textView9;
        this.footerView = view;
        this.passwordLayout = this.micButton;
        this.passwordErrorText = this.dateText;
        this.passwordIcon = this.sendButton;
        this.etDeliveryFee = this.messageInput;
        this.etTotalCost = this.secondInput;
        this.clBackgroundForOreo = this.rootLayout;
        this.etPaymentMethod = this.titleText;
        this.etTip = this.firstInput;
        this.etTips = this.firstInput;
        this.progressLayout = this.contentLayout;
        this.rvItems = this.messageList;
        this.tvAddItem = this.subtitleText;
        this.tvConfirmOrder = this.timeText;
        this.tvPaymentMethod = this.dateText;
        this.tvTotalValue = this.micButton;
        this.tvTotal = this.attachButton;
    }

    /**
     * Here messageList holds a FrameLayout, while the other overload passes a RecyclerView.
     * toolbar holds a CoordinatorLayout, and the input and button fields hold ImageViews or
     * LinearLayouts. Casting any of these fields without checking its type fails for one of the
     * two overloads.
     */
    public ChatScreenBinding(CoordinatorLayout coordinatorLayout, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, EditText editText, View view, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, LinearLayout linearLayout, ConstraintLayout constraintLayout4, LinearLayout linearLayout2, FrameLayout frameLayout, CoordinatorLayout coordinatorLayout2, ScrollView scrollView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.rootLayout = constraintLayout2;
        this.toolbarLayout = constraintLayout3;
        this.messageInput = editText;
        this.footerView = view;
        this.firstInput = imageView;
        this.secondInput = imageView2;
        this.sendButton = imageView3;
        this.attachButton = imageView4;
        this.emojiButton = linearLayout;
        this.contentLayout = constraintLayout4;
        this.micButton = linearLayout2;
        this.messageList = frameLayout;
        this.toolbar = coordinatorLayout2;
        this.toolbarTitle = scrollView;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.timeText = textView3;
        this.dateText = textView4;
        this.statusText = textView5;
        this.passwordLayout = this.micButton;
        this.passwordErrorText = this.dateText;
        this.passwordIcon = this.sendButton;
        this.etDeliveryFee = this.messageInput;
        this.etTotalCost = this.secondInput;
        this.clBackgroundForOreo = this.rootLayout;
        this.etPaymentMethod = this.titleText;
        this.etTip = this.firstInput;
        this.etTips = this.firstInput;
        this.progressLayout = this.contentLayout;
        this.rvItems = this.messageList;
        this.tvAddItem = this.subtitleText;
        this.tvConfirmOrder = this.timeText;
        this.tvPaymentMethod = this.dateText;
        this.tvTotalValue = this.micButton;
        this.tvTotal = this.attachButton;
    }
}
