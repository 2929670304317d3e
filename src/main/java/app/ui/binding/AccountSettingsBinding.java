package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Shared by three layouts: the account settings screen, the review insights include and the review
 * reply sheet. Each constructor fills the fields of its layout and leaves the others null; some
 * views are also kept under a second name that other callers read (the insights views also under
 * the names the review screen's visibility toggles use).
 */
public final class AccountSettingsBinding {
    public final View root;

    public final EditText etAdminName;

    public final EditText adminNameInput;

    public final EditText etDispatcherName;

    public final EditText etCompanyName;

    public final EditText dispatcherNameInput;

    public final EditText etPhoneNumber;

    public final ConstraintLayout tvChangePasswordContainer;

    public final TextView tvCountryCode;

    public final TextView timeDurationInsightsLabel;

    public final TextView timeDurationFilter;
    public final TextView deliveryMention;

    public final TextView deliveryNegativeEmpty;

    public final RecyclerView deliveryNegativeList;

    public final TextView deliveryPositiveEmpty;

    public final RecyclerView deliveryPositiveList;

    public final TextView foodMention;

    public final TextView foodNegativeEmpty;

    public final RecyclerView foodNegativeList;

    public final TextView foodPositiveEmpty;

    public final RecyclerView foodPositiveList;

    public final View callView;

    public final View directMsgView;

    public final LinearLayout llCall;

    public final LinearLayout llDirectMsg;

    public final LinearLayout llSendEmail;

    public final LinearLayout llSendMessage;

    public final LinearLayout llWhatsApp;

    public final View sendEmailView;

    public final View sendMessageView;

    public final TextView tvPhone;

    public final TextView tvTitle;

    public final View whatsAppView;

    public final NestedScrollView insightsScroll;

    public final TextView reviewsEmpty;

    public final View reviewsEmptyImageView;

    public final RecyclerView reviewsRecycler;

    public final RecyclerView customerRecyclerView;

    public final RecyclerView orderRecyclerView;

    public final RecyclerView reviewsInsightRecycler;

    public final ShimmerFrameLayout reviewsShimmer;

    public final ShimmerFrameLayout reviewsSummaryShimmer;

    public final Object shimmerOne;

    public final Object shimmerTwo;

    public final Object shimmerThree;

    public final Object shimmerFour;

    public AccountSettingsBinding(ConstraintLayout root, ConstraintLayout clAccountContainer, ConstraintLayout clAdminContainer, ConstraintLayout clPhoneNumber, ConstraintLayout clPhoneNumberContainer, ConstraintLayout clProgress, EditText etAdminName, EditText etCompanyName, EditText etPhoneNumber, LinearLayout llAdminName, LinearLayout llCompanyName, AVLoadingIndicatorView loadingView, ScrollView scrollView3, TextView textView3, TextView textView4, TextView textView5, TextView tvAccountTitle, TextView tvAdvanceSettings, ConstraintLayout tvChangePasswordContainer, TextView tvCountryPhoneCodePickUp, View view13, View view27) {
        this.root = root;
        this.etAdminName = etAdminName;
        this.adminNameInput = etAdminName;
        this.etDispatcherName = etAdminName;
        this.etCompanyName = etCompanyName;
        this.dispatcherNameInput = etCompanyName;
        this.etPhoneNumber = etPhoneNumber;
        this.tvChangePasswordContainer = tvChangePasswordContainer;
        this.tvCountryCode = tvCountryPhoneCodePickUp;
        this.timeDurationInsightsLabel = null;
        this.deliveryMention = null;
        this.deliveryNegativeEmpty = null;
        this.deliveryNegativeList = null;
        this.deliveryPositiveEmpty = null;
        this.deliveryPositiveList = null;
        this.foodMention = null;
        this.foodNegativeEmpty = null;
        this.foodNegativeList = null;
        this.foodPositiveEmpty = null;
        this.foodPositiveList = null;
        this.callView = null;
        this.directMsgView = null;
        this.llCall = null;
        this.llDirectMsg = null;
        this.llSendEmail = null;
        this.llSendMessage = null;
        this.llWhatsApp = null;
        this.sendEmailView = null;
        this.sendMessageView = null;
        this.tvPhone = null;
        this.tvTitle = null;
        this.whatsAppView = null;
        this.insightsScroll = null;
        this.reviewsEmpty = null;
        this.reviewsEmptyImageView = null;
        this.reviewsRecycler = null;
        this.customerRecyclerView = null;
        this.orderRecyclerView = null;
        this.reviewsInsightRecycler = null;
        this.reviewsShimmer = null;
        this.reviewsSummaryShimmer = null;
        this.shimmerOne = null;
        this.shimmerTwo = null;
        this.shimmerThree = null;
        this.shimmerFour = null;
        this.timeDurationFilter = this.timeDurationInsightsLabel;
    }

    public AccountSettingsBinding(LinearLayout root, ImageView ivCallPickUp, Object deliveryNegativeShimmer, Object deliveryPositiveShimmer, Object foodNegativeShimmer, Object foodPositiveShimmer, LinearLayout llReviewAnalyticsContainer, RecyclerView rvDeliveryNegative, RecyclerView rvDeliveryPositive, RecyclerView rvFoodNegative, RecyclerView rvFoodPositive, NestedScrollView scrollviewInsights, TextView textView20, TextView tvDeliveryMentionCount, ShimmerFrameLayout tvDeliveryMentionCountShimmer, TextView tvDeliveryNoNegative, TextView tvDeliveryNoPositive, TextView tvFilterTimeDurationInsights, TextView tvFoodMentionCount, ShimmerFrameLayout tvFoodMentionCountShimmer, TextView tvFoodNoNegative, TextView tvFoodNoPositive) {
        this.root = root;
        this.deliveryNegativeList = rvDeliveryNegative;
        this.deliveryPositiveList = rvDeliveryPositive;
        this.foodNegativeList = rvFoodNegative;
        this.foodPositiveList = rvFoodPositive;
        this.deliveryMention = tvDeliveryMentionCount;
        this.deliveryNegativeEmpty = tvDeliveryNoNegative;
        this.deliveryPositiveEmpty = tvDeliveryNoPositive;
        this.timeDurationInsightsLabel = tvFilterTimeDurationInsights;
        this.foodMention = tvFoodMentionCount;
        this.foodNegativeEmpty = tvFoodNoNegative;
        this.foodPositiveEmpty = tvFoodNoPositive;
        this.etAdminName = null;
        this.adminNameInput = null;
        this.etDispatcherName = null;
        this.etCompanyName = null;
        this.dispatcherNameInput = null;
        this.etPhoneNumber = null;
        this.tvChangePasswordContainer = null;
        this.tvCountryCode = null;
        this.callView = null;
        this.directMsgView = null;
        this.llCall = null;
        this.llDirectMsg = null;
        this.llSendEmail = null;
        this.llSendMessage = null;
        this.llWhatsApp = null;
        this.sendEmailView = null;
        this.sendMessageView = null;
        this.tvPhone = null;
        this.tvTitle = null;
        this.whatsAppView = null;
        this.insightsScroll = scrollviewInsights;
        this.reviewsEmpty = tvDeliveryMentionCount;
        this.reviewsEmptyImageView = tvFoodMentionCount;
        this.reviewsRecycler = rvDeliveryNegative;
        this.customerRecyclerView = rvDeliveryPositive;
        this.orderRecyclerView = rvFoodNegative;
        this.reviewsInsightRecycler = rvFoodPositive;
        this.reviewsShimmer = tvDeliveryMentionCountShimmer;
        this.reviewsSummaryShimmer = tvFoodMentionCountShimmer;
        this.shimmerOne = deliveryNegativeShimmer;
        this.shimmerTwo = deliveryPositiveShimmer;
        this.shimmerThree = foodNegativeShimmer;
        this.shimmerFour = foodPositiveShimmer;
        this.timeDurationFilter = this.timeDurationInsightsLabel;
    }

    public AccountSettingsBinding(CoordinatorLayout root, View callView, View directMsgView, ImageView ivCall, ImageView ivDirectMsg, ImageView ivEmail, ImageView ivMessage, ImageView ivWhatsApp, LinearLayout linearLayout3, LinearLayout llCall, LinearLayout llDirectMsg, LinearLayout llSendEmail, LinearLayout llSendMessage, LinearLayout llWhatsApp, View sendEmailView, View sendMessageView, TextView tvCancel, TextView tvPhone, TextView tvTitle, View view6, View view7, View whatsAppView) {
        this.root = root;
        this.callView = callView;
        this.directMsgView = directMsgView;
        this.llCall = llCall;
        this.llDirectMsg = llDirectMsg;
        this.llSendEmail = llSendEmail;
        this.llSendMessage = llSendMessage;
        this.llWhatsApp = llWhatsApp;
        this.sendEmailView = sendEmailView;
        this.sendMessageView = sendMessageView;
        this.tvPhone = tvPhone;
        this.tvTitle = tvTitle;
        this.whatsAppView = whatsAppView;
        this.etAdminName = null;
        this.adminNameInput = null;
        this.etDispatcherName = null;
        this.etCompanyName = null;
        this.dispatcherNameInput = null;
        this.etPhoneNumber = null;
        this.tvChangePasswordContainer = null;
        this.tvCountryCode = null;
        this.timeDurationInsightsLabel = null;
        this.deliveryMention = null;
        this.deliveryNegativeEmpty = null;
        this.deliveryNegativeList = null;
        this.deliveryPositiveEmpty = null;
        this.deliveryPositiveList = null;
        this.foodMention = null;
        this.foodNegativeEmpty = null;
        this.foodNegativeList = null;
        this.foodPositiveEmpty = null;
        this.foodPositiveList = null;
        this.insightsScroll = null;
        this.reviewsEmpty = null;
        this.reviewsEmptyImageView = null;
        this.reviewsRecycler = null;
        this.customerRecyclerView = null;
        this.orderRecyclerView = null;
        this.reviewsInsightRecycler = null;
        this.reviewsShimmer = null;
        this.reviewsSummaryShimmer = null;
        this.shimmerOne = null;
        this.shimmerTwo = null;
        this.shimmerThree = null;
        this.shimmerFour = null;
        this.timeDurationFilter = this.timeDurationInsightsLabel;
    }

}
