/*
 * Holds typed references to the views of one order detail screen, taken from a layout root that is
 * passed in. bind works through a fixed list of child ids in order. It casts each lookup to its
 * expected view type and stops at the first id that has no matching view. It reports that id by
 * resource name in a NullPointerException. When every lookup succeeds, a subset of the found views
 * goes to the constructor, which stores them in final fields and then points a second set of
 * fields at the same view objects under other names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.viewbinding.ViewBindings;

/**
 * All fields are public and final and are set once in the constructor, with no setters and no
 * other state, so a binding stays tied to the views of the one root it was built from.
 */
public final class OrderDetailBinding {

  /**
   * The constructor stores this field and every other field as given, with no null check of its
   * own. bind is the path that guarantees non-null values, because it throws before construction
   * when any looked-up view is absent.
   */
  public final ConstraintLayout callUserLayout;

  public final ConstraintLayout deliveryDetailsLayout;

  public final ConstraintLayout deliveryInstructionLayout;

  public final ConstraintLayout driverDetailsLayout;

  public final ConstraintLayout progressLayout;

  public final ConstraintLayout thirdPartyLayout;

  public final ConstraintLayout topLayout;

  /**
   * Also reachable as flContainer; the constructor stores this one argument in both fields.
   */
  public final FrameLayout containerFrame;

  /**
   * Also reachable as thirdPartyArrowImage, which the constructor sets from the same argument.
   */
  public final ImageView arrowDownImage;

  public final ImageView callDeliveryImage;

  public final ImageView callPickUpImage;

  public final ImageView deliveryDetailsArrow;

  /**
   * Typed as a TextView, and bind casts the view under its id to TextView, so the layout must
   * supply a TextView (or subclass) there or the cast throws.
   */
  public final TextView driverImage;

  public final ImageView menuImage;

  public final ImageView messageDeliveryImage;

  public final ImageView messagePickUpImage;

  /**
   * Typed as a ConstraintLayout, so the view that bind finds under its id must be a
   * ConstraintLayout for the cast to pass.
   */
  public final ConstraintLayout nestedScrollLayout;

  public final RecyclerView orderDetailRecycler;

  /**
   * This is the androidx appcompat Toolbar from the imports, so a platform android.widget.Toolbar
   * under this id would fail the cast in bind.
   */
  public final Toolbar toolbar;

  public final TextView deliveredDriverNameText;

  public final TextView deliveryInstructionText;

  public final TextView destinationAddressText;

  public final TextView destinationDateText;

  public final TextView destinationNameText;

  public final TextView destinationNumberText;

  public final TextView destinationTimeText;

  public final TextView driverNameText;

  public final TextView driverNameValueText;

  public final TextView driverPhoneNumberValueText;

  public final TextView driverPhonePickupNumberValueText;

  public final TextView itemsDeliveryChargeValueText;

  public final TextView itemsDiscountValueText;

  public final TextView itemsTaxValueText;

  public final TextView itemsTipsValueText;

  public final TextView itemsTotalValueText;

  /**
   * Filled from a lookup that is cast to ImageView, so the view under its id must be an ImageView
   * whatever its id prefix suggests.
   */
  public final ImageView secondaryMenuImage;

  public final TextView orderDetailText;

  public final TextView orderIdValueText;

  public final TextView paymentMethodValueText;

  public final TextView pickUpAddressText;

  public final TextView pickUpDateText;

  public final TextView pickUpNameText;

  public final TextView pickUpTimeText;

  public final TextView pickUpNumberText;

  public final TextView readyPickupStatusText;

  public final TextView statusText;

  public final TextView thirdPartyDeliveryIdValueText;

  public final TextView totalValueText;

  /**
   * Kept as a plain View, so without a cast only View methods, such as setting a click listener,
   * are available on it.
   */
  public final View clickView;

  /**
   * This field and each field after it holds no view of its own. The constructor points each one
   * at a view already stored in an earlier field, so reading or changing either name reaches the
   * same object.
   */
  public final ImageView thirdPartyArrowImage;

