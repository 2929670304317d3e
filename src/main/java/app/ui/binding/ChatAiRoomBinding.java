package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Shared by the AI chat room and the assignment rule screens; each constructor fills the
 * fields of its layout and leaves the others null. Some views are also kept under a second name.
 */
public final class ChatAiRoomBinding {
    public final ConstraintLayout bottomListening;

    public final ImageView cancelButton;

    public final EditText editTextMessage;

    public final EditText etChooseIsExtra;

    public final ImageView imageViewStop;

    public final AVLoadingIndicatorView listeningIndicator;

    public final LinearLayout llChooseIsExtra;

    public final AVLoadingIndicatorView loadingIndicator;

    public final ConstraintLayout messageAiLayout;

    public final ImageView micIcon;

    public final RelativeLayout rlChooseIsExtra;

    public final AVLoadingIndicatorView speakingIndicator;

    public final ConstraintLayout speechInputLayout;

    public final ConstraintLayout speechLayout;

    public final ImageView speechStopButton;

    public final Spinner spinnerChooseIf;

    public final Spinner spinnerChooseIs;

    public final Spinner spinnerChooseIsExtra;

    public final Spinner spinnerSendOrderTo;

    public final ImageView stopIcon;

    public final ImageView stopResponseButton;

    public final ConstraintLayout textInputLayout;

    public final TextView textViewPartialResult;

    public final TextView tvCreateRuleButton;

    public final TextView tvPreText;

    public final ImageView imageViewClose;

    public final TextView statusText;

    public final TextView textViewTitle;

    public final AVLoadingIndicatorView waitingIndicator;

    public final ConstraintLayout rootLayout;

    public final EditText inputField;

    public final RecyclerView chatList;

    public final RecyclerView recyclerView;

    public final ImageView micButton;

    public final ImageView backButton;

    public final ImageView retryButton;

    public final ImageView speakButton;

    public final ImageView infoButton;

    public final ImageView stopButton;

    public final ConstraintLayout recordingLayout;

    public final ConstraintLayout cancelLayout;

    public final ImageView slideCancelIcon;

    public final ImageView slideSendIcon;

    public final TextView dragView;

    public final AVLoadingIndicatorView connectingLoader;

    public final AVLoadingIndicatorView listeningLoader;

    public final AVLoadingIndicatorView speakingLoader;

    public final ImageView sendIcon;

    public final ConstraintLayout inputLayout;

    public final ConstraintLayout recordLayout;

    public final ImageView button;

    public final TextView overlay;

    public ChatAiRoomBinding(ConstraintLayout root, ConstraintLayout clSpeechToText, ConstraintLayout clSpeechToTextOneTime, ConstraintLayout clTextInputView, EditText etInputMessage, ImageView ivCancel, ImageView ivMic, ImageView ivSendMessage, ImageView ivStop, ImageView ivStopResponse, ImageView ivStopResponseSpeech, ImageView ivTimeCancel, ImageView ivTimeMic, AVLoadingIndicatorView listeningView, AVLoadingIndicatorView loadingView, ConstraintLayout root15, RecyclerView rvMessage, AVLoadingIndicatorView speakingView, TextView tvEmpty, TextView tvInfo, TextView tvPartialSpeech, TextView tvSlideToCancel, TextView tvTime, View view2, View view3) {
        this.speechLayout = clSpeechToText;
        this.bottomListening = clSpeechToText;
        this.speechInputLayout = clSpeechToTextOneTime;
        this.textInputLayout = clTextInputView;
        this.messageAiLayout = clTextInputView;
        this.editTextMessage = etInputMessage;
        this.cancelButton = ivCancel;
        this.micIcon = ivSendMessage;
        this.stopIcon = ivStop;
        this.imageViewStop = ivStop;
        this.stopResponseButton = ivStopResponse;
        this.speechStopButton = ivStopResponseSpeech;
        this.listeningIndicator = listeningView;
        this.loadingIndicator = loadingView;
        this.speakingIndicator = speakingView;
        this.textViewPartialResult = tvPartialSpeech;
        this.etChooseIsExtra = null;
        this.llChooseIsExtra = null;
        this.rlChooseIsExtra = null;
        this.spinnerChooseIf = null;
        this.spinnerChooseIs = null;
        this.spinnerChooseIsExtra = null;
        this.spinnerSendOrderTo = null;
        this.tvCreateRuleButton = null;
        this.tvPreText = null;
        this.imageViewClose = ivCancel;
        this.statusText = tvInfo;
        this.textViewTitle = tvInfo;
        this.waitingIndicator = loadingView;
        this.rootLayout = root;
        this.inputField = etInputMessage;
        this.chatList = rvMessage;
        this.recyclerView = rvMessage;
        this.micButton = ivMic;
        this.backButton = ivSendMessage;
        this.retryButton = ivStopResponse;
        this.speakButton = ivStopResponseSpeech;
        this.infoButton = ivTimeCancel;
        this.stopButton = ivStop;
        this.recordingLayout = clSpeechToText;
        this.cancelLayout = clTextInputView;
        this.slideCancelIcon = ivTimeCancel;
        this.slideSendIcon = ivTimeMic;
        this.dragView = tvSlideToCancel;
        this.connectingLoader = loadingView;
        this.listeningLoader = listeningView;
        this.speakingLoader = speakingView;
        this.sendIcon = ivSendMessage;
        this.inputLayout = clSpeechToTextOneTime;
        this.recordLayout = clTextInputView;
        this.button = ivTimeCancel;
        this.overlay = tvSlideToCancel;
    }

