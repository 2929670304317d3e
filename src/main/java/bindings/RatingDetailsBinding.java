package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.velsalor.dispatch.R;

/**
 * The rating details include of the rating summary: a header and nine rows for the order ratings
 * (first set) and for the driver ratings (second set).
 */
public final class RatingDetailsBinding {
    public final View root;

    public final TextView firstSetHeader;

    public final LinearLayout firstSetRow1;

    public final LinearLayout firstSetRow2;

    public final LinearLayout firstSetRow3;

    public final LinearLayout firstSetRow4;

    public final LinearLayout firstSetRow5;

    public final LinearLayout firstSetRow6;

    public final LinearLayout firstSetRow7;

    public final LinearLayout firstSetRow8;

    public final LinearLayout firstSetRow9;

    public final TextView secondSetHeader;

    public final LinearLayout secondSetRow1;

    public final LinearLayout secondSetRow2;

    public final LinearLayout secondSetRow3;

    public final LinearLayout secondSetRow4;

    public final LinearLayout secondSetRow5;

    public final LinearLayout secondSetRow6;

    public final LinearLayout secondSetRow7;

    public final LinearLayout secondSetRow8;

    public final LinearLayout secondSetRow9;

    public RatingDetailsBinding(View root, TextView firstSetHeader, LinearLayout firstSetRow1, LinearLayout firstSetRow2, LinearLayout firstSetRow3, LinearLayout firstSetRow4, LinearLayout firstSetRow5, LinearLayout firstSetRow6, LinearLayout firstSetRow7, LinearLayout firstSetRow8, LinearLayout firstSetRow9, TextView secondSetHeader, LinearLayout secondSetRow1, LinearLayout secondSetRow2, LinearLayout secondSetRow3, LinearLayout secondSetRow4, LinearLayout secondSetRow5, LinearLayout secondSetRow6, LinearLayout secondSetRow7, LinearLayout secondSetRow8, LinearLayout secondSetRow9) {
        this.root = root;
        this.firstSetHeader = firstSetHeader;
        this.firstSetRow1 = firstSetRow1;
        this.firstSetRow2 = firstSetRow2;
        this.firstSetRow3 = firstSetRow3;
        this.firstSetRow4 = firstSetRow4;
        this.firstSetRow5 = firstSetRow5;
        this.firstSetRow6 = firstSetRow6;
        this.firstSetRow7 = firstSetRow7;
        this.firstSetRow8 = firstSetRow8;
        this.firstSetRow9 = firstSetRow9;
        this.secondSetHeader = secondSetHeader;
        this.secondSetRow1 = secondSetRow1;
        this.secondSetRow2 = secondSetRow2;
        this.secondSetRow3 = secondSetRow3;
        this.secondSetRow4 = secondSetRow4;
        this.secondSetRow5 = secondSetRow5;
        this.secondSetRow6 = secondSetRow6;
        this.secondSetRow7 = secondSetRow7;
        this.secondSetRow8 = secondSetRow8;
        this.secondSetRow9 = secondSetRow9;
    }

    public static RatingDetailsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.first_set_header;
            TextView firstSetHeader = ViewBindings.findChildViewById(rootView, id);
            if (firstSetHeader == null) {
                break missingId;
            }
            id = R.id.first_set_row_1;
            LinearLayout firstSetRow1 = ViewBindings.findChildViewById(rootView, id);
            if (firstSetRow1 == null) {
                break missingId;
            }
            id = R.id.first_set_row_2;
            LinearLayout firstSetRow2 = ViewBindings.findChildViewById(rootView, id);
            if (firstSetRow2 == null) {
                break missingId;
            }
            id = R.id.first_set_row_3;
            LinearLayout firstSetRow3 = ViewBindings.findChildViewById(rootView, id);
            if (firstSetRow3 == null) {
                break missingId;
            }
            id = R.id.first_set_row_4;
            LinearLayout firstSetRow4 = ViewBindings.findChildViewById(rootView, id);
            if (firstSetRow4 == null) {
                break missingId;
            }
            id = R.id.first_set_row_5;
            LinearLayout firstSetRow5 = ViewBindings.findChildViewById(rootView, id);
            if (firstSetRow5 == null) {
                break missingId;
            }
            id = R.id.first_set_row_6;
            LinearLayout firstSetRow6 = ViewBindings.findChildViewById(rootView, id);
            if (firstSetRow6 == null) {
                break missingId;
            }
            id = R.id.first_set_row_7;
            LinearLayout firstSetRow7 = ViewBindings.findChildViewById(rootView, id);
            if (firstSetRow7 == null) {
                break missingId;
            }
            id = R.id.first_set_row_8;
            LinearLayout firstSetRow8 = ViewBindings.findChildViewById(rootView, id);
            if (firstSetRow8 == null) {
                break missingId;
            }
            id = R.id.first_set_row_9;
            LinearLayout firstSetRow9 = ViewBindings.findChildViewById(rootView, id);
            if (firstSetRow9 == null) {
                break missingId;
            }
            id = R.id.second_set_header;
            TextView secondSetHeader = ViewBindings.findChildViewById(rootView, id);
            if (secondSetHeader == null) {
                break missingId;
            }
            id = R.id.second_set_row_1;
            LinearLayout secondSetRow1 = ViewBindings.findChildViewById(rootView, id);
            if (secondSetRow1 == null) {
                break missingId;
            }
            id = R.id.second_set_row_2;
            LinearLayout secondSetRow2 = ViewBindings.findChildViewById(rootView, id);
            if (secondSetRow2 == null) {
                break missingId;
            }
            id = R.id.second_set_row_3;
            LinearLayout secondSetRow3 = ViewBindings.findChildViewById(rootView, id);
            if (secondSetRow3 == null) {
                break missingId;
            }
            id = R.id.second_set_row_4;
            LinearLayout secondSetRow4 = ViewBindings.findChildViewById(rootView, id);
            if (secondSetRow4 == null) {
                break missingId;
            }
            id = R.id.second_set_row_5;
            LinearLayout secondSetRow5 = ViewBindings.findChildViewById(rootView, id);
            if (secondSetRow5 == null) {
                break missingId;
            }
            id = R.id.second_set_row_6;
            LinearLayout secondSetRow6 = ViewBindings.findChildViewById(rootView, id);
            if (secondSetRow6 == null) {
                break missingId;
            }
            id = R.id.second_set_row_7;
            LinearLayout secondSetRow7 = ViewBindings.findChildViewById(rootView, id);
            if (secondSetRow7 == null) {
                break missingId;
            }
            id = R.id.second_set_row_8;
            LinearLayout secondSetRow8 = ViewBindings.findChildViewById(rootView, id);
            if (secondSetRow8 == null) {
                break missingId;
            }
            id = R.id.second_set_row_9;
            LinearLayout secondSetRow9 = ViewBindings.findChildViewById(rootView, id);
            if (secondSetRow9 == null) {
                break missingId;
            }
            return new RatingDetailsBinding(rootView, firstSetHeader, firstSetRow1, firstSetRow2, firstSetRow3, firstSetRow4, firstSetRow5, firstSetRow6, firstSetRow7, firstSetRow8, firstSetRow9, secondSetHeader, secondSetRow1, secondSetRow2, secondSetRow3, secondSetRow4, secondSetRow5, secondSetRow6, secondSetRow7, secondSetRow8, secondSetRow9);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
