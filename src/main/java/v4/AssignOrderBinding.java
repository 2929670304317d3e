package v4;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Shared by the privacy screen and the appearance settings screen. Each constructor fills the
 * fields of its layout and leaves the others null; the int argument only tells them apart.
 */
public final class AssignOrderBinding {
    private final ConstraintLayout root;

    public final LinearLayout llPrivacyPolicy;

    public final LinearLayout llTermsOfService;

    public final Toolbar toolbar;

    public final TextView tvPrivacyPolicy;

    public final TextView tvTermsOfService;

    public final ConstraintLayout clDark;

    public final ConstraintLayout clDefault;

    public final ConstraintLayout clLight;

    public final ImageView ivDark;

    public final ImageView ivDefault;

    public final ImageView ivLight;

    public final ImageView firstThemeCheck;

    public final ImageView secondThemeCheck;

    public final ImageView thirdThemeCheck;

    public AssignOrderBinding(ConstraintLayout root, ConstraintLayout clBackgroundForOreo, ConstraintLayout clMain, LinearLayout llPrivacyPolicy, LinearLayout llTermsOfService, Toolbar toolbar, MaterialTextView toolbarTitle, TextView tvPrivacyPolicy, TextView tvTermsOfService, View view1, View view13, View view2, int variant) {
        this.root = root;
        this.llPrivacyPolicy = llPrivacyPolicy;
        this.llTermsOfService = llTermsOfService;
        this.toolbar = toolbar;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvTermsOfService = tvTermsOfService;
        this.clDark = null;
        this.clDefault = null;
        this.clLight = null;
        this.ivDark = null;
        this.ivDefault = null;
        this.ivLight = null;
        this.firstThemeCheck = null;
        this.secondThemeCheck = null;
        this.thirdThemeCheck = null;
    }

    public AssignOrderBinding(ConstraintLayout root, ConstraintLayout clDark, ConstraintLayout clDefault, ConstraintLayout clLight, ImageView ivDark, ImageView ivDefault, ImageView ivLight, ScrollView scrollView, Toolbar toolbar, MaterialTextView toolbarTitle, TextView tvUnassigned, View view, int variant) {
        this.root = root;
        this.clDark = clDark;
        this.clDefault = clDefault;
        this.clLight = clLight;
        this.ivDark = ivDark;
        this.ivDefault = ivDefault;
        this.ivLight = ivLight;
        this.toolbar = toolbar;
        this.llPrivacyPolicy = null;
        this.llTermsOfService = null;
        this.tvPrivacyPolicy = null;
        this.tvTermsOfService = null;
        this.firstThemeCheck = ivDark;
        this.secondThemeCheck = ivDefault;
        this.thirdThemeCheck = ivLight;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

}
