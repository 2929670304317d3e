/*
 * Validates one of two login inputs as the user types and restyles that input's container, error
 * text and icon. fieldType 0 applies the email rules and any other value applies the password
 * rules. Each change first asks the fragment to refresh its sign-in button, then picks one of
 * three states. Empty text gets a gray border with the error hidden, valid text gets the normal
 * border with the error hidden, and invalid text gets the error background with the error shown.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ui.binding.ChatScreenBinding;
import androidx.core.content.ContextCompat;
import com.velsalor.dispatch.R;
import kotlin.jvm.internal.Intrinsics;

public final class LoginFieldWatcher implements TextWatcher {
    /**
     * 0 drives emojiButton, timeText and secondInput by email rules; any other value drives
     * passwordLayout, passwordErrorText and passwordIcon by length.
     */
    public final int fieldType;
    public final AddAccountBottomSheet fragment;


    public LoginFieldWatcher(AddAccountBottomSheet fragment, int fieldType) {
        this.fieldType = fieldType;
        this.fragment = fragment;
    }


    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (fieldType) {
            case 0: {
                AddAccountBottomSheet fragment = this.fragment;
                // The sign-in button is refreshed on every change, before any restyling and
                // whichever branch follows, including a change that empties the field.
                fragment.updateSignInButton();

                // String.valueOf turns a null sequence into the four-character text "null", so the
                // length checks never see null.
                if (String.valueOf(s).length() > 0) {
                    // matches() needs the whole text to fit the pattern, so a trailing space after
                    // an otherwise valid address counts as invalid.
                    if (Patterns.EMAIL_ADDRESS.matcher(String.valueOf(s)).matches()) {
                        // Each step re-reads fragment.binding and null-checks it, so a change
                        // arriving after the binding is cleared throws.
                        ChatScreenBinding binding = fragment.binding;
                        Intrinsics.checkNotNull(binding);
                        ((LinearLayout) binding.emojiButton).setBackground(
                                ContextCompat.getDrawable(fragment.requireContext(), R.drawable.et_border)
                        );
                        
                        ChatScreenBinding binding2 = fragment.binding;
                        Intrinsics.checkNotNull(binding2);
                        // INVISIBLE rather than GONE keeps the error text's space, so the layout
                        // does not jump as the error toggles.
                        binding2.timeText.setVisibility(View.INVISIBLE);
                        
                        ChatScreenBinding binding3 = fragment.binding;
                        Intrinsics.checkNotNull(binding3);
                        ((ImageView) binding3.secondInput).setImageResource(R.drawable.ic_email);
                    }
                    else {
                        ChatScreenBinding binding = fragment.binding;
                        Intrinsics.checkNotNull(binding);
                        ((LinearLayout) binding.emojiButton).setBackground(
                                ContextCompat.getDrawable(fragment.requireContext(), R.drawable.et_error_background)
                        );
                        
                        ChatScreenBinding binding2 = fragment.binding;
                        Intrinsics.checkNotNull(binding2);
                        // Invalid email text shows the error and switches the icon to ic_login.
                        binding2.timeText.setVisibility(View.VISIBLE);

                        ChatScreenBinding binding3 = fragment.binding;
                        Intrinsics.checkNotNull(binding3);
                        ((ImageView) binding3.secondInput).setImageResource(R.drawable.ic_login);
                    }
                }
                else {
                    // Emptying the field resets it to the neutral gray border and restores the
                    // same email icon used for a valid address.
                    ChatScreenBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    ((LinearLayout) binding.emojiButton).setBackground(
                            ContextCompat.getDrawable(fragment.requireContext(), R.drawable.et_border_gray)
                    );
                    
                    ChatScreenBinding binding2 = fragment.binding;
                    Intrinsics.checkNotNull(binding2);
                    binding2.timeText.setVisibility(View.INVISIBLE);

                    ChatScreenBinding binding3 = fragment.binding;
                    Intrinsics.checkNotNull(binding3);
                    ((ImageView) binding3.secondInput).setImageResource(R.drawable.ic_email);
                }
                break;
            }
            default: {
                AddAccountBottomSheet fragment = this.fragment;
                fragment.updateSignInButton();

                if (String.valueOf(s).length() > 0) {
                    // The password rule checks length only: "abcd" (4 characters) shows the error
                    // and "abcde" (5) passes.
                    if (String.valueOf(s).length() > 4) {
                        ChatScreenBinding binding = fragment.binding;
                        Intrinsics.checkNotNull(binding);
                        ((LinearLayout) binding.passwordLayout).setBackground(
                                ContextCompat.getDrawable(fragment.requireContext(), R.drawable.et_border)
                        );

                        ChatScreenBinding binding2 = fragment.binding;
                        Intrinsics.checkNotNull(binding2);
                        binding2.passwordErrorText.setVisibility(View.INVISIBLE);

                        ChatScreenBinding binding3 = fragment.binding;
                        Intrinsics.checkNotNull(binding3);
                        ((ImageView) binding3.passwordIcon).setImageResource(R.drawable.ic_password2);
                    }
                    else {
                        ChatScreenBinding binding = fragment.binding;
                        Intrinsics.checkNotNull(binding);
                        ((LinearLayout) binding.passwordLayout).setBackground(
                                ContextCompat.getDrawable(fragment.requireContext(), R.drawable.et_error_background)
                        );

                        ChatScreenBinding binding2 = fragment.binding;
                        Intrinsics.checkNotNull(binding2);
                        binding2.passwordErrorText.setVisibility(View.VISIBLE);

                        ChatScreenBinding binding3 = fragment.binding;
                        Intrinsics.checkNotNull(binding3);
                        ((ImageView) binding3.passwordIcon).setImageResource(R.drawable.ic_password);
                    }
                }
                else {
                    // Empty password text shows neither error nor success styling and uses the
                    // same icon as a valid password.
                    ChatScreenBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    ((LinearLayout) binding.passwordLayout).setBackground(
                            ContextCompat.getDrawable(fragment.requireContext(), R.drawable.et_border_gray)
                    );

                    ChatScreenBinding binding2 = fragment.binding;
                    Intrinsics.checkNotNull(binding2);
                    binding2.passwordErrorText.setVisibility(View.INVISIBLE);

                    ChatScreenBinding binding3 = fragment.binding;
                    Intrinsics.checkNotNull(binding3);
                    ((ImageView) binding3.passwordIcon).setImageResource(R.drawable.ic_password2);
                }
                break;
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable s) { }
}
