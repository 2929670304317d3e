/*
 * Handles clicks on the settings screen. Each listener instance has an action code fixed at
 * construction, and that code decides whether a click goes back, validates and saves the settings
 * page now shown, or reloads it. The page is found on every click by asking the activity's
 * navHostFragment for its child manager's primary navigation fragment and then testing its
 * concrete class in a fixed order. Save paths validate that page's inputs first and stop at the
 * first failure, showing a visible error group, a toast or a showError message. Only after that do
 * they pass the view model's shared SettingsResponse to SettingsViewModel.sendSettings with a
 * page-specific callback. Reload paths call loadSettings on the page's view model and then re-bind
 * the page's views.
 */
package app.currency;

import app.utils.AppUtils;
import kotlin.jvm.internal.Intrinsics;

import app.text.StringUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.models.BusinessType;
import com.velsalor.dispatch.models.FixedPickUpAddress;
import com.velsalor.dispatch.models.Routing;
import com.velsalor.dispatch.models.SettingsResponse;
import com.velsalor.dispatch.settings.SettingsActivity;
import com.velsalor.dispatch.settings.SettingsViewModel;
import com.velsalor.dispatch.settings.ui.main.fragments.AccountSettingsFragment;
import com.velsalor.dispatch.settings.ui.main.fragments.BusinessSettingsFragment;
import com.velsalor.dispatch.settings.ui.main.fragments.DispatchSettingsFragment;
import com.velsalor.dispatch.settings.ui.main.fragments.DriverSettingsFragment;
import com.velsalor.dispatch.settings.ui.main.fragments.LocationSettingsFragment;
import com.velsalor.dispatch.settings.ui.main.fragments.NotificationSettingsFragment;
import com.velsalor.dispatch.settings.ui.main.fragments.PasswordChangeFragment;
import com.velsalor.dispatch.settings.ui.main.fragments.ThirdPartyAutoAssignFragment;
import com.velsalor.dispatch.settings.ui.main.fragments.ThirdPartyServicesFragment;
import com.velsalor.dispatch.settings.ui.main.fragments.ThirdPartySettingsMainFragment;
import com.velsalor.dispatch.settings.ui.main.viewmodels.AccountSettingsViewModel;
import com.velsalor.dispatch.settings.ui.main.viewmodels.BusinessSettingsViewModel;
import com.velsalor.dispatch.settings.ui.main.viewmodels.DispatchSettingsViewModel;
import com.velsalor.dispatch.settings.ui.main.viewmodels.DriverSettingsViewModel;
import com.velsalor.dispatch.settings.ui.main.viewmodels.LocationSettingsViewModel;
import com.velsalor.dispatch.settings.ui.main.viewmodels.NotificationSettingsViewModel;
import com.velsalor.dispatch.settings.ui.main.viewmodels.PasswordChangeViewModel;
import com.velsalor.dispatch.settings.ui.main.viewmodels.ThirdPartyAutoAssignViewModel;
import com.velsalor.dispatch.settings.ui.main.viewmodels.ThirdPartyServicesViewModel;

import app.settings.callbacks.DispatchSettingsCallback;
import app.settings.callbacks.ThirdPartyAutoAssignHolder;
import app.settings.callbacks.PasswordChangeCallback;
import app.settings.callbacks.SettingsResponseCallback;

import app.prefs.PrefsHelper;
import app.prefs.UiTaskRunnable;

import app.callbacks.LoginResponseHandler;

import app.crypto2.ApiClient;

import app.dispatch.network.DispatchApi;

import app.ui.ToastHelper;

import app.ui.binding.AccountSettingsBinding;
import app.ui.binding.DispatchSettingsBinding;
import app.ui.binding.DriverSettingsBinding;
import app.ui.binding.LocationSettingsBinding;
import app.ui.binding.NotificationSettingsBinding;

import app.ui.compat.RowChatAiHeaderBinding;

import app.ui.binding.AssignOrderBinding;

import java.util.regex.Pattern;

import retrofit2.Call;

/**
 * A View.OnClickListener whose behaviour depends only on the immutable action code, so each button
 * gets its own instance with its own code. It keeps no other state. Every click looks up the
 * current page again, so a listener created before navigation still acts on whichever settings
 * page is on screen when the click happens.
 */
public final class SettingsClickListener implements View.OnClickListener {

    /**
     * Branch selector read on each click. 0 goes back, 1 validates and saves the visible page, and
     * any other value (for example 2 or -1) reloads the visible page.
     */
    public final int action;
    /**
     * Owning activity. Its navHostFragment is read on every click rather than cached, so the page
     * found is always the one shown at click time.
     */
    public final SettingsActivity activity;

    /**
     * Stores both arguments without checking them. A null activity is only caught on the first
     * click, when the Kotlin null check on it throws.
     */
    public SettingsClickListener(SettingsActivity settingsActivity, int action) {
        this.action = action;
        this.activity = settingsActivity;
    }

