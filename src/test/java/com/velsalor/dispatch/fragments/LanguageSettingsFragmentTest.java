package com.velsalor.dispatch.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velsalor.dispatch.R;
import com.velsalor.dispatch.activities.mainactivity.MainActivity;
import com.velsalor.dispatch.activityhelpers.LanguageHelper;
import com.velsalor.dispatch.settings.SettingsActivity;

import org.junit.Test;

public class LanguageSettingsFragmentTest extends DrawerTestBase {
    @Test
    public void chosenLanguageIsStoredAndLaterScreensUseIt() {
        MainActivity main = signIn(OWNER, OWNER_PASSWORD);
        LanguageSettingsFragment screen = (LanguageSettingsFragment) fromDrawer(main, "cl_language");
        RecyclerView list = screen.getView().findViewById(R.id.rv_language);
        // Nothing stored: English is marked.
        assertTrue(screen.getLanguageAdapter().languages.get(0).isSelected());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_checked).getVisibility());

        // French, the third row.
        LanguageHelper.Language french = screen.getLanguageAdapter().languages.get(2);
        assertEquals("fr", french.getCode());
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        settle(500);

        assertEquals("fr", app().getSharedPreferences("language_code", 0).getString("language_code", ""));
        assertTrue(french.isSelected() && !screen.getLanguageAdapter().languages.get(0).isSelected());
        // The main screen was recreated to take the language; screens opened afterwards run under it.
        assertTrue(main.isDestroyed());
        MainActivity next = launch(MainActivity.class);
        assertEquals("fr", next.getResources().getConfiguration().getLocales().get(0).getLanguage());
        SettingsActivity settings = launch(SettingsActivity.class);
        assertEquals("fr", settings.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
