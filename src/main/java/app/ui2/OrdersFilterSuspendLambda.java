/*
 * Coroutine body that builds the list of orders to show. It copies the view model's current order
 * list, sorts the copy by the key in AppState.dateCreatedKey, then keeps the entries matching
 * AppState.currentOrdersKey and returns them. Both keys are read from shared static state at run
 * time. OrdersLoadSuspendLambda creates and launches it.
 */
package app.ui2;

import kotlin.collections.CollectionsKt;
import app.compose.platform.SelectorComparator;
import app.coroutines.ContextHolder;
import app.dispatch.network.AppState;
import app.func.BinaryFunction;
import com.velsalor.dispatch.fragments.OrdersFragment;
import com.velsalor.dispatch.models.currentorderresponse.CurrentOrderResponseItem;

import java.util.ArrayList;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class OrdersFilterSuspendLambda extends SuspendLambda implements BinaryFunction {

    public final OrdersFragment fragment;


    public OrdersFilterSuspendLambda(OrdersFragment fragment, Continuation completion) {
        super(2, completion);

        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object holder, Object continuation) {
        // invoke makes a fresh instance bound to the given continuation through create and runs it
        // at once with Unit as the result.
        return ((OrdersFilterSuspendLambda) create((ContextHolder) holder, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if resumed with a failure. The body never suspends, so it runs to its end in
        // one pass.
        ResultKt.throwOnFailure($result);

        OrdersFragment fragment = this.fragment;
        List<CurrentOrderResponseItem> responseItems = new ArrayList<>();

        List<CurrentOrderResponseItem> currentValues = (List<CurrentOrderResponseItem>) fragment.getViewModel().orderState.getValue();
        // Sorting a copy leaves the view model's list untouched. A null state gives an empty list,
        // and therefore an empty result.
        List<CurrentOrderResponseItem> currentOrders = currentValues != null ? CollectionsKt.toMutableList(currentValues) : new ArrayList<>();

        // A switch on a String throws on null, so dateCreatedKey must be set before this runs. An
        // unrecognised key leaves the loaded order as it is.
        switch (AppState.dateCreatedKey) {
            case "dateCreated":
            case "dateCreatedDsc":
                // sortWith is stable, so orders that compare equal keep their relative loaded
                // order.
                CollectionsKt.sortWith(currentOrders, new SelectorComparator(new OrderComparator(fragment, 0), 1));
                break;
            case "pickupTime":
            case "pickupTimeDsc":
                CollectionsKt.sortWith(currentOrders, new SelectorComparator(new OrderComparator(fragment, 1), 2));
                break;
            case "deliveryTime":
            case "deliveryTimeDsc":
                CollectionsKt.sortWith(currentOrders, new SelectorComparator(new OrderComparator(fragment, 2), 3));
                break;
            default:
                break;
        }


        // Filtering runs after sorting, so each filtered list keeps the sorted order. An
        // unrecognised filter key returns an empty list.
        String filterType = AppState.currentOrdersKey;
        if (Intrinsics.areEqual(filterType, "allOrders")) {
            responseItems.addAll(currentOrders);
        } else if (Intrinsics.areEqual(filterType, "currentOrders")) {
            List<CurrentOrderResponseItem> unscheduledOrders = new ArrayList<>();
            for (CurrentOrderResponseItem it : currentOrders) {
                // areEqual passes only for false, so a null isScheduled, if the model allows one,
                // is left out of both this list and the scheduled one.
                if (Intrinsics.areEqual(((CurrentOrderResponseItem)it).isScheduled(), false)) {
                    unscheduledOrders.add(it);
                }
            }
            responseItems.addAll(CollectionsKt.toMutableList(unscheduledOrders));
        } else if (Intrinsics.areEqual(filterType, "scheduledOrders")) {
            List<CurrentOrderResponseItem> scheduledOrders = new ArrayList<>();
            for (CurrentOrderResponseItem it : currentOrders) {
                if (Intrinsics.areEqual((((CurrentOrderResponseItem)it).isScheduled()), true)) {
                    scheduledOrders.add(it);
                }
            }
            responseItems.addAll(CollectionsKt.toMutableList(scheduledOrders));
        } else if (Intrinsics.areEqual(filterType, "unassignedOrders")) {
            List<CurrentOrderResponseItem> unassignedOrders = new ArrayList<>();
            for (CurrentOrderResponseItem it : currentOrders) {
                // Unassigned requires both status NOT_ASSIGNED and not scheduled, so scheduled
                // unassigned orders appear here under no filter.
                if (Intrinsics.areEqual(((CurrentOrderResponseItem)it).getOrderStatus(), "NOT_ASSIGNED") &&
                        Intrinsics.areEqual(((CurrentOrderResponseItem)it).isScheduled(), false)) {
                    unassignedOrders.add(it);
                }
            }
            responseItems.addAll(CollectionsKt.toMutableList(unassignedOrders));
        } else if (Intrinsics.areEqual(filterType, "started")) {
            List<CurrentOrderResponseItem> startedOrders = new ArrayList<>();
            for (CurrentOrderResponseItem it : currentOrders) {
                // The started, picked-up and on-the-way filters check status only and ignore
                // whether an order is scheduled.
                if (Intrinsics.areEqual(((CurrentOrderResponseItem)it).getOrderStatus(), "STARTED")) {
                    startedOrders.add(it);
                }
            }
            responseItems.addAll(CollectionsKt.toMutableList(startedOrders));
        } else if (Intrinsics.areEqual(filterType, "pickedUpOrders")) {
            List<CurrentOrderResponseItem> pickedUpOrders = new ArrayList<>();
            for (CurrentOrderResponseItem it : currentOrders) {
                if (Intrinsics.areEqual(((CurrentOrderResponseItem)it).getOrderStatus(), "PICKED_UP")) {
                    pickedUpOrders.add(it);
                }
            }
            responseItems.addAll(CollectionsKt.toMutableList(pickedUpOrders));
        } else if (Intrinsics.areEqual(filterType, "onTheWayOrders")) {
            List<CurrentOrderResponseItem> onTheWayOrders = new ArrayList<>();
            for (CurrentOrderResponseItem it : currentOrders) {
                if (Intrinsics.areEqual(((CurrentOrderResponseItem)it).getOrderStatus(), "READY_TO_DELIVER")) {
                    onTheWayOrders.add(it);
                }
            }
            responseItems.addAll(CollectionsKt.toMutableList(onTheWayOrders));
        }

        // A new list is returned on each run and holds references to the same order objects as the
        // view model's list.
        return responseItems;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        // The scope argument is dropped; only the fragment carries over to the new instance.
        return new OrdersFilterSuspendLambda(fragment, completion);
    }
}
