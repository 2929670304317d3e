/*
 * Builds the order detail screen, where the user edits item rows, tip, delivery fee, total and
 * payment method before confirming an order. onCreate inflates the layout and looks up each
 * required child view in a fixed chain, throwing a NullPointerException that names the first view
 * found missing. Once every view is found, it wraps them in a ChatScreenBinding and wires the
 * listeners. Item rows, tip, delivery fee and total are kept between visits in static fields on
 * NewOrderActivity: onCreate reads them back into the fields, and onBackPressed writes the current
 * text out again. Clicks on the toolbar, add item, confirm, payment method field and payment
 * options go to listener objects built with this activity and an integer selector.
 */
package com.velsalor.dispatch.activities;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ChatScreenBinding;
import app.ui.binding.TextItemBinding;
import app.callbacks.BaseLocalizedActivity;
import app.callbacks.MultiTextWatcher;
import app.callbacks.NewOrderDetailClickListener;
import app.callbacks.NewOrderDetailMenu;
import app.orders.AddItemAdapter;
import app.prefs.PrefsHelper;
import app.prefs.ViewUtils;
import app.utils.AppUtils;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.snackbar.TwoValueClickListener;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velsalor.dispatch.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

/**
 * View references are reached through binding, which is assigned only after every required view in
 * the main layout has been found in onCreate; until then it is null.
 */
public final class NewOrderDetailActivity extends BaseLocalizedActivity {
    /**
     * Selector passed to both the toolbar navigation listener and the total cost watcher; the
     * other click targets use the literals 1 to 5 further down.
     */
    public static final int DEFAULT_VALUE = 0;
    public ChatScreenBinding binding;
    /**
     * Starts as an empty object and is replaced only when the intent carries orderJsonObject; on
     * the empty object Gson's get returns null for any key, including total_cost.
     */
    public JsonObject orderJson = new JsonObject();
    /**
     * Rebuilt in onCreate as the "Bearer " prefix followed by the stored user_token preference.
     */
    public String bearerToken = "";
    public PrefsHelper prefs;
    public PopupWindow popupWindow;
    public AddItemAdapter adapter;

