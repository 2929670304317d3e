/*
 * Steps an item's quantity up or down from a row button, keeping the text of the view at binding.g
 * and the item's JsonObject in step. Mode 0 adds one and any other mode subtracts one. Both parse
 * the shown text as an int and write the new value back to the view and, as a string, under the
 * quantity key.
 */
package app.orders;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SharedFiveViewBinding;

import com.google.gson.JsonObject;

import common.AppGlobals;

public final class QuantityClickListener implements View.OnClickListener {
   public final int mode;
   public final BindingViewHolder holder;
   public final JsonObject jsonObject;

   public QuantityClickListener(BindingViewHolder holder, JsonObject jsonObject, int mode) {
      this.mode = mode;
      this.holder = holder;
      this.jsonObject = jsonObject;
   }

   @Override
   public final void onClick(View v) {
      int mode = this.mode;
      JsonObject jsonObject = this.jsonObject;
      BindingViewHolder holder = this.holder;
      switch (mode) {
         case 0: {
            AppGlobals.checkNotNullArgument(holder, "this$0");
            AppGlobals.checkNotNullArgument(jsonObject, "$jsonObject");
            SharedFiveViewBinding binding = holder.binding;
            CharSequence text = ((TextView) binding.g).getText();
            AppGlobals.checkNotNullValue(text, "getText(...)");
            // The shown text is the source of the value: text 3 becomes 4. Text that is not an
            // integer makes parseInt throw.
            int quantity = Integer.parseInt(text.toString()) + 1;
            ((TextView) binding.g).setText(String.valueOf(quantity));
            // Stored as the string "4", not as a JSON number.
            jsonObject.addProperty("quantity", String.valueOf(quantity));
            return;
         }
         default: {
            AppGlobals.checkNotNullArgument(holder, "this$0");
            AppGlobals.checkNotNullArgument(jsonObject, "$jsonObject");
            SharedFiveViewBinding binding = holder.binding;
            CharSequence text = ((TextView) binding.g).getText();
            AppGlobals.checkNotNullValue(text, "getText(...)");
            // Text 2 becomes 1, which is saved; text 1 gives 0, so neither the view nor the JSON
            // changes.
            int quantity = Integer.parseInt(text.toString()) - 1;
            // The quantity never goes below one
            if (quantity >= 1) {
               ((TextView) binding.g).setText(String.valueOf(quantity));
               jsonObject.addProperty("quantity", String.valueOf(quantity));
            }
            return;
         }
      }
   }
}
