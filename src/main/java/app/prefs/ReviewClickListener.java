/*
 * Handles clicks on a review-reply bottom sheet. One mode closes the sheet. The other reads the
 * typed reply, checks connectivity, sets the view model's loading flag and posts the order id and
 * reply to the API. The enqueued MultiCallback receives the response; this class never clears the
 * loading flag itself.
 */
package app.prefs;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.velsalor.dispatch.R;

import app.crypto2.ApiClient;
import app.ui2.MultiCallback;
import scheduling.RowChatOtherBinding;
import app.utils.AppUtils;

public final class ReviewClickListener implements View.OnClickListener {

    public final ReviewResponseBottomSheet owner;

    /**
     * 0 closes the sheet; any other value sends the reply.
     */
    public final int mode;

    public ReviewClickListener(ReviewResponseBottomSheet reviewResponseBottomSheet, int i) {
        this.mode = i;
        this.owner = reviewResponseBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        ReviewResponseBottomSheet reviewResponseBottomSheet = this.owner;
        switch (this.mode) {
            case 0:
                reviewResponseBottomSheet.dismiss();
                return;
            default:
                RowChatOtherBinding binding = reviewResponseBottomSheet.binding;
                // A null binding makes the send click a no-op.
                if (binding != null) {
                    String obj = ((EditText) binding.inputView).getText().toString();
                    ReviewResponseBottomSheet.MyViewModel myViewModel = reviewResponseBottomSheet.getViewModel();
                    Context requireActivity = reviewResponseBottomSheet.requireActivity();
                    String str = reviewResponseBottomSheet.getOrderId();
                    // The offline check comes before isLoading is set, so the flag is not raised
                    // when no request is sent.
                    if (!AppUtils.isNetworkAvailable(requireActivity)) {
                        AppUtils.showToast(requireActivity, requireActivity.getString(R.string.Internet_connection_not_available));
                        return;
                    }
                    myViewModel.isLoading.setValue(Boolean.TRUE);
                    JsonObject jsonObject = new JsonObject();
                    // Request body is {"orderId": ..., "reply": ...}; an empty input is still sent
                    // as "".
                    jsonObject.addProperty("orderId", str);
                    jsonObject.addProperty("reply", obj);
                    ApiClient.getService().initiateReview(jsonObject).enqueue(new MultiCallback(requireActivity, myViewModel, str, 2));
                    return;
                }
        }
    }
}