    public ChatAiRoomBinding(ConstraintLayout root, EditText etChooseIsExtra, EditText etRuleName, ImageView ivClose, LinearLayout linearLayout, LinearLayout llChooseIsExtra, LinearLayout llIsContainer, RelativeLayout rlChooseIf, RelativeLayout rlChooseIs, RelativeLayout rlChooseIsExtra, RelativeLayout rlChooseIsExtra2, RelativeLayout rlSendOrderTo, Spinner spinnerChooseDay, Spinner spinnerChooseIf, Spinner spinnerChooseIs, Spinner spinnerChooseIsExtra, Spinner spinnerChooseIsExtra2, Spinner spinnerSendOrderTo, TextView textView13, TextView textView14, TextView textView16, TextView textView17, TextView textView18, TextView tvCreateRuleButton, TextView tvPreText) {
        this.etChooseIsExtra = etChooseIsExtra;
        this.llChooseIsExtra = llChooseIsExtra;
        this.rlChooseIsExtra = rlChooseIsExtra;
        this.spinnerChooseIf = spinnerChooseIf;
        this.spinnerChooseIs = spinnerChooseIs;
        this.spinnerChooseIsExtra = spinnerChooseIsExtra;
        this.spinnerSendOrderTo = spinnerSendOrderTo;
        this.tvCreateRuleButton = tvCreateRuleButton;
        this.tvPreText = tvPreText;
        this.bottomListening = null;
        this.cancelButton = null;
        this.editTextMessage = null;
        this.imageViewStop = null;
        this.listeningIndicator = null;
        this.loadingIndicator = null;
        this.messageAiLayout = null;
        this.micIcon = null;
        this.speakingIndicator = null;
        this.speechInputLayout = null;
        this.speechLayout = null;
        this.speechStopButton = null;
        this.stopIcon = null;
        this.stopResponseButton = null;
        this.textInputLayout = null;
        this.textViewPartialResult = null;
        this.imageViewClose = null;
        this.statusText = null;
        this.textViewTitle = null;
        this.waitingIndicator = null;
        this.rootLayout = null;
        this.inputField = null;
        this.chatList = null;
        this.recyclerView = null;
        this.micButton = null;
        this.backButton = null;
        this.retryButton = null;
        this.speakButton = null;
        this.infoButton = null;
        this.stopButton = null;
        this.recordingLayout = null;
        this.cancelLayout = null;
        this.slideCancelIcon = null;
        this.slideSendIcon = null;
        this.dragView = null;
        this.connectingLoader = null;
        this.listeningLoader = null;
        this.speakingLoader = null;
        this.sendIcon = null;
        this.inputLayout = null;
        this.recordLayout = null;
        this.button = null;
        this.overlay = null;
    }

}