  public final TextView tvDriverNameValue;

  /**
   * One of four names for a single TextView: pickUpNumberText, this field, restaurantPhoneText and
   * restaurantPhone. Setting text through any of them changes what all four show.
   */
  public final TextView pickUpPhoneText;

  public final FrameLayout flContainer;

  public final ImageView deliveryDetailsButton;

  public final TextView orderNumberValueText;

  public final TextView restaurantNameText;

  public final TextView restaurantAddressText;

  public final TextView restaurantPhoneText;

  public final TextView restaurantPhone;

  public final ImageView restaurantCallButton;

  public final ImageView restaurantMessageButton;

  public final TextView customerNameText;

  public final TextView customerAddressText;

  public final TextView customerPhoneText;

  /**
   * customerPhoneText, customerPhone and destinationNumberText name one view, so a click listener
   * set through one replaces a click listener set through another.
   */
  public final TextView customerPhone;

  public final ImageView customerCallButton;

  public final ImageView customerMessageButton;

  public final TextView pickupTimeText;

  public final TextView deliveryTimeText;

  public final TextView deliveryDateText;

  public final TextView pickupDateText;

  public final TextView taxValueText;

  public final TextView deliveryFeeValueText;

  public final TextView discountValueText;

  public final TextView tipValueText;

  /**
   * Takes only views that bind found. Each parameter goes to the field of the same name, and
   * several are then stored again under other names. Parameters are positional and many share the
   * TextView type, so swapping two such arguments still compiles and silently binds the wrong
   * views.
   */
  public OrderDetailBinding(ConstraintLayout callUserLayout,
      ConstraintLayout deliveryDetailsLayout, ConstraintLayout deliveryInstructionLayout,
      ConstraintLayout driverDetailsLayout, ConstraintLayout progressLayout,
      ConstraintLayout thirdPartyLayout, ConstraintLayout topLayout,
      FrameLayout containerFrame, ImageView arrowDownImage, ImageView callDeliveryImage,
      ImageView callPickUpImage, ImageView deliveryDetailsArrow, TextView driverImage,
      ImageView menuImage, ImageView messageDeliveryImage,
      ImageView messagePickUpImage, ConstraintLayout nestedScrollLayout,
      RecyclerView orderDetailRecycler, Toolbar toolbar, TextView deliveredDriverNameText,
      TextView deliveryInstructionText, TextView destinationAddressText,
      TextView destinationDateText, TextView destinationNameText, TextView destinationNumberText,
      TextView destinationTimeText, TextView driverNameText, TextView driverNameValueText,
      TextView driverPhoneNumberValueText, TextView driverPhonePickupNumberValueText,
      TextView itemsDeliveryChargeValueText, TextView itemsDiscountValueText,
      TextView itemsTaxValueText, TextView itemsTipsValueText,
      TextView itemsTotalValueText, ImageView secondaryMenuImage,
      TextView orderDetailText, TextView orderIdValueText,
      TextView paymentMethodValueText, TextView pickUpAddressText, TextView pickUpDateText,
      TextView pickUpNameText, TextView pickUpTimeText, TextView pickUpNumberText,
      TextView readyPickupStatusText, TextView statusText, TextView thirdPartyDeliveryIdValueText,
      TextView totalValueText, View clickView) {
    this.callUserLayout = callUserLayout;
    this.deliveryDetailsLayout = deliveryDetailsLayout;
    this.deliveryInstructionLayout = deliveryInstructionLayout;
    this.driverDetailsLayout = driverDetailsLayout;
    this.progressLayout = progressLayout;
    this.thirdPartyLayout = thirdPartyLayout;
    this.topLayout = topLayout;
    this.containerFrame = containerFrame;
    this.arrowDownImage = arrowDownImage;
    this.callDeliveryImage = callDeliveryImage;
    this.callPickUpImage = callPickUpImage;
    this.deliveryDetailsArrow = deliveryDetailsArrow;
    this.driverImage = driverImage;
    this.menuImage = menuImage;
    this.messageDeliveryImage = messageDeliveryImage;
    this.messagePickUpImage = messagePickUpImage;
    this.nestedScrollLayout = nestedScrollLayout;
    this.orderDetailRecycler = orderDetailRecycler;
    this.toolbar = toolbar;
    this.deliveredDriverNameText = deliveredDriverNameText;
    this.deliveryInstructionText = deliveryInstructionText;
    this.destinationAddressText = destinationAddressText;
    this.destinationDateText = destinationDateText;
    this.destinationNameText = destinationNameText;
    this.destinationNumberText = destinationNumberText;
    this.destinationTimeText = destinationTimeText;
    this.driverNameText = driverNameText;
    this.driverNameValueText = driverNameValueText;
    this.driverPhoneNumberValueText = driverPhoneNumberValueText;
    this.driverPhonePickupNumberValueText = driverPhonePickupNumberValueText;
    this.itemsDeliveryChargeValueText = itemsDeliveryChargeValueText;
    this.itemsDiscountValueText = itemsDiscountValueText;
    this.itemsTaxValueText = itemsTaxValueText;
    this.itemsTipsValueText = itemsTipsValueText;
    this.itemsTotalValueText = itemsTotalValueText;
    this.secondaryMenuImage = secondaryMenuImage;
    this.orderDetailText = orderDetailText;
    this.orderIdValueText = orderIdValueText;
    this.paymentMethodValueText = paymentMethodValueText;
    this.pickUpAddressText = pickUpAddressText;
    this.pickUpDateText = pickUpDateText;
    this.pickUpNameText = pickUpNameText;
    this.pickUpTimeText = pickUpTimeText;
    this.pickUpNumberText = pickUpNumberText;
    this.readyPickupStatusText = readyPickupStatusText;
    this.statusText = statusText;
    this.thirdPartyDeliveryIdValueText = thirdPartyDeliveryIdValueText;
    this.totalValueText = totalValueText;
    this.clickView = clickView;
    // From here on no parameter is new: each line reuses an argument already stored above and
    // gives the same view another field name. An extra alias needs only a field and a line here.
    // An extra view also needs a constructor parameter and a lookup in bind.
    this.thirdPartyArrowImage = arrowDownImage;
    this.tvDriverNameValue = driverNameValueText;
    this.pickUpPhoneText = pickUpNumberText;
    this.flContainer = containerFrame;
    this.deliveryDetailsButton = deliveryDetailsArrow;
    this.orderNumberValueText = orderIdValueText;
    this.restaurantNameText = pickUpNameText;
    this.restaurantAddressText = pickUpAddressText;
    this.restaurantPhoneText = pickUpNumberText;
    this.restaurantPhone = pickUpNumberText;
    this.restaurantCallButton = callPickUpImage;
    this.restaurantMessageButton = messagePickUpImage;
    this.customerNameText = destinationNameText;
    this.customerAddressText = destinationAddressText;
    this.customerPhoneText = destinationNumberText;
    this.customerPhone = destinationNumberText;
    this.customerCallButton = callDeliveryImage;
    this.customerMessageButton = messageDeliveryImage;
    // The aliases cross naming schemes: pickup names map to the pick-up views, while delivery
    // names map to the destination views. For example, deliveryDateText is destinationDateText.
    this.pickupTimeText = pickUpTimeText;
    this.deliveryTimeText = destinationTimeText;
    this.deliveryDateText = destinationDateText;
    this.pickupDateText = pickUpDateText;
    // The fee aliases point at the items value views, so taxValueText and itemsTaxValueText are
    // one TextView, and likewise for fee, discount and tip. itemsTotalValueText gets no alias.
    this.taxValueText = itemsTaxValueText;
    this.deliveryFeeValueText = itemsDeliveryChargeValueText;
    this.discountValueText = itemsDiscountValueText;
    this.tipValueText = itemsTipsValueText;
  }

