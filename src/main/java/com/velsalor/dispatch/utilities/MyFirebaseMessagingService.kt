/*
 * Handles incoming Firebase Cloud Messaging messages and token refreshes. onMessageReceived first
 * checks whether the data payload's room_id matches the open message room. If a message carries a
 * notification part and was not skipped, it shows a notification on a high-importance channel.
 * Tapping it opens MainActivity with payload extras when the stored login flag is set, or
 * LoginActivity otherwise. Regardless of the notification, the payload's event_type and the data's
 * event key decide which ServiceRunnable indices are posted to the main thread. onNewToken sends a
 * refreshed token to the server when a user token is stored and a network is available.
 */
package com.velsalor.dispatch.utilities

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import app.chat3.ApplicationHelper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.velsalor.dispatch.R
import com.velsalor.dispatch.activities.LoginActivity
import com.velsalor.dispatch.activities.mainactivity.MainActivity
import com.velsalor.messages.views.fragment.MessageRoomFragment
import androidx.core.content.ContextCompat
import androidx.core.app.NotificationCompat
import org.json.JSONException
import org.json.JSONObject
import app.prefs.ServiceRunnable
import app.prefs.PrefsHelper
import app.utils.AppUtils
import app.crypto2.ApiClient
import com.google.gson.JsonObject

