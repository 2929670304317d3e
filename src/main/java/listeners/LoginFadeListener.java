package listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.velsalor.dispatch.activities.LoginActivity;

/**
 * Ends the hiding of the login screen's message banner: the next message may show it again.
 */
public final class LoginFadeListener extends AnimatorListenerAdapter {
    public final LoginActivity activity;
    public final int kind;

    public LoginFadeListener(LoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.setShowBanner(true);
    }
}
