/*
 * Routes taps on the new-order screen according to the mode given at construction. Modes 1 and 4
 * both validate the form, where an empty error string means valid, and then build the order JSON.
 * Mode 1 hands that JSON to the detail screen, while mode 4 posts it directly with the activity's
 * auth token. Mode 0 clears the order state kept on NewOrderActivity's companion and closes the
 * screen. Modes 2 and 3 open date pickers, and the remaining modes hide the keyboard and run a
 * phone or name search.
 */
package app.callbacks

import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.crypto2.ApiClient
import app.utils.AppUtils
import com.velsalor.dispatch.R
import com.velsalor.dispatch.activities.NewOrderActivity
import com.velsalor.dispatch.activities.NewOrderDetailActivity

class NewOrderClickListener(private val activity: NewOrderActivity, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.apply {
            // These mode names exist only inside this call. Modes 3 and 6 are matched by bare
            // number, and the else branch takes every value not listed, including 8.
            val MODE_TOOL_BAR_BACK = 0
            val MODE_CREATE_ORDER_BUTTON = 1
            val MODE_PICK_DELIVERY_TIME = 2
            val MODE_INSERT_ORDER = 4
            val MODE_SEARCH_DELIVERY_BY_PHONE = 5
            val MODE_SEARCH_PICKUP_BY_PHONE = 7

            when (mode) {
                MODE_CREATE_ORDER_BUTTON -> {
                    getValidationError().let {
                        // Any non-empty validation message is shown and ends the flow.
                        if (it != "") {
                            ApiClient.showError(activity, it)
                        } else {
                            buildOrderJson().also { orderJsonObject ->
                                activity.apply {
                                    // The order is passed as its JSON text. The detail screen's
                                    // result returns to the activity under request code 300.
                                    val intent = Intent(this, NewOrderDetailActivity::class.java)
                                        .putExtra("orderJsonObject", orderJsonObject.toString())
                                    startActivityForResult(intent, 300)
                                }
                            }
                        }
                    }
                }

                MODE_TOOL_BAR_BACK -> {
                    // These companion fields outlive the activity, so they are reset before
                    // finishing. This keeps the next new order from inheriting this order's items
                    // and amounts.
                    NewOrderActivity.orderItems = ArrayList()
                    NewOrderActivity.tip = ""
                    NewOrderActivity.deliveryFee = ""
                    NewOrderActivity.orderTotal = ""
                    activity.finish()
                    // Called right after finish to replace the default exit animation.
                    overridePendingTransition(R.anim.nothing, R.anim.right_out_percentage)
                }

                MODE_PICK_DELIVERY_TIME -> showDatePicker(binding!!.tvDeliveryTime, getString(R.string.Delivery) )

                3 -> showDatePicker(binding!!.tvPickUpTime, getString(R.string.pick_up))

                MODE_INSERT_ORDER -> {
                    getValidationError().let {
                        if (it != "") {
                            ApiClient.showError(activity, it)
                        } else {
                            buildOrderJson().also { orderJsonObject ->
                                if (AppUtils.isNetworkAvailable(activity)) {
                                    // The progress overlay appears only when a request is actually
                                    // sent. When offline, only a toast is shown.
                                    binding!!.clProgress.visibility = View.VISIBLE
                                    ApiClient.dispatchApi.insertOrder(authToken, orderJsonObject)
                                        .enqueue(ResponseCallback(activity, 1))
                                } else {
                                    AppUtils.showToast(activity, getString(R.string.Internet_connection_not_available))
                                }
                            }
                        }
                    }
                }

                MODE_SEARCH_DELIVERY_BY_PHONE -> {
                    binding!!.apply {
                        // The text is read before the keyboard is hidden. When nothing has focus,
                        // a new View is used so that the hide call still has a view to ask for a
                        // window token.
                        etPhoneNumber.text.toString().let {
                            (currentFocus ?: View(activity)).also { view ->
                                (getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                                    .hideSoftInputFromWindow(view.windowToken, 0)
                            }
                            // Delivery searches call searchDeliveryPhones with "cp" for a phone
                            // number and "C" for a name. Pickup searches call searchPickUpPhones
                            // with "RP" and "R".
                            searchDeliveryPhones("cp", it)
                        }
                    }
                }

                6 -> {
                    binding!!.apply {
                        etName.text.toString().let {
                            (currentFocus ?: View(activity)).also { view ->
                                (getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                                    .hideSoftInputFromWindow(view.windowToken, 0)
                            }
                            searchDeliveryPhones("C", it)
                        }
                    }
                }

                MODE_SEARCH_PICKUP_BY_PHONE -> {
                    binding!!.apply {
                        etPhoneNumberPickUp.text.toString().let {
                            (currentFocus ?: View(activity)).also { view ->
                                (getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                                    .hideSoftInputFromWindow(view.windowToken, 0)
                            }
                            searchPickUpPhones("RP", it)
                        }
                    }
                }

                else -> {
                    binding!!.apply {
                        etPickUpName.text.toString().let {
                            (currentFocus ?: View(activity)).also { view ->
                                (getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                                    .hideSoftInputFromWindow(view.windowToken, 0)
                            }
                            searchPickUpPhones("R", it)
                        }
                    }
                }
            }
        }
    }
}
