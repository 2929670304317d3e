/*
 * Binds the rating filter dialog and lets other views reuse the same fields through further
 * constructors. inflate inflates the dialog with no parent, looks up eighteen required views in a
 * fixed order and passes them to the second constructor, which reads tv_two_stars back out of the
 * root. Each of the four constructors ends with the same alias block, copying stored values into
 * second names such as filterButton and emptyView, so several fields point to one view. etReason
 * and loadingLayout get views only in the third constructor; the other three set both to null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.velsalor.dispatch.R;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the rating filter dialog: one row per option (all, then five down to one star), each with
 * a layout, an icon and a label. Some fields are typed View or Object so that each of the four
 * constructors can assign its own argument types to them. The review row and the reviews screen
 * reuse the class; their readers' names for the same fields are kept as second fields.
 */
public final class ReviewFilterBinding {
    /**
     * Dialog root from inflate; emptyMarkerLayout is a second reference to it in every
     * constructor.
     */
    public final ConstraintLayout root;

    public final ImageView allIcon;

    /**
     * An ImageView in the first two constructors and a ConstraintLayout in the last two; in the
     * third it is also loadingLayout.
     */
    public final View fiveStarIcon;

    public final View fourStarIcon;

    public final View oneStarIcon;

    /**
     * An ImageView from the first two constructors, an EditText from the third and a binding
     * object from the fourth; ratingSummary always refers to the same object.
     */
    public final Object threeStarIcon;

    public final LinearLayout allLayout;

    public final LinearLayout fiveStarLayout;

    public final LinearLayout fourStarLayout;

    /**
     * A LinearLayout, a loading indicator or a binding object depending on the constructor;
     * reviewInsights always matches it.
     */
    public final Object oneStarLayout;

    public final TextView allLabel;

    public final TextView fiveStarLabel;

    public final TextView fourStarLabel;

    public final TextView oneStarLabel;

    public final TextView threeStarLabel;

    /**
     * In inflate's path it comes from a lookup under the root, not from an argument; reviewsList
     * always equals it.
     */
    public final View twoStarLabel;

    public final View twoStarIcon;

    /**
     * A TextView, LinearLayout or TabLayout by constructor; tabLayout always refers to the same
     * view.
     */
    public final View threeStarLayout;

    public final View twoStarLayout;

    public final ConstraintLayout emptyMarkerLayout;

    public final Object ratingSummary;

    public final Object reviewInsights;

    public final View tabLayout;

    public final LinearLayout emptyView;

    public final LinearLayout reviewsOnlyView;

    public final LinearLayout optionView;

    public final View optionRow;

    public final View reviewsList;

    public final View reviewsShimmer;

    public final ImageView filterButton;

    /**
     * Same TextView as fourStarLabel.
     */
    public final TextView driverRatingsFilter;

    /**
     * orderRatingsFilter and tvFilterRatingsOrder both refer to oneStarLabel, so either name
     * reaches one view.
     */
    public final TextView orderRatingsFilter;

    public final TextView tvFilterRatingsOrder;

    public final TextView timeDurationFilter;

    /**
     * Non-null only after the third constructor, where it is the EditText also stored as
     * threeStarIcon.
     */
    public final EditText etReason;

    /**
     * Set only by the third constructor, to the ConstraintLayout also stored as fiveStarIcon.
     */
    public final ConstraintLayout loadingLayout;

