/*
 * Shows or hides the room's attach button around an animation, chosen by kind. Kind 0 hides it
 * once the animation ends, so it stays visible while animating. Other kinds make it visible as
 * soon as the animation starts. Cancel and repeat do nothing.
 */
package app.messages.chat;

import android.widget.ImageView;

import com.velsalor.messages.views.fragment.MessageRoomFragment;

import app.ui.binding.FragmentMessageRoomBinding;
import kotlin.jvm.internal.Intrinsics;

// Kind 0 - Fragment - hides the attach button when the animation ends
// Other kinds - Fragment - shows the attach button when the animation starts
public final class VisibilityAnimatorListener implements android.animation.Animator.AnimatorListener {

    public final int kind;
    public final MessageRoomFragment fragment;

    public VisibilityAnimatorListener(MessageRoomFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationCancel(android.animation.Animator animator) {
    }

    @Override
    public final void onAnimationEnd(android.animation.Animator animator) {
        // On Android a cancelled animation still calls onAnimationEnd after onAnimationCancel, so
        // kind 0 hides the button then too.
        switch (kind) {
            case 0: {
                FragmentMessageRoomBinding binding = fragment.binding;
                // The fragment's binding must be non-null when the callback fires; checkNotNull
                // throws a NullPointerException otherwise.
                Intrinsics.checkNotNull(binding);
                ((ImageView) binding.attachButton).setVisibility(8);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(android.animation.Animator animator) {
    }

    @Override
    public final void onAnimationStart(android.animation.Animator animator) {
        switch (kind) {
            case 0:
                break;
            default: {
                FragmentMessageRoomBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                ((ImageView) binding.attachButton).setVisibility(0);
                break;
            }
        }
    }
}
