/*
 * Holds the current, new and confirmation password text in public fields, which are null until
 * assigned.
 */
package com.velsalor.dispatch.settings.ui.main.viewmodels;

public final class PasswordChangeViewModel extends com.velsalor.dispatch.settings.SettingsViewModel {
    public String currentPassword;
    public String newPassword;
    public String confirmPassword;
}