    @Override
    public final void onBackPressed() {
        // super.onBackPressed runs first, and the field text is read afterwards. The item rows are
        // not copied here; only the three text values below are saved.
        super.onBackPressed();

        List<JsonObject> orderItems = NewOrderActivity.orderItems;
        // Text is saved raw and unparsed, so an empty field saves an empty string, which onCreate
        // treats as nothing to restore. A value such as "5" is restored as "5" on the next visit.
        NewOrderActivity.tip = ((EditText) binding.etTips).getText().toString();
        NewOrderActivity.deliveryFee = binding.etDeliveryFee.getText().toString();
        NewOrderActivity.orderTotal = ((EditText) binding.etTotalCost).getText().toString();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The orientation lock is applied before super.onCreate and before any layout is inflated.
        ViewUtils.lockTabletOrientation(this);
        super.onCreate(savedInstanceState);
        // Inflated with a null parent and attachToRoot false, so the view has no parent until
        // setContentView attaches the root below.
        View view = getLayoutInflater().inflate(R.layout.activity_new_order_detail, null, false);
        // id of the view being looked up; named in the error when the view is missing
        int id = R.id.cl_background_for_oreo;
        // Each lookup is preceded by storing its id, so when a lookup returns null the chain
        // unwinds and the throw after it names that view. For example, if et_tips is absent while
        // the earlier views exist, id already holds R.id.et_tips when the chain stops.
        ConstraintLayout clBackgroundForOreo = (ConstraintLayout) AppUtils.findChildViewById(R.id.cl_background_for_oreo, view);
        if (clBackgroundForOreo != null) {
            id = R.id.cl_bottom;
            ConstraintLayout clBottom = (ConstraintLayout) AppUtils.findChildViewById(R.id.cl_bottom, view);
            if (clBottom != null) {
                id = R.id.cl_progress;
                ConstraintLayout clProgress = (ConstraintLayout) AppUtils.findChildViewById(R.id.cl_progress, view);
                if (clProgress != null) {
                    id = R.id.cl_total;
                    ConstraintLayout clTotal = (ConstraintLayout) AppUtils.findChildViewById(R.id.cl_total, view);
                    if (clTotal != null) {
                        id = R.id.et_delivery_fee;
                        EditText etDeliveryFee = (EditText) AppUtils.findChildViewById(R.id.et_delivery_fee, view);
                        if (etDeliveryFee != null) {
                            id = R.id.et_payment_method;
                            TextView etPaymentMethod = (TextView) AppUtils.findChildViewById(R.id.et_payment_method, view);
                            if (etPaymentMethod != null) {
                                id = R.id.et_tips;
                                EditText etTips = (EditText) AppUtils.findChildViewById(R.id.et_tips, view);
                                if (etTips != null) {
                                    id = R.id.et_total_cost;
                                    EditText etTotalCost = (EditText) AppUtils.findChildViewById(R.id.et_total_cost, view);
                                    if (etTotalCost != null) {
                                        id = R.id.loadingView;
                                        // loadingView, tv_delivery_fee and tv_items are only
                                        // required to exist; the result of these lookups is not
                                        // kept, and they are not passed into the binding.
                                        if ((AVLoadingIndicatorView) AppUtils.findChildViewById(R.id.loadingView, view) != null) {
                                            id = R.id.rv_items;
                                            RecyclerView rvItems = (RecyclerView) AppUtils.findChildViewById(R.id.rv_items, view);
                                            if (rvItems != null) {
                                                id = R.id.toolbar;
                                                Toolbar toolbar = (Toolbar) AppUtils.findChildViewById(R.id.toolbar, view);
                                                if (toolbar != null) {
                                                    id = R.id.toolbar_title;
                                                    MaterialTextView toolbarTitle = (MaterialTextView) AppUtils.findChildViewById(R.id.toolbar_title, view);
                                                    if (toolbarTitle != null) {
                                                        id = R.id.tv_add_item;
                                                        TextView tvAddItem = (TextView) AppUtils.findChildViewById(R.id.tv_add_item, view);
                                                        if (tvAddItem != null) {
                                                            id = R.id.tv_confirm_order;
                                                            TextView tvConfirmOrder = (TextView) AppUtils.findChildViewById(R.id.tv_confirm_order, view);
                                                            if (tvConfirmOrder != null) {
                                                                id = R.id.tv_delivery_fee;
                                                                if ((TextView) AppUtils.findChildViewById(R.id.tv_delivery_fee, view) != null) {
                                                                    id = R.id.tv_items;
                                                                    if ((TextView) AppUtils.findChildViewById(R.id.tv_items, view) != null) {
                                                                        id = R.id.tv_payment_method;
                                                                        TextView tvPaymentMethod = (TextView) AppUtils.findChildViewById(R.id.tv_payment_method, view);
                                                                        if (tvPaymentMethod != null) {
                                                                            id = R.id.tv_tips;
                                                                            TextView tvTips = (TextView) AppUtils.findChildViewById(R.id.tv_tips, view);
                                                                            if (tvTips != null) {
                                                                                id = R.id.tv_tips_cost;
                                                                                TextView tvTipsCost = (TextView) AppUtils.findChildViewById(R.id.tv_tips_cost, view);
                                                                                if (tvTipsCost != null) {
                                                                                    id = R.id.tv_total;
                                                                                    TextView tvTotal = (TextView) AppUtils.findChildViewById(R.id.tv_total, view);
                                                                                    if (tvTotal != null) {
                                                                                        id = R.id.tv_total_cost;
                                                                                        TextView tvTotalCost = (TextView) AppUtils.findChildViewById(R.id.tv_total_cost, view);
                                                                                        if (tvTotalCost != null) {
                                                                                            id = R.id.tv_total_value;
                                                                                            TextView tvTotalValue = (TextView) AppUtils.findChildViewById(R.id.tv_total_value, view);
                                                                                            if (tvTotalValue != null) {
                                                                                                id = R.id.view;
                                                                                                View separator = AppUtils.findChildViewById(R.id.view, view);
                                                                                                if (separator != null) {
                                                                                                    // The inflated root must itself be a
                                                                                                    // ConstraintLayout; any other root type fails this
                                                                                                    // cast with ClassCastException instead of reaching
                                                                                                    // the missing-view message.
                                                                                                    ConstraintLayout root = (ConstraintLayout) view;
                                                                                                    // Arguments are positional and must follow the
                                                                                                    // ChatScreenBinding constructor's order; the three
                                                                                                    // views checked only for presence are left out.
                                                                                                    binding = new ChatScreenBinding(root, clBackgroundForOreo, clBottom,
                                                                                                            clProgress, clTotal, etDeliveryFee, etPaymentMethod, etTips,
                                                                                                            etTotalCost, rvItems, toolbar, toolbarTitle, tvAddItem,
                                                                                                            tvConfirmOrder, tvPaymentMethod, tvTips, tvTipsCost, tvTotal,
                                                                                                            tvTotalCost, tvTotalValue, separator);
                                                                                                    setContentView(root);
                                                                                                    // The window background is made transparent after
                                                                                                    // the content view is set.
                                                                                                    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                                                                                                    prefs = new PrefsHelper();

                                                                                                    ((Toolbar) binding.toolbar).setNavigationOnClickListener(new NewOrderDetailClickListener(this, DEFAULT_VALUE));

                                                                                                    prefs = new PrefsHelper();

                                                                                                    // The extra is a JSON string. It must parse to an
                                                                                                    // object, because getAsJsonObject throws for arrays
                                                                                                    // and primitives. It must also contain total_cost,
                                                                                                    // because get returns null for a missing key and
                                                                                                    // getAsString would then throw.
                                                                                                    if (getIntent().hasExtra("orderJsonObject")) {
                                                                                                        // The total is written to both the editable total
                                                                                                        // field and tvTotalValue, and tvTotalValue gets the
                                                                                                        // stored currency string as a prefix. With currency
                                                                                                        // "$" and total_cost "25.00" it reads "$25.00".
                                                                                                        orderJson = JsonParser.parseString(getIntent().getStringExtra("orderJsonObject")).getAsJsonObject();

                                                                                                        ((EditText) binding.etTotalCost).setText(orderJson.get("total_cost").getAsString());
                                                                                                        ((TextView) binding.tvTotalValue).setText(PrefsHelper.getStringPref(this, "currency") + orderJson.get("total_cost").getAsString());
                                                                                                    }

                                                                                                    // The token is read from preferences on every
                                                                                                    // onCreate rather than kept from an earlier visit.
                                                                                                    bearerToken = "Bearer " + PrefsHelper.getStringPref(this, "user_token");

                                                                                                    // Template row with an empty name, quantity "1" and
                                                                                                    // unitPrice "0", all stored as strings. It is built
                                                                                                    // on every onCreate but added only when the shared
                                                                                                    // list is empty, so the list holds at least one row
                                                                                                    // before the adapter is created.
                                                                                                    JsonObject items = new JsonObject();
                                                                                                    items.addProperty("name", "");
                                                                                                    items.addProperty("quantity", "1");
                                                                                                    items.addProperty("unitPrice", "0");
                                                                                                    List<JsonObject> orderItems = NewOrderActivity.orderItems;

                                                                                                    // start with one empty item row
                                                                                                    if (orderItems.size() <= 0) {
                                                                                                        // The row is added to the static list itself, so it
                                                                                                        // stays there for later visits and for
                                                                                                        // NewOrderActivity.
                                                                                                        NewOrderActivity.orderItems.add(items);
                                                                                                    }

                                                                                                    // Restores the tip that onBackPressed saved. An
                                                                                                    // empty string means nothing was saved, and the
                                                                                                    // field then keeps its layout text.
                                                                                                    if (!Intrinsics.areEqual(NewOrderActivity.tip, "")) {
                                                                                                        ((EditText) binding.etTips).setText(NewOrderActivity.tip);
                                                                                                    }

                                                                                                    if (!Intrinsics.areEqual(NewOrderActivity.deliveryFee, "")) {
                                                                                                        binding.etDeliveryFee.setText(NewOrderActivity.deliveryFee);
                                                                                                    }

                                                                                                    // A saved total overrides the one just taken from
                                                                                                    // the intent, but tvTotalValue is not rewritten
                                                                                                    // here. With intent total "25.00" and saved
                                                                                                    // orderTotal "30", the total field shows "30" while
                                                                                                    // tvTotalValue still shows the currency plus
                                                                                                    // "25.00".
                                                                                                    if (!Intrinsics.areEqual(NewOrderActivity.orderTotal, "")) {
                                                                                                        ((EditText) binding.etTotalCost).setText(NewOrderActivity.orderTotal);
                                                                                                    }

                                                                                                    ((RecyclerView) binding.rvItems).setLayoutManager(new LinearLayoutManager(this));
                                                                                                    ((RecyclerView) binding.rvItems).setHasFixedSize(false);

                                                                                                    // This is the same static list that was seeded
                                                                                                    // above, and the adapter is built on this reference.
                                                                                                    List<JsonObject> arrayList = NewOrderActivity.orderItems;

                                                                                                    // Kotlin's Intrinsics.checkNotNull throws
                                                                                                    // NullPointerException if the static list is null.
                                                                                                    Intrinsics.checkNotNull(arrayList);

                                                                                                    adapter = new AddItemAdapter(arrayList);
                                                                                                    ((RecyclerView) binding.rvItems).setAdapter((RecyclerView.Adapter) adapter);

                                                                                                    // The menu object is not stored, so whatever it sets
                                                                                                    // up on the item list happens inside its
                                                                                                    // constructor.
                                                                                                    new NewOrderDetailMenu(this, (RecyclerView) binding.rvItems);

                                                                                                    ((EditText) binding.etTotalCost).addTextChangedListener(new MultiTextWatcher(this, DEFAULT_VALUE));

                                                                                                    ChatScreenBinding binding2 = binding;
                                                                                                    Intrinsics.checkNotNull(binding2);
                                                                                                    // Click selectors in this screen: toolbar navigation
                                                                                                    // 0, add item 1, confirm order 2, and the payment
                                                                                                    // options 3 to 5 below.
                                                                                                    final int n2 = 1;
                                                                                                    binding2.tvAddItem.setOnClickListener(new NewOrderDetailClickListener(this, n2));

                                                                                                    ChatScreenBinding binding3 = binding;
                                                                                                    Intrinsics.checkNotNull(binding3);
                                                                                                    binding3.tvConfirmOrder.setOnClickListener(new NewOrderDetailClickListener(this, 2));

                                                                                                    // Only on API level 26 (Android 8.0) is the extra
                                                                                                    // background layout made visible; on other versions
                                                                                                    // it keeps the visibility from the layout.
                                                                                                    if (Build.VERSION.SDK_INT == 26) {
                                                                                                        ChatScreenBinding binding4 = binding;
                                                                                                        View clBackground;
                                                                                                        // binding was assigned earlier in this method, so
                                                                                                        // the null branch is not taken on this path.
                                                                                                        if (binding4 != null) {
                                                                                                            clBackground = binding4.clBackgroundForOreo;
                                                                                                        } else {
                                                                                                            clBackground = null;
                                                                                                        }
                                                                                                        if (clBackground != null) {
                                                                                                            clBackground.setVisibility(View.VISIBLE);
                                                                                                        }
                                                                                                    }

                                                                                                    // The payment method options come from a separate
                                                                                                    // layout inflated here. Its three views are checked
                                                                                                    // in the same chained way, with dialogViewId holding
                                                                                                    // the id to report if one is missing.
                                                                                                    View inflate = getLayoutInflater().inflate(R.layout.dialog_payment_methods, null, false);

                                                                                                    // The dialog root must be a ConstraintLayout, or
                                                                                                    // this cast throws before any of its children are
                                                                                                    // checked.
                                                                                                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                                                                                    int dialogViewId = R.id.tv_cash;
                                                                                                    TextView textView = (TextView) AppUtils.findChildViewById(R.id.tv_cash, inflate);

                                                                                                    if (textView != null) {
                                                                                                        dialogViewId = R.id.tv_credit_card;
                                                                                                        TextView textView2 = (TextView) AppUtils.findChildViewById(R.id.tv_credit_card, inflate);

                                                                                                        if (textView2 != null) {
                                                                                                            dialogViewId = R.id.tv_n_a;
                                                                                                            TextView textView3 = (TextView) AppUtils.findChildViewById(R.id.tv_n_a, inflate);

                                                                                                            if (textView3 != null) {
                                                                                                                // Groups the dialog root and its three option views,
                                                                                                                // and is handed to the payment method field's
                                                                                                                // listener below.
                                                                                                                TextItemBinding binding5 = new TextItemBinding(
                                                                                                                    (ConstraintLayout) constraintLayout,
                                                                                                                    (TextView) textView,
                                                                                                                    (TextView) textView2,
                                                                                                                    (TextView) textView3,
                                                                                                                    1
                                                                                                                );
                                                                                                                // Option selectors: N/A 3, cash 4, credit card 5.
                                                                                                                textView3.setOnClickListener(new NewOrderDetailClickListener(this, 3));
                                                                                                                textView.setOnClickListener(new NewOrderDetailClickListener(this, 4));
                                                                                                                textView2.setOnClickListener(new NewOrderDetailClickListener(this, 5));

                                                                                                                ChatScreenBinding binding6 = binding;
                                                                                                                Intrinsics.checkNotNull(binding6);
                                                                                                                // Tapping the payment method field runs a listener
                                                                                                                // given this activity and the dialog binding, so the
                                                                                                                // dialog views reach the screen only through that
                                                                                                                // listener.
                                                                                                                binding6.etPaymentMethod.setOnClickListener(new TwoValueClickListener(2, this, binding5));

                                                                                                                // This return ends the successful path; without it,
                                                                                                                // execution would fall through to the dialog's
                                                                                                                // missing-view throw even though every view was
                                                                                                                // found.
                                                                                                                return;
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                    // Reached only when a dialog option is missing. The
                                                                                                    // main layout was already fully found by then, so
                                                                                                    // this throw reports the error rather than the one
                                                                                                    // after the outer chain.
                                                                                                    String valueOf = String.valueOf(inflate.getResources().getResourceName(dialogViewId));
                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(valueOf));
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
        // Reached only when a lookup in the main layout returned null. id holds that view's id,
        // and getResourceName turns it into the package:type/name form used in the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
