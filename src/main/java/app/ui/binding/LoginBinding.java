package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the login screen (activity_login), named after their ids.
 */
public final class LoginBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout clProgressbar;
    public final EditText etEmail;
    public final View etPassword;
    public final ImageView ivEmail;
    public final ImageView ivPassword;
    public final ImageView ivShowHide;
    public final LinearLayout llCustomToast;
    public final LinearLayout llEmail;
    public final LinearLayout llPassword;
    public final ConstraintLayout progressSwitchAccount;
    public final TextView tvEmailValid;
    public final TextView tvMsg;
    public final TextView tvPasswordValid;
    public final TextView tvSignIn;
    public final LinearLayout bannerLayout;
    public final TextView bannerText;

    public LoginBinding(ConstraintLayout rootView, ConstraintLayout clProgressbar, EditText etEmail,
            View etPassword, ImageView ivEmail, ImageView ivPassword, ImageView ivShowHide,
            LinearLayout llCustomToast, LinearLayout llEmail, LinearLayout llPassword,
            ConstraintLayout progressSwitchAccount, TextView tvEmailValid, TextView tvMsg,
            TextView tvPasswordValid, TextView tvSignIn) {
        this.rootView = rootView;
        this.clProgressbar = clProgressbar;
        this.etEmail = etEmail;
        this.etPassword = etPassword;
        this.ivEmail = ivEmail;
        this.ivPassword = ivPassword;
        this.ivShowHide = ivShowHide;
        this.llCustomToast = llCustomToast;
        this.llEmail = llEmail;
        this.llPassword = llPassword;
        this.progressSwitchAccount = progressSwitchAccount;
        this.tvEmailValid = tvEmailValid;
        this.tvMsg = tvMsg;
        this.tvPasswordValid = tvPasswordValid;
        this.tvSignIn = tvSignIn;
        this.bannerLayout = llCustomToast;
        this.bannerText = tvMsg;
    }
}
