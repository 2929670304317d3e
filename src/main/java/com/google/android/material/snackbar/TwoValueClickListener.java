package com.google.android.material.snackbar;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.activities.NewOrderActivity;
import com.velsalor.dispatch.activities.NewOrderDetailActivity;
import com.velsalor.dispatch.fragments.OrderDetailFragment;
import com.velsalor.dispatch.fragments.mapfragment.MapFragment;
import com.velsalor.dispatch.models.DriverResponse;
import com.velsalor.dispatch.models.currentorderdetailsresponse.CurrentOrderDetailsResponse;
import com.velsalor.dispatch.models.currentorderresponse.CurrentOrderResponseItem;
import com.velsalor.dispatch.orderhistory.HistoryOrderDetailFragment;
import com.velsalor.messages.data.models.roomhistory.ChatMessage;
import com.velsalor.messages.data.models.roomhistory.RoomHistory;
import com.velsalor.messages.data.models.user.Connection;
import com.velsalor.messages.views.activities.MessageRoomActivity;
import com.zalvilix.velsalor.multiaccounts.Account;

import app.utils.AppUtils;
import app.chat.RoomHistoryAdapter;
import app.chat.RoomHistoryViewHolder;
import app.chat.TextMessageViewHolder;
import app.chat2.OutgoingMessageViewHolder;
import app.dialogs.DialogClickListener;
import app.dialogs.OrderDetailsPresenter;
import app.dispatch.CallbackRunnable;
import app.func.UnaryFunction;
import app.messages.chat.ConnectionClickListener;
import app.orderhistory.OrderDetailHelper;
import app.orders.AccountListAdapter;
import app.orders.AccountViewHolder;
import app.orders.DriverViewHolder;
import app.orders.HolderClickListener;
import app.orders.OrderStatusViewHolder;
import app.orders.ReviewUpdateTask;
import app.prefs.ViewUtils;
import app.state.GlobalState;
import app.ui.binding.TextItemBinding;
import app.ui2.DriverAssigner;
import app.ui2.MapBottomSheetFragment;
import kotlin.jvm.internal.Ref;
import retrofit2.Response;

/**
 * Click listener for rows and buttons that act on two captured values a and b; the case number
 * says what they are and what the click does.
 */
public final class TwoValueClickListener implements View.OnClickListener {
    public final int kind;
    public final Object a;
    public final Object b;