    /**
     * Each argument goes to the field of its own name, with the tv-prefixed labels filling the
     * Label fields and the TextView named view becoming twoStarLabel.
     */
    public ReviewFilterBinding(ConstraintLayout rootView, ImageView allIcon, ImageView fiveStarIcon,
            ImageView fourStarIcon, ImageView oneStarIcon, ImageView threeStarIcon, LinearLayout allLayout,
            LinearLayout fiveStarLayout, LinearLayout fourStarLayout, LinearLayout oneStarLayout, TextView tvAll,
            TextView tvFiveStars, TextView tvFourStars, TextView tvOneStars, TextView tvThreeStars, TextView view,
            TextView twoStarIcon, TextView threeStarLayout, View twoStarLayout) {
        this.root = rootView;
        this.allIcon = allIcon;
        this.fiveStarIcon = fiveStarIcon;
        this.fourStarIcon = fourStarIcon;
        this.oneStarIcon = oneStarIcon;
        this.threeStarIcon = threeStarIcon;
        this.allLayout = allLayout;
        this.fiveStarLayout = fiveStarLayout;
        this.fourStarLayout = fourStarLayout;
        this.oneStarLayout = oneStarLayout;
        this.allLabel = tvAll;
        this.fiveStarLabel = tvFiveStars;
        this.fourStarLabel = tvFourStars;
        this.oneStarLabel = tvOneStars;
        this.threeStarLabel = tvThreeStars;
        this.twoStarLabel = view;
        this.twoStarIcon = twoStarIcon;
        this.threeStarLayout = threeStarLayout;
        this.twoStarLayout = twoStarLayout;
        // The alias block copies values already stored above; each line that reads a field such as
        // twoStarLabel or fourStarLabel must stay after that field's assignment, since a final
        // field cannot be read before it is set.
        this.emptyMarkerLayout = root;
        this.ratingSummary = threeStarIcon;
        this.reviewInsights = oneStarLayout;
        this.tabLayout = threeStarLayout;
        this.emptyView = fiveStarLayout;
        this.reviewsOnlyView = fourStarLayout;
        this.optionView = allLayout;
        this.optionRow = twoStarLayout;
        this.reviewsList = twoStarLabel;
        this.reviewsShimmer = twoStarIcon;
        this.filterButton = allIcon;
        this.driverRatingsFilter = fourStarLabel;
        this.orderRatingsFilter = oneStarLabel;
        this.tvFilterRatingsOrder = oneStarLabel;
        this.timeDurationFilter = threeStarLabel;
        this.etReason = null;
        this.loadingLayout = null;
    }

