/*
 * Click handler for the add-driver screen: code 0 closes the screen with a slide-out animation,
 * and any other code validates the form and posts a new driver. Validation, JSON building and the
 * network call happen in that order within one click. The server reply is handled by a
 * ResponseCallback tagged 0.
 */
package app.callbacks;

import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.JsonObject;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.activities.NewDriverActivity;

import app.crypto2.ApiClient;
import app.ui.binding.OtherMessageRowBinding;
import retrofit2.Call;
import app.utils.AppUtils;

public final class NewDriverClickListener implements View.OnClickListener {

    public final int action;
    public final NewDriverActivity activity;

    public NewDriverClickListener(NewDriverActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                int i = NewDriverActivity.DEFAULT_REQUEST_CODE;
                // finish comes before overridePendingTransition so the slide-out animation
                // replaces the default exit transition.
                activity.finish();
                activity.overridePendingTransition(R.anim.nothing, R.anim.right_out_percentage);
                break;
            }
            default: {
                int i = NewDriverActivity.DEFAULT_REQUEST_CODE;
                OtherMessageRowBinding otherMessageRowBinding = activity.binding;
                // All five fields are read as raw text with no trimming, so a name of only spaces
                // passes validation.
                String name = ((EditText) otherMessageRowBinding.etName).getText().toString();
                OtherMessageRowBinding otherMessageRowBinding2 = activity.binding;
                String phoneNumber = ((EditText) otherMessageRowBinding2.etPhoneNumber).getText().toString();
                OtherMessageRowBinding otherMessageRowBinding3 = activity.binding;
                String phoneCode = otherMessageRowBinding3.phoneCodeView.getText().toString();
                OtherMessageRowBinding otherMessageRowBinding4 = activity.binding;
                String email = ((EditText) otherMessageRowBinding4.etEmail).getText().toString();
                OtherMessageRowBinding otherMessageRowBinding5 = activity.binding;
                String carrierNote = ((EditText) otherMessageRowBinding5.etCarrierNote).getText().toString();
                String error;
                // Checks run name, phone, email in that order and only the first missing one is
                // reported; phone code and carrier note are optional.
                if (name.equals("")) {
                    error = activity.getString(R.string.Please_enter_driver_name);
                } else if (phoneNumber.equals("")) {
                    error = activity.getString(R.string.Please_enter_driver_phone_number);
                } else if (email.equals("")) {
                    error = activity.getString(R.string.Please_enter_driver_email);
                } else {
                    error = "";
                }
                if (!error.equals("")) {
                    ApiClient.showMessage(activity, error);
                    break;
                } else {
                    // These keys are what the insertDriver request sends.
                    JsonObject driverObject = new JsonObject();
                    driverObject.addProperty("name", name);
                    driverObject.addProperty("phone_code", phoneCode);
                    driverObject.addProperty("phone_number", phoneNumber);
                    driverObject.addProperty("email", email);
                    driverObject.addProperty("carrier_note", carrierNote);
                    // company_id and area_id come from the activity, not from the form.
                    driverObject.addProperty("company_id", activity.companyId);
                    driverObject.addProperty("area_id", activity.areaId);
                    String authToken = activity.authToken;
                    // Offline, a dialog is shown and nothing is sent.
                    if (AppUtils.isNetworkAvailable(activity)) {
                        OtherMessageRowBinding otherMessageRowBinding6 = activity.binding;
                        ((ConstraintLayout) otherMessageRowBinding6.progressLayout).setVisibility(View.VISIBLE);
                        Call call = ApiClient.getService().insertDriver(authToken, driverObject);
                        if (call != null) {
                            call.enqueue(new ResponseCallback(activity, 0));
                            break;
                        }
                    } else {
                        String string = activity.getString(R.string.Internet_connection_not_available);
                        AppUtils.showMessageDialog(activity, string);
                    }
                    break;
                }
            }
        }
    }

}