  /**
   * Expects the root of the order detail layout. Each lookup cast requires the found view to be of
   * the stated class, and the final cast requires the root to be a ConstraintLayout. Otherwise a
   * ClassCastException escapes instead of the NullPointerException below. It returns a populated
   * binding or throws, and never returns null.
   */
  public static OrderDetailBinding bind(View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, which is why each step assigns it before looking up. For example, if
    // cl_delivery_details is absent, id keeps that value when the break runs, and the message
    // names it.
    int id;
    // A labeled block, not a loop: break missingId jumps straight past the closing brace and skips
    // every later lookup. Checks run top to bottom, so when several views are missing only the
    // first one in this order is reported.
    missingId: {
      id = com.velsalor.dispatch.R.id.cl_call_user;
      // findChildViewById returns null when no view under rootView carries this id. Casting null
      // succeeds in Java, so the null check after the cast is what detects the missing view.
      ConstraintLayout callUserLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (callUserLayout == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.cl_delivery_details;
      ConstraintLayout deliveryDetailsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (deliveryDetailsLayout == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.cl_delivery_instruction_container;
      ConstraintLayout deliveryInstructionLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (deliveryInstructionLayout == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.cl_driver_details;
      ConstraintLayout driverDetailsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (driverDetailsLayout == null) {
        break missingId;
      }

      // Looked up only as a presence check: it must exist, but the reference is not passed to the
      // constructor. The same holds for every other local below that the constructor call does not
      // list, so removing any such view from the layout still makes bind throw.
      id = com.velsalor.dispatch.R.id.cl_item_details;
      ConstraintLayout itemDetailsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemDetailsLayout == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.cl_order_detail;
      ConstraintLayout orderDetailLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (orderDetailLayout == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.cl_order_total;
      ConstraintLayout orderTotalLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (orderTotalLayout == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.cl_payment_method;
      ConstraintLayout paymentMethodLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodLayout == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.cl_pickup;
      ConstraintLayout pickupLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (pickupLayout == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.cl_progress;
      ConstraintLayout progressLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.cl_status;
      ConstraintLayout statusLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.cl_third_party;
      ConstraintLayout thirdPartyLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyLayout == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.cl_top;
      ConstraintLayout topLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Fetched as a plain View with no cast, so any view class under this id passes; only its
      // presence matters.
      id = com.velsalor.dispatch.R.id.cl_top_anchor;
      View topAnchor = ViewBindings.findChildViewById(rootView, id);
      if (topAnchor == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.cl_total;
      ConstraintLayout totalLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (totalLayout == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.fl_container;
      FrameLayout containerFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerFrame == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.iv_arrow_down;
      ImageView arrowDownImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowDownImage == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.iv_call_delivery;
      ImageView callDeliveryImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (callDeliveryImage == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.iv_call_pick_up;
      ImageView callPickUpImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (callPickUpImage == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.iv_delivery_details_arrow;
      ImageView deliveryDetailsArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deliveryDetailsArrow == null) {
        break missingId;
      }

      // Cast to TextView to match the field type; a view of another class under this id makes this
      // cast throw before the null check runs.
      id = com.velsalor.dispatch.R.id.iv_driver_image;
      TextView driverImage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (driverImage == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.iv_menu;
      ImageView menuImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (menuImage == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.iv_message_delivery;
      ImageView messageDeliveryImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageDeliveryImage == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.iv_message_pick_up;
      ImageView messagePickUpImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (messagePickUpImage == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.iv_phone;
      ImageView phoneImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (phoneImage == null) {
        break missingId;
      }

      // Cast to the loading indicator class from the com.wang.avi library. Like the other
      // presence-only lookups, the result is not handed to the constructor.
      id = com.velsalor.dispatch.R.id.loadingView;
      AVLoadingIndicatorView loadingView = (AVLoadingIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.nested_scroll_view;
      ConstraintLayout nestedScrollLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollLayout == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.order_instruction;
      TextView orderInstruction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderInstruction == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.rv_order_detail;
      RecyclerView orderDetailRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (orderDetailRecycler == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.toolbar_title;
      // Cast to MaterialTextView, a TextView subclass, so a plain TextView under this id would
      // fail the cast even though it is a text view.
      MaterialTextView toolbarTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.tv_assigned_to;
      TextView assignedToText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (assignedToText == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.tv_delivered_by;
      TextView deliveredByText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deliveredByText == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.tv_delivered_driver_name;
      TextView deliveredDriverNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deliveredDriverNameText == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.tv_delivery_instruction;
      TextView deliveryInstructionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deliveryInstructionText == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.tv_destination_address;
      TextView destinationAddressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (destinationAddressText == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.tv_destination_date;
      TextView destinationDateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (destinationDateText == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.tv_destination_name;
      TextView destinationNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (destinationNameText == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.tv_destination_number;
      TextView destinationNumberText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (destinationNumberText == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.tv_destination_status;
      TextView destinationStatusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (destinationStatusText == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.tv_destination_time;
      TextView destinationTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (destinationTimeText == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.tv_driver_name;
      TextView driverNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (driverNameText == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.tv_driver_name_label;
      TextView driverNameLabelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (driverNameLabelText == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.tv_driver_name_value;
      TextView driverNameValueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (driverNameValueText == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.tv_driver_phone_number;
      TextView driverPhoneNumberText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (driverPhoneNumberText == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.tv_driver_phone_number_value;
      TextView driverPhoneNumberValueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (driverPhoneNumberValueText == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.tv_driver_phone_pickup_number;
      TextView driverPhonePickupNumberText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (driverPhonePickupNumberText == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.tv_driver_phone_pickup_number_value;
      TextView driverPhonePickupNumberValueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (driverPhonePickupNumberValueText == null) {
        break missingId;
      }

      // Each label and value pair below is fetched as two separate views, and only the value view
      // of each pair is passed on. The constructor also stores the first four value views as
      // deliveryFeeValueText, discountValueText, taxValueText and tipValueText.
      id = com.velsalor.dispatch.R.id.tv_items_delivery_charge;
      TextView itemsDeliveryChargeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemsDeliveryChargeText == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.tv_items_delivery_charge_value;
      TextView itemsDeliveryChargeValueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemsDeliveryChargeValueText == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.tv_items_discount;
      TextView itemsDiscountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemsDiscountText == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.tv_items_discount_value;
      TextView itemsDiscountValueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemsDiscountValueText == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.tv_items_tax;
      TextView itemsTaxText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemsTaxText == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.tv_items_tax_value;
      TextView itemsTaxValueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemsTaxValueText == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.tv_items_tips;
      TextView itemsTipsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemsTipsText == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.tv_items_tips_value;
      TextView itemsTipsValueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemsTipsValueText == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.tv_items_total;
      TextView itemsTotalText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemsTotalText == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.tv_items_total_value;
      TextView itemsTotalValueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemsTotalValueText == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.tv_menu;
      ImageView secondaryMenuImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryMenuImage == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.tv_order_detail;
      TextView orderDetailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderDetailText == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.tv_order_id;
      TextView orderIdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderIdText == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.tv_order_id_value;
      TextView orderIdValueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderIdValueText == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.tv_payment_method;
      TextView paymentMethodText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodText == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.tv_payment_method_value;
      TextView paymentMethodValueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodValueText == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.tv_pick_up_address;
      TextView pickUpAddressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pickUpAddressText == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.tv_pick_up_date;
      TextView pickUpDateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pickUpDateText == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.tv_pick_up_name;
      TextView pickUpNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pickUpNameText == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.tv_pick_up_status;
      TextView pickUpStatusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pickUpStatusText == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.tv_pick_up_time;
      TextView pickUpTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pickUpTimeText == null) {
        break missingId;
      }

      // This single lookup feeds four fields once the binding is built, since the constructor
      // stores it under three alias names besides its own.
      id = com.velsalor.dispatch.R.id.tv_pickup_number;
      TextView pickUpNumberText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pickUpNumberText == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.tv_ready_pickup_status;
      TextView readyPickupStatusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (readyPickupStatusText == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.tv_status;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.tv_third_party_delivery_id;
      TextView thirdPartyDeliveryIdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyDeliveryIdText == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.tv_third_party_delivery_id_value;
      TextView thirdPartyDeliveryIdValueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyDeliveryIdValueText == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.tv_total;
      TextView totalText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.tv_total_value;
      TextView totalValueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalValueText == null) {
        break missingId;
      }

      // These plain views are presence checks only. None is cast and none reaches the constructor,
      // but the absence of any one still ends bind with the exception.
      id = com.velsalor.dispatch.R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.view12;
      View view12 = ViewBindings.findChildViewById(rootView, id);
      if (view12 == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.view14;
      View view14 = ViewBindings.findChildViewById(rootView, id);
      if (view14 == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.view16;
      View view16 = ViewBindings.findChildViewById(rootView, id);
      if (view16 == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.view23;
      View view23 = ViewBindings.findChildViewById(rootView, id);
      if (view23 == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.view33;
      View view33 = ViewBindings.findChildViewById(rootView, id);
      if (view33 == null) {
        break missingId;
      }

      // The one plain View in this run that is passed on; it becomes the clickView field.
      id = com.velsalor.dispatch.R.id.view_click;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.view_items;
      View viewItems = ViewBindings.findChildViewById(rootView, id);
      if (viewItems == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.view_order_total;
      View viewOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderTotal == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.view_order_total_bottom;
      View viewOrderTotalBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderTotalBottom == null) {
        break missingId;
      }

      id = com.velsalor.dispatch.R.id.view_payment;
      View viewPayment = ViewBindings.findChildViewById(rootView, id);
      if (viewPayment == null) {
        break missingId;
      }

      // This cast runs only after every lookup has succeeded. A root of another class therefore
      // passes all the null checks and then fails here with a ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      // Arguments follow the constructor's parameter order exactly. Lookups that are left out
      // here, such as the order total and payment views, served only to require that those views
      // exist.
      return new OrderDetailBinding(callUserLayout, deliveryDetailsLayout,
          deliveryInstructionLayout,
          driverDetailsLayout, progressLayout, thirdPartyLayout, topLayout, containerFrame,
          arrowDownImage, callDeliveryImage, callPickUpImage, deliveryDetailsArrow, driverImage,
          menuImage, messageDeliveryImage, messagePickUpImage, nestedScrollLayout,
          orderDetailRecycler, toolbar, deliveredDriverNameText, deliveryInstructionText,
          destinationAddressText, destinationDateText, destinationNameText, destinationNumberText,
          destinationTimeText, driverNameText, driverNameValueText, driverPhoneNumberValueText,
          driverPhonePickupNumberValueText, itemsDeliveryChargeValueText, itemsDiscountValueText,
          itemsTaxValueText, itemsTipsValueText, itemsTotalValueText,
          secondaryMenuImage, orderDetailText,
          orderIdValueText, paymentMethodValueText, pickUpAddressText, pickUpDateText,
          pickUpNameText, pickUpTimeText, pickUpNumberText, readyPickupStatusText,
          statusText, thirdPartyDeliveryIdValueText, totalValueText, clickView);
    }
    // Reached only through a break, never by falling off the end of the block, which always
    // returns. getResourceName gives the "package:type/entry" form, so the message reads like
    // "Missing required view with ID: com.velsalor.dispatch:id/cl_top".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so a caller that wants to handle a layout
    // that does not match these ids has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