    public TwoValueClickListener(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2: {
                // The payment field opens the payment method choices under it.
                NewOrderDetailActivity activity = (NewOrderDetailActivity) a;
                activity.popupWindow = ViewUtils.showTextPopup(activity, ((TextItemBinding) b).rootView, (TextView) view);
                return;
            }
            case 3: {
                // The order menu opens under its icon; its ready-to-pickup entry toggles the state.
                OrderDetailsPresenter presenter = (OrderDetailsPresenter) a;
                PopupWindow popup = ViewUtils.showPopupAnchored(presenter.getContext(),
                        (ConstraintLayout) presenter.menuBinding.a(), view, 0.25f, 0.7f);
                presenter.menuBinding.f.setOnClickListener(new DialogClickListener(presenter, (CurrentOrderDetailsResponse) b, popup, 0));
                return;
            }
            case 4: {
                // The "@addaccount" row opens the add-account sheet; any other row picks its account.
                AccountViewHolder holder = (AccountViewHolder) a;
                AccountListAdapter adapter = (AccountListAdapter) b;
                int position = holder.getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Account account = (Account) holder.accounts.get(position);
                if ("@addaccount".equals(account.getEmail())) {
                    new CallbackRunnable(17, adapter, holder).run();
                    return;
                }
                if (adapter.singleSelectMode) {
                    adapter.selectedPosition = position;
                    adapter.notifyDataSetChanged();
                } else {
                    new HolderClickListener(holder, 0).onClick(view);
                }
                if (adapter.accountListener != null) {
                    adapter.accountListener.invoke(position);
                }
                return;
            }
            case 5: {
                // A driver's order opens the order details, replacing any details already open.
                OrderStatusViewHolder holder = (OrderStatusViewHolder) a;
                CurrentOrderResponseItem order = (CurrentOrderResponseItem) b;
                NavHostFragment host = (NavHostFragment) ((FragmentActivity) holder.context)
                        .getSupportFragmentManager().findFragmentById(R.id.nav_fragment_3);
                Bundle bundle = new Bundle();
                bundle.putLong("orderId", order.getOrderId() != null ? order.getOrderId() : 0L);
                NavOptions.Builder options = new NavOptions.Builder().setEnterAnim(R.anim.right_in)
                        .setExitAnim(R.anim.nothing).setPopEnterAnim(R.anim.nothing).setPopExitAnim(R.anim.right_out);
                host.getNavController().popBackStack(R.id.orderDetails, true);
                new Handler(Looper.getMainLooper()).postDelayed(new ReviewUpdateTask(host, bundle, options, holder, order, 0), 100);
                return;
            }
            case 6: {
                // End shift of the row's driver, then close the menu.
                DriverViewHolder holder = (DriverViewHolder) a;
                ((UnaryFunction) b).invoke(driver(holder).getId());
                holder.menuPopup.dismiss();
                return;
            }
            case 7: {
                // Message the row's driver by SMS, then close the menu.
                DriverViewHolder holder = (DriverViewHolder) a;
                holder.context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + driver(holder).getPhoneNumber())));
                holder.menuPopup.dismiss();
                return;
            }
            case 8: {
                // Picking a driver row assigns the order to that driver.
                Long id = driver((DriverViewHolder) a).getId();
                ((DriverAssigner) b).assignDriver(id != null ? id : 0L);
                return;
            }
            case 9: {
                // A phone search result fills the customer and closes the result list.
                NewOrderActivity activity = (NewOrderActivity) a;
                JsonObject result = (JsonObject) b;
                activity.binding.etName.setText(result.get("name").getAsString());
                // The country code shows beside the field and is prepended again when the order is built.
                activity.binding.etPhoneNumber.setText(app.text.StringUtils.removePrefix(activity.binding.tvCountryPhoneCode.getText().toString(), result.get("phoneNumber").getAsString()));
                activity.binding.tvAddress.setText(result.get("address").getAsString());
                activity.binding.rvSearchPhone.setVisibility(View.GONE);
                return;
            }
            case 11:
                dial(((MapBottomSheetFragment) a).requireContext(), ((Ref.ObjectRef<String>) b).element);
                return;
            case 12: {
                JsonObject body = (JsonObject) ((Response) b).body();
                dial(((OrderDetailFragment) a).requireContext(), body.get("driverPhone").getAsString());
                return;
            }
            case 13:
                dial(((MapFragment) a).requireContext(), (String) b);
                return;
            case 14:
                dial(((OrderDetailHelper) a).getActivity(), (String) b);
                return;
            case 15:
                ((HistoryOrderDetailFragment) a).dialNumber((String) b);
                return;
            case 17:
                // The sent image opens full size.
                AppUtils.openUrl(((OutgoingMessageViewHolder) a).context, ((ChatMessage) b).getMessage());
                return;
            case 18:
                // Picking a connection hands it to the listener set on the list, if any.
                if (b != null) {
                    ((ConnectionClickListener) b).invoke((Connection) a);
                }
                return;
            case 19: {
                // A room row opens its chat: the announcements room as the common room, any other
                // with its history and name.
                RoomHistoryViewHolder holder = (RoomHistoryViewHolder) a;
                RoomHistory room = ((RoomHistoryAdapter) b).getFilteredHistories().get(holder.getBindingAdapterPosition());
                Intent intent = new Intent(holder.context, MessageRoomActivity.class);
                if (GlobalState.apiVersion.equals(room.getRoomId())) {
                    intent.putExtra("common_room", true);
                } else {
                    intent.putExtra("room_history", new Gson().toJson(room));
                    intent.putExtra("room_name", holder.binding.nameText.getText().toString());
                }
                holder.context.startActivity(intent);
                return;
            }
            default: {
                // A tap on the reactions of a message goes to the reaction handler.
                TextMessageViewHolder holder = (TextMessageViewHolder) a;
                holder.emojiRemoveListener.addReaction(holder.getAdapterPosition(), (ChatMessage) b);
            }
        }
    }

    private static DriverResponse driver(DriverViewHolder holder) {
        return (DriverResponse) holder.drivers.get(holder.getBindingAdapterPosition());
    }

    private static void dial(Context context, String phone) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
