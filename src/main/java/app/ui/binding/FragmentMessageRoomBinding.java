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
 */
public final class FragmentMessageRoomBinding {
    public final ConstraintLayout root;

    public final ConstraintLayout clImagePreview;

    public final ImageView ivImageUpload;

    public final ImageView ivSendBroadcastImg;

    public final ImageView ivSendMessage;

    public final TextView tvEmpty;

    public final EditText messageInput;

    public final AVLoadingIndicatorView loadingIndicator;

    public final RecyclerView recyclerView;

    public final RoundedImageView avatar;

    public FragmentMessageRoomBinding(ConstraintLayout root, ConstraintLayout clImagePreview, ConstraintLayout clTextInputView, ConstraintLayout constraintLayout, EditText etInputMessage, ImageView ivCloseImagePreview, RoundedImageView ivImagePreview, ImageView ivImageUpload, ImageView ivSendBroadcastImg, ImageView ivSendMessage, AVLoadingIndicatorView loadingView, RecyclerView rvMessage, TextView tvEmpty) {
        this.root = root;
        this.clImagePreview = clImagePreview;
        this.ivImageUpload = ivImageUpload;
        this.ivSendBroadcastImg = ivSendBroadcastImg;
        this.ivSendMessage = ivSendMessage;
        this.tvEmpty = tvEmpty;
        this.messageInput = etInputMessage;
        this.loadingIndicator = loadingView;
        this.recyclerView = rvMessage;
        this.avatar = ivImagePreview;
    }

}
