/*
 * On each edit of a login field, first refreshes the activity's sign-in state, then restyles that
 * field's container, warning text and icon through the activity's view binding. There are three
 * looks: an empty field gets the gray border with the warning hidden, valid input gets the normal
 * border, and invalid input gets the error background with the warning shown. The e-mail field is
 * valid when its whole text matches Patterns.EMAIL_ADDRESS. The password field is valid when it is
 * longer than four characters.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;

import androidx.core.content.ContextCompat;

import com.velsalor.dispatch.R;
import com.velsalor.dispatch.activities.LoginActivity;

// type 0 validates the e-mail field, any other type the password field
public final class LoginFieldWatcher implements TextWatcher {
    public final int type;
    public final LoginActivity activity;

    public LoginFieldWatcher(LoginActivity loginActivity, int type) {
        this.type = type;
        this.activity = loginActivity;
    }

    /**
     * Left empty because every check runs in onTextChanged, on each change.
     */
    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int type = this.type;
        LoginActivity loginActivity = this.activity;
        switch (type) {
            case 0:
                // Called before any early return, so the sign-in state is refreshed for empty,
                // valid and invalid text alike.
                loginActivity.updateSignInState();
                if (String.valueOf(charSequence).length() > 0) {
                    if (Patterns.EMAIL_ADDRESS.matcher(String.valueOf(charSequence)).matches()) {
                        loginActivity.getBinding().llEmail.setBackground(ContextCompat.getDrawable(loginActivity, R.drawable.et_border));
                        // 4 is View.INVISIBLE, which hides the warning but keeps its layout space;
                        // the 0 used below is View.VISIBLE.
                        loginActivity.getBinding().tvEmailValid.setVisibility(4);
                        loginActivity.getBinding().ivEmail.setImageResource(R.drawable.ic_email);
                        return;
                    }
                    loginActivity.getBinding().llEmail.setBackground(ContextCompat.getDrawable(loginActivity, R.drawable.et_error_background));
                    loginActivity.getBinding().tvEmailValid.setVisibility(0);
                    loginActivity.getBinding().ivEmail.setImageResource(R.drawable.ic_login);
                    return;
                }
                // An empty field counts as neither valid nor invalid, so the warning is hidden and
                // the gray border is used.
                loginActivity.getBinding().llEmail.setBackground(ContextCompat.getDrawable(loginActivity, R.drawable.et_border_gray));
                loginActivity.getBinding().tvEmailValid.setVisibility(4);
                loginActivity.getBinding().ivEmail.setImageResource(R.drawable.ic_email);
                return;
            default:
                loginActivity.updateSignInState();
                if (String.valueOf(charSequence).length() > 0) {
                    // Needs five or more characters: "abcd" shows the error, while "abcde" passes.
                    if (String.valueOf(charSequence).length() > 4) {
                        loginActivity.getBinding().llPassword.setBackground(ContextCompat.getDrawable(loginActivity, R.drawable.et_border));
                        loginActivity.getBinding().tvPasswordValid.setVisibility(4);
                        loginActivity.getBinding().ivPassword.setImageResource(R.drawable.ic_password2);
                        return;
                    }
                    loginActivity.getBinding().llPassword.setBackground(ContextCompat.getDrawable(loginActivity, R.drawable.et_error_background));
                    loginActivity.getBinding().tvPasswordValid.setVisibility(0);
                    loginActivity.getBinding().ivPassword.setImageResource(R.drawable.ic_password);
                    return;
                }
                loginActivity.getBinding().llPassword.setBackground(ContextCompat.getDrawable(loginActivity, R.drawable.et_border_gray));
                loginActivity.getBinding().tvPasswordValid.setVisibility(4);
                loginActivity.getBinding().ivPassword.setImageResource(R.drawable.ic_password2);
                return;
        }
    }
}
