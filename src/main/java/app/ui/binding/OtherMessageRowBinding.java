/*
 * Wraps the views of a row for another person's message, and lets callers pass unrelated widgets
 * into the same fields. Each of the five constructors fills the primary fields, then sets the same
 * seven aliases from them: root, singleLineText, timeText, aiIndicator, nameView, avatarImage and
 * badgeView. Each constructor also gives the form and order-count fields either views or null.
 * inflate is the only path that looks views up itself: it inflates row_single_message_other,
 * checks each required id in turn and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velsalor.dispatch.R;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of a message row for messages from another person. Most fields are typed View,
 * so the several constructors can store different widget kinds. Callers must check the runtime
 * type before casting a field to a concrete widget. The names other readers use for the same
 * fields (the AI chat row, the new-driver form, the orders filter popup) are kept as second fields.
 */
public final class OtherMessageRowBinding {
    public final View addReactionIcon;
    public final View cardView;
    /**
     * A TextView in every constructor; nameView is the same object.
     */
    public final TextView connectionNameText;
    public final View contentImage;
    public final TextView dateText;
    public final View emojiContainer;
    public final TextView guideText;
    public final View inlineTimeText;
    public final View loadingIndicator;
    public final View messageText;
    public final View onlineStatusLayout;
    /**
     * Every constructor passes a ConstraintLayout here, so unlike most fields it needs no cast.
     */
    public final ConstraintLayout placeholderLayout;
    public final View progressLayout;
    public final View receiverAvatar;
    public final View receiverPlaceholderText;
    public final ConstraintLayout rootLayout;
    public final View singleLineMessageText;
    public final ConstraintLayout root;
    public final View singleLineText;
    /**
     * The same object as inlineTimeText: a TextView from inflate, but a Toolbar from the two
     * constructors that take one.
     */
    public final View timeText;
    /**
     * The same object as progressLayout: a ConstraintLayout from inflate, a TextView from the
     * all-TextView constructor and a Spinner from the last constructor.
     */
    public final View aiIndicator;
    public final TextView nameView;
    public final View avatarImage;
    public final View badgeView;
    /**
     * etName, etPhoneNumber, etEmail and etCarrierNote are non-null only after the constructor
     * that takes four EditTexts; every other constructor sets them to null.
     */
    public final View etName;
    public final View etPhoneNumber;
    public final View etEmail;
    public final View etCarrierNote;
    /**
     * Null except after the four-EditText constructor, where it is the same TextView as dateText.
     */
    public final TextView phoneCodeView;
    /**
     * The order-count fields from here down are set only by the all-TextView constructor and are
     * null after every other one.
     */
    public final TextView tvAllOrder;
    public final TextView tvAllOrderCount;
    public final TextView tvCurrentOrder;
    public final TextView tvCurrentOrderCount;
    public final TextView tvOnTheWayOrderCount;
    public final TextView tvOnTheWayOrders;
    public final TextView tvPickUpOrderCount;
    public final TextView tvPickUpOrders;
    public final TextView tvScheduleOrderCount;
    public final TextView tvScheduledOrder;
    public final TextView tvStartedOrderCount;
    public final TextView tvStartedOrders;
    public final TextView tvUnassignedOrderCount;
    public final TextView tvUnassignedOrders;

