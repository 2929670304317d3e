/*
 * Lists who reacted to a message and with which emoji, one RecyclerView row per Reaction in the
 * given list. onCreateViewHolder inflates single_user_emoji_item, looks up each required child
 * view and wraps them in a DriverInfoRowBinding held by a ReactionViewHolder. onBindViewHolder
 * then fills that row from the reaction at its position. The current user's rows show "You" with a
 * fixed avatar, while other users take their name and image from the Connection found in
 * GlobalState.pendingByKey. The same click listener is set on every row.
 */
package app.messages.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velsalor.dispatch.R;
import com.velsalor.messages.data.models.roomhistory.Reaction;
import com.velsalor.messages.data.models.user.Connection;

import app.state.GlobalState;
import app.text.StringUtils;
import app.ui.binding.DriverInfoRowBinding;
import app.ui2.MapConstants;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import app.utils.AppUtils;

public final class ReactionAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * This is the caller's own list, read on every count and bind, so changes to it show only
     * after the caller notifies the adapter.
     */
    public final List<Reaction> reactions;
    /**
     * Shared by all rows and set on each item view during bind.
     */
    public final View.OnClickListener clickListener;

    public ReactionAdapter(Context context, ArrayList reactions, View.OnClickListener clickListener) {
        this.context = context;
        this.reactions = reactions;
        this.clickListener = clickListener;
    }

    @Override
    public final int getItemCount() {
        return this.reactions.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ReactionViewHolder reactionVH = (ReactionViewHolder) holder;
        List reactions = this.reactions;
        Reaction reaction = (Reaction) reactions.get(position);
        // Index of the final row, compared below with the holder's adapter position to decide the
        // divider.
        int lastIndex = reactions.size() - 1;
        Intrinsics.checkNotNullParameter(reaction, "reaction");
        String userId = reaction.getUserId();
        DriverInfoRowBinding binding = reactionVH.binding;
        // A reaction whose user id equals GlobalState.baseUrl is drawn as the current user's;
        // areEqual also matches when both values are null.
        if (Intrinsics.areEqual(userId, GlobalState.baseUrl)) {
            binding.nameText.setText("You");
            View ivReceiver = reactionVH.itemView;
            Intrinsics.checkNotNullExpressionValue(ivReceiver, "itemView");
            // Passes the literal "empty" as the image URL and "You" as the name, so the avatar is
            // built from those values and not from a stored profile.
            MapConstants.bindAvatar(ivReceiver, "empty", "You", false);
            // 0 is View.VISIBLE, so statusText shows only on the current user's row; every other
            // row sets it to GONE below.
            binding.statusText.setVisibility(0);
        } else {
            // Looks up the reacting user by id; when there is no entry, the name and avatar are
            // not set here.
            Connection connection = (Connection) GlobalState.pendingByKey.get(reaction.getUserId());
            if (connection != null) {
                TextView textView = binding.nameText;
                String name = connection.getName();
                // A null name gives an empty label; otherwise the name is passed through
                // StringUtils.trim.
                textView.setText(name != null ? StringUtils.trim(name).toString() : "");
                View ivReceiver2 = reactionVH.itemView;
                Intrinsics.checkNotNullExpressionValue(ivReceiver2, "itemView");
                MapConstants.bindAvatar(ivReceiver2, connection.getImageUrl(), connection.getName(), false);
            }
            // 8 is View.GONE.
            binding.statusText.setVisibility(8);
        }
        binding.titleText.setText(reaction.getEmoji());
        // Hides the divider for the final row only: with three reactions lastIndex is 2, so only
        // the holder at position 2 loses it.
        if (reactionVH.getAdapterPosition() == lastIndex) {
            binding.dividerView.setVisibility(8);
        }
        reactionVH.itemView.setOnClickListener(this.clickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The view is inflated without attaching it to parent, because RecyclerView adds the view
        // itself.
        View rootView = LayoutInflater.from(this.context).inflate(R.layout.single_user_emoji_item, parent, false);
        // i holds the id of the view being looked up, so when a lookup returns null, the exception
        // after the nesting names that view.
        int i = R.id.cb_select;
        TextView cbSelect = (TextView) AppUtils.findChildViewById(R.id.cb_select, rootView);
        if (cbSelect != null) {
            i = R.id.cl_iv_place_holder;
            ConstraintLayout clIvPlaceHolder = (ConstraintLayout) AppUtils.findChildViewById(R.id.cl_iv_place_holder, rootView);
            if (clIvPlaceHolder != null) {
                i = R.id.cl_online_status;
                ConstraintLayout clOnlineStatus = (ConstraintLayout) AppUtils.findChildViewById(R.id.cl_online_status, rootView);
                if (clOnlineStatus != null) {
                    i = R.id.divider;
                    View divider = AppUtils.findChildViewById(R.id.divider, rootView);
                    if (divider != null) {
                        i = R.id.iv_car;
                        ImageView ivCar = (ImageView) AppUtils.findChildViewById(R.id.iv_car, rootView);
                        if (ivCar != null) {
                            i = R.id.iv_receiver;
                            RoundedImageView ivReceiver = (RoundedImageView) AppUtils.findChildViewById(R.id.iv_receiver, rootView);
                            if (ivReceiver != null) {
                                i = R.id.ll_driver;
                                LinearLayout llDriver = (LinearLayout) AppUtils.findChildViewById(R.id.ll_driver, rootView);
                                if (llDriver != null) {
                                    i = R.id.tv_connection_name;
                                    TextView tvConnectionName = (TextView) AppUtils.findChildViewById(R.id.tv_connection_name, rootView);
                                    if (tvConnectionName != null) {
                                        i = R.id.tv_receiver_iv_place_holder;
                                        TextView tvReceiverIvPlaceHolder = (TextView) AppUtils.findChildViewById(R.id.tv_receiver_iv_place_holder, rootView);
                                        if (tvReceiverIvPlaceHolder != null) {
                                            i = R.id.tv_receiver_status;
                                            TextView tvReceiverStatus = (TextView) AppUtils.findChildViewById(R.id.tv_receiver_status, rootView);
                                            if (tvReceiverStatus != null) {
                                                // Reached only when all ten lookups found their
                                                // view; the inflated root itself must be a
                                                // ConstraintLayout or the cast throws.
                                                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                                                DriverInfoRowBinding binding = new DriverInfoRowBinding(constraintLayout, cbSelect, clIvPlaceHolder, clOnlineStatus, divider, ivCar, llDriver, tvConnectionName, tvReceiverIvPlaceHolder, tvReceiverStatus);
                                                return new ReactionViewHolder(binding);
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
        // Example: if R.id.divider is absent, i still holds R.id.divider and the
        // NullPointerException message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
