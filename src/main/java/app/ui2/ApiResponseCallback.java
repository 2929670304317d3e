/*
 * Handles Retrofit responses in two modes, chosen by which constructor is used. In mode 0 it
 * handles a third-party order request for a ThirdPartyFragment. When the JSON body says success,
 * it hands the dialog binding, level and dialog to assignOrder. Otherwise it shows the server's
 * message and hides the fragment's binding root layout. In mode 1 it writes a downloaded body to a
 * file path and records the outcome in a ChatAiRoomFragmentVM's downloads map, keyed by that path.
 * The generic fields are reused between modes, so each cast must match the mode that was set.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.JsonObject;
import com.velsalor.messages.chatai.ChatAiRoomFragmentVM;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.prefs.UiTaskRunnable;
import app.ui.ToastHelper;
import com.velsalor.dispatch.databinding.DialogThirdPartyDetailBinding;
import app.ui.binding.UnassignOrderDialogBinding;

public final class ApiResponseCallback implements Callback {

    /**
     * Mode 0 holds ThirdPartyFragment; mode 1 holds ChatAiRoomFragmentVM.
     */
    public final Object target;
    /**
     * Mode 0 holds the detail dialog binding; mode 1 holds the destination file path, which is
     * also the downloads key.
     */
    public final Object data;
    /**
     * Mode 0 holds the level passed to assignOrder; mode 1 holds the position argument.
     */
    public final int level;
    /**
     * Mode 0 holds the Dialog passed to assignOrder; mode 1 holds the Application.
     */
    public final Object extra;
    // 0: third-party order request, 1: chat file download
    public final int mode;

    public ApiResponseCallback(int level, Dialog dialog, DialogThirdPartyDetailBinding dialogBinding, ThirdPartyFragment target) {
        this.mode = 0;
        this.target = target;
        this.data = dialogBinding;
        this.level = level;
        this.extra = dialog;
    }

    public ApiResponseCallback(ChatAiRoomFragmentVM target, String data, Application application, int position) {
        this.mode = 1;
        this.target = target;
        this.data = data;
        this.extra = application;
        this.level = position;
    }
    
    @Override
    public void onResponse(Call call, Response response) {
        // Any mode other than 0 takes the download path in default.
        switch (mode) {
            case 0:
                try {
                    // Only exactly 200 counts as success. Any other code, including other 2xx
                    // codes, goes to the error-body branch.
                    if (response.code() == 200) {
                        Object body = response.body();
                        // checkNotNull throws on a null body; the outer catch then shows the
                        // exception message and hides the layout.
                        Intrinsics.checkNotNull(body);
                        // The body is a Gson JsonObject with a boolean "success". A missing key
                        // throws and lands in the outer catch.
                        if (((JsonObject) body).get("success").getAsBoolean()) {
                            ((ThirdPartyFragment) target).assignOrder((DialogThirdPartyDetailBinding) data, this.level, (Dialog) extra);
                        } else {
                            Context context = ((ThirdPartyFragment) target).getContext();
                            Object body2 = response.body();
                            Intrinsics.checkNotNull(body2);
                            String asString = ((JsonObject) body2).get("response").getAsString();
                            // The message is shown by a UiTaskRunnable posted to the main looper,
                            // so it runs on the UI thread.
                            new Handler(Looper.getMainLooper()).post(new UiTaskRunnable(0, asString, context));
                            UnassignOrderDialogBinding unassignOrderDialogBinding = ((ThirdPartyFragment) target).binding;
                            ConstraintLayout rootLayout = unassignOrderDialogBinding != null ? unassignOrderDialogBinding.rootLayout : null;
                            if (rootLayout != null) {
                                // 8 is View.GONE. The layout is hidden on every non-success path
                                // of mode 0.
                                rootLayout.setVisibility(8);
                            }
                        }
                    } else {
                        try {
                            ResponseBody errorBody = response.errorBody();
                            Intrinsics.checkNotNull(errorBody);
                            // The error body is expected to be JSON carrying an "errorMessage"
                            // string. A null body, non-JSON text or a missing key all throw into
                            // the inner catch.
                            String string = errorBody.string();
                            JSONObject jSONObject = new JSONObject(string);
                            new Handler(Looper.getMainLooper()).post(new UiTaskRunnable(0, jSONObject.getString("errorMessage"), ((ThirdPartyFragment) target).getContext()));
                        } catch (Exception e) {
                            // Any parsing failure shows the exception's own message instead, and
                            // the layout is still hidden afterwards.
                            new Handler(Looper.getMainLooper()).post(new UiTaskRunnable(0, e.getLocalizedMessage(), ((ThirdPartyFragment) target).getContext()));
                        }
                        UnassignOrderDialogBinding unassignOrderDialogBinding2 = ((ThirdPartyFragment) target).binding;
                        ConstraintLayout rootLayout2 = unassignOrderDialogBinding2 != null ? unassignOrderDialogBinding2.rootLayout : null;
                        if (rootLayout2 != null) {
                            rootLayout2.setVisibility(8);
                        }
                    }
                } catch (Exception e2) {
                    // A null message skips the toast, but the layout is still hidden.
                    if (e2.getLocalizedMessage() != null) {
                        ToastHelper.showToast(0, e2.getLocalizedMessage(), ((ThirdPartyFragment) target).getContext(), new Handler(Looper.getMainLooper()));
                    }
                    UnassignOrderDialogBinding unassignOrderDialogBinding3 = ((ThirdPartyFragment) target).binding;
                    ConstraintLayout rootLayout3 = unassignOrderDialogBinding3 != null ? unassignOrderDialogBinding3.rootLayout : null;
                    if (rootLayout3 != null) {
                        rootLayout3.setVisibility(8);
                    }
                }
                return;
            default:
                // isSuccessful accepts any 2xx code, unlike the exact-200 check in mode 0.
                if (response.isSuccessful()) {
                    byte[] bytes = null;
                    ResponseBody responseBody = (ResponseBody) response.body();
                    if (responseBody != null) {
                        // bytesOf returns null when the body can't be read, and then nothing is
                        // written.
                        bytes = bytesOf(responseBody);
                    }
                    if (bytes != null) {
                        ChatAiRoomFragmentVM chatAiRoomFragmentVM = (ChatAiRoomFragmentVM) target;
                        String path = (String) data;
                        // Throws NullPointerException if the view model is null.
                        chatAiRoomFragmentVM.getClass();
                        try {
                            File file = new File(path);
                            // FileOutputStream replaces any existing file at the path.
                            FileOutputStream fileOutputStream = new FileOutputStream(file);
                            fileOutputStream.write(bytes);
                            fileOutputStream.close();
                            // TRUE is recorded only after the write and close both succeed.
                            chatAiRoomFragmentVM.downloads.put(path, Boolean.TRUE);
                        } catch (IOException e3) {
                            e3.toString();
                            e3.printStackTrace();
                        }
                    }
                } else {
                    ((ChatAiRoomFragmentVM) target).downloads.put((String) data, Boolean.FALSE);
                }
                return;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        View view = null;
        switch (mode) {
            case 0:
                    // A network or conversion failure in mode 0 shows the throwable's message, if
                    // it has one, and hides the same layout as onResponse.
                    if (t.getLocalizedMessage() != null) {
                        ToastHelper.showToast(0, t.getLocalizedMessage(), ((ThirdPartyFragment) target).getContext(), new Handler(Looper.getMainLooper()));
                    }
                    UnassignOrderDialogBinding unassignOrderDialogBinding = ((ThirdPartyFragment) target).binding;
                    if (unassignOrderDialogBinding != null) {
                        view = unassignOrderDialogBinding.rootLayout;
                    }
                    if (view != null) {
                        view.setVisibility(8);
                    }
                return;
            default:
                // A failed download marks its path FALSE in downloads.
                t.printStackTrace();
                ((ChatAiRoomFragmentVM) target).downloads.put((String) data, Boolean.FALSE);
                return;
        }
    }

    /** The body's bytes; a body that can't be read counts as none. */
    private static byte[] bytesOf(ResponseBody body) {
        try {
            // Reads the whole body into memory at once.
            return body.bytes();
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
