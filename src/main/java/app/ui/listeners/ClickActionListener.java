package app.ui.listeners;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.models.HybridRule;
import com.velsalor.dispatch.models.SettingsResponse;
import com.velsalor.dispatch.settings.SettingsViewModel;
import com.velsalor.dispatch.settings.ui.main.fragments.AssignmentRuleFragment;

import app.prefs.PrefsHelper;
import app.settings.listeners.SettingsDraft;
import app.ui.binding.ChatAiRoomBinding;

/**
 * The assignment rule screen's "create rule" button (action 16). Each part of the form still left
 * empty or on "Choose one" flashes the error background. A complete form becomes a HybridRule that
 * is appended to the stored settings' hybrid rules and sent to the server; once saved, the stored
 * settings are replaced with the server's answer (so the auto-assign screen lists the rule) and
 * the screen closes.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final Object target;
    public final int action;

    public ClickActionListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        AssignmentRuleFragment fragment = (AssignmentRuleFragment) target;
        ChatAiRoomBinding binding = fragment.binding;
        if (binding == null) {
            return;
        }
        View root = fragment.requireView();
        String name = ((EditText) root.findViewById(R.id.et_rule_name)).getText().toString().trim();
        int ifPosition = binding.spinnerChooseIf.getSelectedItemPosition();
        int isPosition = binding.spinnerChooseIs.getSelectedItemPosition();
        int sendToPosition = binding.spinnerSendOrderTo.getSelectedItemPosition();
        String ruleLabel = ifPosition > 0 ? (String) fragment.ruleTypes.get(ifPosition) : null;
        SettingsDraft config = ruleLabel != null ? fragment.ruleFields.get(ruleLabel) : null;
        // The value is typed for rules without an option list and picked for the others.
        String value = "";
        if (config != null && config.extraList == null) {
            value = binding.etChooseIsExtra.getText().toString().trim();
        } else if (config != null && binding.spinnerChooseIsExtra.getSelectedItemPosition() > 0) {
            value = (String) binding.spinnerChooseIsExtra.getSelectedItem();
        }

        boolean complete = true;
        if (name.isEmpty()) {
            fragment.flashErrorBackground((ViewGroup) root.findViewById(R.id.linearLayout));
            complete = false;
        }
        if (config == null) {
            fragment.flashErrorBackground((ViewGroup) root.findViewById(R.id.rl_choose_if));
            complete = false;
        }
        if (isPosition <= 0) {
            fragment.flashErrorBackground((ViewGroup) root.findViewById(R.id.rl_choose_is));
            complete = false;
        }
        if (value.isEmpty()) {
            fragment.flashErrorBackground(config != null && config.extraList != null ? binding.rlChooseIsExtra : binding.llChooseIsExtra);
            complete = false;
        }
        if (sendToPosition <= 0) {
            fragment.flashErrorBackground((ViewGroup) root.findViewById(R.id.rl_send_order_to));
            complete = false;
        }
        if (!complete) {
            return;
        }

        Context context = fragment.requireContext();
        String stored = PrefsHelper.getStringPref(context, "settingsJson");
        if (stored == null || stored.isEmpty()) {
            return;
        }
        JsonObject settings = JsonParser.parseString(stored).getAsJsonObject();
        JsonElement autoDispatch = settings.get("autoDispatch");
        // Hybrid rules belong to auto dispatch; without it there is nothing to add the rule to.
        if (autoDispatch == null || !autoDispatch.isJsonObject()) {
            return;
        }
        JsonObject dispatch = autoDispatch.getAsJsonObject();
        JsonElement rulesElement = dispatch.get("hybridRules");
        JsonArray rules = rulesElement != null && rulesElement.isJsonArray() ? rulesElement.getAsJsonArray() : new JsonArray();
        dispatch.add("hybridRules", rules);

        String comparison = comparisonKey(fragment, (String) config.isList.get(isPosition));
        if (ruleLabel.equals(fragment.getString(R.string.Payment_type))) {
            value = binding.spinnerChooseIsExtra.getSelectedItemPosition() == 1 ? "CASH" : "CREDIT_CARD";
        }
        String sendTo = sendToPosition == 1 ? "INTERNAL" : "THIRD_PARTY";
        // A new rule has no server id yet and goes after the existing ones.
        HybridRule rule = new HybridRule(comparison, 0, ruleKey(fragment, ruleLabel), name, sendTo, rules.size() + 1, value);
        rules.add(new Gson().toJsonTree(rule));

        SettingsViewModel.sendSettings(context, new PrefsHelper(), new Gson().fromJson(settings, SettingsResponse.class), result -> {
            PrefsHelper.putStringPref(context, "settingsJson", result.toString());
            if (fragment.isAdded()) {
                NavHostFragment.findNavController(fragment).popBackStack();
            }
        });
    }

    /** The server's key for a rule type label ("Order value" is ORDER_VALUE). */
    private static String ruleKey(AssignmentRuleFragment fragment, String label) {
        if (label.equals(fragment.getString(R.string.Time_of_the_day))) return "ORDER_TIME";
        if (label.equals(fragment.getString(R.string.Order_value))) return "ORDER_VALUE";
        if (label.equals(fragment.getString(R.string.Delivery_distance))) return "DELIVERY_DISTANCE";
        return "PAYMENT_TYPE";
    }

    /** The server's key for an operator label ("Greater than" is GREATER_THAN). */
    private static String comparisonKey(AssignmentRuleFragment fragment, String label) {
        int[] labels = {R.string.Greater_than, R.string.Less_than, R.string.Equal_to, R.string.Between,
                R.string.Includes, R.string.Doesnotinclude, R.string.After, R.string.Before};
        String[] keys = {"GREATER_THAN", "LESS_THAN", "EQUAL_TO", "BETWEEN", "INCLUDES", "DOES_NOT_INCLUDE", "AFTER", "BEFORE"};
        for (int i = 0; i < labels.length; i++) {
            if (label.equals(fragment.getString(labels[i]))) {
                return keys[i];
            }
        }
        return "";
    }
}
