package app.settings.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.velsalor.dispatch.settings.ui.main.fragments.PasswordChangeFragment;
import com.velsalor.dispatch.settings.ui.main.viewmodels.PasswordChangeViewModel;

/**
 * Copies each password field into the view model. Index 0 is the current password, 1 the new one,
 * and any other value the confirmation.
 */
public final class PasswordChangeTextWatcher implements TextWatcher {
    public final int index;
    public final PasswordChangeFragment fragment;

   public PasswordChangeTextWatcher(PasswordChangeFragment fragment, int index) {
      this.index = index;
      this.fragment = fragment;
   }

    public void afterTextChanged(Editable editable) {

    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
      switch(this.index) {
      case 0:
         PasswordChangeViewModel currentViewModel = this.fragment.viewModel;
         if(currentViewModel == null) {
            h9.s_2.u3("viewModel");
         }

         // String.valueOf on a null sequence gives the text "null", not an empty string.
         currentViewModel.currentPassword = String.valueOf(charSequence);
         // Signals hasUnsavedChanges on every keystroke, always with true.
         currentViewModel.hasUnsavedChanges.postValue(Boolean.valueOf(true));
         break;
      case 1:
         PasswordChangeViewModel newViewModel = this.fragment.viewModel;
         if(newViewModel == null) {
            h9.s_2.u3("viewModel");
         }

         newViewModel.newPassword = String.valueOf(charSequence);
         newViewModel.hasUnsavedChanges.postValue(Boolean.valueOf(true));
         break;
      default:
         PasswordChangeViewModel confirmViewModel = this.fragment.viewModel;
         if(confirmViewModel == null) {
            h9.s_2.u3("viewModel");
         }

         confirmViewModel.confirmPassword = String.valueOf(charSequence);
         confirmViewModel.hasUnsavedChanges.postValue(Boolean.valueOf(true));
      }

   }
}
