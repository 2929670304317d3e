/*
 * Builds a form for creating a rule from three linked inputs: a rule type ("if"), a comparison
 * ("is"), and a value that is either picked from a second dropdown or typed with a currency or
 * distance prefix, plus a choice of driver kind. onCreate runs first and fills ruleFields, which
 * maps each localized rule-type label to a SettingsDraft holding its comparisons and value input;
 * ruleTypes and driverTypes are derived there too. onCreateView then binds the required views, and
 * onViewCreated fills the spinners and shows the time-of-day inputs as the starting state.
 * applyRuleConfig switches the comparison and value widgets to whichever SettingsDraft it is
 * given.
 */
package com.velsalor.dispatch.settings.ui.main.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import kotlin.collections.CollectionsKt;
import app.dispatch.CallbackRunnable;
import app.settings.listeners.SettingsDraft;
import app.settings.listeners.SpinnerSelectionListener;
import ui.adapters.StringSpinnerAdapter;
import app.ui.binding.ChatAiRoomBinding;
import androidx.core.content.ContextCompat;
import app.ui.listeners.ClickActionListener;
import app.utils.AppUtils;
import java.util.Arrays;

import com.velsalor.dispatch.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class AssignmentRuleFragment extends Fragment {

    public static final int INVALID_INDEX = 0;
    /**
     * Filled by onCreateView; every read in this class checks it for null and skips the widget
     * when it is.
     */
    public ChatAiRoomBinding binding;
    /**
     * Options for the send-order-to spinner; it stays empty until onCreate replaces it, so it must
     * not be read before onCreate.
     */
    public List driverTypes = Collections.EMPTY_LIST;
    /**
     * Keyed by the localized label shown in the rule-type spinner, so lookups must use the same
     * getString text; two labels that translate to the same text would leave only the later entry.
     */
    public final HashMap<String, SettingsDraft> ruleFields;
    /**
     * Rule-type spinner items: 'Choose one' at index 0, followed by the keys of ruleFields.
     */
    public List ruleTypes;
    public String currencySymbol;
    public String distanceUnit;

    public AssignmentRuleFragment() {
        this.ruleTypes = Collections.EMPTY_LIST;
        this.ruleFields = new HashMap<>();
        // These two defaults are placeholders: distanceUnit is replaced in both branches of
        // onCreate, while currencySymbol keeps '$' unless a stored symbol is found.
        this.currencySymbol = "$";
        this.distanceUnit = "mi";
    }

    // Highlights the view with the error background and restores it after a second.
    public final void flashErrorBackground(ViewGroup view) {
        // requireContext throws IllegalStateException if the fragment is not attached, so this
        // must be called while it is.
        view.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_edit_error));
        // The restore step is posted to the view's message queue to run 1000 ms later, and
        // CallbackRunnable receives both the view and this fragment.
        view.postDelayed(new CallbackRunnable(27, view, this), 1000L);
    }

    /**
     * Reconfigures the comparison spinner and the value inputs for one rule type, and a null
     * config leaves every widget as it is. The value input depends on extraList: null means free
     * text with a hint and prefix, non-null means a second dropdown filled from that list.
     */
    public final void applyRuleConfig(SettingsDraft config) {
        if (config != null) {
            // Each widget is fetched through a null check on binding, so if onCreateView has not
            // bound the views yet, this method changes nothing.
            Spinner spinner = this.binding != null ? (Spinner) this.binding.spinnerChooseIs : null;
            if (spinner != null) {
                Context requireContext = requireContext();
                StringSpinnerAdapter adapter = new StringSpinnerAdapter(requireContext, config.isList);
                spinner.setAdapter(adapter);
            }
            Spinner spinner2 = this.binding != null ? (Spinner) this.binding.spinnerChooseIs : null;
            if (spinner2 != null) {
                // Replaces the listener set for the previous rule type with one bound to this
                // config.
                spinner2.setOnItemSelectedListener(new SpinnerSelectionListener(config, 1));
            }
            // Free-text branch, used by Order value and Delivery distance. The text row is shown
            // (0 is View.VISIBLE), the dropdown row is hidden (8 is View.GONE), and the hint
            // becomes extraValue, which is '100' for order value and '5' for distance.
            if (config.extraList == null) {
                LinearLayout linearLayout = this.binding != null ? (LinearLayout) this.binding.llChooseIsExtra : null;
                if (linearLayout != null) {
                    linearLayout.setVisibility(0);
                }
                RelativeLayout relativeLayout = this.binding != null ? (RelativeLayout) this.binding.rlChooseIsExtra : null;
                if (relativeLayout != null) {
                    relativeLayout.setVisibility(8);
                }
                TextView editText = this.binding != null ? this.binding.etChooseIsExtra : null;
                if (editText != null) {
                    String extraValue = config.extraValue;
                    editText.setHint(extraValue);
                }
                // isCurrency picks the prefix: TRUE shows currencySymbol, FALSE shows
                // distanceUnit. A null value leaves whatever prefix the previous rule type had
                // set.
                Boolean valConfig = config.isCurrency;
                if (valConfig != null) {
                    if (valConfig.booleanValue()) {
                        TextView textView = this.binding != null ? (TextView) this.binding.tvPreText : null;
                        if (textView != null) {
                            textView.setText(this.currencySymbol);
                        }
                    } else {
                        TextView textView2 = this.binding != null ? (TextView) this.binding.tvPreText : null;
                        if (textView2 != null) {
                            textView2.setText(this.distanceUnit);
                        }
                    }
                }
            } else {
                // Dropdown branch, used by Time of the day and Payment type. The two visibilities
                // swap, and the second spinner gets extraList as its items.
                RelativeLayout relativeLayout2 = this.binding != null ? (RelativeLayout) this.binding.rlChooseIsExtra : null;
                if (relativeLayout2 != null) {
                    relativeLayout2.setVisibility(0);
                }
                LinearLayout linearLayout2 = this.binding != null ? (LinearLayout) this.binding.llChooseIsExtra : null;
                if (linearLayout2 != null) {
                    linearLayout2.setVisibility(8);
                }
                Spinner spinner3 = this.binding != null ? (Spinner) this.binding.spinnerChooseIsExtra : null;
                if (spinner3 != null) {
                    Context requireContext2 = requireContext();
                    List list = config.extraList;
                    spinner3.setAdapter(new StringSpinnerAdapter(requireContext2, list));
                }
            }
        }
    }

    /**
     * Runs before onCreateView, so every list the views need is ready by the time onViewCreated
     * runs. It reads the stored currency symbol and distance preference, then builds one
     * SettingsDraft per rule type and the spinner lists derived from them.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
        }
        Context requireContext = requireContext();
        SharedPreferences preferences = requireContext.getSharedPreferences("currency", 0);
        // An absent key yields the empty default, so the '$' set in the constructor is kept; only
        // a non-empty stored value replaces it.
        if (String.valueOf(preferences.getString("currency", "")).length() > 0) {
            Context requireContext2 = requireContext();
            SharedPreferences preferences2 = requireContext2.getSharedPreferences("currency", 0);
            this.currencySymbol = String.valueOf(preferences2.getString("currency", ""));
        }
        Context requireContext3 = requireContext();
        SharedPreferences preferences3 = requireContext3.getSharedPreferences("checkDistance", 0);
        // A missing checkDistance key counts as true, so the R.string.mile text is the default
        // unit, and only a stored false switches to R.string.km.
        if (preferences3.getBoolean("checkDistance", true)) {
            String string = getString(R.string.mile);
            this.distanceUnit = string;
        } else {
            String string2 = getString(R.string.km);
            this.distanceUnit = string2;
        }
        SettingsDraft timeConfig = new SettingsDraft();
        // Time of the day compares with After, Before or Between, and its value is picked from the
        // times dropdown built below.
        timeConfig.isList = Arrays.asList(new String[]{getString(R.string.Choose_one), getString(R.string.After), getString(R.string.Before), getString(R.string.Between)});
        getString(R.string.After);
        ArrayList times = new ArrayList();
        times.add(getString(R.string.Choose_one));
        // Half-hour time slots in 12-hour format
        for (int i = 0; i < 24; i++) {
            for (int i2 = 0; i2 < 2; i2++) {
                // Hours above 12 drop by 12, every hour is zero-padded to two digits, and AM is
                // used below hour 12. So i=0 gives '00:00 AM' and '00:30 AM', i=12 gives '12:00
                // PM', i=13 gives '01:00 PM', and i=23 ends at '11:30 PM'.
                String hourStr = i > 12 ? (i - 12 >= 10 ? String.valueOf(i - 12) : "0" + (i - 12)) : (i >= 10 ? String.valueOf(i) : "0" + i);
                times.add(hourStr + ":" + (i2 == 0 ? "00" : "30") + (i < 12 ? " AM" : " PM"));
            }
        }
        // Closes the list after the 48 half-hour slots, giving 50 entries including the 'Choose
        // one' header.
        times.add("11:59 PM");
        timeConfig.extraList = times;
        timeConfig.extraValue = "00:00AM";
        ArrayList days = new ArrayList();
        days.add(getString(R.string.Choose_one));
        days.add(getString(R.string.Everyday));
        days.add(getString(R.string.Weekend));
        days.add(getString(R.string.Weekday));
        days.add(getString(R.string.Sunday));
        days.add(getString(R.string.Monday));
        days.add(getString(R.string.Tuesday));
        days.add(getString(R.string.Wednesday));
        days.add(getString(R.string.Thursday));
        days.add(getString(R.string.Friday));
        days.add(getString(R.string.Saturday));
        HashMap<String, SettingsDraft> hashMap = this.ruleFields;
        String string3 = getString(R.string.Time_of_the_day);
        hashMap.put(string3, timeConfig);
        // Order value and Delivery distance share the same three comparisons and leave extraList
        // null, so they use the typed-value input; isCurrency decides which prefix each one shows.
        SettingsDraft valueConfig = new SettingsDraft();
        valueConfig.isList = Arrays.asList(new String[]{getString(R.string.Choose_one), getString(R.string.Greater_than), getString(R.string.Less_than), getString(R.string.Equal_to)});
        getString(R.string.Greater_than);
        valueConfig.extraValue = "100";
        valueConfig.isCurrency = Boolean.TRUE;
        String string4 = getString(R.string.Order_value);
        hashMap.put(string4, valueConfig);
        SettingsDraft distanceConfig = new SettingsDraft();
        distanceConfig.isList = Arrays.asList(new String[]{getString(R.string.Choose_one), getString(R.string.Greater_than), getString(R.string.Less_than), getString(R.string.Equal_to)});
        getString(R.string.Greater_than);
        distanceConfig.extraValue = "5";
        distanceConfig.isCurrency = Boolean.FALSE;
        String string5 = getString(R.string.Delivery_distance);
        hashMap.put(string5, distanceConfig);
        // Payment type sets extraList, so its value is picked in the second dropdown from Cash or
        // Credit card after a 'Choose one' header.
        SettingsDraft paymentConfig = new SettingsDraft();
        paymentConfig.isList = Arrays.asList(new String[]{getString(R.string.Choose_one), getString(R.string.Includes), getString(R.string.Doesnotinclude)});
        getString(R.string.Includes);
        paymentConfig.extraList = Arrays.asList(new String[]{getString(R.string.Choose_one), getString(R.string.CASH), getString(R.string.CREDITCARD)});
        String string6 = getString(R.string.CASH);
        paymentConfig.extraValue = string6;
        String string7 = getString(R.string.Payment_type);
        hashMap.put(string7, paymentConfig);
        // Driver choices for the send-order-to spinner, with 'Choose one' at index 0 like the
        // other lists.
        this.driverTypes = Arrays.asList(new String[]{getString(R.string.Choose_one), getString(R.string.In_house_drivers), getString(R.string.Third_party_drivers)});
        Set keys = hashMap.keySet();
        // Copies the keys into a mutable list so the header can be inserted. The order follows
        // HashMap iteration, which is not guaranteed to match the order of the put calls.
        List list2 = CollectionsKt.toMutableList((Collection) CollectionsKt.toList((Iterable) keys));
        String string8 = getString(R.string.Choose_one);
        // With four rule types this yields five items, with 'Choose one' first.
        list2.add(0, string8);
        this.ruleTypes = list2;
    }

    /**
     * Inflates the layout and looks up each required view in a fixed order. i always holds the ID
     * being checked, so when a lookup returns null, the exception names that first missing view.
     * ll_extra_container and rl_choose_day must exist but are not kept in the binding.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_assignment_rule, container, false);
        int i = R.id.et_choose_is_extra;
        EditText et_choose_is_extra = (EditText) AppUtils.findChildViewById(R.id.et_choose_is_extra, view);
        if (et_choose_is_extra != null) {
            i = R.id.et_rule_name;
            EditText et_rule_name = (EditText) AppUtils.findChildViewById(R.id.et_rule_name, view);
            if (et_rule_name != null) {
                i = R.id.iv_close;
                ImageView iv_close = (ImageView) AppUtils.findChildViewById(R.id.iv_close, view);
                if (iv_close != null) {
                    i = R.id.linearLayout;
                    LinearLayout linearLayout = (LinearLayout) AppUtils.findChildViewById(R.id.linearLayout, view);
                    if (linearLayout != null) {
                        i = R.id.ll_choose_is_extra;
                        LinearLayout ll_choose_is_extra = (LinearLayout) AppUtils.findChildViewById(R.id.ll_choose_is_extra, view);
                        if (ll_choose_is_extra != null) {
                            i = R.id.ll_extra_container;
                            if (AppUtils.findChildViewById(R.id.ll_extra_container, view) != null) {
                                i = R.id.ll_is_container;
                                LinearLayout ll_is_container = (LinearLayout) AppUtils.findChildViewById(R.id.ll_is_container, view);
                                if (ll_is_container != null) {
                                    i = R.id.rl_choose_day;
                                    if (AppUtils.findChildViewById(R.id.rl_choose_day, view) != null) {
                                        i = R.id.rl_choose_if;
                                        RelativeLayout rl_choose_if = (RelativeLayout) AppUtils.findChildViewById(R.id.rl_choose_if, view);
                                        if (rl_choose_if != null) {
                                            i = R.id.rl_choose_is;
                                            RelativeLayout rl_choose_is = (RelativeLayout) AppUtils.findChildViewById(R.id.rl_choose_is, view);
                                            if (rl_choose_is != null) {
                                                i = R.id.rl_choose_is_extra;
                                                RelativeLayout rl_choose_is_extra = (RelativeLayout) AppUtils.findChildViewById(R.id.rl_choose_is_extra, view);
                                                if (rl_choose_is_extra != null) {
                                                    i = R.id.rl_choose_is_extra_2;
                                                    RelativeLayout rl_choose_is_extra_2 = (RelativeLayout) AppUtils.findChildViewById(R.id.rl_choose_is_extra_2, view);
                                                    if (rl_choose_is_extra_2 != null) {
                                                        i = R.id.rl_send_order_to;
                                                        RelativeLayout rl_send_order_to = (RelativeLayout) AppUtils.findChildViewById(R.id.rl_send_order_to, view);
                                                        if (rl_send_order_to != null) {
                                                            i = R.id.spinner_choose_day;
                                                            Spinner spinner_choose_day = (Spinner) AppUtils.findChildViewById(R.id.spinner_choose_day, view);
                                                            if (spinner_choose_day != null) {
                                                                i = R.id.spinner_choose_if;
                                                                Spinner spinner_choose_if = (Spinner) AppUtils.findChildViewById(R.id.spinner_choose_if, view);
                                                                if (spinner_choose_if != null) {
                                                                    i = R.id.spinner_choose_is;
                                                                    Spinner spinner_choose_is = (Spinner) AppUtils.findChildViewById(R.id.spinner_choose_is, view);
                                                                    if (spinner_choose_is != null) {
                                                                        i = R.id.spinner_choose_is_extra;
                                                                        Spinner spinner_choose_is_extra = (Spinner) AppUtils.findChildViewById(R.id.spinner_choose_is_extra, view);
                                                                        if (spinner_choose_is_extra != null) {
                                                                            i = R.id.spinner_choose_is_extra_2;
                                                                            Spinner spinner_choose_is_extra_2 = (Spinner) AppUtils.findChildViewById(R.id.spinner_choose_is_extra_2, view);
                                                                            if (spinner_choose_is_extra_2 != null) {
                                                                                i = R.id.spinner_send_order_to;
                                                                                Spinner spinner_send_order_to = (Spinner) AppUtils.findChildViewById(R.id.spinner_send_order_to, view);
                                                                                if (spinner_send_order_to != null) {
                                                                                    i = R.id.textView13;
                                                                                    TextView textView13 = (TextView) AppUtils.findChildViewById(R.id.textView13, view);
                                                                                    if (textView13 != null) {
                                                                                        i = R.id.textView14;
                                                                                        TextView textView14 = (TextView) AppUtils.findChildViewById(R.id.textView14, view);
                                                                                        if (textView14 != null) {
                                                                                            i = R.id.textView16;
                                                                                            TextView textView16 = (TextView) AppUtils.findChildViewById(R.id.textView16, view);
                                                                                            if (textView16 != null) {
                                                                                                i = R.id.textView17;
                                                                                                TextView textView17 = (TextView) AppUtils.findChildViewById(R.id.textView17, view);
                                                                                                if (textView17 != null) {
                                                                                                    i = R.id.textView18;
                                                                                                    TextView textView18 = (TextView) AppUtils.findChildViewById(R.id.textView18, view);
                                                                                                    if (textView18 != null) {
                                                                                                        i = R.id.tv_create_rule_button;
                                                                                                        TextView tv_create_rule_button = (TextView) AppUtils.findChildViewById(R.id.tv_create_rule_button, view);
                                                                                                        if (tv_create_rule_button != null) {
                                                                                                            i = R.id.tv_pre_text;
                                                                                                            TextView tv_pre_text = (TextView) AppUtils.findChildViewById(R.id.tv_pre_text, view);
                                                                                                            if (tv_pre_text != null) {
                                                                                                                // The layout root must be a ConstraintLayout, or
                                                                                                                // this cast throws ClassCastException.
                                                                                                                ConstraintLayout root = (ConstraintLayout) view;
                                                                                                                this.binding = new ChatAiRoomBinding(root, et_choose_is_extra, et_rule_name, iv_close, linearLayout, ll_choose_is_extra, ll_is_container, rl_choose_if, rl_choose_is, rl_choose_is_extra, rl_choose_is_extra_2, rl_send_order_to, spinner_choose_day, spinner_choose_if, spinner_choose_is, spinner_choose_is_extra, spinner_choose_is_extra_2, spinner_send_order_to, textView13, textView14, textView16, textView17, textView18, tv_create_rule_button, tv_pre_text);
                                                                                                                return root;
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String valueOf = String.valueOf(view.getResources().getResourceName(i));
        throw new NullPointerException("Missing required view with ID: ".concat(valueOf));
    }

    /**
     * Sets the screen title on every resume, so it is restored when the user returns from another
     * screen.
     */
    @Override
    public final void onResume() {
        super.onResume();
        AppUtils.setScreenTitle(R.string.Create_rule, getContext());
    }

    /**
     * Needs both onCreate's lists and onCreateView's binding. It fills the rule-type spinner,
     * shows the time-of-day inputs as the initial state, fills the driver spinner and wires the
     * create button.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ChatAiRoomBinding currentBinding = this.binding;
        if (currentBinding != null) {
            Spinner spinner = (Spinner) currentBinding.spinnerChooseIf;
            if (spinner != null) {
                Context requireContext = requireContext();
                spinner.setAdapter(new StringSpinnerAdapter(requireContext, this.ruleTypes));
            }
            Spinner spinner2 = this.binding != null ? (Spinner) this.binding.spinnerChooseIf : null;
            if (spinner2 != null) {
                // This listener receives the fragment itself, whereas the comparison spinner's
                // listener in applyRuleConfig receives only a SettingsDraft.
                spinner2.setOnItemSelectedListener(new SpinnerSelectionListener(this, 0));
            }
            // Looked up by the same translated label used as the map key in onCreate, so the
            // time-of-day inputs show even though the rule-type spinner starts on 'Choose one'.
            applyRuleConfig(this.ruleFields.get(getString(R.string.Time_of_the_day)));
            Context requireContext2 = requireContext();
            StringSpinnerAdapter adapter = new StringSpinnerAdapter(requireContext2, this.driverTypes);
            Spinner spinner3 = this.binding != null ? (Spinner) this.binding.spinnerSendOrderTo : null;
            if (spinner3 != null) {
                spinner3.setAdapter(adapter);
            }
        }
        ChatAiRoomBinding buttonBinding = this.binding;
        if (buttonBinding != null) {
            TextView tv_create_rule_button = (TextView) buttonBinding.tvCreateRuleButton;
            if (tv_create_rule_button != null) {
                tv_create_rule_button.setOnClickListener(new ClickActionListener(this, 16));
            }
        }
    }
}
