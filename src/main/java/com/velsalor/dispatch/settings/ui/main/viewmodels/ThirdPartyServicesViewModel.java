/*
 * Builds the third-party delivery services section of a settings screen from the loaded settings
 * response. showServices fills the section with one switch row per configured service. When none
 * are configured, it uses rows from a built-in JSON list, shown dimmed and disabled;
 * addServiceRows builds the rows in both cases. updateServiceVisibility separately chooses which
 * of the services list, the starter-plan panel and the no-services panel to show, so calling it
 * after showServices can hide or re-show the list that showServices filled.
 */
package com.velsalor.dispatch.settings.ui.main.viewmodels;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SharedFiveViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Arrays;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.kyleduo.switchbutton.SwitchButton;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.models.SettingsResponse;
import com.velsalor.dispatch.models.ThirdPartyDelivery;
import com.velsalor.dispatch.settings.CommonDispatchSettingsVM;

import app.utils.AppUtils;
import kotlin.jvm.internal.Intrinsics;

import app.orders.OrderClickListener2;

import app.prefs.PrefsHelper;

import app.ui.binding.AssignOrderBinding;

import java.util.ArrayList;
import java.util.List;

public final class ThirdPartyServicesViewModel extends CommonDispatchSettingsVM {
    public ThirdPartyServicesViewModel() {
        new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * A null settings response is treated like an empty service list, so it also leads to the
     * built-in defaults.
     */
    public final void showServices(Context context, AssignOrderBinding binding) {
        ArrayList services = null;
        SettingsResponse response;
        if (settings != null) {
            response = settings;
        } else {
            response = null;
        }
        if (response != null) {
            response = settings;
            services = response.getThirdPartyDelivery();
        }
        if ((services != null) && (!services.isEmpty())) {
            // Configured services get enabled switches and a fully opaque, clickable section.
            addServiceRows(context, binding, services, false);

            ((LinearLayout) binding.thirdPartyServicesLayout).setVisibility(View.VISIBLE);
            ((LinearLayout) binding.thirdPartyServicesLayout).setAlpha(1.0f);
            ((LinearLayout) binding.thirdPartyServicesLayout).setClickable(true);
        } else {
            // Without configured services, show the default ones greyed out
            List defaultThirdPart = null;
            try {
                // Holds two built-in entries, each with a status of true, so their switches appear
                // on but disabled.
                String jsonString = "[\n" +
                        "    {\n" +
                        "        \"carrier\": 26794,\n" +
                        "        \"prod\": true,\n" +
                        "        \"DoorDash\": true,\n" +
                        "        \"name\": \"DoorDash\",\n" +
                        "        \"theme\": {\n" +
                        "            \"background\": \"#FF3008\",\n" +
                        "            \"foreground\": \"#FFFFFF\"\n" +
                        "        },\n" +
                        "        \"status\": true,\n" +
                        "        \"description\": 'On-demand short distance food delivery, grocery delivery, convenience delivery, pet items and other small retail deliveries',\n" +
                        "        \"notAllowed\": 'Larger catering orders, Alcohol, Cannabis, and any other legally restricted items'\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"carrier\": 29549,\n" +
                        "        \"prod\": true,\n" +
                        "        \"name\": \"Uber\",\n" +
                        "        \"theme\": {\n" +
                        "            \"background\": \"#000000\",\n" +
                        "            \"foreground\": \"#FFFFFF\"\n" +
                        "        },\n" +
                        "        \"Uber\": true,\n" +
                        "        \"status\": true,\n" +
                        "        \"description\": 'On-demand short distance food delivery',\n" +
                        "        \"notAllowed\": 'Larger catering orders, Alcohol, Cannabis products, and any other legally restricted items'\n" +
                        "    }\n" +
                        "]";

                Gson gson = new Gson();
                JsonArray jsonArray = JsonParser.parseString(jsonString).getAsJsonArray();
                defaultThirdPart = Arrays.asList((ThirdPartyDelivery[]) gson.fromJson(jsonArray, ThirdPartyDelivery[].class));
            } catch (Exception ignored) {
            }

            // A parsing failure is swallowed and leaves this list null, and in that case the
            // section is left exactly as it was before this call.
            if (defaultThirdPart != null) {
                addServiceRows(context, binding, defaultThirdPart, true);

                ((LinearLayout) binding.thirdPartyServicesLayout).setVisibility(View.VISIBLE);
                ((LinearLayout) binding.thirdPartyServicesLayout).setAlpha(0.5f);
                ((LinearLayout) binding.thirdPartyServicesLayout).setClickable(false);
            }

        }
    }


    /**
     * Rebuilds the section from scratch: all child views are removed, and the title view is added
     * back first so it stays on top. One inflated row per service then follows, in list order. The
     * context must be an Activity, because rows are inflated through its layout inflater. grayOut
     * true disables every row switch.
     */
    public final void addServiceRows(Context context, AssignOrderBinding binding, List defaultThirdPart, boolean grayOut) {
        TextView tvThirdPartyServiceTitle = (TextView) binding.tvThirdPartyServiceTitle;
        Intrinsics.checkNotNullExpressionValue(tvThirdPartyServiceTitle, "tvThirdPartyServiceTitle");
        ((LinearLayout) binding.thirdPartyServicesLayout).removeAllViews();

        ((LinearLayout) binding.thirdPartyServicesLayout).addView(tvThirdPartyServiceTitle);

        for (ThirdPartyDelivery singleService : (List<ThirdPartyDelivery>) defaultThirdPart) {
            Activity activity = (Activity) context;


            // Rows are inflated without a parent and are attached to the section only after all
            // four required child views are found.
            View root = activity.getLayoutInflater().inflate(R.layout.thirdparty_list_setting_single_row, null, false);
            // i always holds the id of the last lookup, so when a lookup fails the exception below
            // names that missing view. For example, a row without the name view fails with the
            // resource name of tv_third_party_name.
            int i = R.id.switch_third_party;
            SwitchButton switchButton = (SwitchButton) AppUtils.findChildViewById(i, root);
            if (switchButton != null) {
                i = R.id.tv_third_party_description;
                TextView textView1 = (TextView) AppUtils.findChildViewById(i, root);
                if (textView1 != null) {
                    i = R.id.tv_third_party_name;
                    TextView textView2 = (TextView) AppUtils.findChildViewById(i, root);
                    if (textView2 != null) {
                        i = R.id.view_third_party_divider;
                        View view = AppUtils.findChildViewById(i, root);
                        if (view != null) {
                            ConstraintLayout constraintLayout = (ConstraintLayout) root;
                            SharedFiveViewBinding singleThridPartyRow = new SharedFiveViewBinding(constraintLayout, constraintLayout, switchButton, textView1, textView2, view, 8);

                            textView2.setText(singleService.getName());

                            TextView desc = (TextView) singleThridPartyRow.e;
                            desc.setText(singleService.getDescription());


                            String description = singleService.getDescription();
                            // A null or empty description hides the description view rather than
                            // leaving a blank line.
                            if ((description == null) || description.length() == 0) {
                                TextView tvThirdPartyDescription = (TextView) singleThridPartyRow.e;
                                tvThirdPartyDescription.setVisibility(View.GONE);
                            }

                            ConstraintLayout root1 = (ConstraintLayout) singleThridPartyRow.f();
                            ((LinearLayout) binding.thirdPartyServicesLayout).addView(root1);

                            SwitchButton switchButton1 = (SwitchButton) singleThridPartyRow.d;
                            // Each row's switch gets its own listener, built from the row, this
                            // view model, the context and that row's service.
                            switchButton1.setOnClickListener(new OrderClickListener2(singleThridPartyRow, this, context, singleService, 2));

                            Boolean status = singleService.getStatus();
                            // A missing status leaves the switch at its inflated default. Enabling
                            // is applied afterwards either way, so gray-out holds regardless of
                            // status.
                            if (status != null) {
                                boolean isActive = status;

                                SwitchButton switchThirdPartyRow = (SwitchButton) singleThridPartyRow.d;
                                switchThirdPartyRow.setChecked(isActive);
                            }
                            SwitchButton switchThirdPartyRow = (SwitchButton) singleThridPartyRow.d;
                            switchThirdPartyRow.setEnabled(!grayOut);

                            // continue skips the failure path below, which is reached only when a
                            // lookup returned null.
                            continue;
                        }
                    }
                }
            }

            String resourceName = root.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

    }


    /**
     * With services configured, only the list shows. Otherwise the list is hidden and, for a
     * STARTER plan, the starter panel shows, with the list shown again for a stored country code
     * of "+1" or "+61". Any other plan shows the no-services panel. The branch without services
     * needs a non-null settings response.
     */
    public final void updateServiceVisibility(Context context, AssignOrderBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        SettingsResponse response;
        ArrayList services = null;

        if (settings != null) {
            response = settings;
        } else {
            response = null;
        }
        if (response != null) {
            response = settings;
            services = response.getThirdPartyDelivery();
        }
        if ((services != null) && (!services.isEmpty())) {
            ((LinearLayout) binding.thirdPartyServicesLayout).setVisibility(View.VISIBLE);
            ((ConstraintLayout) binding.starterPlanLayout).setVisibility(View.GONE);
            ((ConstraintLayout) binding.noServicesLayout).setVisibility(View.GONE);
        } else {
            ((LinearLayout) binding.thirdPartyServicesLayout).setVisibility(View.GONE);
            SettingsResponse response2 = settings;
            Intrinsics.checkNotNull(response2);
            if (Intrinsics.areEqual(response2.getAccountPlan(), "STARTER")) {
                ((ConstraintLayout) binding.starterPlanLayout).setVisibility(View.VISIBLE);

                String prefCountry = PrefsHelper.getStringPref(context, "countryCode");
                if (prefCountry != null && prefCountry.length() != 0 && (Intrinsics.areEqual(prefCountry, "+1") || Intrinsics.areEqual(prefCountry, "+61"))) {
                    ((LinearLayout) binding.thirdPartyServicesLayout).setVisibility(View.VISIBLE);
                }
                ((ConstraintLayout) binding.noServicesLayout).setVisibility(View.GONE);
            } else {
                ((ConstraintLayout) binding.starterPlanLayout).setVisibility(View.GONE);
                ((ConstraintLayout) binding.noServicesLayout).setVisibility(View.VISIBLE);
            }
        }
    }


}
