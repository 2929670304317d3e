/*
 * Routes callbacks from many unrelated APIs through one class that holds a target object and an
 * integer kind: view listeners, Task callbacks, Firebase deferred providers, event-store
 * transactions, an HTTP transport and STOMP frame streams. Most overrides cast target to the type
 * their caller needs. Where one interface serves several callers, the override switches on kind,
 * and its else branch takes every unlisted value. A kind and target that don't match fail with
 * ClassCastException on first use. The navigation handler reads and writes the static isShowing
 * flags of the fragments, so those flags are state shared with the fragments themselves.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.listeners

import android.app.Activity
import android.content.ClipData
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.SpecialEffectsController
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.crypto2.ApiClient
import app.callbacks.ResponseCallback
import cct.HttpTransport
import cct.TransportRequest
import cct.TransportResponse
import collect.MetricsAccumulator
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.encoders.EncodingException
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.google.gson.JsonObject
import com.velsalor.dispatch.R
import com.velsalor.dispatch.activities.LoginActivity
import com.velsalor.dispatch.activities.SplashActivity
import com.velsalor.dispatch.activities.mainactivity.MainActivity
import com.velsalor.dispatch.customerreviews.ui.main.CustomerReviewFragment
import com.velsalor.dispatch.fragments.DriversFragment
import com.velsalor.dispatch.fragments.OrdersFragment
import com.velsalor.dispatch.fragments.mapfragment.MapFragment
import com.velsalor.dispatch.orderhistory.CompletedOrdersFragment
import com.velsalor.dispatch.orderhistory.FailedOrdersFragment
import com.velsalor.dispatch.settings.ui.main.fragments.BusinessSettingsFragment
import com.velsalor.dispatch.settings.ui.main.fragments.LocationSettingsFragment
import com.velsalor.dispatch.settings.ui.main.fragments.ThirdPartySettingsMainFragment
import com.velsalor.messages.views.fragment.MessageMainFragment
import com.wdullaer.materialdatetimepicker.GravitySnapHelper
import com.wdullaer.materialdatetimepicker.date.DayPickerView
import androidx.core.os.CancellationSignal
import app.prefs.ViewUtils
import app.prefs.SwipeButton
import com.velsalor.dispatch.activities.NewOrderDetailActivity
import com.velsalor.dispatch.fragments.AccountSwitchFragment
import app.sync.OrderSync
import kotlinx.coroutines.launch
import events.EventContext
import eventstore.CleanUpAction
import eventstore.DatabaseFunction
import eventstore.EventDatabase
import eventstore.EventMetadata
import eventstore.StoreAction
import heartbeat.HeartBeatMonitor
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.CountDownLatch
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlin.jvm.internal.Ref
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.asFactory
import queries.PendingContextsQuery
import app.messages.chat.ReactionDialogFragment
import readers.DroppedEventsReader
import relay.MessageRelay
import reports.DroppedEventsReport
import responses.ServerResponse
import scheduling.UploadScheduler
import scheduling.UploadTask
import scheduling.WorkStarter
import com.velsalor.dispatch.orderhistory.CompletedOrdersFragment as CompletedDeliveriesFragment
import state.HeartBeatState
import ua.StompFrame as Frame
import p8.Predicate as MessageFilter
import p8.Consumer as MessageSink
import sync.CriticalSection
import transport.EventTransformer
import util.CommonUtils
import app.utils.AppUtils

/**
 * One callback object for many listener interfaces; [kind] picks the behaviour
 * that is applied to the wrapped [target].
 */
