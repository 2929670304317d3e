/*
 * Feeds the result of a Retrofit call into the review view model's observable state, and type
 * decides which state gets a successful body. A failure, or an unsuccessful or empty response,
 * writes a message to emptyState and sets statusState to true. A usable body goes to loadingState
 * for type 0 or to errorState for any other type, and statusState becomes false. Retrofit invokes
 * exactly one of the two methods per call, so each request ends with exactly one statusState
 * write.
 */
package app.review.ui;

import com.velsalor.dispatch.customerreviews.ui.main.FragmentReviewViewModel;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ReviewCallback<T> implements Callback<T> {

    /**
     * 0 sends bodies to loadingState and every other value sends them to errorState; failure
     * handling is the same for all values.
     */
    public final int type;
    public final FragmentReviewViewModel viewModel;

    public ReviewCallback(FragmentReviewViewModel fragmentReviewViewModel, int i) {
        this.type = i;
        this.viewModel = fragmentReviewViewModel;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(th, "t");
                String localizedMessage = th.getLocalizedMessage();
                // A throwable with no message leaves emptyState untouched, but statusState is
                // still set to true.
                if (localizedMessage != null) {
                    // setValue is called directly, which relies on Retrofit's Android default of
                    // delivering callbacks on the main thread.
                    this.viewModel.emptyState.setValue("onFailure " + localizedMessage);
                }
                this.viewModel.statusState.setValue(Boolean.TRUE);
                return;
            default:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(th, "t");
                String localizedMessage2 = th.getLocalizedMessage();
                if (localizedMessage2 != null) {
                    this.viewModel.emptyState.setValue("onFailure " + localizedMessage2);
                }
                this.viewModel.statusState.setValue(Boolean.TRUE);
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // A successful status with a null body is treated like an HTTP error, so
                // statusState false always comes with a non-null body.
                if (!response.isSuccessful() || response.body() == null) {
                    // The message appends the Response object's string form after the fixed
                    // prefix.
                    this.viewModel.emptyState.setValue("onNotSuccess " + response);
                    this.viewModel.statusState.setValue(Boolean.TRUE);
                    return;
                }
                this.viewModel.loadingState.setValue(response.body());
                this.viewModel.statusState.setValue(Boolean.FALSE);
                return;
            default:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                if (!response.isSuccessful() || response.body() == null) {
                    this.viewModel.emptyState.setValue("onNotSuccess " + response);
                    this.viewModel.statusState.setValue(Boolean.TRUE);
                    return;
                }
                // Any non-zero type delivers the successful body here instead of to loadingState.
                this.viewModel.errorState.setValue(response.body());
                this.viewModel.statusState.setValue(Boolean.FALSE);
                return;
        }
    }
}