class MyFirebaseMessagingService : FirebaseMessagingService()
{
    /**
     * The same id is used when creating the channel and when building the notification, so the
     * notification lands on that channel; once a channel exists, its importance and sound cannot
     * be changed from code.
     */
    private val channelId = "channelID"
    private val channelName = "channelName"
    override fun onMessageReceived (remoteMessage: RemoteMessage)
    {
        super.onMessageReceived(remoteMessage)
        // A payload for the room currently open skips the notification only. The event handling
        // below still runs. A payload that fails to parse falls through.
        var skipNotification = false
        // Notification-only messages have an empty data map, so skipNotification stays false for
        // them.
        if (remoteMessage.data.isNotEmpty()) {
            val data = remoteMessage.data
            ApplicationHelper.isAppInForeground(application)
            try {
                data["payload"]?.let { payloadStr ->
                    val payload = JSONObject(payloadStr)
                    // optString returns an empty string when room_id is absent instead of
                    // throwing.
                    val roomId = payload.optString("room_id")
                    // If message is for current room, do not show notification
                    if (roomId == MessageRoomFragment.currentRoomId) skipNotification = true
                }
            } catch (e: JSONException) {
                // ignore parse error
            }

        }
        val notification = remoteMessage.notification
        // Data-only messages have no notification part, so nothing is shown, but the event
        // handling further down still runs.
        if (remoteMessage.notification != null && !skipNotification)
        {
            //register notification channel
            val importance = NotificationManager.IMPORTANCE_HIGH
            // Channels exist only from API 26; below that, NotificationCompat ignores the channel
            // id.
            if (Build.VERSION.SDK_INT >= 26)
            {
                val notificationChannel = NotificationChannel(
                    channelId, channelName,
                    importance
                )
                notificationChannel.canBypassDnd()
                notificationChannel.setAllowBubbles(true)
                val notificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                // Called on every message, but re-creating an existing id only updates its name
                // and description, not its importance.
                notificationManager.createNotificationChannel(notificationChannel)
            }
            // The milliseconds are truncated to 32 bits and can be negative. The value serves as
            // the PendingIntent request code, so each notification gets a separate PendingIntent
            // rather than one that reuses an earlier intent's extras.
            val uniqueInt = System.currentTimeMillis().toInt()
            //generate notification
            var resultIntent: Intent? = null
            // Read from its own preferences file; a missing key gives false and routes the tap to
            // LoginActivity.
            val isLogin =
                applicationContext.getSharedPreferences("is_login", MODE_PRIVATE).getBoolean("is_login", false)
            if (isLogin)
            {
                resultIntent = Intent(
                    this,
                    MainActivity::class.java
                )
                // If MainActivity is already in the task, the activities above it are finished and
                // it comes to the front.
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // Extract room_id and event_type from message payload if present
                val payloadStr = remoteMessage.data["payload"]
                if (payloadStr != null) {
                    try {
                        val payload = JSONObject(payloadStr)
                        if (payload.has("room_id")) {
                            // toString turns any JSON value into text, so a numeric room_id of 42
                            // becomes the extra "42".
                            resultIntent.putExtra("room_id", payload["room_id"].toString())
                        }
                        if (payload.has("event_type")) {
                            resultIntent.putExtra("event_type", payload["event_type"].toString())
                        }
                    } catch (e: Exception) {
                        // ignore parse error
                    }
                }
            }
            else
            {
                resultIntent = Intent(
                    this,
                    LoginActivity::class.java
                )
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            // FLAG_IMMUTABLE exists from API 23 and an explicit mutability flag is required on API
            // 31 and later; older versions get a one-shot intent instead.
            val pendingIntent =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    PendingIntent.getActivity(
                        this,
                        uniqueInt, resultIntent,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                }

                else
                {
                    PendingIntent.getActivity(
                        this,
                        uniqueInt, resultIntent,
                        PendingIntent.FLAG_ONE_SHOT
                    )
                }
            val alarmSound =
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val builder = NotificationCompat.Builder(
                this,
                channelId
            )
            builder.setSmallIcon(2131230989)
            builder.setColorized(true)
            builder.setContentTitle(remoteMessage.notification?.title)
            builder.setContentText(remoteMessage.notification?.body)
            builder.setColor(ContextCompat.getColor(
                application,
                R.color.theme
            ))
            // Tapping the notification also removes it.
            builder.setAutoCancel(true)
            // The sound plays on the default stream with notification sonification attributes.
            builder.setSound(alarmSound)
            builder.setPriority(0)
            builder.setContentIntent(pendingIntent)
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // The fixed id 0 makes each new notification replace the previous one instead of
            // stacking.
            notificationManager.notify(0, builder.build())
        }
        // This and the checks below run whether the notification was shown, skipped or absent, and
        // each parses the payload on its own.
        val payloadStr = remoteMessage.data["payload"]
        if (payloadStr != null) {
            try {
                val payload = JSONObject(payloadStr)
                // JSONObject.get throws when event_type is missing; the catch absorbs that, so
                // nothing is posted. A value that is not a string never equals the literal.
                val eventType = payload["event_type"]
                if (eventType == "ORDER_INSERT") {
                    // onMessageReceived runs off the main thread, so the runnable is posted to the
                    // main looper; ORDER_INSERT uses index 1.
                    android.os.Handler(android.os.Looper.getMainLooper()).post(ServiceRunnable(this, 1))
                }
            } catch (e: Exception) {
                // ignore parse error
            }
        }
        // This key is read from the top-level data map, not from the payload. One message can
        // trigger several runnables: a payload with ORDER_INSERT plus event "refresh" posts index
        // 1, then index 2.
        val event = remoteMessage.data["event"]

        if (event != null && event == "refresh") {
            val handler = android.os.Handler(android.os.Looper.getMainLooper())
            handler.post(ServiceRunnable(this, 2))
        }
        val payloadStr1 = remoteMessage.data["payload"]
        if (payloadStr1 != null) {
            try {
                val payload = JSONObject(payloadStr1)
                val eventType = payload["event_type"]
                // A payload has one event_type, so it posts at most one of indices 1 and 0.
                if (eventType == "REVIEW_SUBMITTED") {
                    android.os.Handler(android.os.Looper.getMainLooper()).post(ServiceRunnable(this, 0))
                }
            } catch (e: Exception) {
                // ignore parse error
            }
        }
    }

    override fun onNewToken(token: String) {
        // A signed-in user's new token goes to the server, as the splash screen sends it on start.
        val userToken = PrefsHelper.getStringPref(this, "user_token")
        // Without a stored user token or a network connection, the new token is not sent from
        // here.
        if (userToken.isNotEmpty() && AppUtils.isNetworkAvailable(this)) {
            val body = JsonObject()
            body.addProperty("token", token)
            body.addProperty("device_id", AppUtils.getDeviceId(this))
            try {
                // execute() blocks until the response arrives. Only IOException is caught, so any
                // other exception leaves the method.
                ApiClient.getService().updateFcmToken("Bearer $userToken", body).execute()
            } catch (e: java.io.IOException) {
                // sent again with the next start's token
            }
        }
    }

    companion object {
        const val stableMarker = 0
    }
}
