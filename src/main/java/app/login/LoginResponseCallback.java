package app.login;

import com.google.gson.JsonObject;
import com.velsalor.dispatch.viewmodels.AddAccountBottomSheetViewModel;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The add-account sheet's sign-in answer: a 200 reports success to the sheet's view model; a
 * refused sign-in reports the server's errorMessage, a failed request its own message. kind tells
 * the callers' uses apart.
 */
public final class LoginResponseCallback implements Callback<JsonObject> {
    public final AddAccountBottomSheetViewModel viewModel;
    public final int kind;

    public LoginResponseCallback(AddAccountBottomSheetViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.code() == 200) {
            viewModel.getSuccessEvent().setValue(true);
            return;
        }
        String message;
        try {
            message = new JSONObject(response.errorBody().string()).getString("errorMessage");
        } catch (Exception e) {
            message = response.message();
        }
        viewModel.getErrorEvent().setValue(message);
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        viewModel.getErrorEvent().setValue(t.getLocalizedMessage());
    }
}