class DispatchListener(
    val target: Any?,
    val kind: Int,
) :
    InputConnectionCompat.OnCommitContentListener,
    CriticalSection,
    DatabaseFunction,
    AccessibilityViewCommand,
    CanvasCompat.CanvasOperation,
    Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Any?>,
    EventTransformer,
    CancellationSignal.OnCancelListener,
    NavigationBarView.OnItemSelectedListener,
    SwipeRefreshLayout.OnRefreshListener,
    ActivityResultCallback<Any?>,
    TabLayoutMediator.TabConfigurationStrategy,
    GravitySnapHelper.SnapListener,
    EventListener.Factory,
    MessageFilter,
    MessageSink,
    OnCompleteListener<Any?>,
    SwipeButton.ClickListener {

    /**
     * Filters STOMP frames for a heart-beat handler and updates that handler's state on the way.
     * It returns false only for an UNKNOWN frame whose body is a single newline. Every other frame
     * passes, including a CONNECTED frame that leaves heart-beats off.
     */
    override fun test(t: Any?): Boolean {
        val handler = target as HeartBeatMonitor
        val message = t as Frame

        val command = message.command
        when (command) {
            "CONNECTED" -> {
                // The STOMP heart-beat header holds two comma-separated millisecond values, and
                // index 1 is the second one. With requestedInterval 10000 and header "0,5000",
                // interval becomes max(10000, 5000) = 10000. When requestedInterval is 0 or less,
                // interval keeps whatever value it already had.
                val heartBeatArgString = message.header("heart-beat")
                if (heartBeatArgString != null) {
                    val heartBeatArgs = heartBeatArgString.split(",").toTypedArray()
                    if (handler.requestedInterval > 0) {
                        handler.interval = Math.max(handler.requestedInterval, heartBeatArgs[1].toInt())
                    }
                }
                // If neither side asked for heart-beats, the handler is never marked ENABLED and
                // nothing is scheduled.
                if (handler.interval <= 0) {
                    return true
                }
                handler.state = HeartBeatState.ENABLED
                if (handler.interval > 0) {
                    handler.scheduleHeartBeat()
                }
            }

            "SEND" -> {
                // Each outgoing SEND cancels any pending heart-beat and schedules a new one, so
                // the timer restarts from the last frame sent.
                handler.pendingTask?.cancel()
                handler.scheduleHeartBeat()
            }

            "UNKNOWN" -> if ("\n" == message.body) {
                System.currentTimeMillis()
                return false
            }

            "MESSAGE" -> System.currentTimeMillis()

            else -> {}
        }

        return true
    }

    /**
     * Passes a cancellation signal on to the wrapped fragment special-effects operation.
     */
    override fun onCancel() {
        (target as SpecialEffectsController.Operation).cancel()
    }

    /**
     * Handles a finished Task in one of three ways, chosen by kind. A failed task is ignored in
     * every branch. In kind 0 and the else branch the result must be a String, or the cast throws.
     */
    override fun onComplete(t: Task<Any?>) {
        when (kind) {
            0 -> {
                val activity = target as LoginActivity
                if (t.isSuccessful) {
                    activity.fcmToken = t.result as String
                }
            }

            1 -> {
                // The result is handed back through a Ref holder, so the code that created this
                // listener can read it after the task completes.
                val token = target as Ref.ObjectRef<Any?>
                if (t.isSuccessful) {
                    token.element = t.result
                }
            }

            else -> {
                val activity = target as SplashActivity
                if (t.isSuccessful) {
                    val tag = t.result as String

                    // The token is sent only when the network is available. When offline, a toast
                    // is shown and nothing here retries the update.
                    if (AppUtils.isNetworkAvailable(activity)) {
                        // The request body is a JSON object with two fields: "token" set to the
                        // task result and "device_id" set to this device's id.
                        val jsonObject = JsonObject().also {
                            it.addProperty("token", tag)
                            it.addProperty("device_id", AppUtils.getDeviceId(activity))
                        }

                        val call = ApiClient.getService().updateFcmToken(
                            activity.bearerToken,
                            jsonObject
                        )
                        (call as retrofit2.Call<Any>).enqueue(
                            ResponseCallback(
                                activity,
                                4
                            )
                        )
                    } else
                        AppUtils.showToast(
                            activity,
                            activity.getString(R.string.Internet_connection_not_available)
                        )
                }
            }
        }
    }

    /**
     * Reloads the list behind a pull-to-refresh gesture. The fragment is chosen by kind, and every
     * unlisted kind is treated as FailedOrdersFragment.
     */
    override fun onRefresh() {
        when (kind) {
            24 -> {
                val driversFragment = target as DriversFragment

                // The guard stops requireActivity from throwing when the refresh fires after the
                // fragment has been detached.
                if (driversFragment.activity != null && driversFragment.isAdded) {
                    val application = driversFragment.requireActivity().application
                    // Loading runs in the fragment's lifecycleScope, so it is cancelled when the
                    // fragment's lifecycle is destroyed.
                    driversFragment.lifecycleScope.launch {
                        OrderSync.loadDrivers(application)
                    }
                }
            }

            25 -> {
                // CompletedDeliveriesFragment is an import alias of CompletedOrdersFragment. Kinds
                // 25 and 26 therefore take the same type, but 25 checks attachment and calls
                // loadDeliveries, while 26 calls loadOrders without a check.
                val completedDeliveriesFragment = target as CompletedDeliveriesFragment

                if (completedDeliveriesFragment.activity != null && completedDeliveriesFragment.isAdded) {
                    completedDeliveriesFragment.loadDeliveries("srl")
                }
            }

            26 -> {
                val completedOrdersFragment = target as CompletedOrdersFragment
                completedOrdersFragment.loadOrders("srl")
            }

            else -> {
                val failedOrdersFragment = target as FailedOrdersFragment
                failedOrdersFragment.loadOrders("srl")
            }
        }
    }

    /**
     * Calls the drag handle's private expandOrCollapseBottomSheetIfPossible method through
     * reflection and returns its Boolean result. The method is looked up and made accessible again
     * on every call, and target must be a BottomSheetDragHandleView.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean =
        BottomSheetDragHandleView::class.java.getDeclaredMethod("expandOrCollapseBottomSheetIfPossible").apply { isAccessible = true }.invoke(target) as Boolean

    /**
     * Turns content committed by an input method (for example an image from a keyboard) into a
     * ContentInfoCompat and offers it to the target view. It returns true only when the view takes
     * all of it.
     */
    override fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        val viewLayer = target as View

        var intermediateOpts = opts
        val supported = Build.VERSION.SDK_INT >= 25
        // From API 25 on, when the grant flag is set, temporary read access to the content URI is
        // requested before anyone reads it. If that request throws, the content is refused by
        // returning false.
        if (supported && flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0) {
            try {
                inputContentInfo.requestPermission()
            } catch (e: Exception) {
                Log.w(
                    "InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed",
                    e
                )
                return false
            }
            val inputContentInfoObject: Parcelable = inputContentInfo.unwrap() as Parcelable
            // The platform content info travels to the receiver inside the extras.
            if (opts == null) {
                // The caller's Bundle is copied rather than changed, so adding the extra here does
                // not alter the options the caller passed in.
                intermediateOpts = Bundle()
            } else {
                intermediateOpts = Bundle(opts)
            }
            intermediateOpts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfoObject)
        }

        // The ClipData holds one item, the content URI, labelled by the input content's
        // description.
        val clip = ClipData(inputContentInfo.description, ClipData.Item(inputContentInfo.contentUri))
        // Source 2 is the input-method source defined by ContentInfoCompat.
        val inputContentInfoTest = ContentInfoCompat.Builder(clip, 2)
        inputContentInfoTest.setLinkUri(inputContentInfo.linkUri)
        inputContentInfoTest.setExtras(intermediateOpts)

        // performReceiveContent returns whatever content the view did not consume, so null means
        // the view used everything.
        return ViewCompat.performReceiveContent(viewLayer, inputContentInfoTest.build()) == null
    }

    /**
     * Returns a factory that gives back the same target EventListener for every call.
     */
    override fun create(call: Call): EventListener =
        (target as EventListener).asFactory().create(call)

    /**
     * Runs one unit of event-store work, chosen by kind. Kinds 5 and 6 return a value; kind 4 and
     * every unlisted kind return null.
     */
    override fun execute(): Any? {
        when (kind) {
            4 -> {
                val openHelper = (target as UploadTask).metricsStore as EventDatabase
                openHelper.runInTransaction(
                    StoreAction(openHelper, 0)
                )
            }

            5 -> {
                val iPlusOne = MetricsAccumulator(5)
                val nullValue = HashMap<Any?, Any?>()
                val db: SQLiteDatabase = (target as EventDatabase).database
                // setTransactionSuccessful runs only after the report has been built. If reading
                // throws, endTransaction in the finally block rolls the transaction back and the
                // exception propagates.
                db.beginTransaction()
                val result = try {
                    val cursor = db.rawQuery(
                        "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                        arrayOf<String>()
                    )
                    val report = EventDatabase.withCursor(
                        cursor,
                        DroppedEventsReader(
                            target as EventDatabase,
                            nullValue,
                            iPlusOne,
                            3
                        )
                    ) as DroppedEventsReport
                    db.setTransactionSuccessful()
                    report
                } finally {
                    db.endTransaction()
                }

                return result
            }

            6 -> {
                val sqliteEventStore = target as EventDatabase
                val clock = sqliteEventStore.clock
                val maxRetries = sqliteEventStore.config
                // The cutoff is the clock's current time minus the configured cleanUpAge. For
                // example, now 1000000 and cleanUpAge 600000 give 400000, which is passed to
                // CleanUpAction. The Int result of the transaction is returned unchanged.
                val timestamp = clock.now() - maxRetries.cleanUpAge
                return sqliteEventStore.runInTransaction(
                    CleanUpAction(
                        sqliteEventStore,
                        timestamp
                    )
                ) as Int
            }

            else -> {
                val workInitiator = target as WorkStarter
                val store = workInitiator.eventStore as EventDatabase
                val batchSize = PendingContextsQuery(10)
                // The pending contexts are read inside one transaction, and each one is then
                // handed to the upload scheduler. An empty result schedules nothing.
                val persistedEvents = store.runInTransaction(batchSize) as Iterable<EventContext>
                for (persistedEvent in persistedEvents) {
                    (workInitiator.scheduler as UploadScheduler).schedule(persistedEvent, 1, false)
                }
            }
        }
        return null
    }

    /**
     * Forwards the task, together with target, to a static helper chosen by kind: 16 and 17 each
     * have their own helper, and every other kind uses the third.
     */
    override fun then(task: Task<Any?>): Any? =
        when (kind) {
            16 -> SessionReportingCoordinator.a(target as SessionReportingCoordinator, task)
            17 -> Utils.c(target as CountDownLatch, task)
            else -> FirebaseRemoteConfig.h(target as Task<Any?>, task)
        }

    /**
     * Forwards the Provider, together with target, to a static helper. Kind 14 picks the first
     * helper and any other kind picks the second.
     */
    override fun handle(provider: Provider<Any?>) {
        when (kind) {
            14 -> CrashlyticsNativeComponentDeferredProxy.a(target as CrashlyticsNativeComponentDeferredProxy, provider)
            else -> RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, provider)
        }
    }

    /**
     * Publishes every frame this consumer receives to the target relay.
     */
    override fun accept(p0: Any?) {
        (target as MessageRelay)
            .publish(p0 as Frame)
    }

    /**
     * Kind 3 sends a transport request over HTTP, kind 10 groups cursor rows into target, and any
     * other kind hands a SessionEvent to EventGDTLogger.
     */
    override fun apply(p0: Any?): Any? {
        when (kind) {
            3 -> {
                val backend = target as HttpTransport
                val request = p0 as TransportRequest

                val inputStreamReaderClass = request.url

                // Level 4 is Log.INFO. The formatted string is built only when that level is
                // enabled for the tag.
                if (Log.isLoggable(CommonUtils.logTag("CctTransportBackend"), 4)) {
                    String.format(
                        "Making request to: %s",
                        inputStreamReaderClass
                    )
                }
                val connection =
                    request.url.openConnection() as HttpURLConnection
                // The connect timeout is fixed at 30 seconds, while the read timeout comes from
                // the backend.
                connection.connectTimeout = 30000
                connection.readTimeout = backend.readTimeout
                connection.doOutput = true
                // Redirects are not followed automatically, so a 3xx status reaches the check
                // below and its Location is returned to the caller.
                connection.instanceFollowRedirects = false
                connection.requestMethod = "POST"
                connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"))
                connection.setRequestProperty("Content-Encoding", "gzip")
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Accept-Encoding", "gzip")
                val apiKey = request.apiKey
                // The API key header is sent only when the request carries a key.
                if (apiKey != null) {
                    connection.setRequestProperty("X-Goog-Api-Key", apiKey)
                }

                // The body is encoded straight into a GZIP stream over the connection. The nested
                // use blocks close the GZIP stream first, which writes its trailer, and then the
                // output stream.
                try {
                    // CONTENT-ENCODING is gzip.
                    connection.outputStream.use { os ->
                        GZIPOutputStream(os).use { gzipOutputStream ->
                            backend
                                .dataEncoder.encode(request.body, BufferedWriter(OutputStreamWriter(gzipOutputStream)))
                        }
                    }
                } catch (e: ConnectException) {
                    CommonUtils.logError(
                        "CctTransportBackend",
                        "Couldn't open connection, returning with 500",
                        e
                    )
                    // Connection failures are reported as status 500 with no redirect and a wait
                    // of 0 instead of being thrown.
                    return TransportResponse(500, null, 0)
                } catch (e: UnknownHostException) {
                    CommonUtils.logError(
                        "CctTransportBackend",
                        "Couldn't open connection, returning with 500",
                        e
                    )
                    return TransportResponse(500, null, 0)
                } catch (e: EncodingException) {
                    CommonUtils.logError(
                        "CctTransportBackend",
                        "Couldn't encode request, returning with 400",
                        e
                    )
                    return TransportResponse(400, null, 0)
                } catch (e: IOException) {
                    CommonUtils.logError(
                        "CctTransportBackend",
                        "Couldn't encode request, returning with 400",
                        e
                    )
                    return TransportResponse(400, null, 0)
                }

                // Reading responseCode waits until the server has replied to the request written
                // above.
                val statusCode = connection.responseCode
                if (Log.isLoggable(CommonUtils.logTag("CctTransportBackend"), 4)) {
                    String.format("Status Code: %d", statusCode)
                }
                CommonUtils.logDebug(
                    "CctTransportBackend",
                    "Content-Type: %s",
                    connection.getHeaderField("Content-Type")
                )
                CommonUtils.logDebug(
                    "CctTransportBackend",
                    "Content-Encoding: %s",
                    connection.getHeaderField("Content-Encoding")
                )

                // For 301, 302 and 307, the Location header is returned as the URL to retry
                // against, with a wait of 0.
                if (statusCode == HttpURLConnection.HTTP_MOVED_PERM ||
                    statusCode == HttpURLConnection.HTTP_MOVED_TEMP ||
                    statusCode == 307
                ) {
                    val redirect = connection.getHeaderField("Location")
                    return TransportResponse(statusCode, URL(redirect), 0)
                }

                // Any other status besides 200 returns straight away, and no response body is
                // read.
                if (statusCode != 200) {
                    return TransportResponse(statusCode, null, 0)
                }

                // The body is unzipped only when the server sends Content-Encoding gzip; otherwise
                // the raw stream is parsed.
                connection.inputStream.use { inputStream ->
                    val inputStreamReader =
                        if ("gzip" == connection.getHeaderField("Content-Encoding")) { // GZIP ENABLED

                            GZIPInputStream(inputStream)
                        } else {
                            inputStream
                        }

                    return inputStreamReader.use {
                        val response =
                            ServerResponse.parse(BufferedReader(InputStreamReader(it)))

                        // On success, the next-request wait parsed from the body travels back in
                        // the response.
                        TransportResponse(statusCode, null, response.nextRequestWaitMillis)
                    }
                }
            }

            10 -> {
                // Groups rows by the id in column 0 into the target map, which is filled in place,
                // and returns null. For example, rows (7,a,b), (7,c,d) and (9,a,b) give 7 mapped
                // to {(a,b),(c,d)} and 9 mapped to {(a,b)}.
                val map = target as MutableMap<Long, MutableSet<EventMetadata>>
                val cursor = p0 as Cursor
                while (cursor.moveToNext()) {
                    val enqueueId = cursor.getLong(0)
                    var set = map[enqueueId]
                    // A set is created the first time an id appears, so later rows with the same
                    // id add to that same set.
                    if (set == null) {
                        set = HashSet()
                        map[enqueueId] = set
                    }
                    set.add(
                        EventMetadata(
                            cursor.getString(1),
                            cursor.getString(2)
                        )
                    )
                }
                return null
            }

            else -> return EventGDTLogger.a(target as EventGDTLogger, p0 as SessionEvent)
        }
    }

    /**
     * Sets tab titles for a TabLayoutMediator. Kind 0 names the settings tabs, and any other kind
     * names reaction tabs.
     */
    override fun onConfigureTab(
        tab: TabLayout.Tab,
        position: Int
    ) {
        when (kind) {
            0 -> {
                val thirdPartySettingsMainFragment = target as ThirdPartySettingsMainFragment

                // Position 0 gets the delivery-services title, and every other position gets the
                // auto-assign title.
                if (position == 0) {
                    tab.text = thirdPartySettingsMainFragment.getString(R.string.Delivery_services)
                } else {
                    tab.text = thirdPartySettingsMainFragment.getString(R.string.Auto_Assign)
                }
            }

            else -> {
                val reactionsViewPagerFragment = target as ReactionDialogFragment
                // The emoji is looked up by the tab's position in the message's reaction list and
                // then used as the key into reactionGroups.
                val reaction =
                    reactionsViewPagerFragment.message?.reactions?.get(position)?.emoji

                // The tab title is the reaction emoji followed by its count from reactionGroups.
                tab.text = "$reaction ${reactionsViewPagerFragment.reactionGroups?.get(reaction)}"
            }
        }
    }

    /**
     * Takes a place-autocomplete result and writes the chosen address into a settings screen. A
     * result that is not RESULT_OK, or that carries no data, is ignored.
     */
    override fun onActivityResult(o: Any?) {
        when (kind) {
            28 -> {
                val fragment = target as BusinessSettingsFragment
                val result = o as ActivityResult

                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data

                    if (data != null) {
                        val place = Autocomplete.getPlaceFromIntent(data)

                        // The label is "name, address" unless the address already contains the
                        // name. For example, name "Cafe" and address "12 Main St" give "Cafe, 12
                        // Main St", while name "12 Main St" with address "12 Main St, Springfield"
                        // gives just the address.
                        var city = place.name + ", " + place.address
                        if (place.address!!.contains(place.name.toString())) {
                            city = place.address.toString()
                        }

                        // The field and the view model both get the same text, so what is shown
                        // matches what is stored.
                        fragment.binding!!.tvAddressPickUp.setText(city)
                        fragment.viewModel.setPickUpAddress(city)
                    }
                }
            }

            else -> {
                val fragment = target as LocationSettingsFragment
                val result = o as ActivityResult

                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data

                    if (data != null) {
                        val place = Autocomplete.getPlaceFromIntent(data)

                        var city = place.name + ", " + place.address
                        if (place.address!!.contains(place.name.toString())) {
                            city = place.address.toString()
                        }

                        val latLng = place.latLng

                        fragment.binding!!.etCity.setText(city)
                        val viewModel = fragment.viewModel
                        // The city label is written both as the location's city and as the map's
                        // areaName. Both safe calls skip silently when settings is null.
                        viewModel.settings?.location?.city = city
                        viewModel.settings?.mapSettings?.areaName = city

                        // Coordinates are updated only when the place has a latLng, so a place
                        // without one keeps the old coordinates.
                        if (latLng != null) {
                            viewModel.settings?.mapSettings?.latitude = latLng.latitude
                            viewModel.settings?.mapSettings?.longitude = latLng.longitude
                        }

                        // updateChangedState is called after every field has been written, so it
                        // sees the full update.
                        viewModel.updateChangedState()
                    }
                }
            }
        }
    }

    /**
     * Switches the main screen's section for a bottom-navigation item. It returns true for the
     * five known items, so the bar marks them selected, and false for any other item.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val activity = target as MainActivity
        when (item.itemId) {
            R.id.nav_drivers -> {
                // The isShowing check skips navigation when the section is already on screen, so
                // tapping the current tab again does nothing.
                if (!DriversFragment.isShowing) {
                    activity.lastFragment = "DriversFragment"
                    val bundle = Bundle()
                    bundle.putString("from", "fragment")

                    OrdersFragment.isShowing = false
                    // On a tablet the map sits in a second pane and stays visible, so its flag
                    // follows isTablet instead of being cleared.
                    MapFragment.isShowing = ViewUtils.isTablet(activity)
                    DriversFragment.isShowing = true
                    MessageMainFragment.isShowing = false
                    CustomerReviewFragment.isShowing = false
                    activity.showDriversTab()

                    // Navigation goes through the NavController of the nav_fragment host. If that
                    // host is missing, the safe calls skip navigation, but the flags and the tab
                    // above have already changed.
                    activity.supportFragmentManager
                        .findFragmentById(R.id.nav_fragment)
                        ?.findNavController()
                        ?.navigate(R.id.driversFragment, bundle, null)
                }
            }

            R.id.nav_map -> {
                if (!MapFragment.isShowing) {
                    activity.lastFragment = "MapFragment"
                    OrdersFragment.isShowing = false
                    DriversFragment.isShowing = false
                    MapFragment.isShowing = true
                    MessageMainFragment.isShowing = false
                    CustomerReviewFragment.isShowing = false
                    activity.showMapTab()

                    if (!ViewUtils.isTablet(activity)) {
                        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_fragment)
                        if (navHost != null) {
                            // On a phone the map replaces the single pane. It navigates only when
                            // a primary fragment exists and is not already a MapFragment.
                            val current = navHost.childFragmentManager.primaryNavigationFragment
                            if (current != null && current !is MapFragment) {
                                navHost.findNavController().navigate(R.id.mapFragment, null, null)
                            }
                        }
                    } else {
                        // On a tablet the map is opened in the second host, nav_fragment_2.
                        activity.supportFragmentManager.findFragmentById(R.id.nav_fragment_2)
                            ?.findNavController()
                            ?.navigate(R.id.mapFragment, null, null)
                    }
                }
            }

            R.id.nav_messages -> {
                if (!MessageMainFragment.isShowing) {
                    activity.lastFragment = "MessageFragment"
                    OrdersFragment.isShowing = false
                    MapFragment.isShowing = ViewUtils.isTablet(activity)
                    MessageMainFragment.isShowing = true
                    DriversFragment.isShowing = false
                    CustomerReviewFragment.isShowing = false
                    activity.showMessagesTab()
                    activity.supportFragmentManager.findFragmentById(R.id.nav_fragment)
                        ?.findNavController()
                        ?.navigate(R.id.messageFragment, null, null)
                }
            }

            R.id.nav_orders -> {
                if (!OrdersFragment.isShowing) {
                    activity.lastFragment = "OrdersFragment"
                    OrdersFragment.isShowing = true
                    DriversFragment.isShowing = false
                    MapFragment.isShowing = ViewUtils.isTablet(activity)
                    MessageMainFragment.isShowing = false
                    CustomerReviewFragment.isShowing = false
                    activity.showCurrentOrdersTab()
                    activity.supportFragmentManager.findFragmentById(R.id.nav_fragment)
                        ?.findNavController()
                        ?.navigate(R.id.ordersFragment, null, null)
                }
            }

            R.id.nav_review -> {
                if (!CustomerReviewFragment.isShowing) {
                    activity.lastFragment = "CustomerReviewFragment"
                    OrdersFragment.isShowing = false
                    MapFragment.isShowing = ViewUtils.isTablet(activity)
                    MessageMainFragment.isShowing = false
                    DriversFragment.isShowing = false
                    CustomerReviewFragment.isShowing = true
                    activity.showReviewsTab()
                    activity.supportFragmentManager.findFragmentById(R.id.nav_fragment)
                        ?.findNavController()
                        ?.navigate(R.id.customer_review, null, null)

                    // Opening reviews hides the review badge, if the activity has one.
                    activity.reviewBadge?.setVisible(false)
                }
            }

            else -> {
                return false
            }
        }
        return true
    }

    /**
     * Draws the target's children onto the canvas. Kind 12 takes a MaskableFrameLayout and any
     * other kind a NavigationView.
     */
    override fun run(p0: Canvas) {
        when (kind) {
            12 -> drawChildren(
                target as MaskableFrameLayout,
                p0
            )
            else -> drawChildren(
                target as NavigationView,
                p0
            )
        }
    }

    /** Draws [group]'s visible children onto [canvas] where they sit, as ViewGroup.dispatchDraw does. */
    private fun drawChildren(group: android.view.ViewGroup, canvas: Canvas) {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child.visibility != View.VISIBLE) continue
            // restoreToCount undoes this child's translate and matrix before the next child, so
            // transforms don't pile up from one child to the next.
            val saved = canvas.save()
            // The offset is the child's position less the parent's scroll. For example, a child at
            // left 40 in a parent scrolled to 10 is drawn at x 30.
            canvas.translate((child.left - group.scrollX).toFloat(), (child.top - group.scrollY).toFloat())
            canvas.concat(child.matrix)
            child.draw(canvas)
            canvas.restoreToCount(saved)
        }
    }

    /** Delete behind a swiped row: 21 an item of the new order, 23 a stored account. */
    override fun onSwipeButtonClick(position: Int) {
        when (kind) {
            // When the adapter is null nothing is removed. notifyItemRemoved follows removeAt so
            // the RecyclerView animates the row that was actually dropped.
            21 -> (target as NewOrderDetailActivity).adapter?.let {
                it.items.removeAt(position)
                it.notifyItemRemoved(position)
            }
            else -> (target as AccountSwitchFragment).deleteAccount(position)
        }
    }

    /**
     * Passes the snapped page position to the day picker's page listener, if one is set.
     */
    override fun onSnap(position: Int) {
        (target as DayPickerView).onPageListener?.onPageChanged(position)
    }

    /**
     * Forwards the fetch response and the ConfigContainer to ConfigFetchHandler.b and returns its
     * Task.
     */
    override fun then(t: Any?): Task<Any?> {
        return ConfigFetchHandler.b(target as ConfigFetchHandler.FetchResponse, t as ConfigContainer)
    }
}
