package animators;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.velsalor.dispatch.activities.LoginActivity;

import java.util.Timer;

import app.callbacks.DelayedLoginTask;

/**
 * Ends the showing of the login screen's message banner: after a while the same message is posted
 * again, which now hides the banner.
 */
public final class LoginTextAnimListener extends AnimatorListenerAdapter {
    public final LoginActivity activity;
    public final String message;
    public final int kind;

    public LoginTextAnimListener(LoginActivity activity, String message, int kind) {
        this.activity = activity;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.setShowBanner(false);
        new Timer().schedule(new DelayedLoginTask(activity, message), 3000L);
    }
}