    public static ReviewFilterBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the root is returned detached.
        View rootView = inflater.inflate(R.layout.dialog_review_filter_rating, null, false);
        // The cast precedes the lookups, so a root of another type throws ClassCastException
        // rather than the missing-view exception.
        ConstraintLayout root = (ConstraintLayout) rootView;
        int id;
        // Lookups run icons, then layouts, then labels, each group in alphabetical order of its
        // IDs, and the first null breaks out with id naming it. Example: with ll_four_stars
        // absent, all six icons plus ll_all and ll_five_stars are found, and the message names
        // ll_four_stars.
        missingId: {
            id = R.id.iv_all;
            ImageView allIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (allIcon == null) {
                break missingId;
            }
            id = R.id.iv_five_stars;
            ImageView fiveStarIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (fiveStarIcon == null) {
                break missingId;
            }
            id = R.id.iv_four_stars;
            ImageView fourStarIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (fourStarIcon == null) {
                break missingId;
            }
            id = R.id.iv_one_stars;
            ImageView oneStarIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (oneStarIcon == null) {
                break missingId;
            }
            id = R.id.iv_three_stars;
            ImageView threeStarIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (threeStarIcon == null) {
                break missingId;
            }
            id = R.id.iv_two_stars;
            ImageView twoStarIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (twoStarIcon == null) {
                break missingId;
            }
            id = R.id.ll_all;
            LinearLayout allLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (allLayout == null) {
                break missingId;
            }
            id = R.id.ll_five_stars;
            LinearLayout fiveStarLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (fiveStarLayout == null) {
                break missingId;
            }
            id = R.id.ll_four_stars;
            LinearLayout fourStarLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (fourStarLayout == null) {
                break missingId;
            }
            id = R.id.ll_one_stars;
            LinearLayout oneStarLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (oneStarLayout == null) {
                break missingId;
            }
            id = R.id.ll_three_stars;
            LinearLayout threeStarLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (threeStarLayout == null) {
                break missingId;
            }
            id = R.id.ll_two_stars;
            LinearLayout twoStarLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (twoStarLayout == null) {
                break missingId;
            }
            id = R.id.tv_all;
            TextView tvAll = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAll == null) {
                break missingId;
            }
            id = R.id.tv_five_stars;
            TextView tvFiveStars = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFiveStars == null) {
                break missingId;
            }
            id = R.id.tv_four_stars;
            TextView tvFourStars = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFourStars == null) {
                break missingId;
            }
            id = R.id.tv_one_stars;
            TextView tvOneStars = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOneStars == null) {
                break missingId;
            }
            id = R.id.tv_three_stars;
            TextView tvThreeStars = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvThreeStars == null) {
                break missingId;
            }
            // Required in the layout; the constructor looks it up again under the root.
            id = R.id.tv_two_stars;
            TextView tvTwoStars = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTwoStars == null) {
                break missingId;
            }
            // Order follows the second constructor: the root, six icons, six layouts, then five
            // labels; the two-star label is not among them.
            return new ReviewFilterBinding(root, root, allIcon, fiveStarIcon, fourStarIcon, oneStarIcon,
                    threeStarIcon, twoStarIcon, allLayout, fiveStarLayout, fourStarLayout, oneStarLayout,
                    threeStarLayout, twoStarLayout, tvAll, tvFiveStars, tvFourStars, tvOneStars, tvThreeStars);
        }
        // Reached only by break; getResourceName turns the int ID into its package-qualified name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The constructor inflate uses. view receives the root again, and tv_two_stars, which is not
     * among its arguments, is looked up under it.
     */
    public ReviewFilterBinding(ConstraintLayout rootView, ConstraintLayout view, ImageView allIcon,
            ImageView fiveStarIcon, ImageView fourStarIcon, ImageView oneStarIcon, ImageView threeStarIcon,
            ImageView twoStarIcon, LinearLayout allLayout, LinearLayout fiveStarLayout, LinearLayout fourStarLayout,
            LinearLayout oneStarLayout, LinearLayout threeStarLayout, LinearLayout twoStarLayout, TextView tvAll,
            TextView tvFiveStars, TextView tvFourStars, TextView tvOneStars, TextView tvThreeStars) {
        this.root = rootView;
        // findViewById checks the given view and its descendants; inflate confirmed tv_two_stars
        // exists before calling, so on that path the result is non-null, while a tree without it
        // leaves twoStarLabel null.
        this.twoStarLabel = view.findViewById(R.id.tv_two_stars);
        this.allIcon = allIcon;
        this.fiveStarIcon = fiveStarIcon;
        this.fourStarIcon = fourStarIcon;
        this.oneStarIcon = oneStarIcon;
        this.threeStarIcon = threeStarIcon;
        this.twoStarIcon = twoStarIcon;
        this.allLayout = allLayout;
        this.fiveStarLayout = fiveStarLayout;
        this.fourStarLayout = fourStarLayout;
        this.oneStarLayout = oneStarLayout;
        this.threeStarLayout = threeStarLayout;
        this.twoStarLayout = twoStarLayout;
        this.allLabel = tvAll;
        this.fiveStarLabel = tvFiveStars;
        this.fourStarLabel = tvFourStars;
        this.oneStarLabel = tvOneStars;
        this.threeStarLabel = tvThreeStars;
        // Same alias block as the first constructor; keep the four copies in step when adding or
        // renaming an alias.
        this.emptyMarkerLayout = root;
        this.ratingSummary = threeStarIcon;
        this.reviewInsights = oneStarLayout;
        this.tabLayout = threeStarLayout;
        this.emptyView = fiveStarLayout;
        this.reviewsOnlyView = fourStarLayout;
        this.optionView = allLayout;
        this.optionRow = twoStarLayout;
        // Reads twoStarLabel, so it relies on the lookup at the top of this constructor.
        this.reviewsList = twoStarLabel;
        this.reviewsShimmer = twoStarIcon;
        this.filterButton = allIcon;
        this.driverRatingsFilter = fourStarLabel;
        this.orderRatingsFilter = oneStarLabel;
        this.tvFilterRatingsOrder = oneStarLabel;
        this.timeDurationFilter = threeStarLabel;
        this.etReason = null;
        this.loadingLayout = null;
    }

    /**
     * Argument types differ from the names: fiveStarIcon is a ConstraintLayout, fourStarIcon,
     * oneStarIcon and threeStarIcon are EditTexts, oneStarLayout is a loading indicator, and the
     * later slots are TextViews.
     */
    public ReviewFilterBinding(ConstraintLayout rootView, ConstraintLayout fiveStarIcon, EditText fourStarIcon,
            EditText oneStarIcon, EditText threeStarIcon, ImageView allIcon, LinearLayout allLayout,
            LinearLayout fiveStarLayout, LinearLayout fourStarLayout, AVLoadingIndicatorView oneStarLayout,
            TextView tvAll, TextView tvFiveStars, TextView tvFourStars, TextView tvOneStars, TextView tvThreeStars,
            TextView view, TextView twoStarIcon, TextView threeStarLayout, TextView twoStarLayout) {
        this.root = rootView;
        this.fiveStarIcon = fiveStarIcon;
        this.fourStarIcon = fourStarIcon;
        this.oneStarIcon = oneStarIcon;
        this.threeStarIcon = threeStarIcon;
        this.allIcon = allIcon;
        this.allLayout = allLayout;
        this.fiveStarLayout = fiveStarLayout;
        this.fourStarLayout = fourStarLayout;
        this.oneStarLayout = oneStarLayout;
        this.allLabel = tvAll;
        this.fiveStarLabel = tvFiveStars;
        this.fourStarLabel = tvFourStars;
        this.oneStarLabel = tvOneStars;
        this.threeStarLabel = tvThreeStars;
        // view, a TextView here, fills twoStarLabel and, through the alias below, reviewsList.
        this.twoStarLabel = view;
        this.twoStarIcon = twoStarIcon;
        this.threeStarLayout = threeStarLayout;
        this.twoStarLayout = twoStarLayout;
        this.emptyMarkerLayout = root;
        this.ratingSummary = threeStarIcon;
        this.reviewInsights = oneStarLayout;
        this.tabLayout = threeStarLayout;
        this.emptyView = fiveStarLayout;
        this.reviewsOnlyView = fourStarLayout;
        this.optionView = allLayout;
        this.optionRow = twoStarLayout;
        this.reviewsList = twoStarLabel;
        this.reviewsShimmer = twoStarIcon;
        this.filterButton = allIcon;
        this.driverRatingsFilter = fourStarLabel;
        this.orderRatingsFilter = oneStarLabel;
        this.tvFilterRatingsOrder = oneStarLabel;
        this.timeDurationFilter = threeStarLabel;
        // The only assignments that give etReason and loadingLayout views, reusing the EditText in
        // threeStarIcon and the ConstraintLayout in fiveStarIcon.
        this.etReason = threeStarIcon;
        this.loadingLayout = fiveStarIcon;
    }

    /**
     * Takes whole binding objects in threeStarIcon and oneStarLayout, and a list, shimmer and tab
     * layout in view, twoStarIcon and threeStarLayout; ratingSummary and reviewInsights then hold
     * the binding objects.
     */
    public ReviewFilterBinding(ConstraintLayout rootView, ConstraintLayout fiveStarIcon,
            ConstraintLayout fourStarIcon, ConstraintLayout oneStarIcon, LinearLayout allLayout,
            RatingSummaryBinding threeStarIcon, AccountSettingsBinding oneStarLayout, LinearLayout fiveStarLayout,
            LinearLayout fourStarLayout, RecyclerView view, ShimmerFrameLayout twoStarIcon,
            TabLayout threeStarLayout, TextView tvAll, TextView tvFiveStars, TextView tvFourStars,
            TextView tvOneStars, TextView tvThreeStars, ImageView allIcon, View twoStarLayout) {
        this.root = rootView;
        this.fiveStarIcon = fiveStarIcon;
        this.fourStarIcon = fourStarIcon;
        this.oneStarIcon = oneStarIcon;
        this.allLayout = allLayout;
        this.threeStarIcon = threeStarIcon;
        this.oneStarLayout = oneStarLayout;
        this.fiveStarLayout = fiveStarLayout;
        this.fourStarLayout = fourStarLayout;
        // The RecyclerView fills twoStarLabel and, through the alias below, reviewsList.
        this.twoStarLabel = view;
        this.twoStarIcon = twoStarIcon;
        this.threeStarLayout = threeStarLayout;
        this.allLabel = tvAll;
        this.fiveStarLabel = tvFiveStars;
        this.fourStarLabel = tvFourStars;
        this.oneStarLabel = tvOneStars;
        this.threeStarLabel = tvThreeStars;
        this.allIcon = allIcon;
        this.twoStarLayout = twoStarLayout;
        // Alias block as in the other constructors, each line reading fields already set above.
        this.emptyMarkerLayout = root;
        this.ratingSummary = threeStarIcon;
        this.reviewInsights = oneStarLayout;
        this.tabLayout = threeStarLayout;
        this.emptyView = fiveStarLayout;
        this.reviewsOnlyView = fourStarLayout;
        this.optionView = allLayout;
        this.optionRow = twoStarLayout;
        this.reviewsList = twoStarLabel;
        this.reviewsShimmer = twoStarIcon;
        this.filterButton = allIcon;
        this.driverRatingsFilter = fourStarLabel;
        this.orderRatingsFilter = oneStarLabel;
        this.tvFilterRatingsOrder = oneStarLabel;
        this.timeDurationFilter = threeStarLabel;
        // Null here, as in the first two constructors.
        this.etReason = null;
        this.loadingLayout = null;
    }
}
