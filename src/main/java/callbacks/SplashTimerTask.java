package callbacks;

import android.content.Intent;

import app.prefs.PrefsHelper;

import com.velsalor.dispatch.activities.LoginActivity;
import com.velsalor.dispatch.activities.SplashActivity;
import com.velsalor.dispatch.activities.mainactivity.MainActivity;

import java.util.TimerTask;

/**
 * Leaves the splash screen: a signed-in user (is_login) goes to MainActivity, anyone else to
 * LoginActivity. Runs on the Timer's thread; startActivity and finish may be called from there.
 */
public final class SplashTimerTask extends TimerTask {
    public final SplashActivity activity;

    public SplashTimerTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean loggedIn = PrefsHelper.getBooleanPref(activity, "is_login", false);
        activity.startActivity(new Intent(activity, loggedIn ? MainActivity.class : LoginActivity.class));
        activity.finish();
    }
}