    /**
     * The switch ends at the first break it reaches, so every break inside the nested validation
     * branches leaves onClick at once. After a failed check, no later check, send or reload in the
     * same case runs.
     */
    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Navigate back
                int i = SettingsActivity.UNSET_INDEX;
                // Throws at once if activity is null, before onBackPressed would dereference it.
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.onBackPressed();
                break;
            case 1:
                // Validate and submit the current settings page
                int i2 = SettingsActivity.UNSET_INDEX;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // With no nav host, or no primary navigation fragment inside it, the whole case
                // does nothing and no save happens.
                Fragment hostFragment = this.activity.navHostFragment;
                if (hostFragment != null) {
                    Fragment primaryNavigationFragment = hostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
                    if (primaryNavigationFragment != null) {
                        // Pages are tested with instanceof in this order: business, dispatch,
                        // driver, notification, location, account, then password and third-party.
                        // A page of any other type falls through every test, and the click is
                        // ignored.
                        if (primaryNavigationFragment instanceof BusinessSettingsFragment) {
                            BusinessSettingsFragment businessSettingsFragment = (BusinessSettingsFragment) primaryNavigationFragment;
                            // The binding field is read again before every use and null-checked
                            // each time. If the fragment's view has already been destroyed, the
                            // first check throws instead of skipping the save.
                            LocationSettingsBinding locationSettingsBinding = businessSettingsFragment.binding;
                            Intrinsics.checkNotNull(locationSettingsBinding);
                            // The pick-up number and address are required only while the fixed
                            // pick-up option is selected. With it unchecked, control goes straight
                            // to the business-name check.
                            if (((RadioButton) locationSettingsBinding.fixedPickUpRadio).isChecked()) {
                                LocationSettingsBinding locationSettingsBinding2 = businessSettingsFragment.binding;
                                Intrinsics.checkNotNull(locationSettingsBinding2);
                                Editable text = ((EditText) locationSettingsBinding2.pickUpNumberInput).getText();
                                Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                                // An empty pick-up number makes pickUpGroup VISIBLE (0) and ends
                                // the click. The address is not checked in that case, so at most
                                // one missing pick-up value is reported per click.
                                if (StringUtils.isEmpty(text)) {
                                    LocationSettingsBinding locationSettingsBinding3 = businessSettingsFragment.binding;
                                    Intrinsics.checkNotNull(locationSettingsBinding3);
                                    ((Group) locationSettingsBinding3.pickUpGroup).setVisibility(0);
                                    break;
                                } else {
                                    LocationSettingsBinding locationSettingsBinding4 = businessSettingsFragment.binding;
                                    Intrinsics.checkNotNull(locationSettingsBinding4);
                                    // Reached only when a number was entered. An empty address
                                    // view shows the same pickUpGroup and stops, so both missing
                                    // values share one error group.
                                    CharSequence text2 = locationSettingsBinding4.pickUpAddressView.getText();
                                    Intrinsics.checkNotNullExpressionValue(text2, "getText(...)");
                                    if (StringUtils.isEmpty(text2)) {
                                        LocationSettingsBinding locationSettingsBinding5 = businessSettingsFragment.binding;
                                        Intrinsics.checkNotNull(locationSettingsBinding5);
                                        ((Group) locationSettingsBinding5.pickUpGroup).setVisibility(0);
                                        break;
                                    }
                                }
                            }
                            LocationSettingsBinding locationSettingsBinding6 = businessSettingsFragment.binding;
                            Intrinsics.checkNotNull(locationSettingsBinding6);
                            Editable text3 = ((EditText) locationSettingsBinding6.businessNameInput).getText();
                            Intrinsics.checkNotNullExpressionValue(text3, "getText(...)");
                            // The business name is required whichever pick-up option is chosen. An
                            // empty name shows businessNameError and stops without touching
                            // pickUpGroup, which may still be visible from an earlier click.
                            if (StringUtils.isEmpty(text3)) {
                                LocationSettingsBinding locationSettingsBinding7 = businessSettingsFragment.binding;
                                Intrinsics.checkNotNull(locationSettingsBinding7);
                                ((TextView) locationSettingsBinding7.businessNameError).setVisibility(0);
                                break;
                            } else {
                                // Every check passed, so both error views are set GONE (8) before
                                // the save starts. Any error left over from a previous click
                                // disappears at this point.
                                LocationSettingsBinding locationSettingsBinding8 = businessSettingsFragment.binding;
                                Intrinsics.checkNotNull(locationSettingsBinding8);
                                ((TextView) locationSettingsBinding8.businessNameError).setVisibility(8);
                                LocationSettingsBinding locationSettingsBinding9 = businessSettingsFragment.binding;
                                Intrinsics.checkNotNull(locationSettingsBinding9);
                                ((Group) locationSettingsBinding9.pickUpGroup).setVisibility(8);
                                SettingsViewModel settingsViewModel4 = businessSettingsFragment.viewModel;
                                if (settingsViewModel4 != null) {
                                    Context context4 = businessSettingsFragment.getContext();
                                    LocationSettingsBinding binding = businessSettingsFragment.binding;
                                    Intrinsics.checkNotNull(binding);
                                    PrefsHelper sessionManager = settingsViewModel4.prefs;
                                    // The pick-up name is copied from the "companyName" preference
                                    // only when a context exists and each link of settings,
                                    // business type and fixed pick-up address is non-null. If any
                                    // link is null, the copy is skipped silently and the save
                                    // still goes ahead.
                                    if (context4 != null) {
                                        SettingsResponse settingsResponse = settingsViewModel4.settings;
                                        if (settingsResponse != null) {
                                            BusinessType businessType = settingsResponse.getBusinessType();
                                            if (businessType != null) {
                                                FixedPickUpAddress fixedPickUpAddress = businessType.getFixedPickUpAddress();
                                                if (fixedPickUpAddress != null) {
                                                    // Calling getClass() on prefs throws
                                                    // NullPointerException when prefs is null, even
                                                    // though the following preference read is a static
                                                    // call that does not use it.
                                                    sessionManager.getClass();
                                                    fixedPickUpAddress.setPickUpName(PrefsHelper.getStringPref(context4, "companyName"));
                                                }
                                            }
                                        }
                                    }
                                    // Choosing no pick-up turns routing off, when a routing object
                                    // exists, and blanks both pick-up inputs on screen. This
                                    // happens after the name copy above and just before the same
                                    // settings object is sent.
                                    if (((RadioButton) binding.noPickUpRadio).isChecked()) {
                                        SettingsResponse settingsResponse2 = settingsViewModel4.settings;
                                        Routing routing = null;
                                        if (settingsResponse2 != null) {
                                            routing = settingsResponse2.getRouting();
                                        }
                                        if (routing != null) {
                                            routing.setStatus(Boolean.FALSE);
                                        }
                                        ((EditText) binding.pickUpNumberInput).setText("");
                                        binding.pickUpAddressView.setText("");
                                    }
                                    SettingsResponse settingsResponse3 = settingsViewModel4.settings;
                                    // Settings must already have been loaded into the view model.
                                    // A null settings object throws here, and nothing is sent.
                                    Intrinsics.checkNotNull(settingsResponse3);
                                    // Sends the mutated shared settings object through the static
                                    // sender. The trailing 1 selects the business variant of this
                                    // SettingsResponseCallback constructor; the location page uses
                                    // the same constructor with 2.
                                    SettingsViewModel.sendSettings(context4, sessionManager, settingsResponse3, new SettingsResponseCallback(settingsViewModel4, context4, 1));
                                    break;
                                } else {
                                    // throwUninitializedPropertyAccessException always throws, so
                                    // the throw null after it is never reached. The same pair
                                    // appears wherever a viewModel is found null.
                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                    throw null;
                                }
                            }
                        } else {
                            if (primaryNavigationFragment instanceof DispatchSettingsFragment) {
                                DispatchSettingsFragment dispatchSettingsFragment = (DispatchSettingsFragment) primaryNavigationFragment;
                                // Both dispatch checks run only when the binding and the input
                                // view exist and the field's container is VISIBLE (0). When the
                                // container is hidden, its value is not validated at all.
                                DispatchSettingsBinding dispatchSettingsBinding = dispatchSettingsFragment.binding;
                                if (dispatchSettingsBinding != null) {
                                    EditText editText = dispatchSettingsBinding.maxOrderInput;
                                    if (editText != null) {
                                        try {
                                            View clDispatchIn = dispatchSettingsBinding.maxOrderContainer;
                                            Intrinsics.checkNotNullExpressionValue(clDispatchIn, "clMaximumOrderContainer");
                                            if (clDispatchIn.getVisibility() == 0) {
                                                Editable text4 = editText.getText();
                                                Intrinsics.checkNotNullExpressionValue(text4, "getText(...)");
                                                // The maximum-order value must be a positive
                                                // integer: "0" or "-3" shows the message and stops,
                                                // while "5" passes. Text that parseInt cannot read,
                                                // such as "2.5", throws NumberFormatException. The
                                                // catch below absorbs that exception, and validation
                                                // continues with the radius check.
                                                if (StringUtils.isEmpty(text4) || Integer.parseInt(editText.getText().toString()) <= 0) {
                                                    String string = editText.getContext().getString(R.string.In_Auto_dispatch_settings_maximum_number_of_order);
                                                    // Posting through a Handler on the main looper runs
                                                    // the message task on the UI thread.
                                                    new Handler(Looper.getMainLooper()).post(new UiTaskRunnable(0, string, editText.getContext()));
                                                    break;
                                                }
                                            }
                                        } catch (Exception unused) {
                                        }
                                    }
                                }
                                // The radius check is reached only when the maximum-order check
                                // passed, was skipped because the container is hidden, or threw.
                                DispatchSettingsBinding dispatchSettingsBinding2 = dispatchSettingsFragment.binding;
                                if (dispatchSettingsBinding2 != null) {
                                    EditText editText2 = dispatchSettingsBinding2.areaRadiusInput;
                                    if (editText2 != null) {
                                        try {
                                            View clDispatchIn2 = dispatchSettingsBinding2.areaRadiusContainer;
                                            Intrinsics.checkNotNullExpressionValue(clDispatchIn2, "clAreaRadiusContainer");
                                            if (clDispatchIn2.getVisibility() == 0) {
                                                Editable text5 = editText2.getText();
                                                Intrinsics.checkNotNullExpressionValue(text5, "getText(...)");
                                                // The radius must be strictly greater than 0.1 after
                                                // the text goes through StringUtils.replace with ","
                                                // and ".". For "0.1", parseDouble gives 0.1, which
                                                // is not above 0.1, so it is refused; "0.5" passes.
                                                // An unparseable value is again absorbed by the
                                                // catch, and the save proceeds.
                                                if (StringUtils.isEmpty(text5) || Double.parseDouble(StringUtils.replace(editText2.getText().toString(), ",", ".")) <= 0.1d) {
                                                    String string2 = editText2.getContext().getString(R.string.In_Auto_dispatch_settings_area_radius_for_driver_going);
                                                    new Handler(Looper.getMainLooper()).post(new UiTaskRunnable(0, string2, editText2.getContext()));
                                                    break;
                                                }
                                            }
                                        } catch (Exception unused2) {
                                        }
                                    }
                                }
                                // Reached when both dispatch checks passed or were skipped. If the
                                // binding is null at this point, the inner if fails and the break
                                // after it ends the case without sending.
                                SettingsViewModel settingsViewModel3 = dispatchSettingsFragment.viewModel;
                                if (settingsViewModel3 != null) {
                                    Context context5 = dispatchSettingsFragment.getContext();
                                    DispatchSettingsBinding binding2 = dispatchSettingsFragment.binding;
                                    if (binding2 != null) {
                                        SettingsResponse settingsResponse4 = settingsViewModel3.settings;
                                        Intrinsics.checkNotNull(settingsResponse4);
                                        // DispatchSettingsCallback is shared by several pages. Its
                                        // final argument differs per page, together with the
                                        // binding type passed: 0 here, 1 for driver, 2 for
                                        // notification and 4 for third-party services.
                                        SettingsViewModel.sendSettings(context5, settingsViewModel3.prefs, settingsResponse4, new DispatchSettingsCallback(context5, settingsViewModel3, binding2, 0));
                                        break;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                    throw null;
                                }
                                break;
                            } else if (primaryNavigationFragment instanceof DriverSettingsFragment) {
                                DriverSettingsFragment driverSettingsFragment = (DriverSettingsFragment) primaryNavigationFragment;
                                DriverSettingsBinding driverSettingsBinding = driverSettingsFragment.binding;
                                Intrinsics.checkNotNull(driverSettingsBinding);
                                // The driver save is refused whenever responseTimeContainer is
                                // VISIBLE. The container's contents are not read, so the save goes
                                // ahead only while the container is hidden.
                                View responseContainer = driverSettingsBinding.responseTimeContainer;
                                Intrinsics.checkNotNull(responseContainer);
                                if (responseContainer.getVisibility() == 0) {
                                    // Unlike the dispatch messages, this one goes straight to
                                    // ToastHelper, which is given a new main-looper Handler.
                                    ToastHelper.showToast(0, responseContainer.getContext().getString(R.string.Driver_response_time_should_be_minimum_2_minutes), responseContainer.getContext(), new Handler(Looper.getMainLooper()));
                                    break;
                                } else {
                                    SettingsViewModel settingsViewModel2 = driverSettingsFragment.viewModel;
                                    if (settingsViewModel2 != null) {
                                        Context context6 = driverSettingsFragment.getContext();
                                        DriverSettingsBinding driverSettingsBinding2 = driverSettingsFragment.binding;
                                        Intrinsics.checkNotNull(driverSettingsBinding2);
                                        SettingsResponse settingsResponse5 = settingsViewModel2.settings;
                                        Intrinsics.checkNotNull(settingsResponse5);
                                        // The driver page sends the same shared settings object,
                                        // with binding type DriverSettingsBinding and callback
                                        // variant 1.
                                        SettingsViewModel.sendSettings(context6, settingsViewModel2.prefs, settingsResponse5, new DispatchSettingsCallback(context6, settingsViewModel2, driverSettingsBinding2, 1));
                                        break;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                        throw null;
                                    }
                                }
                            } else if (primaryNavigationFragment instanceof NotificationSettingsFragment) {
                                NotificationSettingsFragment notificationSettingsFragment = (NotificationSettingsFragment) primaryNavigationFragment;
                                // The notification page has no input checks. It sends as soon as
                                // the view model exists, but still requires a non-null binding and
                                // a loaded settings object.
                                SettingsViewModel settingsViewModel = notificationSettingsFragment.viewModel;
                                if (settingsViewModel != null) {
                                    Context context7 = notificationSettingsFragment.getContext();
                                    NotificationSettingsBinding binding3 = notificationSettingsFragment.binding;
                                    Intrinsics.checkNotNull(binding3);
                                    SettingsResponse settingsResponse6 = settingsViewModel.settings;
                                    Intrinsics.checkNotNull(settingsResponse6);
                                    SettingsViewModel.sendSettings(context7, settingsViewModel.prefs, settingsResponse6, new DispatchSettingsCallback(context7, settingsViewModel, binding3, 2));
                                    break;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                    throw null;
                                }
                            } else if (primaryNavigationFragment instanceof LocationSettingsFragment) {
                                LocationSettingsFragment locationSettingsFragment = (LocationSettingsFragment) primaryNavigationFragment;
                                SettingsViewModel settingsViewModel5 = locationSettingsFragment.viewModel;
                                if (settingsViewModel5 != null) {
                                    Context context8 = locationSettingsFragment.getContext();
                                    Intrinsics.checkNotNull(locationSettingsFragment.binding);
                                    // Unlike the notification page, a null context here skips the
                                    // send, and the break after the if ends the case quietly. The
                                    // binding is null-checked but not otherwise used.
                                    if (context8 != null) {
                                        SettingsResponse settingsResponse7 = settingsViewModel5.settings;
                                        Intrinsics.checkNotNull(settingsResponse7);
                                        SettingsViewModel.sendSettings(context8, settingsViewModel5.prefs, settingsResponse7, new SettingsResponseCallback(settingsViewModel5, context8, 2));
                                        break;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                    throw null;
                                }
                                break;
                            } else if (primaryNavigationFragment instanceof AccountSettingsFragment) {
                                AccountSettingsFragment accountSettingsFragment = (AccountSettingsFragment) primaryNavigationFragment;
                                AccountSettingsBinding accountSettingsBinding = accountSettingsFragment.binding;
                                Intrinsics.checkNotNull(accountSettingsBinding);
                                // Both account name fields must match ^[\p{L}\p{N}\s\-.]+$,
                                // meaning one or more Unicode letters, digits, whitespace, hyphens
                                // or dots and nothing else. "Main St. 5" passes and "A&B" fails.
                                // An empty field also fails, because + needs at least one
                                // character.
                                String obj = ((EditText) accountSettingsBinding.dispatcherNameInput).getText().toString();
                                Pattern compile = Pattern.compile("^[\\p{L}\\p{N}\\s\\-.]+$");
                                Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
                                Intrinsics.checkNotNullParameter(obj, "input");
                                // A dispatcher-name failure shows the company-name message through
                                // ApiClient.showError. When the fragment has no context, the
                                // failure shows nothing, but the outer break still prevents any
                                // save.
                                if (!compile.matcher(obj).matches()) {
                                    Context context9 = accountSettingsFragment.getContext();
                                    if (context9 != null) {
                                        String string3 = accountSettingsFragment.getString(R.string.Company_name_should_not_contains_any_special_characters);
                                        Intrinsics.checkNotNull(string3);
                                        ApiClient.showError(context9, string3);
                                        break;
                                    }
                                } else {
                                    AccountSettingsBinding accountSettingsBinding2 = accountSettingsFragment.binding;
                                    Intrinsics.checkNotNull(accountSettingsBinding2);
                                    // The admin name is checked only after the dispatcher name
                                    // passes, using the same pattern compiled again.
                                    String obj2 = ((EditText) accountSettingsBinding2.adminNameInput).getText().toString();
                                    Pattern compile2 = Pattern.compile("^[\\p{L}\\p{N}\\s\\-.]+$");
                                    Intrinsics.checkNotNullExpressionValue(compile2, "compile(...)");
                                    Intrinsics.checkNotNullParameter(obj2, "input");
                                    if (!compile2.matcher(obj2).matches()) {
                                        Context context10 = accountSettingsFragment.getContext();
                                        if (context10 != null) {
                                            String string4 = accountSettingsFragment.getString(R.string.Admin_name_should_not_contains_any_special_characters);
                                            Intrinsics.checkNotNull(string4);
                                            ApiClient.showError(context10, string4);
                                            break;
                                        }
                                    } else {
                                        AccountSettingsViewModel accountSettingsViewModel = accountSettingsFragment.viewModel;
                                        if (accountSettingsViewModel != null) {
                                            Context context11 = accountSettingsFragment.getContext();
                                            Intrinsics.checkNotNull(accountSettingsFragment.binding);
                                            if (context11 != null) {
                                                SettingsResponse settingsResponse8 = accountSettingsViewModel.settings;
                                                Intrinsics.checkNotNull(settingsResponse8);
                                                // The account page uses the two-argument
                                                // SettingsResponseCallback constructor with its
                                                // AccountSettingsViewModel, unlike the business and
                                                // location pages. As on the location page, a null
                                                // context skips the send.
                                                SettingsViewModel.sendSettings(context11, accountSettingsViewModel.prefs, settingsResponse8, new SettingsResponseCallback(context11, accountSettingsViewModel));
                                                break;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                            throw null;
                                        }
                                    }
                                }
                            } else {
                                // The password test is negated here, so the third-party page and
                                // any unrecognised page are handled in this branch. Any page of
                                // another type simply reaches the break after it.
                                if (!(primaryNavigationFragment instanceof PasswordChangeFragment)) {
                                    if (primaryNavigationFragment instanceof ThirdPartySettingsMainFragment) {
                                        ThirdPartySettingsMainFragment thirdPartySettingsMainFragment = (ThirdPartySettingsMainFragment) primaryNavigationFragment;
                                        if (thirdPartySettingsMainFragment.getContext() != null) {
                                            RowChatAiHeaderBinding rowChatAiHeaderBinding = thirdPartySettingsMainFragment.binding;
                                            Intrinsics.checkNotNull(rowChatAiHeaderBinding);
                                            // ViewPager2 item 0 is the only tab from which a
                                            // settings save is sent. On any other tab the click
                                            // calls the auto-assign fragment's openSettingsEditor,
                                            // and nothing is sent from here.
                                            if (((ViewPager2) rowChatAiHeaderBinding.viewPager).getCurrentItem() == 0) {
                                                ThirdPartyServicesFragment thirdPartyServicesFragment = thirdPartySettingsMainFragment.servicesFragment;
                                                if (thirdPartyServicesFragment != null) {
                                                    SettingsViewModel settingsViewModel6 = thirdPartyServicesFragment.viewModel;
                                                    if (settingsViewModel6 != null) {
                                                        // A missing servicesFragment skips the save
                                                        // silently. A present one must have its view model,
                                                        // binding and loaded settings, or the checks below
                                                        // throw.
                                                        Context context12 = thirdPartyServicesFragment.getContext();
                                                        AssignOrderBinding assignOrderBinding2 = thirdPartyServicesFragment.binding;
                                                        Intrinsics.checkNotNull(assignOrderBinding2);
                                                        SettingsResponse settingsResponse9 = settingsViewModel6.settings;
                                                        Intrinsics.checkNotNull(settingsResponse9);
                                                        // The saved answer also reaches the auto-assign tab, which sends its own copy next.
                                                        settingsViewModel6.binding = new ThirdPartyAutoAssignHolder(thirdPartySettingsMainFragment.autoAssignFragment);
                                                        SettingsViewModel.sendSettings(context12, settingsViewModel6.prefs, settingsResponse9, new DispatchSettingsCallback(context12, settingsViewModel6, assignOrderBinding2, 4));
                                                        break;
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                        throw null;
                                                    }
                                                }
                                            } else {
                                                ThirdPartyAutoAssignFragment thirdPartyAutoAssignFragment = thirdPartySettingsMainFragment.autoAssignFragment;
                                                // A null autoAssignFragment makes the click do
                                                // nothing; the break after this block ends the case.
                                                if (thirdPartyAutoAssignFragment != null) {
                                                    thirdPartyAutoAssignFragment.openSettingsEditor();
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    break;
                                } else {
                                    PasswordChangeFragment passwordChangeFragment = (PasswordChangeFragment) primaryNavigationFragment;
                                    PasswordChangeViewModel passwordChangeViewModel = passwordChangeFragment.viewModel;
                                    if (passwordChangeViewModel != null) {
                                        Context context13 = passwordChangeFragment.getContext();
                                        Intrinsics.checkNotNull(passwordChangeFragment.binding);
                                        if (context13 != null) {
                                            // The three password values are taken from the view
                                            // model's fields, not from the input views. A null
                                            // context skips all checks and the request.
                                            String str = passwordChangeViewModel.currentPassword;
                                            String str2;
                                            String str3;
                                            // Checks run in the order empty, length, match, and
                                            // only the first failure is shown. A new password
                                            // "short" with confirmation "other" gets the length
                                            // message, not the mismatch one. Any null or
                                            // zero-length field among the three gives the
                                            // empty-fields message.
                                            if (str == null || str.length() == 0 || (str2 = passwordChangeViewModel.newPassword) == null || str2.length() == 0 || (str3 = passwordChangeViewModel.confirmPassword) == null || str3.length() == 0) {
                                                String string5 = context13.getString(R.string.Fields_cannot_be_empty);
                                                Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                                                ApiClient.showError(context13, string5);
                                                break;
                                            } else {
                                                String str4 = passwordChangeViewModel.newPassword;
                                                Intrinsics.checkNotNull(str4);
                                                // length() counts UTF-16 chars: "abc12345" (8)
                                                // passes and "abc1234" (7) is refused.
                                                if (str4.length() < 8) {
                                                    String string6 = context13.getString(R.string.Password_must_be_at_least_eight_characters);
                                                    Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
                                                    ApiClient.showError(context13, string6);
                                                    break;
                                                } else if (!Intrinsics.areEqual(passwordChangeViewModel.confirmPassword, passwordChangeViewModel.newPassword)) {
                                                    String string7 = context13.getString(R.string.Passwords_do_not_match);
                                                    Intrinsics.checkNotNullExpressionValue(string7, "getString(...)");
                                                    ApiClient.showError(context13, string7);
                                                    break;
                                                } else {
                                                    String str5 = passwordChangeViewModel.currentPassword;
                                                    Intrinsics.checkNotNull(str5);
                                                    String str6 = passwordChangeViewModel.newPassword;
                                                    Intrinsics.checkNotNull(str6);
                                                    PasswordChangeCallback passwordChangeCallback = new PasswordChangeCallback(context13, passwordChangeViewModel);
                                                    PrefsHelper sessionManager2 = passwordChangeViewModel.prefs;
                                                    // Throws if the view model's prefs is null, before
                                                    // any keyboard or network work starts.
                                                    Intrinsics.checkNotNullParameter(sessionManager2, "sessionManager");
                                                    AppUtils.hideKeyboard(context13);
                                                    // The token is read from the "user_token" preference
                                                    // on every attempt and sent as a Bearer
                                                    // Authorization value. A missing preference is not
                                                    // checked before the request.
                                                    String authorization = "Bearer " + PrefsHelper.getStringPref(context13, "user_token");
                                                    // Without network, hideLoading is called and a toast
                                                    // is shown, and no request is built.
                                                    if (!AppUtils.isNetworkAvailable(context13)) {
                                                        AppUtils.hideLoading();
                                                        AppUtils.showToast(context13, context13.getString(R.string.Internet_connection_not_available));
                                                        break;
                                                    } else {
                                                        DispatchApi dispatchApi = ApiClient.getDispatchApi();
                                                        // The body holds only the current and new passwords,
                                                        // under oldPassword and newPassword. The
                                                        // confirmation is used only for the local match
                                                        // check above.
                                                        JsonObject passwordBody = new JsonObject();
                                                        passwordBody.addProperty("oldPassword", str5);
                                                        passwordBody.addProperty("newPassword", str6);
                                                        Call passwordChangeSettings = dispatchApi.passwordChangeSettings(authorization, passwordBody);
                                                        if (passwordChangeSettings != null) {
                                                            // Retrofit's enqueue runs the call asynchronously
                                                            // and reports to LoginResponseHandler, whose first
                                                            // argument here is 3, wrapping the
                                                            // PasswordChangeCallback. A null Call sends nothing
                                                            // and falls through to the break below.
                                                            passwordChangeSettings.enqueue(new LoginResponseHandler(3, context13, passwordChangeCallback));
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                        throw null;
                                    }
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }
                break;
            default:
                // Reload the current settings page
                int i3 = SettingsActivity.UNSET_INDEX;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // Any action other than 0 and 1 ends up here. The visible page is found the same
                // way as in the save case, and for each known page the view model's settings are
                // loaded before the views are re-bound.
                Fragment hostFragment2 = this.activity.navHostFragment;
                if (hostFragment2 != null) {
                    Fragment primaryNavigationFragment2 = hostFragment2.getChildFragmentManager().getPrimaryNavigationFragment();
                    if (primaryNavigationFragment2 != null) {
                        if (primaryNavigationFragment2 instanceof BusinessSettingsFragment) {
                            BusinessSettingsFragment businessSettingsFragment2 = (BusinessSettingsFragment) primaryNavigationFragment2;
                            SettingsViewModel settingsViewModel8 = businessSettingsFragment2.viewModel;
                            if (settingsViewModel8 != null) {
                                // loadSettings is called even when getContext() returns null; only
                                // the re-bind step is guarded by the context check.
                                settingsViewModel8.loadSettings(businessSettingsFragment2.getContext());
                                Context context14 = businessSettingsFragment2.getContext();
                                if (context14 != null) {
                                    BusinessSettingsViewModel businessSettingsViewModel = businessSettingsFragment2.viewModel;
                                    if (businessSettingsViewModel != null) {
                                        LocationSettingsBinding locationSettingsBinding10 = businessSettingsFragment2.binding;
                                        Intrinsics.checkNotNull(locationSettingsBinding10);
                                        businessSettingsViewModel.bindSettings(context14, locationSettingsBinding10);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                        throw null;
                                    }
                                }
                                // Both error views are hidden after the reload, even when no
                                // context was available for re-binding. This clears errors left by
                                // a failed save.
                                LocationSettingsBinding locationSettingsBinding11 = businessSettingsFragment2.binding;
                                Intrinsics.checkNotNull(locationSettingsBinding11);
                                ((Group) locationSettingsBinding11.pickUpGroup).setVisibility(8);
                                LocationSettingsBinding locationSettingsBinding12 = businessSettingsFragment2.binding;
                                Intrinsics.checkNotNull(locationSettingsBinding12);
                                ((TextView) locationSettingsBinding12.businessNameError).setVisibility(8);
                                break;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                        } else {
                            // Dispatch is tested by negation first; its reload is the final else
                            // branch of this chain.
                            if (!(primaryNavigationFragment2 instanceof DispatchSettingsFragment)) {
                                if (primaryNavigationFragment2 instanceof DriverSettingsFragment) {
                                    DriverSettingsFragment driverSettingsFragment2 = (DriverSettingsFragment) primaryNavigationFragment2;
                                    // The driver, notification, dispatch and third-party reloads
                                    // do nothing without a context. The business, location and
                                    // account reloads still call loadSettings before checking for
                                    // one.
                                    Context context15 = driverSettingsFragment2.getContext();
                                    if (context15 != null) {
                                        SettingsViewModel settingsViewModel9 = driverSettingsFragment2.viewModel;
                                        if (settingsViewModel9 != null) {
                                            settingsViewModel9.loadSettings(context15);
                                            DriverSettingsViewModel driverSettingsViewModel = driverSettingsFragment2.viewModel;
                                            if (driverSettingsViewModel != null) {
                                                DriverSettingsBinding driverSettingsBinding3 = driverSettingsFragment2.binding;
                                                Intrinsics.checkNotNull(driverSettingsBinding3);
                                                // The driver page re-binds through the same
                                                // bindSettings name the business page uses, each
                                                // with its own binding type.
                                                driverSettingsViewModel.bindSettings(context15, driverSettingsBinding3);
                                                break;
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                            throw null;
                                        }
                                    }
                                } else if (primaryNavigationFragment2 instanceof NotificationSettingsFragment) {
                                    NotificationSettingsFragment notificationSettingsFragment2 = (NotificationSettingsFragment) primaryNavigationFragment2;
                                    Context context16 = notificationSettingsFragment2.getContext();
                                    if (context16 != null) {
                                        SettingsViewModel settingsViewModel10 = notificationSettingsFragment2.viewModel;
                                        if (settingsViewModel10 != null) {
                                            settingsViewModel10.loadSettings(context16);
                                            NotificationSettingsViewModel notificationSettingsViewModel = notificationSettingsFragment2.viewModel;
                                            if (notificationSettingsViewModel != null) {
                                                NotificationSettingsBinding notificationSettingsBinding = notificationSettingsFragment2.binding;
                                                Intrinsics.checkNotNull(notificationSettingsBinding);
                                                // The notification page re-binds through
                                                // bindNotificationSettings, which takes only the
                                                // binding and no context.
                                                notificationSettingsViewModel.bindNotificationSettings(notificationSettingsBinding);
                                                break;
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                            throw null;
                                        }
                                    }
                                } else if (primaryNavigationFragment2 instanceof LocationSettingsFragment) {
                                    LocationSettingsFragment locationSettingsFragment2 = (LocationSettingsFragment) primaryNavigationFragment2;
                                    SettingsViewModel settingsViewModel11 = locationSettingsFragment2.viewModel;
                                    if (settingsViewModel11 != null) {
                                        // As on the business page, settings are loaded with a
                                        // possibly null context, and only bindLocation is skipped
                                        // when it is null.
                                        settingsViewModel11.loadSettings(locationSettingsFragment2.getContext());
                                        Context context17 = locationSettingsFragment2.getContext();
                                        if (context17 != null) {
                                            LocationSettingsViewModel locationSettingsViewModel = locationSettingsFragment2.viewModel;
                                            if (locationSettingsViewModel != null) {
                                                LocationSettingsBinding locationSettingsBinding13 = locationSettingsFragment2.binding;
                                                Intrinsics.checkNotNull(locationSettingsBinding13);
                                                locationSettingsViewModel.bindLocation(context17, locationSettingsBinding13);
                                                break;
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                throw null;
                                            }
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                        throw null;
                                    }
                                } else if (primaryNavigationFragment2 instanceof AccountSettingsFragment) {
                                    AccountSettingsFragment accountSettingsFragment2 = (AccountSettingsFragment) primaryNavigationFragment2;
                                    SettingsViewModel settingsViewModel12 = accountSettingsFragment2.viewModel;
                                    if (settingsViewModel12 != null) {
                                        settingsViewModel12.loadSettings(accountSettingsFragment2.getContext());
                                        Context context18 = accountSettingsFragment2.getContext();
                                        if (context18 != null) {
                                            AccountSettingsViewModel accountSettingsViewModel2 = accountSettingsFragment2.viewModel;
                                            if (accountSettingsViewModel2 != null) {
                                                AccountSettingsBinding accountSettingsBinding2 = accountSettingsFragment2.binding;
                                                Intrinsics.checkNotNull(accountSettingsBinding2);
                                                // The account page refills its fields through
                                                // populateFields once a context exists.
                                                accountSettingsViewModel2.populateFields(context18, accountSettingsBinding2);
                                                break;
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                throw null;
                                            }
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                        throw null;
                                    }
                                } else {
                                    if (primaryNavigationFragment2 instanceof PasswordChangeFragment) {
                                        // Nothing to reload on the password page.
                                    } else if (primaryNavigationFragment2 instanceof ThirdPartySettingsMainFragment) {
                                        ThirdPartySettingsMainFragment thirdPartySettingsMainFragment2 = (ThirdPartySettingsMainFragment) primaryNavigationFragment2;
                                        if (thirdPartySettingsMainFragment2.getContext() != null) {
                                            RowChatAiHeaderBinding rowChatAiHeaderBinding2 = thirdPartySettingsMainFragment2.binding;
                                            Intrinsics.checkNotNull(rowChatAiHeaderBinding2);
                                            // As in the save case, the tab index picks the child.
                                            // Item 0 reloads the services fragment and updates its
                                            // service visibility; any other tab reloads the
                                            // auto-assign fragment and re-binds its form. A
                                            // missing child fragment or context skips the reload.
                                            if (((ViewPager2) rowChatAiHeaderBinding2.viewPager).getCurrentItem() == 0) {
                                                ThirdPartyServicesFragment thirdPartyServicesFragment2 = thirdPartySettingsMainFragment2.servicesFragment;
                                                if (thirdPartyServicesFragment2 != null) {
                                                    Context context19 = thirdPartyServicesFragment2.getContext();
                                                    if (context19 != null) {
                                                        SettingsViewModel settingsViewModel13 = thirdPartyServicesFragment2.viewModel;
                                                        if (settingsViewModel13 != null) {
                                                            settingsViewModel13.loadSettings(context19);
                                                            ThirdPartyServicesViewModel thirdPartyServicesViewModel = thirdPartyServicesFragment2.viewModel;
                                                            if (thirdPartyServicesViewModel != null) {
                                                                AssignOrderBinding assignOrderBinding3 = thirdPartyServicesFragment2.binding;
                                                                Intrinsics.checkNotNull(assignOrderBinding3);
                                                                thirdPartyServicesViewModel.updateServiceVisibility(context19, assignOrderBinding3);
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                            throw null;
                                                        }
                                                    }
                                                }
                                            } else {
                                                ThirdPartyAutoAssignFragment thirdPartyAutoAssignFragment2 = thirdPartySettingsMainFragment2.autoAssignFragment;
                                                if (thirdPartyAutoAssignFragment2 != null) {
                                                    Context context20 = thirdPartyAutoAssignFragment2.getContext();
                                                    if (context20 != null) {
                                                        SettingsViewModel settingsViewModel14 = thirdPartyAutoAssignFragment2.viewModel;
                                                        if (settingsViewModel14 != null) {
                                                            // The auto-assign fragment's own view model is
                                                            // reloaded, independent of the services fragment's.
                                                            settingsViewModel14.loadSettings(context20);
                                                            ThirdPartyAutoAssignViewModel thirdPartyAutoAssignViewModel = thirdPartyAutoAssignFragment2.viewModel;
                                                            if (thirdPartyAutoAssignViewModel != null) {
                                                                thirdPartyAutoAssignViewModel.bindForm(context20, thirdPartyAutoAssignFragment2.binding);
                                                                break;
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                            throw null;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    break;
                                }
                                break;
                            } else {
                                DispatchSettingsFragment dispatchSettingsFragment2 = (DispatchSettingsFragment) primaryNavigationFragment2;
                                Context context21 = dispatchSettingsFragment2.getContext();
                                if (context21 != null) {
                                    SettingsViewModel settingsViewModel15 = dispatchSettingsFragment2.viewModel;
                                    if (settingsViewModel15 != null) {
                                        settingsViewModel15.loadSettings(context21);
                                        DispatchSettingsBinding dispatchSettingsBinding3 = dispatchSettingsFragment2.binding;
                                        // A null dispatch binding skips populateViews, but the
                                        // settings have still been reloaded into the view model.
                                        if (dispatchSettingsBinding3 != null) {
                                            DispatchSettingsViewModel dispatchSettingsViewModel = dispatchSettingsFragment2.viewModel;
                                            if (dispatchSettingsViewModel != null) {
                                                dispatchSettingsViewModel.populateViews(context21, dispatchSettingsBinding3);
                                                break;
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                throw null;
                                            }
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                        throw null;
                                    }
                                }
                            }
                        }
                    }
                }
                // Every reload path that finds no matching page, host or context ends here without
                // any effect.
                break;
        }

    }
}