    /**
     * Returns the field directly; the result is the same object as root.
     */
    public final ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    /**
     * Apart from the two layouts, every argument is a TextView, so View-typed fields such as
     * cardView and contentImage hold TextViews here.
     */
    public OtherMessageRowBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14, TextView textView15) {
        this.rootLayout = constraintLayout;
        this.placeholderLayout = constraintLayout2;
        this.connectionNameText = textView;
        this.dateText = textView2;
        this.onlineStatusLayout = textView3;
        this.addReactionIcon = textView4;
        this.cardView = textView5;
        this.progressLayout = textView6;
        this.contentImage = textView7;
        this.emojiContainer = textView8;
        this.receiverAvatar = textView9;
        this.messageText = textView10;
        this.singleLineMessageText = textView11;
        this.receiverPlaceholderText = textView12;
        this.loadingIndicator = textView13;
        this.inlineTimeText = textView14;
        this.guideText = textView15;
        // Aliases read fields through this, so they must follow the primary assignments; Java
        // rejects reading a blank final field before it is definitely assigned.
        this.root = this.rootLayout;
        this.singleLineText = this.singleLineMessageText;
        this.timeText = this.inlineTimeText;
        this.aiIndicator = this.progressLayout;
        this.nameView = this.connectionNameText;
        this.avatarImage = this.receiverAvatar;
        this.badgeView = this.onlineStatusLayout;
        this.etName = null;
        this.etPhoneNumber = null;
        this.etEmail = null;
        this.etCarrierNote = null;
        this.phoneCodeView = null;
        // The first TextView argument has no order-count alias. From the second on, each argument
        // maps one to one, so textView8 is both emojiContainer and tvPickUpOrderCount, and
        // textView15 is both guideText and tvUnassignedOrders.
        this.tvAllOrder = textView2;
        this.tvAllOrderCount = textView3;
        this.tvCurrentOrder = textView4;
        this.tvCurrentOrderCount = textView5;
        this.tvOnTheWayOrderCount = textView6;
        this.tvOnTheWayOrders = textView7;
        this.tvPickUpOrderCount = textView8;
        this.tvPickUpOrders = textView9;
        this.tvScheduleOrderCount = textView10;
        this.tvScheduledOrder = textView11;
        this.tvStartedOrderCount = textView12;
        this.tvStartedOrders = textView13;
        this.tvUnassignedOrderCount = textView14;
        this.tvUnassignedOrders = textView15;
    }

    /**
     * This is the constructor inflate uses; its parameter names match the primary fields, and it
     * leaves every form and order-count field null.
     */
    public OtherMessageRowBinding(ConstraintLayout rootView, ImageView addReactionIcon, CardView cardView, ConstraintLayout placeholderLayout, ConstraintLayout onlineStatusLayout, ConstraintLayout progressLayout, ImageView contentImage, RoundedImageView receiverAvatar, LinearLayout emojiContainer, AVLoadingIndicatorView loadingIndicator, TextView connectionNameText, TextView dateText, TextView messageText, TextView singleLineMessageText, TextView receiverPlaceholderText, TextView inlineTimeText, TextView guideText) {
        this.rootLayout = rootView;
        this.addReactionIcon = addReactionIcon;
        this.cardView = cardView;
        this.placeholderLayout = placeholderLayout;
        this.onlineStatusLayout = onlineStatusLayout;
        this.progressLayout = progressLayout;
        this.contentImage = contentImage;
        this.receiverAvatar = receiverAvatar;
        this.emojiContainer = emojiContainer;
        this.loadingIndicator = loadingIndicator;
        this.connectionNameText = connectionNameText;
        this.dateText = dateText;
        this.messageText = messageText;
        this.singleLineMessageText = singleLineMessageText;
        this.receiverPlaceholderText = receiverPlaceholderText;
        this.inlineTimeText = inlineTimeText;
        this.guideText = guideText;
        this.root = this.rootLayout;
        this.singleLineText = this.singleLineMessageText;
        this.timeText = this.inlineTimeText;
        this.aiIndicator = this.progressLayout;
        this.nameView = this.connectionNameText;
        this.avatarImage = this.receiverAvatar;
        this.badgeView = this.onlineStatusLayout;
        this.etName = null;
        this.etPhoneNumber = null;
        this.etEmail = null;
        this.etCarrierNote = null;
        this.phoneCodeView = null;
        this.tvAllOrder = null;
        this.tvAllOrderCount = null;
        this.tvCurrentOrder = null;
        this.tvCurrentOrderCount = null;
        this.tvOnTheWayOrderCount = null;
        this.tvOnTheWayOrders = null;
        this.tvPickUpOrderCount = null;
        this.tvPickUpOrders = null;
        this.tvScheduleOrderCount = null;
        this.tvScheduledOrder = null;
        this.tvStartedOrderCount = null;
        this.tvStartedOrders = null;
        this.tvUnassignedOrderCount = null;
        this.tvUnassignedOrders = null;
    }

    /**
     * Inflates with attachToRoot false, so the returned root is not added to parent, which only
     * supplies layout parameters. id is set before each lookup so that the throw names the first
     * lookup that returned null.
     */
    public static OtherMessageRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.row_single_message_other, parent, false);
        int id = R.id.add_reaction;
        // ViewBindings.findChildViewById returns null when no view under the root has the id; any
        // null ends the chain and falls through to the throw.
        ImageView addReactionIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.add_reaction);
        if (addReactionIcon != null) {
            id = R.id.cardView;
            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, R.id.cardView);
            if (cardView != null) {
                id = R.id.cl_iv_place_holder;
                ConstraintLayout placeholderLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_iv_place_holder);
                if (placeholderLayout != null) {
                    id = R.id.cl_online_status;
                    ConstraintLayout onlineStatusLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_online_status);
                    if (onlineStatusLayout != null) {
                        id = R.id.cl_progress;
                        ConstraintLayout progressLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_progress);
                        if (progressLayout != null) {
                            id = R.id.imageView;
                            ImageView contentImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView);
                            if (contentImage != null) {
                                id = R.id.iv_receiver;
                                RoundedImageView receiverAvatar = (RoundedImageView) ViewBindings.findChildViewById(rootView, R.id.iv_receiver);
                                if (receiverAvatar != null) {
                                    id = R.id.ll_emojis;
                                    LinearLayout emojiContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_emojis);
                                    if (emojiContainer != null) {
                                        id = R.id.loadingView;
                                        // A widget of another type under loadingView would throw
                                        // ClassCastException here rather than the
                                        // NullPointerException below.
                                        AVLoadingIndicatorView loadingIndicator = (AVLoadingIndicatorView) ViewBindings.findChildViewById(rootView, R.id.loadingView);
                                        if (loadingIndicator != null) {
                                            id = R.id.tv_connection_name;
                                            TextView connectionNameText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_connection_name);
                                            if (connectionNameText != null) {
                                                id = R.id.tvDate;
                                                TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDate);
                                                if (dateText != null) {
                                                    id = R.id.tv_message;
                                                    TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_message);
                                                    if (messageText != null) {
                                                        // This is the one lookup with no null check and no
                                                        // id update. A layout without tv_message_single_line
                                                        // still inflates, leaving singleLineMessageText and
                                                        // singleLineText null. For example, if both this
                                                        // view and tv_receiver_iv_place_holder are missing,
                                                        // the message names tv_receiver_iv_place_holder.
                                                        TextView singleLineMessageText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_message_single_line);
                                                        id = R.id.tv_receiver_iv_place_holder;
                                                        TextView receiverPlaceholderText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_receiver_iv_place_holder);
                                                        if (receiverPlaceholderText != null) {
                                                            id = R.id.tv_time_inline;
                                                            TextView inlineTimeText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_time_inline);
                                                            if (inlineTimeText != null) {
                                                                id = R.id.view_guide;
                                                                TextView guideText = (TextView) ViewBindings.findChildViewById(rootView, R.id.view_guide);
                                                                if (guideText != null) {
                                                                    // Casts the root, so the top element of the layout
                                                                    // must be a ConstraintLayout; the cast runs only
                                                                    // after every required child was found.
                                                                    return new OtherMessageRowBinding((ConstraintLayout) rootView, addReactionIcon, cardView, placeholderLayout, onlineStatusLayout, progressLayout, contentImage, receiverAvatar, emojiContainer, loadingIndicator, connectionNameText, dateText, messageText, singleLineMessageText, receiverPlaceholderText, inlineTimeText, guideText);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. The message is built with getResourceName(id), so when
        // tvDate is the first absent view it ends in id/tvDate.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * The three LinearLayouts go into emojiContainer, receiverAvatar and messageText, and the
     * Toolbar goes into inlineTimeText and so timeText. A caller that casts messageText to
     * TextView on a binding from this constructor gets ClassCastException.
     */
    public OtherMessageRowBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, Toolbar toolbar, MaterialTextView materialTextView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, View view, View view2, View view3) {
        this.rootLayout = constraintLayout;
        this.placeholderLayout = constraintLayout2;
        this.onlineStatusLayout = constraintLayout3;
        this.emojiContainer = linearLayout;
        this.receiverAvatar = linearLayout2;
        this.messageText = linearLayout3;
        this.inlineTimeText = toolbar;
        this.guideText = materialTextView;
        this.connectionNameText = textView;
        this.dateText = textView2;
        this.addReactionIcon = textView3;
        this.cardView = textView4;
        this.progressLayout = textView5;
        this.contentImage = textView6;
        this.singleLineMessageText = view;
        this.receiverPlaceholderText = view2;
        this.loadingIndicator = view3;
        this.root = this.rootLayout;
        this.singleLineText = this.singleLineMessageText;
        this.timeText = this.inlineTimeText;
        this.aiIndicator = this.progressLayout;
        this.nameView = this.connectionNameText;
        this.avatarImage = this.receiverAvatar;
        this.badgeView = this.onlineStatusLayout;
        this.etName = null;
        this.etPhoneNumber = null;
        this.etEmail = null;
        this.etCarrierNote = null;
        this.phoneCodeView = null;
        this.tvAllOrder = null;
        this.tvAllOrderCount = null;
        this.tvCurrentOrder = null;
        this.tvCurrentOrderCount = null;
        this.tvOnTheWayOrderCount = null;
        this.tvOnTheWayOrders = null;
        this.tvPickUpOrderCount = null;
        this.tvPickUpOrders = null;
        this.tvScheduleOrderCount = null;
        this.tvScheduledOrder = null;
        this.tvStartedOrderCount = null;
        this.tvStartedOrders = null;
        this.tvUnassignedOrderCount = null;
        this.tvUnassignedOrders = null;
    }

    /**
     * The four EditTexts go both into primary fields and into the form fields, so etName is the
     * same object as addReactionIcon, etPhoneNumber is the same as cardView and etCarrierNote is
     * the same as contentImage.
     */
    public OtherMessageRowBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, EditText editText, EditText editText2, EditText editText3, EditText editText4, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, AVLoadingIndicatorView aVLoadingIndicatorView, Toolbar toolbar, MaterialTextView materialTextView, TextView textView, TextView textView2) {
        this.rootLayout = constraintLayout;
        this.placeholderLayout = constraintLayout2;
        this.onlineStatusLayout = constraintLayout3;
        this.addReactionIcon = editText;
        this.cardView = editText2;
        // The new-driver form's progress overlay; the email field is kept as etEmail.
        this.progressLayout = constraintLayout3;
        this.contentImage = editText4;
        this.emojiContainer = linearLayout;
        this.receiverAvatar = linearLayout2;
        this.messageText = linearLayout3;
        this.singleLineMessageText = linearLayout4;
        this.receiverPlaceholderText = linearLayout5;
        this.loadingIndicator = aVLoadingIndicatorView;
        this.inlineTimeText = toolbar;
        this.guideText = materialTextView;
        this.connectionNameText = textView;
        this.dateText = textView2;
        this.root = this.rootLayout;
        this.singleLineText = this.singleLineMessageText;
        this.timeText = this.inlineTimeText;
        // Here aiIndicator is constraintLayout3, which is also onlineStatusLayout, progressLayout
        // and badgeView, so a visibility change through any of them shows on all four.
        this.aiIndicator = this.progressLayout;
        this.nameView = this.connectionNameText;
        this.avatarImage = this.receiverAvatar;
        this.badgeView = this.onlineStatusLayout;
        this.etName = editText;
        this.etPhoneNumber = editText2;
        this.etEmail = editText3;
        this.etCarrierNote = editText4;
        // The second TextView argument, the same object as dateText.
        this.phoneCodeView = textView2;
        this.tvAllOrder = null;
        this.tvAllOrderCount = null;
        this.tvCurrentOrder = null;
        this.tvCurrentOrderCount = null;
        this.tvOnTheWayOrderCount = null;
        this.tvOnTheWayOrders = null;
        this.tvPickUpOrderCount = null;
        this.tvPickUpOrders = null;
        this.tvScheduleOrderCount = null;
        this.tvScheduledOrder = null;
        this.tvStartedOrderCount = null;
        this.tvStartedOrders = null;
        this.tvUnassignedOrderCount = null;
        this.tvUnassignedOrders = null;
    }

    /**
     * A mixed set: the EditText becomes addReactionIcon, the ImageView becomes onlineStatusLayout
     * and so badgeView, the RelativeLayout becomes cardView, and the Spinner becomes
     * progressLayout and so aiIndicator. The nine TextViews fill the remaining fields in order.
     */
    public OtherMessageRowBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, EditText editText, ImageView imageView, LinearLayout linearLayout, AVLoadingIndicatorView aVLoadingIndicatorView, RelativeLayout relativeLayout, Spinner spinner, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9) {
        this.rootLayout = constraintLayout;
        this.placeholderLayout = constraintLayout2;
        this.addReactionIcon = editText;
        this.onlineStatusLayout = imageView;
        this.emojiContainer = linearLayout;
        this.loadingIndicator = aVLoadingIndicatorView;
        this.cardView = relativeLayout;
        this.progressLayout = spinner;
        this.connectionNameText = textView;
        this.dateText = textView2;
        this.contentImage = textView3;
        this.receiverAvatar = textView4;
        this.messageText = textView5;
        this.singleLineMessageText = textView6;
        this.receiverPlaceholderText = textView7;
        this.inlineTimeText = textView8;
        this.guideText = textView9;
        this.root = this.rootLayout;
        this.singleLineText = this.singleLineMessageText;
        this.timeText = this.inlineTimeText;
        this.aiIndicator = this.progressLayout;
        this.nameView = this.connectionNameText;
        this.avatarImage = this.receiverAvatar;
        this.badgeView = this.onlineStatusLayout;
        this.etName = null;
        this.etPhoneNumber = null;
        this.etEmail = null;
        this.etCarrierNote = null;
        this.phoneCodeView = null;
        this.tvAllOrder = null;
        this.tvAllOrderCount = null;
        this.tvCurrentOrder = null;
        this.tvCurrentOrderCount = null;
        this.tvOnTheWayOrderCount = null;
        this.tvOnTheWayOrders = null;
        this.tvPickUpOrderCount = null;
        this.tvPickUpOrders = null;
        this.tvScheduleOrderCount = null;
        this.tvScheduledOrder = null;
        this.tvStartedOrderCount = null;
        this.tvStartedOrders = null;
        this.tvUnassignedOrderCount = null;
        this.tvUnassignedOrders = null;
    }
}
