package com.velsalor.dispatch.settings.ui.main.viewmodels;

import app.text.StringUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.settings.callbacks.BindingCheckedRunnable;
import app.settings.callbacks.BindingClickRunnable;
import app.settings.callbacks.UpgradePromptClickListener;
import app.ui.binding.DriverSettingsBinding;
import app.dispatch.CallbackRunnable;
import app.prefs.PrefsHelper;
import app.prefs.ViewUtils;

import com.velsalor.dispatch.R;
import com.velsalor.dispatch.models.BaseDistance;
import com.velsalor.dispatch.models.Currency;
import com.velsalor.dispatch.models.DriverPay;
import com.velsalor.dispatch.models.Location;
import com.velsalor.dispatch.models.PaidFeature;
import com.velsalor.dispatch.models.PercentageFee;
import com.velsalor.dispatch.settings.SettingsViewModel;

import java.util.Arrays;
import java.util.regex.Pattern;

import plans.AccountPlans;

/**
 * Holds the pay summary for the driver settings screen; each label field is a resource template
 * that showFeeSummary fills in, and any field it leaves empty is dropped from the summary.
 */
public final class DriverSettingsViewModel extends SettingsViewModel {
    public String totalPayLabel;
    public String perOrderLabel;
    public String distanceLabel;
    public String deliveryFeesLabel;
    public String tipsLabel;

    public DriverSettingsViewModel() {
        totalPayLabel = "";
        perOrderLabel = "";
        distanceLabel = "";
        deliveryFeesLabel = "";
        tipsLabel = "";
    }

