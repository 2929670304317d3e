package scheduling;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.firebase.inject.Provider;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velsalor.dispatch.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Shared by three layouts: an outgoing image message row (both chat adapters read it, under two
 * sets of names), the settings activity and the review response sheet. Each constructor fills the
 * fields of its layout and leaves the others null.
 */
public final class RowChatOtherBinding implements Provider<Object> {
    public final ViewGroup root;

    public final ConstraintLayout pendingOverlay;

    public final ConstraintLayout progressOverlay;

    public final RoundedImageView ivImage;

    public final RoundedImageView imageView;

    public final LinearLayout reactionsLayout;

    public final TextView viewGuide;

    public final TextView tvTime;

    public final TextView timeText;

    public final TextView tvDate;

    public final TextView dateText;

    public final Toolbar toolbar;

    public final TextView titleText;

    public final TextView saveText;

    public final TextView cancelText;

    public final ConstraintLayout progressLayout;

    public final ConstraintLayout loadingLayout;

    public final ConstraintLayout backgroundForOreo;

    public final EditText inputView;

    public final ImageView close;

    public final AVLoadingIndicatorView loadingView;

    public final TextView tvSend;

    public RowChatOtherBinding(ConstraintLayout root, ConstraintLayout clProgress, RoundedImageView ivImage, LinearLayout llEmojis, TextView tvDate, TextView tvTimeInline, TextView viewGuide) {
        this.root = root;
        this.pendingOverlay = clProgress;
        this.progressOverlay = clProgress;
        this.ivImage = ivImage;
        this.imageView = ivImage;
        this.reactionsLayout = llEmojis;
        this.viewGuide = viewGuide;
        this.tvTime = tvTimeInline;
        this.timeText = tvTimeInline;
        this.tvDate = tvDate;
        this.dateText = tvDate;
        this.toolbar = null;
        this.titleText = null;
        this.saveText = null;
        this.cancelText = null;
        this.progressLayout = null;
        this.backgroundForOreo = null;
        this.inputView = null;
        this.close = null;
        this.loadingView = null;
        this.tvSend = null;
        this.loadingLayout = null;
    }

    public RowChatOtherBinding(ConstraintLayout root, Toolbar toolbar, TextView tvTitle, TextView tvSave, TextView tvCancel, ConstraintLayout clProgress, ConstraintLayout clBackgroundForOreo) {
        this.root = root;
        this.toolbar = toolbar;
        this.titleText = tvTitle;
        this.saveText = tvSave;
        this.cancelText = tvCancel;
        this.progressLayout = clProgress;
        this.backgroundForOreo = clBackgroundForOreo;
        this.pendingOverlay = null;
        this.progressOverlay = null;
        this.ivImage = null;
        this.imageView = null;
        this.reactionsLayout = null;
        this.viewGuide = null;
        this.tvTime = null;
        this.timeText = null;
        this.tvDate = null;
        this.dateText = null;
        this.inputView = null;
        this.close = null;
        this.loadingView = null;
        this.tvSend = null;
        this.loadingLayout = clProgress;
    }

    // The int argument only tells the shared layout variants apart; it is not stored.
    public RowChatOtherBinding(CoordinatorLayout root, EditText etResponse, ImageView ivClose, AVLoadingIndicatorView loadingView, TextView tvAiResponse, TextView tvSend, TextView tvTitle, TextView tvWarning, View view6, int variant) {
        this.root = root;
        this.inputView = etResponse;
        this.close = ivClose;
        this.loadingView = loadingView;
        this.tvSend = tvSend;
        this.pendingOverlay = null;
        this.progressOverlay = null;
        this.ivImage = null;
        this.imageView = null;
        this.reactionsLayout = null;
        this.viewGuide = null;
        this.tvTime = null;
        this.timeText = null;
        this.tvDate = null;
        this.dateText = null;
        this.toolbar = null;
        this.titleText = null;
        this.saveText = null;
        this.cancelText = null;
        this.progressLayout = null;
        this.backgroundForOreo = null;
        this.loadingLayout = null;
    }

    private Provider<?> metricsStore;

    /**
     * The startup component's uploader (context, backend registry, store, work scheduler, executor,
     * guard, clocks, metrics store): the stand-in keeps only the client metrics store.
     */
    public RowChatOtherBinding(Provider<?> context, Provider<?> backendRegistry, Provider<?> eventStore, Provider<?> workScheduler, Provider<?> executor, Provider<?> guard, Provider<?> clock, Provider<?> uptimeClock, Provider<?> metricsStore, int variant) {
        this(null, (Toolbar) null, null, null, null, null, null);
        this.metricsStore = metricsStore;
    }

    @Override
    public Object get() {
        return new UploadTask(metricsStore.get());
    }

    /**
     * Inflates row_single_message_image_mine against parent without attaching it. All views are
     * required; the exception names the first missing one.
     */
    public static RowChatOtherBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.row_single_message_image_mine, parent, false);
        int id;
        missingId: {
            id = R.id.cl_progress;
            ConstraintLayout clProgress = ViewBindings.findChildViewById(rootView, id);
            if (clProgress == null) {
                break missingId;
            }
            id = R.id.iv_image;
            RoundedImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }
            id = R.id.ll_emojis;
            LinearLayout llEmojis = ViewBindings.findChildViewById(rootView, id);
            if (llEmojis == null) {
                break missingId;
            }
            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }
            id = R.id.tv_time_inline;
            TextView tvTimeInline = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeInline == null) {
                break missingId;
            }
            id = R.id.view_guide;
            TextView viewGuide = ViewBindings.findChildViewById(rootView, id);
            if (viewGuide == null) {
                break missingId;
            }
            return new RowChatOtherBinding((ConstraintLayout) rootView, clProgress, ivImage, llEmojis, tvDate, tvTimeInline, viewGuide);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates activity_settings with no parent. All views are required; the exception names the
     * first missing one.
     */
    public static RowChatOtherBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_settings, null, false);
        int id;
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_save;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }
            id = R.id.cl_progress;
            ConstraintLayout clProgress = ViewBindings.findChildViewById(rootView, id);
            if (clProgress == null) {
                break missingId;
            }
            id = R.id.cl_background_for_oreo;
            ConstraintLayout clBackgroundForOreo = ViewBindings.findChildViewById(rootView, id);
            if (clBackgroundForOreo == null) {
                break missingId;
            }
            return new RowChatOtherBinding((ConstraintLayout) rootView, toolbar, tvTitle, tvSave, tvCancel, clProgress, clBackgroundForOreo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
