package app.prefs;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PrefsHelperTest {
    @Test
    public void storedUiModeIsWhatStartReads() {
        Context context = RuntimeEnvironment.getApplication();
        PrefsHelper.putUiMode(2, context);
        assertEquals(2, context.getSharedPreferences("ui_mode", 0).getInt("ui_mode", 0));
        assertEquals("", PrefsHelper.getStringPref(context, "token"));
    }
}