    /**
     * The payment must be non-null, because length() runs outside the try. An empty payment
     * returns before the status is stored, so toggling the switch with an empty input is not
     * recorded. Any exception, including one from updateChangedState, is swallowed and leaves the
     * model partly updated.
     */
    public final void updatePercentageFee(String payment, boolean status) {
        if (payment.length() == 0) {
            return;
        }

        try {
            DriverPay driverPay = this.settings.getDriverPay();
            if (driverPay != null) {
                PercentageFee fee = driverPay.getPercentageFee();
                if (fee != null) {
                    fee.setStatus(status);
                    fee.setPayment(payment);
                }
            }

            this.updateChangedState();
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds the "Total pay" line from whichever pay inputs are visible and non-empty; the text
     * view is hidden when none are. Called at the end of bindSettings after the inputs are filled,
     * and it can be called again later.
     */
    public final void showFeeSummary(Context context, DriverSettingsBinding binding) {
        // Labels are reloaded from resources on every call because the steps below consume their
        // tokens; without this, a second call would find no placeholders left to replace.
        String text = context.getString(R.string.Total_pay);
        this.totalPayLabel = text;
        text = context.getString(R.string.per_order_hash);
        this.perOrderLabel = text;
        text = context.getString(R.string.d_for_up_to_e_plus_f_beyond_e);
        this.distanceLabel = text;
        text = context.getString(R.string.of_delivery_fees);
        this.deliveryFeesLabel = text;
        text = context.getString(R.string.of_tips);
        this.tipsLabel = text;
        Location location = this.settings.getLocation();
        if (location != null) {
            Currency currency = location.getCurrency();
            if (currency != null) {
                String symbol = currency.getSymbol();
                if (symbol != null) {
                    // The currency symbol goes in before any user text is substituted, so a "#"
                    // typed into an input is never replaced with the symbol.
                    this.perOrderLabel = StringUtils.replace(this.perOrderLabel, "#", symbol);
                    this.distanceLabel = StringUtils.replace(this.distanceLabel, "#", symbol);
                }
            }
        }

        // A null setting leaves "*" in the distance label, but that label is still used when the
        // per-distance input is showing.
        Boolean checkDistance = this.settings.getCheckDistance();
        if (checkDistance != null) {
            if (checkDistance) {
                String unit = context.getString(R.string.mile);
                text = StringUtils.replace(this.distanceLabel, "*", unit);
            } else {
                String unit = context.getString(R.string.km);
                text = StringUtils.replace(this.distanceLabel, "*", unit);
            }

            this.distanceLabel = text;
        }

        // Visibility 0 is VISIBLE. A hidden container or an empty input sets the label to "",
        // which drops that part from the summary.
        View container = binding.llPerDeliveryInputContainer;
        text = "";
        if (container.getVisibility() == 0) {
            EditText input = binding.etPerDelivery;
            if (input.getText().toString().length() > 0) {
                text = StringUtils.replace(this.perOrderLabel, "@", input.getText().toString());
            }
        }

        this.perOrderLabel = text;
        container = binding.llPerDistanceInputContainer;
        text = "";
        if (container.getVisibility() == 0) {
            EditText input = binding.etPerDistance;
            if (input.getText().toString().length() > 0) {
                // The tokens map as %d for base distance pay, %e for base distance and %f for the
                // per-distance rate. Only the rate input has to be non-empty; an empty base pay or
                // base distance is substituted as "".
                String replaced = StringUtils.replace(this.distanceLabel, "%d", binding.etBaseDistancePay.getText().toString());
                replaced = StringUtils.replace(replaced, "%e", binding.etBaseDistance.getText().toString());
                text = StringUtils.replace(replaced, "%f", input.getText().toString());
            }
        }

        this.distanceLabel = text;
        container = binding.llPerDeliveryFeeInputContainer;
        text = "";
        if (container.getVisibility() == 0) {
            EditText input = binding.etPercentageFee;
            if (input.getText().toString().length() > 0) {
                text = StringUtils.replace(this.deliveryFeesLabel, "@", input.getText().toString());
            }
        }

        this.deliveryFeesLabel = text;
        container = binding.llPerTipsInputContainer;
        text = "";
        if (container.getVisibility() == 0) {
            EditText input = binding.etPercentageTips;
            if (input.getText().toString().length() > 0) {
                text = StringUtils.replace(this.tipsLabel, "@", input.getText().toString());
            }
        }

        this.tipsLabel = text;
        // Every non-empty part is prefixed with " + ". For example, the parts "A" and "B" give " +
        // A + B".
        StringBuilder summary = new StringBuilder("");
        if (this.perOrderLabel.length() > 0) {
            summary.append(" + " + this.perOrderLabel);
        }

        if (this.distanceLabel.length() > 0) {
            summary.append(" + " + this.distanceLabel);
        }

        if (this.deliveryFeesLabel.length() > 0) {
            summary.append(" + " + this.deliveryFeesLabel);
        }

        if (this.tipsLabel.length() > 0) {
            summary.append(" + " + this.tipsLabel);
        }

        String joined = summary.toString();
        // Drop the leading separator
        Pattern pattern = Pattern.compile(" \\+ ");
        // replaceFirst strips only the first match, and that match is always the leading
        // separator. " + A + B" becomes "A + B", and separators inside a part stay as they are.
        text = pattern.matcher(joined).replaceFirst("");
        TextView totalPay = binding.tvTotalPay;
        if (text.length() > 0) {
            totalPay.setText(StringUtils.replace(this.totalPayLabel, "@", text));
            totalPay.setVisibility(0);
        } else {
            // 8 is GONE, so the line takes no space when no part has a value.
            totalPay.setVisibility(8);
        }

    }

    public final void updatePerDeliveryFee(String payment, boolean status) {
        if (payment.length() == 0) {
            return;
        }

        try {
            DriverPay driverPay = this.settings.getDriverPay();
            if (driverPay != null) {
                PercentageFee fee = driverPay.getPerDelivery();
                if (fee != null) {
                    fee.setStatus(status);
                    fee.setPayment(payment);
                }
            }

            this.updateChangedState();
        } catch (Exception ignored) {
        }
    }

    public final void updatePerDistanceFee(String payment, boolean status) {
        if (payment.length() == 0) {
            return;
        }

        try {
            DriverPay driverPay = this.settings.getDriverPay();
            if (driverPay != null) {
                PercentageFee fee = driverPay.getPerDistance();
                if (fee != null) {
                    fee.setStatus(status);
                    fee.setPayment(payment);
                }
            }

            this.updateChangedState();
        } catch (Exception ignored) {
        }
    }

    public final void updatePercentageTips(String payment, boolean status) {
        if (payment.length() == 0) {
            return;
        }

        try {
            DriverPay driverPay = this.settings.getDriverPay();
            if (driverPay != null) {
                PercentageFee fee = driverPay.getPercentageTips();
                if (fee != null) {
                    fee.setStatus(status);
                    fee.setPayment(payment);
                }
            }

            this.updateChangedState();
        } catch (Exception ignored) {
        }
    }

    // The screen's switches and fields call these. Each stores its value in settings, as the
    // switch listener and text watcher do, and refreshes hasUnsavedChanges.
    public final void autoAcceptCheckChanged(boolean checked) {
        this.settings.setAutoAccept(checked);
        this.updateChangedState();
    }

    public final void autoOrderItemCheckChanged(boolean checked) {
        this.settings.setEnforcedPickupItemsCheck(checked);
        this.updateChangedState();
    }

    public final void requireIdScanningChanged(boolean checked) {
        this.settings.setIdScanRequired(checked);
        this.updateChangedState();
    }

    public final void enableRouteReOptimizeChanged(boolean checked) {
        this.settings.setShowRouteOptimization(checked);
        this.updateChangedState();
    }

    // Stored inverted, as hideCustomerInfo.
    public final void showCustomerInfoChanged(boolean checked) {
        this.settings.setHideCustomerInfo(!checked);
        this.updateChangedState();
    }

    public final void showEarningInfoChanged(boolean checked) {
        this.settings.setShowDriverPayment(checked);
        this.updateChangedState();
    }

    public final void showOrderItemPriceChanged(boolean checked) {
        this.settings.setShowOrderPricing(checked);
        this.updateChangedState();
    }

    // Online drivers only is stored inverted, as scheduledDelivery.
    public final void autoDispatchOnlineDriversChanged(boolean checked) {
        this.settings.setScheduledDelivery(!checked);
        this.updateChangedState();
    }

    // Turning proof of delivery off also clears the signature mode.
    public final void showPodSettingChanged(boolean checked) {
        this.settings.setPodEnabled(checked);
        if (!checked) {
            this.settings.setSignatureEnabled(false);
        }
        this.updateChangedState();
    }

    public final void perDeliveryPaySettingChanged(boolean checked) {
        DriverPay driverPay = this.settings.getDriverPay();
        this.feeSwitched(driverPay != null ? driverPay.getPerDelivery() : null, checked);
    }

    public final void perDistancePaySettingChanged(boolean checked) {
        DriverPay driverPay = this.settings.getDriverPay();
        this.feeSwitched(driverPay != null ? driverPay.getPerDistance() : null, checked);
    }

    public final void enableDeliveryFeeChanged(boolean checked) {
        DriverPay driverPay = this.settings.getDriverPay();
        this.feeSwitched(driverPay != null ? driverPay.getPercentageFee() : null, checked);
    }

    public final void showTipChanged(boolean checked) {
        DriverPay driverPay = this.settings.getDriverPay();
        this.feeSwitched(driverPay != null ? driverPay.getPercentageTips() : null, checked);
    }

    private void feeSwitched(PercentageFee fee, boolean checked) {
        if (fee != null) {
            fee.setStatus(checked);
            this.updateChangedState();
        }
    }

    public final void perDeliveryPayOnTextChanged(CharSequence text) {
        this.updatePerDeliveryFee(String.valueOf(text), true);
    }

    public final void perDistancePayTextChanged(CharSequence text) {
        this.updatePerDistanceFee(String.valueOf(text), true);
    }

    public final void deliveryFeeTextChanged(CharSequence text) {
        this.updatePercentageFee(String.valueOf(text), true);
    }

    public final void tipTextChanged(CharSequence text) {
        this.updatePercentageTips(String.valueOf(text), true);
    }

    /**
     * Typed in minutes and stored in whole seconds. Timeouts below two minutes and text that does
     * not parse store nothing.
     */
    public final void responseTimeTextChanged(CharSequence text) {
        try {
            double minutes = Double.parseDouble(String.valueOf(text).replace(",", "."));
            if (minutes >= 2.0) {
                this.settings.setOrderAcceptanceTimeOutInSeconds((int) (minutes * 60));
                this.updateChangedState();
            }
        } catch (NumberFormatException ignored) {
        }
    }

    /**
     * Typed in miles when checkDistance is TRUE, else in kilometres, and stored in miles. Text that
     * shows the stored distance, as bindSettings writes it, changes nothing.
     */
    public final void baseDistanceTextChanged(CharSequence text) {
        DriverPay driverPay = this.settings.getDriverPay();
        BaseDistance baseDistance = driverPay != null ? driverPay.getBaseDistance() : null;
        try {
            double entered = Double.parseDouble(String.valueOf(text));
            boolean miles = Boolean.TRUE.equals(this.settings.getCheckDistance());
            String stored = baseDistance != null ? baseDistance.getDistance() : null;
            if (baseDistance == null || (stored != null && String.valueOf(text).equals(
                    ViewUtils.formatTwoDecimals(Double.parseDouble(stored) * (miles ? 1.0 : 1.60934))))) {
                return;
            }
            baseDistance.setStatus(Boolean.TRUE);
            baseDistance.setDistance(miles ? String.valueOf(text) : String.valueOf(entered / 1.60934));
            this.updateChangedState();
        } catch (NumberFormatException ignored) {
        }
    }

    // Compared as numbers, so "5" over a stored "5.0" changes nothing; the raw text is stored.
    public final void paymentBaseDistanceTextChanged(CharSequence text) {
        DriverPay driverPay = this.settings.getDriverPay();
        PercentageFee fee = driverPay != null ? driverPay.getPaymentBaseDistance() : null;
        try {
            double entered = Double.parseDouble(String.valueOf(text));
            if (fee != null && (fee.getPayment() == null || entered != Double.parseDouble(fee.getPayment()))) {
                fee.setStatus(Boolean.TRUE);
                fee.setPayment(String.valueOf(text));
                this.updateChangedState();
            }
        } catch (NumberFormatException ignored) {
        }
    }

    public final void bindSettings(Context context, DriverSettingsBinding binding) {
        if (this.settings != null) {
            Boolean flag = this.settings.getScheduledDelivery();
            if (flag != null) {
                boolean scheduledDelivery = flag;
                // Switch states are posted to the main looper, so they apply after this method
                // returns rather than in order with the direct view changes below. A null setting
                // posts nothing and leaves the layout default.
                new Handler(Looper.getMainLooper()).post(new BindingCheckedRunnable(binding, scheduledDelivery, 5));
            }

            String accountPlan = PrefsHelper.getStringPref(context, "accountPlan");

            boolean hasPremiumPlan = false;
            // Any exception from the plan lookup counts as not premium, so the upgrade prompt is
            // shown.
            try {
                hasPremiumPlan = Arrays.asList(AccountPlans.PREMIUM_PLANS).contains(accountPlan);
            } catch (Exception ignored) {
            }

            if (hasPremiumPlan) {
                binding.tvUpgradeAccountPlan.setVisibility(8);
                binding.accountPlanFeatureView.setVisibility(0);
            } else {
                binding.tvUpgradeAccountPlan.setVisibility(0);
                binding.accountPlanFeatureView.setVisibility(8);
            }

            binding.tvUpgradeAccountPlan.setOnClickListener(new UpgradePromptClickListener(context, 1));
            flag = this.settings.getIdScanRequired();
            if (flag != null) {
                boolean idScanRequired = flag;
                new Handler(Looper.getMainLooper()).post(new BindingCheckedRunnable(binding, idScanRequired, 3));
            }

            flag = this.settings.getAutoAccept();
            if (flag != null) {
                boolean autoAccept = flag;
                new Handler(Looper.getMainLooper()).post(new BindingCheckedRunnable(binding, autoAccept, 7));
            }

            flag = this.settings.getShowOrderPricing();
            if (flag != null) {
                boolean showOrderPricing = flag;
                new Handler(Looper.getMainLooper()).post(new BindingCheckedRunnable(binding, showOrderPricing, 4));
            }

            // When paidFeature or this flag is null, neither view's visibility is touched and the
            // layout defaults stay.
            PaidFeature paidFeature = this.settings.getPaidFeature();
            if (paidFeature != null) {
                flag = paidFeature.getEnforcedPickupItemsCheck();
                if (flag != null) {
                    boolean enforcedPickupAvailable = flag;
                    if (!enforcedPickupAvailable) {
                        binding.tvUpgradeEnforcedPickup.setVisibility(0);
                        binding.enforcedPickupFeatureView.setVisibility(8);
                    } else {
                        binding.tvUpgradeEnforcedPickup.setVisibility(8);
                        binding.enforcedPickupFeatureView.setVisibility(0);
                    }
                }
            }

            binding.tvUpgradeEnforcedPickup.setOnClickListener(new UpgradePromptClickListener(context, 0));
            flag = this.settings.getEnforcedPickupItemsCheck();
            if (flag != null) {
                boolean enforcedPickupItemsCheck = flag;
                new Handler(Looper.getMainLooper()).post(new BindingCheckedRunnable(binding, enforcedPickupItemsCheck, 0));
            }

            paidFeature = this.settings.getPaidFeature();
            if (paidFeature != null) {
                Boolean pod = paidFeature.getPod();
                if (pod != null) {
                    boolean podAvailable = pod;
                    if (!podAvailable) {
                        binding.tvUpgradePod.setVisibility(0);
                        binding.swPod.setVisibility(8);
                        binding.llPodOptionsContainer.setVisibility(8);
                    } else {
                        binding.tvUpgradePod.setVisibility(8);
                        binding.swPod.setVisibility(0);
                    }
                }
            }

            binding.tvUpgradePod.setOnClickListener(new UpgradePromptClickListener(context, 3));
            Boolean podEnabled = this.settings.getPodEnabled();
            Boolean signatureEnabled = this.settings.getSignatureEnabled();
            Boolean podOrSignatureEnabled = this.settings.getPodOrSignatureEnabled();
            // This check depends on the paid-feature block above. If that block did not run, the
            // layout's own visibility for the upgrade prompt decides the branch. While the prompt
            // is visible, the proof-of-delivery state is never applied.
            View upgradePod = binding.tvUpgradePod;
            if (upgradePod.getVisibility() == 0) {
                binding.swPod.setVisibility(8);
                binding.llPodOptionsContainer.setVisibility(8);
            } else if (Boolean.TRUE.equals(podEnabled) && Boolean.TRUE.equals(signatureEnabled)) {
                binding.swPod.setChecked(true);
                binding.llPodOptionsContainer.setVisibility(0);
                new Handler(Looper.getMainLooper()).post(new BindingClickRunnable(binding, 0));
            } else if (Boolean.TRUE.equals(podEnabled)) {
                binding.swPod.setChecked(true);
                binding.llPodOptionsContainer.setVisibility(0);
                new Handler(Looper.getMainLooper()).post(new BindingClickRunnable(binding, 1));
            } else if (Boolean.TRUE.equals(signatureEnabled)) {
                binding.swPod.setChecked(true);
                binding.llPodOptionsContainer.setVisibility(0);
                new Handler(Looper.getMainLooper()).post(new BindingClickRunnable(binding, 2));
            } else if (Boolean.TRUE.equals(podOrSignatureEnabled)) {
                binding.swPod.setChecked(true);
                binding.llPodOptionsContainer.setVisibility(0);
                new Handler(Looper.getMainLooper()).post(new BindingClickRunnable(binding, 3));
            } else {
                binding.swPod.setChecked(false);
                binding.llPodOptionsContainer.setVisibility(8);
            }

            Number timeoutSeconds = this.settings.getOrderAcceptanceTimeOutInSeconds();
            if (timeoutSeconds != null) {
                new Handler(Looper.getMainLooper()).post(new CallbackRunnable(29, timeoutSeconds, binding));
            }

            Location location = this.settings.getLocation();
            if (location != null) {
                Currency currency = location.getCurrency();
                if (currency != null) {
                    String symbol = currency.getSymbol();
                    if (symbol != null) {
                        // This rewrites the view's current text, so it only has an effect while
                        // the token is still there. After one replacement, a later call with
                        // another symbol changes nothing.
                        binding.tvCurrencyLabel.setText(StringUtils.replace(binding.tvCurrencyLabel.getText().toString(), "#", symbol));
                        // The token here is "/#", not "#", so the slash is replaced along with the
                        // placeholder.
                        binding.tvPerCurrencyLabel.setText(StringUtils.replace(binding.tvPerCurrencyLabel.getText().toString(), "/#", symbol));
                        binding.tvPerCurrencyAltLabel.setText(StringUtils.replace(binding.tvPerCurrencyAltLabel.getText().toString(), "/#", symbol));
                    }
                }
            }

            Boolean checkDistance = this.settings.getCheckDistance();
            if (checkDistance != null) {
                boolean useMiles = checkDistance;
                String current = binding.tvDistanceUnitLabel.getText().toString();
                if (useMiles) {
                    String unit = context.getString(R.string.mile);
                    binding.tvDistanceUnitLabel.setText(StringUtils.replace(current, "/#", unit));
                } else {
                    String unit = context.getString(R.string.km);
                    binding.tvDistanceUnitLabel.setText(StringUtils.replace(current, "/#", unit));
                }
            }

            DriverPay driverPay = this.settings.getDriverPay();
            if (driverPay != null) {
                PercentageFee perDelivery = driverPay.getPerDelivery();
                if (perDelivery != null) {
                    // A null or false status hides the input and unchecks the switch, but the
                    // input's existing text is left as it is. A null payment shows "0".
                    if (Boolean.TRUE.equals(perDelivery.getStatus())) {
                        binding.llPerDeliveryInputContainer.setVisibility(0);
                        String payment = perDelivery.getPayment();
                        if (payment != null) {
                            binding.etPerDelivery.setText(payment);
                        } else {
                            binding.etPerDelivery.setText("0");
                        }

                        binding.swPerDelivery.setChecked(true);
                    } else {
                        binding.llPerDeliveryInputContainer.setVisibility(8);
                        binding.swPerDelivery.setChecked(false);
                    }
                }

                PercentageFee perDistance = driverPay.getPerDistance();
                if (perDistance != null) {
                    if (Boolean.TRUE.equals(perDistance.getStatus())) {
                        binding.llPerDistanceInputContainer.setVisibility(0);
                        String payment = perDistance.getPayment();
                        if (payment != null) {
                            binding.etPerDistance.setText(payment);
                        } else {
                            binding.etPerDistance.setText("0");
                        }

                        binding.swPerDistance.setChecked(true);
                    } else {
                        binding.llPerDistanceInputContainer.setVisibility(8);
                        binding.swPerDistance.setChecked(false);
                    }
                }

                PercentageFee paymentBaseDistance = driverPay.getPaymentBaseDistance();
                if (paymentBaseDistance != null) {
                    String payment = paymentBaseDistance.getPayment();
                    if (payment != null) {
                        binding.etBaseDistancePay.setText(payment);
                    } else {
                        binding.etBaseDistancePay.setText("0");
                    }
                }

                BaseDistance baseDistance = driverPay.getBaseDistance();
                if (baseDistance != null) {
                    String distance = baseDistance.getDistance();
                    if (distance != null) {
                        // The stored distance is shown as-is only when checkDistance is true. A
                        // false or null value converts it, for example 5 gives 5 * 1.60934 =
                        // 8.0467. A non-numeric stored value throws NumberFormatException out of
                        // this method, since nothing here catches it.
                        if (this.settings != null && Boolean.TRUE.equals(this.settings.getCheckDistance())) {
                            binding.etBaseDistance.setText(ViewUtils.formatTwoDecimals(Double.parseDouble(distance)));
                        } else {
                            // Miles to kilometres
                            binding.etBaseDistance.setText(ViewUtils.formatTwoDecimals(Double.parseDouble(distance) * 1.60934));
                        }
                    } else {
                        binding.etBaseDistance.setText("0");
                    }
                }

                PercentageFee percentageFee = driverPay.getPercentageFee();
                if (percentageFee != null) {
                    if (Boolean.TRUE.equals(percentageFee.getStatus())) {
                        binding.llPerDeliveryFeeInputContainer.setVisibility(0);
                        String payment = percentageFee.getPayment();
                        if (payment != null) {
                            binding.etPercentageFee.setText(payment);
                        } else {
                            binding.etPercentageFee.setText("0");
                        }

                        binding.swPercentageFee.setChecked(true);
                    } else {
                        binding.llPerDeliveryFeeInputContainer.setVisibility(8);
                        binding.swPercentageFee.setChecked(false);
                    }
                }

                PercentageFee percentageTips = driverPay.getPercentageTips();
                if (percentageTips != null) {
                    if (Boolean.TRUE.equals(percentageTips.getStatus())) {
                        binding.llPerTipsInputContainer.setVisibility(0);
                        String payment = percentageTips.getPayment();
                        if (payment != null) {
                            binding.etPercentageTips.setText(payment);
                        } else {
                            binding.etPercentageTips.setText("0");
                        }

                        binding.swPercentageTips.setChecked(true);
                    } else {
                        binding.llPerTipsInputContainer.setVisibility(8);
                        binding.swPercentageTips.setChecked(false);
                    }
                }
            }

            // This must run after the pay inputs and their containers are set above, because the
            // summary reads their text and visibility.
            this.showFeeSummary(context, binding);
            flag = this.settings.getShowDriverPayment();
            if (flag != null) {
                boolean showDriverPayment = flag;
                new Handler(Looper.getMainLooper()).post(new BindingCheckedRunnable(binding, showDriverPayment, 1));
            }

            paidFeature = this.settings.getPaidFeature();
            if (paidFeature != null) {
                Boolean routing = paidFeature.getRouting();
                if (routing != null) {
                    boolean routingAvailable = routing;
                    if (!routingAvailable) {
                        binding.tvUpgradeRouting.setVisibility(0);
                        binding.routingFeatureView.setVisibility(8);
                    } else {
                        binding.tvUpgradeRouting.setVisibility(8);
                        binding.routingFeatureView.setVisibility(0);
                    }
                }
            }

            binding.tvUpgradeRouting.setOnClickListener(new UpgradePromptClickListener(context, 2));
            flag = this.settings.getShowRouteOptimization();
            if (flag != null) {
                boolean showRouteOptimization = flag;
                new Handler(Looper.getMainLooper()).post(new BindingCheckedRunnable(binding, showRouteOptimization, 6));
            }

            flag = this.settings.getHideCustomerInfo();
            if (flag != null) {
                boolean hideCustomerInfo = flag;
                new Handler(Looper.getMainLooper()).post(new BindingCheckedRunnable(binding, hideCustomerInfo, 2));
            }
        }

    }

    public final void autoAcceptCheckChanged(boolean checked) {
        this.settings.setAutoAccept(checked);
        this.updateChangedState();
    }

    public final void autoOrderItemCheckChanged(boolean checked) {
        this.settings.setEnforcedPickupItemsCheck(checked);
        this.updateChangedState();
    }

    public final void requireIdScanningChanged(boolean checked) {
        this.settings.setIdScanRequired(checked);
        this.updateChangedState();
    }

    public final void enableRouteReOptimizeChanged(boolean checked) {
        this.settings.setShowRouteOptimization(checked);
        this.updateChangedState();
    }

    /** Stored inverted: the setting hides the customer's details from drivers. */
    public final void showCustomerInfoChanged(boolean checked) {
        this.settings.setHideCustomerInfo(!checked);
        this.updateChangedState();
    }

    public final void showEarningInfoChanged(boolean checked) {
        this.settings.setShowDriverPayment(checked);
        this.updateChangedState();
    }

    public final void showOrderItemPriceChanged(boolean checked) {
        this.settings.setShowOrderPricing(checked);
        this.updateChangedState();
    }

    /** Stored inverted: with scheduled delivery off, orders go to online drivers only. */
    public final void autoDispatchOnlineDriversChanged(boolean checked) {
        this.settings.setScheduledDelivery(!checked);
        this.updateChangedState();
    }

    /**
     * Turning proof of delivery on starts in picture mode; turning it off clears the picture and
     * signature flags.
     */
    public final void showPodSettingChanged(boolean checked) {
        this.settings.setPodEnabled(checked);
        this.settings.setSignatureEnabled(false);
        if (checked) {
            this.settings.setPodOrSignatureEnabled(false);
        }
        this.updateChangedState();
    }

    // The pay switches only flip the status; the amounts come from the text handlers below.
    public final void perDeliveryPaySettingChanged(boolean checked) {
        DriverPay driverPay = this.settings.getDriverPay();
        if (driverPay != null) {
            setFeeStatus(driverPay.getPerDelivery(), checked);
        }
    }

    public final void perDistancePaySettingChanged(boolean checked) {
        DriverPay driverPay = this.settings.getDriverPay();
        if (driverPay != null) {
            setFeeStatus(driverPay.getPerDistance(), checked);
        }
    }

    public final void enableDeliveryFeeChanged(boolean checked) {
        DriverPay driverPay = this.settings.getDriverPay();
        if (driverPay != null) {
            setFeeStatus(driverPay.getPercentageFee(), checked);
        }
    }

    public final void showTipChanged(boolean checked) {
        DriverPay driverPay = this.settings.getDriverPay();
        if (driverPay != null) {
            setFeeStatus(driverPay.getPercentageTips(), checked);
        }
    }

    private void setFeeStatus(PercentageFee fee, boolean checked) {
        if (fee != null) {
            fee.setStatus(checked);
            this.updateChangedState();
        }
    }

    public final void perDeliveryPayOnTextChanged(Editable text) {
        updatePerDeliveryFee(String.valueOf(text), true);
    }

    public final void perDistancePayTextChanged(Editable text) {
        updatePerDistanceFee(String.valueOf(text), true);
    }

    public final void deliveryFeeTextChanged(Editable text) {
        updatePercentageFee(String.valueOf(text), true);
    }

    public final void tipTextChanged(Editable text) {
        updatePercentageTips(String.valueOf(text), true);
    }

    /**
     * The driver response time is typed in minutes and stored in whole seconds ("2.5" gives 150).
     * Less than two minutes, or text that is not a number, stores nothing.
     */
    public final void responseTimeTextChanged(Editable text) {
        try {
            double minutes = Double.parseDouble(String.valueOf(text).replace(",", "."));
            if (minutes >= 2.0) {
                this.settings.setOrderAcceptanceTimeOutInSeconds((int) (minutes * 60));
                this.updateChangedState();
            }
        } catch (NumberFormatException ignored) {
        }
    }

    /**
     * With checkDistance TRUE the base distance is stored as typed; otherwise the text is in
     * kilometres and is stored in miles (10 gives 6.2137...). Text that shows the stored value, as
     * both look through formatTwoDecimals, changes nothing, and so does empty or non-numeric text.
     */
    public final void baseDistanceTextChanged(Editable text) {
        String distanceText = String.valueOf(text);
        DriverPay driverPay = this.settings.getDriverPay();
        BaseDistance baseDistance = driverPay != null ? driverPay.getBaseDistance() : null;
        if (distanceText.length() == 0 || baseDistance == null) {
            return;
        }
        try {
            boolean miles = Boolean.TRUE.equals(this.settings.getCheckDistance());
            double entered = Double.parseDouble(distanceText);
            double stored = baseDistance.getDistance() != null ? Double.parseDouble(baseDistance.getDistance()) : 0.0;
            if (ViewUtils.formatTwoDecimals(entered).equals(ViewUtils.formatTwoDecimals(miles ? stored : stored * 1.60934))) {
                return;
            }
            baseDistance.setStatus(Boolean.TRUE);
            baseDistance.setDistance(miles ? distanceText : String.valueOf(entered / 1.60934));
            this.updateChangedState();
        } catch (NumberFormatException ignored) {
        }
    }

    /** The pay for the base distance, kept as typed; "5" over a stored "5.0" changes nothing. */
    public final void paymentBaseDistanceTextChanged(Editable text) {
        String paymentText = String.valueOf(text);
        DriverPay driverPay = this.settings.getDriverPay();
        PercentageFee fee = driverPay != null ? driverPay.getPaymentBaseDistance() : null;
        if (paymentText.length() == 0 || fee == null) {
            return;
        }
        try {
            double entered = Double.parseDouble(paymentText);
            if (fee.getPayment() != null && Double.parseDouble(fee.getPayment()) == entered) {
                return;
            }
            fee.setStatus(Boolean.TRUE);
            fee.setPayment(paymentText);
            this.updateChangedState();
        } catch (NumberFormatException ignored) {
        }
    }
}
