package app.ui.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * The message room screen: message list, text input, send and image upload buttons, image preview.
 * Views are also kept under the names the room's listeners read, by what they do with them (the send
 * button gets the send click, the upload button the image picker, the preview's close button is
 * clicked once an image is sent).
 */
public final class FragmentMessageRoomBinding {
    public final ConstraintLayout root;

    public final ConstraintLayout clImagePreview;

    public final ImageView ivImageUpload;

    public final ImageView ivSendBroadcastImg;

    public final ImageView ivSendMessage;

    public final TextView tvEmpty;

    public final EditText etInputMessage;

    public final EditText messageInput;

    public final RoundedImageView imagePreview;

    public final ConstraintLayout previewContainer;

    public final ImageView sendButton;

    public final ImageView ivCloseImagePreview;

    public final ImageView attachButton;

    public final ImageView backButton;

    public final ConstraintLayout carrierBanner;

    public final AVLoadingIndicatorView loadingIndicator;

    public final RecyclerView messageList;

    public final TextView emptyView;

    public final RoundedImageView avatar;

    public final EditText input;

    public final TextView emptyState;

    public final RecyclerView messages;

    public final RecyclerView recyclerView;

    public FragmentMessageRoomBinding(ConstraintLayout root, ConstraintLayout clImagePreview, ConstraintLayout clTextInputView, ConstraintLayout constraintLayout, EditText etInputMessage, ImageView ivCloseImagePreview, RoundedImageView ivImagePreview, ImageView ivImageUpload, ImageView ivSendBroadcastImg, ImageView ivSendMessage, AVLoadingIndicatorView loadingView, RecyclerView rvMessage, TextView tvEmpty) {
        this.root = root;
        this.clImagePreview = clImagePreview;
        this.ivImageUpload = ivImageUpload;
        this.ivSendBroadcastImg = ivSendBroadcastImg;
        this.ivSendMessage = ivSendMessage;
        this.tvEmpty = tvEmpty;
        this.etInputMessage = etInputMessage;
        this.messageInput = etInputMessage;
        this.imagePreview = ivImagePreview;
        this.previewContainer = clTextInputView;
        this.sendButton = ivCloseImagePreview;
        this.ivCloseImagePreview = ivCloseImagePreview;
        this.attachButton = ivSendMessage;
        this.backButton = ivImageUpload;
        this.carrierBanner = constraintLayout;
        this.loadingIndicator = loadingView;
        this.messageList = rvMessage;
        this.emptyView = tvEmpty;
        this.avatar = ivImagePreview;
        this.input = etInputMessage;
        this.emptyState = tvEmpty;
        this.messages = rvMessage;
        this.recyclerView = rvMessage;
    }

}
