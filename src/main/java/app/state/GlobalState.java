package app.state;

import androidx.lifecycle.MutableLiveData;

import app.network.RetryPolicy;

import com.velsalor.messages.data.models.user.Connection;
import com.velsalor.messages.data.models.user.RoomParticipant;

import common.AppGlobals;

import com.velsalor.messages.data.models.roomhistory.RoomHistory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.List;

/**
 * Process-wide mutable state reached statically. Only syncCache is synchronized. The other maps
 * are plain LinkedHashMaps that keep insertion order and need outside locking if several threads
 * touch them.
 */
public abstract class GlobalState {
    public static final RetryPolicy retryPolicy = new RetryPolicy();
    /** Room id to the other participant of that room. */
    public static final Map<String, RoomParticipant> syncCache;
    /** Reference id to the participant, for everyone the user shares a room with. */
    public static final LinkedHashMap<String, RoomParticipant> ordersByKey;
    /** Room id to the chat room. */
    public static final LinkedHashMap<String, RoomHistory> driversByKey;
    /** Reference id to the user's connection. */
    public static final LinkedHashMap<String, Connection> pendingByKey;
    /** Room id to the reference ids of its participants. */
    public static final LinkedHashMap<String, List<String>> cacheByKey;
    public static final String appTag = "dispatch";
    public static String baseUrl = "";
    public static String apiVersion = "1";
    public static final String chatAiKey = "chatAi";
    /**
     * Read by AuthInterceptor after a token renewal to decide whether to reconnect.
     */
    public static boolean notificationsEnabled = true;
    public static boolean locationEnabled = true;
    public static boolean analyticsEnabled = true;
    public static final MutableLiveData sessionState;
    public static final MutableLiveData orderState;
    public static final MutableLiveData driverState;
    public static boolean initialized;

    static {
        Map<String, RoomParticipant> synchronizedMap = Collections.synchronizedMap(new LinkedHashMap<String, RoomParticipant>());
        AppGlobals.checkNotNullValue(synchronizedMap, "synchronizedMap(...)");
        syncCache = synchronizedMap;
        ordersByKey = new LinkedHashMap<>();
        driversByKey = new LinkedHashMap<>();
        pendingByKey = new LinkedHashMap<>();
        cacheByKey = new LinkedHashMap<>();
        sessionState = new MutableLiveData();
        orderState = new MutableLiveData();
        driverState = new MutableLiveData();
    }

    private static final ArrayList<RoomHistory> roomHistories = new ArrayList<>();

    /**
     * The room histories kept in driversByKey, in insertion order: one list, brought up to date on each call, so a
     * holder of it (the rooms list's adapter) sees the rooms that arrived since.
     */
    public static ArrayList<RoomHistory> getRoomHistories() {
        roomHistories.clear();
        roomHistories.addAll(driversByKey.values());
        return roomHistories;
    }
}
