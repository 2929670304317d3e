package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.velsalor.dispatch.AppTestBase;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.activities.LoginActivity;
import com.velsalor.dispatch.activities.mainactivity.MainActivity;
import com.zalvilix.velsalor.multiaccounts.Account;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import app.accounts.AccountStore;

public class AccountSwitchBottomSheetTest extends AppTestBase {
    private static final String DESK = "dispatch@harborkitchen.example";

    /** The drawer's account switch opens the accounts sheet; returns its list. */
    private static RecyclerView accountsSheet(MainActivity main) {
        main.binding.getRoot().openDrawer(GravityCompat.START, false);
        idle();
        view(main, "view_account_switch").performClick();
        settle(500);
        RecyclerView list = null;
        // The newest sheet (the one that opened the add-account sheet stays behind it).
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof AccountSwitchBottomSheet) list = f.getView().findViewById(R.id.rv_accounts);
        return list;
    }

    /** Taps the sheet's last row, which opens the add-account sheet; returns that sheet. */
    private static AddAccountBottomSheet addSheet(MainActivity main) {
        RecyclerView list = accountsSheet(main);
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.performClick();
        settle(500);
        AddAccountBottomSheet add = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof AddAccountBottomSheet) add = (AddAccountBottomSheet) f;
        return add;
    }

    private static int row(RecyclerView list, String email) {
        List<Account> accounts = ((app.orders.AccountListAdapter) list.getAdapter()).accounts;
        for (int i = 0; i < accounts.size(); i++) if (accounts.get(i).getEmail().equals(email)) return i;
        throw new AssertionError(email + " not listed");
    }

    /** Taps the account's row; the login screen it opens signs in with the stored account. */
    private static MainActivity switchTo(MainActivity main, String email) {
        RecyclerView list = accountsSheet(main);
        list.findViewHolderForAdapterPosition(row(list, email)).itemView.performClick();
        Intent next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(email, next.getStringExtra("email"));
        launch(LoginActivity.class, next);
        if (!MainActivity.class.getName().equals(nextStarted())) throw new AssertionError("switch did not sign in");
        MainActivity signedIn = launch(MainActivity.class);
        settle(1000);
        return signedIn;
    }

    private static String sessionEmail() {
        return app().getSharedPreferences("user_email", 0).getString("user_email", "");
    }

    @Test
    public void addSecondAccountAndSwitchBetweenThem() {
        MainActivity main = signIn(OWNER, OWNER_PASSWORD);
        // The last row adds an account: its sheet signs in with the second account.
        AddAccountBottomSheet add = addSheet(main);
        ((EditText) add.getView().findViewById(R.id.et_email)).setText(DESK);
        ((EditText) add.getView().findViewById(R.id.et_password)).setText("harbor-desk-2");
        add.getView().findViewById(R.id.tv_sign_in).performClick();
        AddAccountBottomSheet sheet = add;
        assertTrue(waitFor(() -> !sheet.isAdded()));
        assertTrue(new AccountStore(app()).accounts().stream().anyMatch(a -> a.getEmail().equals(DESK)));

        MainActivity desk = switchTo(main, DESK);
        assertEquals(DESK, sessionEmail());
        switchTo(desk, OWNER);
        assertEquals(OWNER, sessionEmail());
    }

    @Test
    public void addAccountSheetLetsGoWhenClosedAndComesBackWhenRecreated() {
        MainActivity main = signIn(OWNER, OWNER_PASSWORD);
        java.util.List<?> callbacks = ReflectionHelpers.getField(app(), "mActivityLifecycleCallbacks");
        int before = callbacks.size();
        addSheet(main).getView().findViewById(R.id.tv_cancel).performClick();
        settle(500);
        assertEquals(before, callbacks.size());

        // Recreated as a rotation does, the screen shows the sheet again with the drawer's theme.
        addSheet(main);
        main.recreate();
        settle(500);
        AddAccountBottomSheet add = null;
        for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED))
            if (a instanceof MainActivity && a != main)
                for (Fragment f : ((MainActivity) a).getSupportFragmentManager().getFragments()) if (f instanceof AddAccountBottomSheet) add = (AddAccountBottomSheet) f;
        assertEquals(R.style.AccountBottomSheetDialogTheme, add.getTheme());
        assertTrue(add.getDialog().isShowing());
    }
}
