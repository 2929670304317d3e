package com.velsalor.dispatch.activities.mainactivity;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.dialogs.OrderCounts;
import app.main.callbacks.CarriersCollectLauncher;
import app.main.callbacks.OrdersCollectLauncher;
import app.main.callbacks.OrdersRefreshLauncher;

import common.AppGlobals;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class MainViewModel extends AndroidViewModel {
    /**
     * Created with no value, so observers receive nothing until one is set. The states below start
     * with an explicit null, which observers do receive.
     */
    public final MutableLiveData initialState = new MutableLiveData();
    public final MutableLiveData orderState = new MutableLiveData(null);
    public final MutableLiveData driverState = new MutableLiveData(null);
    public final MutableLiveData customerState = new MutableLiveData(null);
    public final MutableLiveData routeState = new MutableLiveData(null);
    public final MutableLiveData statusState = new MutableLiveData(null);

    public final MutableLiveData notificationState = new MutableLiveData(null);


    public final MutableLiveData summaryState = new MutableLiveData(null);

    public final ConcurrentHashMap concurrentCache = new ConcurrentHashMap();

    public final HashMap cache = new HashMap();
    public final MutableLiveData alertState = new MutableLiveData(null);

    /** True while loadOrders is fetching; the orders tab hides its progress when it turns false. */
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);

    /** The order picked in the orders list (a HighLightedOrder), kept in initialState. */
    public MutableLiveData getSelectedOrder() {
        return initialState;
    }

    public MainViewModel(Application application) {
        super(application);

        AppGlobals.checkNotNullArgument(application, "application");

        // All three launchers start as soon as the view model is built, and each is handed this
        // instance.
        OrdersCollectLauncher.launchCollectOrders(this);
        OrdersRefreshLauncher.launchRefreshOrders(this);
        CarriersCollectLauncher.launchCollectCarriers(this);
    }

    /**
     * Fetches the current orders again; they reach orderState through the orders collector. The
     * filter and sort in query are applied to the list by the orders tab.
     */
    public final void loadOrders(OrderCounts query) {
        isLoading.setValue(true);
        OrdersCollectLauncher.launchLoadOrders(this);
    }
}
