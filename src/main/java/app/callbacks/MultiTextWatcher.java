/*
 * One TextWatcher shared by several screens: the action code given at construction decides what
 * the untyped data object is cast to and which reaction runs. onTextChanged serves codes 2, 3, 5
 * and 6, plus every code outside 0 to 6, which goes to a dropdown filter. afterTextChanged serves
 * codes 0, 1 and 4. A code paired with data of the wrong type throws a ClassCastException on the
 * first edit.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextWatcher;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.activities.NewOrderActivity;
import com.velsalor.dispatch.activities.NewOrderDetailActivity;
import com.velsalor.emojipicker.presentation.ui.emoji.EmojiViewModel;
import com.velsalor.messages.chatai.ChatAiRoomFragment;
import com.velsalor.messages.views.fragment.MessageRoomFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.chat.ConnectionsDropdownAdapter;
import app.emoji2.EmojiPickerFragment;
import app.prefs.PrefsHelper;
import app.ui.binding.ChatScreenBinding;
import app.ui.binding.DriverOrderBinding;
import app.ui2.FailedNoteDialogFragment;
import app.ui2.RefundRequestDialog;
import kotlin.text.StringsKt;

public final class MultiTextWatcher implements TextWatcher {


    public final int action;
    public final Object data;

    public MultiTextWatcher(Object data, int action) {
        this.action = action;
        this.data = data;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Object obj = data;
        switch (action) {
            case 0:
            case 1:
                // Codes 0 and 1 react only after the change.
                return;
            case 2: {
                ((FailedNoteDialogFragment) obj).payload.addProperty("note", String.valueOf(charSequence));
                return;
            }
            case 3: {
                ((RefundRequestDialog) obj).requestBody.addProperty("remarks", String.valueOf(charSequence));
                // A remark can make the form valid again after a refused submit.
                ((RefundRequestDialog) obj).binding.tvSubmit.setEnabled(true);
                return;
            }
            case 5: {
                // Typed text resets the mic icons; blank text restores them only when speech input
                // was not cancelled; without a context nothing changes.
                ChatAiRoomFragment chatAiRoomFragment = (ChatAiRoomFragment) obj;
                ArrayList list3 = ChatAiRoomFragment.chatMessages;
                if (chatAiRoomFragment.getContext() != null) {
                    if (charSequence != null && !StringsKt.isBlank(charSequence)) {
                        chatAiRoomFragment.resetMicIcons();
                        return;
                    } else if (!chatAiRoomFragment.isSpeechCancelled) {
                        chatAiRoomFragment.updateMicIcons();
                        return;
                    } else {
                        return;
                    }
                }
                return;
            }
            // Code 4 is handled after the change instead.
            case 4:
                break;
            case 6: {
                MessageRoomFragment messageRoomFragment = (MessageRoomFragment) obj;
                String str = MessageRoomFragment.currentRoomId;
                messageRoomFragment.updateSendButton(charSequence);
                return;
            }
            default:
                ((ConnectionsDropdownAdapter) obj).getFilter().filter(String.valueOf(charSequence));
                return;
        }
    }

    @Override
    public void afterTextChanged(android.text.Editable editable) {
        int action2 = action;
        NewOrderDetailActivity activity;
        String mobile2 = "";
        switch (action2) {
            case 0: {
                if (!editable.equals(mobile2)) {
                    List list = NewOrderActivity.orderItems;
                    String obj = editable.toString();
                    // The total goes into a static shared with the new-order screen and is shown
                    // with the saved currency prefix, e.g. "$" and "12.50" give "$12.50".
                    NewOrderActivity.orderTotal = obj;
                    activity = (NewOrderDetailActivity) data;
                    ChatScreenBinding chatScreenBinding = activity.binding;
                    TextView textView = (TextView) chatScreenBinding.tvTotal;
                    Objects.requireNonNull(activity.prefs);
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(PrefsHelper.getStringPref(activity, "currency"));
                    stringBuilder.append(editable.toString());
                    textView.setText(stringBuilder.toString());
                }
                break;
            }
            case 1: {
                if (!editable.equals(mobile2)) {
                    JsonObject jsonObject = (JsonObject) data;
                    String obj2 = editable.toString();
                    // Writes the typed name straight into the JSON object passed as data.
                    jsonObject.addProperty("name", obj2);
                }
                break;
            }
            case 4: {
                EmojiPickerFragment emojiPickerFragment = (EmojiPickerFragment) data;
                int i4 = EmojiPickerFragment.DEFAULT_STYLE;
                EmojiViewModel viewModel = (EmojiViewModel) emojiPickerFragment.getViewModelLazy().getValue();
                String query = String.valueOf(editable);
                // postValue delivers the query to observers on the main thread later, not during
                // this call.
                viewModel.getSearchQuery().postValue(query);
                // Auto-scroll is on only for blank text; text made of spaces turns it on but,
                // being non-empty, does not retint the search icon below.
                emojiPickerFragment.setAutoScroll(editable != null && StringsKt.isBlank(editable));
                if (editable != null && !StringsKt.isBlank(editable)) {
                    // Non-blank text calls clearIconTints; blank text leaves the tints as they
                    // are.
                    emojiPickerFragment.clearIconTints();
                }
                // Only fully empty text tints the search icon, and only while the fragment has a
                // context.
                if (editable != null && editable.length() == 0) {
                    Context context = emojiPickerFragment.getContext();
                    if (context != null) {
                        DriverOrderBinding binding = emojiPickerFragment.binding;
                        ((ImageView) binding.searchIcon).setColorFilter(
                                ContextCompat.getColor(context, R.color.emojiPickerSelectedCategoryIconTint),
                                PorterDuff.Mode.SRC_IN);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

}
