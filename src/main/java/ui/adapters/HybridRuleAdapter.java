/*
 * Lists hybrid dispatch rules in a RecyclerView, each row showing the rule's name and a localized
 * sentence built from the rule's fields. onCreateViewHolder inflates item_hybrid_rule and caches
 * its two text views on a RuleViewHolder; onBindViewHolder fills the string template's
 * placeholders in a fixed order: rule label, driver group, comparison, then day and value parsed
 * from the comma-separated value. Unit and currency prefixes come from SharedPreferences, and
 * getDayName turns day keys into localized names.
 */
package ui.adapters;

import app.text.StringUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velsalor.dispatch.R;
import com.velsalor.dispatch.models.HybridRule;

import androidx.core.text.HtmlCompat;
import common.AppGlobals;

import java.util.ArrayList;
import java.util.List;

public final class HybridRuleAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Read by position on every bind, so its order is the display order; getItemCount returns its
     * size.
     */
    public final List<HybridRule> rules;

    /**
     * Keeps the given list itself, so later changes to it show once the adapter is notified;
     * context serves both inflation and string lookups.
     */
    public HybridRuleAdapter(Context context, ArrayList<HybridRule> arrayList) {
        this.context = context;
        this.rules = arrayList;
    }

    @Override
    public final int getItemCount() {
        return rules.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        AppGlobals.checkNotNullArgument(parent, "parent");
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_hybrid_rule, parent, false);
        AppGlobals.checkNotNullValue(inflate, "inflate(...)");
        // The holder's text fields are set here once, so binding never repeats findViewById and
        // they are non-null by the time onBindViewHolder runs.
        final RuleViewHolder ruleViewHolder = new RuleViewHolder(inflate);
        View findViewById = inflate.findViewById(R.id.textViewRuleName);
        AppGlobals.checkNotNullValue(findViewById, "findViewById(...)");
        ruleViewHolder.nameText = (TextView) findViewById;
        View findViewById2 = inflate.findViewById(R.id.textViewRuleId);
        AppGlobals.checkNotNullValue(findViewById2, "findViewById(...)");
        ruleViewHolder.detailText = (TextView) findViewById2;
        return ruleViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppGlobals.checkNotNullArgument(holder, "holder");

        // The cast holds because every holder comes from onCreateViewHolder above.
        RuleViewHolder booleanSetting = (RuleViewHolder) holder;

        // The rule name is shown as stored; only the detail line is localized and templated.
        booleanSetting.nameText.setText(((HybridRule) this.rules.get(position)).getRuleName());
        // Template placeholders: @ rule, * drivers, ^ comparison, + day, $ value.
        String string = this.context.getString(R.string.If_is_send_orders_to);
        AppGlobals.checkNotNullValue(string, "getString(...)");
        String ruleId = ((HybridRule) this.rules.get(position)).getRuleId();
        String ruleLabel;
        // Unknown rule ids map to an empty label, so the @ placeholder is replaced with empty
        // text.
        switch (ruleId) {
            case "ORDER_VALUE":
                ruleLabel = this.context.getString(R.string.Order_value);
                AppGlobals.checkNotNull(ruleLabel);
                break;
            case "ORDER_TIME":
                ruleLabel = this.context.getString(R.string.Time_of_the_day);
                AppGlobals.checkNotNull(ruleLabel);
                break;
            case "DELIVERY_DISTANCE":
                ruleLabel = this.context.getString(R.string.Delivery_distance);
                AppGlobals.checkNotNull(ruleLabel);
                break;
            case "PAYMENT_TYPE":
                ruleLabel = this.context.getString(R.string.Payment_type);
                AppGlobals.checkNotNull(ruleLabel);
                break;
            default:
                ruleLabel = "";
                break;
        }

        // The template is filled one placeholder at a time, each step working on the previous
        // step's result, so a substituted label that itself held a later placeholder character
        // would be replaced again.
        String replacePlaceholder = StringUtils.replace(string, "@", ruleLabel);

        String strValue;
        String sendTo = ((HybridRule) this.rules.get(position)).getSendTo();
        // INTERNAL and THIRD_PARTY pick the driver group; any other sendTo yields empty text.
        if (AppGlobals.areEqual(sendTo, "INTERNAL")) {
            strValue = this.context.getString(R.string.In_house_drivers);
            AppGlobals.checkNotNull(strValue);
        } else if (AppGlobals.areEqual(sendTo, "THIRD_PARTY")) {
            strValue = this.context.getString(R.string.Third_party_drivers);
            AppGlobals.checkNotNull(strValue);
        } else {
            strValue = "";
        }

        String replaceasterisk = StringUtils.replace(replacePlaceholder, "*", strValue);

        String comparisonParameter = ((HybridRule) this.rules.get(position)).getComparisonParameter();
        // Each comparison key becomes its localized word, and unknown keys become empty text.
        // Reassigning comparisonParameter drops the raw key, which is why later tests read
        // getComparisonParameter again.
        switch (comparisonParameter) {
            case "GREATER_THAN":
                comparisonParameter = this.context.getString(R.string.Greater_than);
                AppGlobals.checkNotNull(comparisonParameter);
                break;
            case "LESS_THAN":
                comparisonParameter = this.context.getString(R.string.Less_than);
                AppGlobals.checkNotNull(comparisonParameter);
                break;
            case "EQUAL_TO":
                comparisonParameter = this.context.getString(R.string.Equal_to);
                AppGlobals.checkNotNull(comparisonParameter);
                break;
            case "BETWEEN":
                comparisonParameter = this.context.getString(R.string.Between);
                AppGlobals.checkNotNull(comparisonParameter);
                break;
            case "INCLUDES":
                comparisonParameter = this.context.getString(R.string.Includes);
                AppGlobals.checkNotNull(comparisonParameter);
                break;
            case "DOES_NOT_INCLUDE":
                comparisonParameter = this.context.getString(R.string.Doesnotinclude);
                AppGlobals.checkNotNull(comparisonParameter);
                break;
            case "AFTER":
                comparisonParameter = this.context.getString(R.string.After);
                AppGlobals.checkNotNull(comparisonParameter);
                break;
            case "BEFORE":
                comparisonParameter = this.context.getString(R.string.Before);
                AppGlobals.checkNotNull(comparisonParameter);
                break;
            default:
                comparisonParameter = "";
                break;
        }

        String replacemodel = StringUtils.replace(replaceasterisk, "^", comparisonParameter);
        String str = replacemodel;
        // The number of comma-separated parts decides the layout. Example: "MONDAY,09:00,17:00"
        // splits into three parts, giving the localized Monday for + and "09:00 and 17:00" for $.
        List parts22 = StringUtils.split(((HybridRule) this.rules.get(position)).getValue(), new String[]{","});
        String candidateString;
        if (parts22.size() == 3) {

            candidateString = getDayName((String) parts22.get(0));
            str = StringUtils.replace(replacemodel, "+", candidateString);
            // The middle and last parts are joined with a literal English "and", not a localized
            // word.
            String finalString2 = ((String) parts22.get(1)) + " and " + ((String) parts22.get(2));
            str = StringUtils.replace(str, "$", finalString2);
        } else if (parts22.size() != 2 || !AppGlobals.areEqual(((HybridRule) this.rules.get(position)).getComparisonParameter(), "BETWEEN")) {
            if (parts22.size() == 2) {
                // Two parts outside BETWEEN are a day and one value, e.g. "WEEKEND,20:00" gives
                // the localized weekend name and "20:00".
                candidateString = getDayName((String) parts22.get(0));
                str = StringUtils.replace(replacemodel, "+", candidateString);

                String finalString2 = ((String) parts22.get(1));
                str = StringUtils.replace(str, "$", finalString2);
            } else if (parts22.size() == 1 && AppGlobals.areEqual(((HybridRule) this.rules.get(position)).getRuleId(), "ORDER_VALUE")) {
                str = StringUtils.replace(replacemodel, "+", "");

                String finalString2 = "";
                // The preference file named currency is read on every bind, so a changed currency
                // shows once the row is rebound.
                SharedPreferences prefs2 = this.context.getSharedPreferences("currency", 0);
                AppGlobals.checkNotNullValue(prefs2, "getSharedPreferences(...)");

                finalString2 = prefs2.getString("currency", "") + ((String) parts22.get(0));
                str = StringUtils.replace(str, "$", finalString2);
            } else if (parts22.size() == 1 && AppGlobals.areEqual(((HybridRule) this.rules.get(position)).getRuleId(), "DELIVERY_DISTANCE")) {
                str = StringUtils.replace(replacemodel, "+", "");

                String finalString = "";

                SharedPreferences prefs = this.context.getSharedPreferences("checkDistance", 0);
                AppGlobals.checkNotNullValue(prefs, "getSharedPreferences(...)");

                // checkDistance defaults to true when unset, so distances read in miles unless the
                // preference was saved as false; the unit text is placed before the number.
                if (prefs.getBoolean("checkDistance", true)) {
                    String string27 = this.context.getString(R.string.mile);
                    AppGlobals.checkNotNull(string27);
                    finalString = string27 + ((String) parts22.get(0));
                } else {
                    String string29 = this.context.getString(R.string.km);
                    AppGlobals.checkNotNull(string29);
                    finalString = string29 + ((String) parts22.get(0));
                }
                str = StringUtils.replace(str, "$", finalString);
            }
        } else {
            // BETWEEN with two parts has no day: "10,50" becomes "10 and 50" and the + placeholder
            // is emptied.
            str = StringUtils.replace(StringUtils.replace(replacemodel, "+", ""), "$", ((String) parts22.get(0)) + " and " + ((String) parts22.get(1)));
        }
        // The filled template is parsed as HTML, so markup in the localized string is shown as
        // styling rather than as raw tags.
        Spanned spannedString = HtmlCompat.fromHtml(str, 63);
        booleanSetting.detailText.setText(spannedString);
    }




    /**
     * Maps a day key such as MONDAY, WEEKDAY or EVERY_DAY to its localized string; any other key
     * gives empty text.
     */
    public final String getDayName(String day) {

        String candidateString = "";

            // The switch on hashCode picks a case and the equals inside confirms it, so a
            // different string sharing that hash still falls through to the empty result.
            switch (day.hashCode()) {
                case -2015173360:
                    if (day.equals("MONDAY")) {
                        candidateString = this.context.getString(R.string.Monday);
                        AppGlobals.checkNotNull(candidateString);
                    }
                    break;
                case -1940284966:
                    if (day.equals("THURSDAY")) {
                        candidateString = this.context.getString(R.string.Thursday);
                        AppGlobals.checkNotNull(candidateString);
                    }
                    break;
                case -1837857328:
                    if (day.equals("SUNDAY")) {
                        candidateString = this.context.getString(R.string.Sunday);
                        AppGlobals.checkNotNull(candidateString);
                    }
                    break;
                case -1356547016:
                    if (day.equals("EVERY_DAY")) {
                        candidateString = this.context.getString(R.string.Everyday);
                        AppGlobals.checkNotNull(candidateString);
                    }
                    break;
                case -1331574855:
                    if (day.equals("SATURDAY")) {
                        candidateString = this.context.getString(R.string.Saturday);
                        AppGlobals.checkNotNull(candidateString);
                    }
                    break;
                case -259361235:
                    if (day.equals("TUESDAY")) {
                        candidateString = this.context.getString(R.string.Tuesday);
                        AppGlobals.checkNotNull(candidateString);
                    }
                    break;
                case -114841802:
                    if (day.equals("WEDNESDAY")) {
                        candidateString = this.context.getString(R.string.Wednesday);
                        AppGlobals.checkNotNull(candidateString);
                    }
                    break;
                case 1944845064:
                    if (day.equals("WEEKDAY")) {
                        candidateString = this.context.getString(R.string.Weekday);
                        AppGlobals.checkNotNull(candidateString);
                    }
                    break;
                case 1944846407:
                    if (day.equals("WEEKEND")) {
                        candidateString = this.context.getString(R.string.Weekend);
                        AppGlobals.checkNotNull(candidateString);
                    }
                    break;
                case 2082011487:
                    if (day.equals("FRIDAY")) {
                        candidateString = this.context.getString(R.string.Friday);
                        AppGlobals.checkNotNull(candidateString);
                    }
                    break;
            }
        return candidateString;
    }
}
