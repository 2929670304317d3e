/*
 * Row holder for the drivers list that also inflates a separate menu layout and wires every click
 * handler for the row. The constructor looks up the call, end-shift and message views in the
 * inflated menu, builds a TextItemBinding from them, and throws if any of them is absent. End
 * shift and message go to TwoValueClickListener with the given callbacks. Call and the row's menu
 * button go to DriverMenuClickListener, and a tap on the whole row goes to the item-click
 * callback. The drivers list starts empty; menu actions index it by adapter position, so it must
 * be set to the shown data before they run.
 */
package app.orders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.TwoValueClickListener;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.activities.mainactivity.MainViewModel;

import java.util.ArrayList;
import java.util.List;

import app.utils.AppUtils;
import common.AppGlobals;
import app.func.UnaryFunction;
import app.ui.binding.DriversFragmentBinding;
import app.ui.binding.TextItemBinding;
import app.ui2.DriverAssigner;

public final class DriverViewHolder extends RecyclerView.ViewHolder {
   public static final int FLAGS = 0;
   public final DriversFragmentBinding binding;
   public final Context context;
   /**
    * Null until the menu is first shown; it is replaced on each show and dismissed by the call
    * action.
    */
   public PopupWindow menuPopup;
   public final TextItemBinding menuBinding;
   public final MainViewModel viewModel;
   /**
    * DriverResponse entries, read by DriverMenuClickListener at this holder's adapter position.
    */
   public List drivers;

   public DriverViewHolder(DriversFragmentBinding binding, Context context, MainViewModel viewModel, DriverAssigner onItemClickListener, DriverAssigner onMessageClickListener, UnaryFunction onEndShiftClickListener) {
      super(binding.root);
      AppGlobals.checkNotNullArgument(viewModel, "viewModel");
      AppGlobals.checkNotNullArgument(onMessageClickListener, "onMessageClickListener");
      this.binding = binding;
      this.context = context;
      this.viewModel = viewModel;
      this.drivers = new ArrayList();
      // Inflated with no parent because the menu root is shown in a popup, not inside the row.
      View view = LayoutInflater.from(context).inflate(R.layout.dialog_driver_item_menu, null, false);

      ConstraintLayout root = (ConstraintLayout)view;
      // i always holds the id being looked up, so the exception can name the first view that is
      // missing.
      int i = R.id.tv_call;
      TextView callView = (TextView)AppUtils.findChildViewById(R.id.tv_call, view);
      if (callView != null) {
         i = R.id.tv_end_shift;
         TextView endShiftView = (TextView)AppUtils.findChildViewById(R.id.tv_end_shift, view);
         if (endShiftView != null) {
            i = R.id.tv_message;
            TextView messageView = (TextView)AppUtils.findChildViewById(R.id.tv_message, view);
            if (messageView != null) {
               TextItemBinding textItemBinding = new TextItemBinding(root, callView, endShiftView, messageView, 0);
               this.menuBinding = textItemBinding;
               endShiftView.setOnClickListener(new TwoValueClickListener(6, this, onEndShiftClickListener));
               messageView.setOnClickListener(new TwoValueClickListener(7, this, onMessageClickListener));
               callView.setOnClickListener(new DriverMenuClickListener(this, 0));
               ((ImageView) binding.menuButton).setOnClickListener(new DriverMenuClickListener(this, 1));
               this.itemView.setOnClickListener(new TwoValueClickListener(8, this, onItemClickListener));
               // Returning here skips the throw, which is reached only when one of the three
               // lookups returned null.
               return;
            }
         }
      }
      // The message names the resource of the missing view, for example the tv_end_shift entry
      // when that view is absent.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
   }
}
