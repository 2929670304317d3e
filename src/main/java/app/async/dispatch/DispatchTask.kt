/*
 * Packs many unrelated deferred actions into one Runnable type. The integer kind picks a branch of
 * run, and each branch casts the three untyped constructor slots to the types it needs. Kinds 0
 * through 9 each have their own branch, and every other value falls to the message-room branch.
 * Callers must therefore pair each kind with arguments of the matching types, or run throws
 * ClassCastException. The branches cover emoji font loading, fragment transition bookkeeping,
 * profile picture saving, menu navigation and chat list updates, and the chat branches post
 * follow-up UI work to the main looper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.async.dispatch

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.FragmentTransitionImpl
import androidx.fragment.app.SpecialEffectsController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.NavOptions
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ChatAiRoomBinding
import app.ui.binding.DriversFragmentBinding
import app.chat.ChatMessageAdapter
import app.chat.NotifyItemChangedRunnable
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import com.velsalor.dispatch.R
import com.velsalor.dispatch.activities.LoginActivity
import com.velsalor.dispatch.activities.mainactivity.MainActivity
import com.velsalor.dispatch.fragments.AccountSwitchFragment
import com.velsalor.dispatch.fragments.AppearanceSettingsFragment
import com.velsalor.dispatch.fragments.LanguageSettingsFragment
import com.velsalor.dispatch.fragments.ReferFriendFragment
import com.velsalor.dispatch.orderhistory.CompletedOrdersFragment
import com.velsalor.dispatch.orderhistory.FailedOrdersFragment
import com.velsalor.messages.chatai.ChatAiRoomFragment
import com.velsalor.messages.data.models.roomhistory.ChatMessage
import com.velsalor.messages.views.fragment.MessageRoomFragment
import app.ui.compat.ItemBinding
import app.prefs.PrefsHelper
import app.prefs.UiTaskRunnable
import support.Callbacks
import app.text.StringUtils
import app.startup.AppInitializer
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.loader
import app.ui.binding.FragmentMessageRoomBinding
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

/**
 * Runnable whose action is selected by [kind]; [owner], [arg1] and [arg2] carry the values
 * the action works on.
 */
public class DispatchTask(
    val owner: Any,
    val arg1: Any,
    val arg2: Any,
    val kind: Int,
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Each branch reads owner, arg1 and arg2 afresh and the task holds no mutable fields of
        // its own, so any state a run changes lives in the objects passed in.
        when (kind) {
            // Loads the emoji font metadata on the given background executor.
            0 -> {
                val backgroundLoader = owner as AppInitializer
                val callback = arg1 as EmojiCompat.MetadataRepoLoaderCallback
                val executor = arg2 as ThreadPoolExecutor
                try {
                    // A null config, meaning no font provider, is turned into an exception. Like a
                    // null context failing the !! check, it then lands in the catch and reaches
                    // callback.onFailed.
                    val config = DefaultEmojiCompatConfig.create(backgroundLoader.context!!)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    config.setLoadingExecutor(executor)
                    // The caller's callback and executor are both handed on to RepoLoadCallback
                    // for the asynchronous load result.
                    config.loader.load(RepoLoadCallback(callback, executor))
                } catch (t: Throwable) {
                    callback.onFailed(t)
                    // On failure the executor is shut down here, because no load was started on
                    // it.
                    executor.shutdown()
                }
            }

            1 -> {
                val fmOps = owner as MutableList<SpecialEffectsController.Operation>
                val fragment = arg1 as SpecialEffectsController.Operation
                val view = arg2 as DefaultSpecialEffectsController
                // The contains check makes this step idempotent: if the operation was already
                // removed, a second run neither removes it nor reapplies its state.
                if (fmOps.contains(fragment)) {
                    fmOps.remove(fragment)
                    // Applies the operation's final state to the fragment's view; requireView
                    // throws if the fragment has no view at this point.
                    fragment.finalState.applyState(fragment.fragment.requireView())
                }
            }

            2 -> {
                val transition = owner as FragmentTransitionImpl
                val view = arg1 as View
                val fragment = arg2 as Rect
                // Writes the on-screen bounds of the view into the passed Rect, which the caller
                // reads afterwards.
                transition.getBoundsOnScreen(view, fragment)
            }

            3 -> {
                val manager = owner as DefaultSpecialEffectsController
                val view = arg1 as View
                val fragment = arg2 as DefaultSpecialEffectsController.AnimationInfo
                // The view is first released from the container's view transition, and only then
                // is the animation's effect marked complete.
                manager.container.endViewTransition(view)
                fragment.completeSpecialEffect()
            }

            4 -> Utils.e(owner as Callable<Task<Any?>>, arg1 as Executor, arg2 as TaskCompletionSource<Any?>)

            5 -> {
                ConfigGetParameterHandler.a(owner as BiConsumer<String, ConfigContainer>, arg1 as String, arg2 as ConfigContainer)
            }

            // Saves the downloaded profile picture and stores its reference before continuing the login.
            6 -> (owner as LoginActivity).let { activity ->
                val bitmap = arg1 as android.graphics.Bitmap
                val itemBinding = arg2 as ItemBinding
                // The images folder sits under the app's own directory on external storage and is
                // created on first use.
                val dir = java.io.File(
                    android.os.Environment.getExternalStorageDirectory().toString()
                        + "/Android/data/" + activity.packageName + "/images"
                )
                if (!dir.exists()) dir.mkdirs()
                // The name is user_profile followed by the current time in milliseconds, so saves
                // made at different milliseconds never overwrite each other.
                val file = java.io.File(dir, "user_profile${java.util.Date().time}.jpg")
                try {
                    val out = java.io.FileOutputStream(file)
                    // Quality 100 is the highest JPEG quality setting Bitmap.compress accepts.
                    bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, out)
                    out.flush(); out.close()
                    val stored = file.absolutePath
                    // The stored path is passed through Callbacks.storedImagePath, and its result,
                    // not the raw path, is saved under user_local_image.
                    val user = Callbacks.storedImagePath(itemBinding.context as android.content.Context, stored)
                    PrefsHelper.putStringPref(activity, "user_local_image", user)
                } catch (e: Exception) {
                    // saving the profile picture is best-effort
                }
                // Runs after the try/catch, so a failed save still lets the login continue.
                LoginActivity.fetchSettings(activity)
            }

            // Opens the chosen destination: fragments through the nav host, anything else as an activity.
            7 -> {
                val target = owner as Class<*>
                val activity = arg1 as MainActivity
                val fromName = arg2 as String
                // One option set is shared by every nav host branch: right_in on enter, right_out
                // on exit and pop exit, and left_in on pop enter.
                val transition = NavOptions.Builder()
                    .setEnterAnim(R.anim.right_in)
                    .setExitAnim(R.anim.right_out)
                    .setPopEnterAnim(R.anim.left_in)
                    .setPopExitAnim(R.anim.right_out)
                // Branches are tried in order and the first class-name match wins, so a name
                // containing two of the fragment names goes to the earlier branch.
                when {
                    // The check looks for the simple name inside the fully qualified class name.
                    // Navigation goes through the NavHostFragment found at nav_fragment_3, and the
                    // cast throws if that id holds anything else.
                    StringUtils.contains(target.name, AccountSwitchFragment::class.simpleName.toString(), false) -> {
                        (activity.supportFragmentManager.findFragmentById(R.id.nav_fragment_3) as NavHostFragment)
                            .navController.navigate(R.id.accountSwitchFragment, null, transition.build())
                        // In every fragment branch, showProgress is called right after the
                        // navigate request.
                        activity.showProgress()
                    }
                    StringUtils.contains(target.name, LanguageSettingsFragment::class.simpleName.toString(), false) -> {
                        (activity.supportFragmentManager.findFragmentById(R.id.nav_fragment_3) as NavHostFragment)
                            .navController.navigate(R.id.languageSettingsFragment, null, transition.build())
                        activity.showProgress()
                    }
                    StringUtils.contains(target.name, AppearanceSettingsFragment::class.simpleName.toString(), false) -> {
                        (activity.supportFragmentManager.findFragmentById(R.id.nav_fragment_3) as NavHostFragment)
                            .navController.navigate(R.id.appearanceSettingsFragment, null, transition.build())
                        activity.showProgress()
                    }
                    StringUtils.contains(target.name, CompletedOrdersFragment::class.simpleName.toString(), false) -> {
                        (activity.supportFragmentManager.findFragmentById(R.id.nav_fragment_3) as NavHostFragment)
                            .navController.navigate(R.id.completeOrders, null, transition.build())
                        activity.showProgress()
                    }
                    StringUtils.contains(target.name, FailedOrdersFragment::class.simpleName.toString(), false) -> {
                        (activity.supportFragmentManager.findFragmentById(R.id.nav_fragment_3) as NavHostFragment)
                            .navController.navigate(R.id.failedOrders, null, transition.build())
                        activity.showProgress()
                    }
                    StringUtils.contains(target.name, ReferFriendFragment::class.simpleName.toString(), false) -> {
                        (activity.supportFragmentManager.findFragmentById(R.id.nav_fragment_3) as NavHostFragment)
                            .navController.navigate(R.id.referFriend, null, transition.build())
                        activity.showProgress()
                    }
                    StringUtils.contains(target.name, "SettingsActivity", false) -> {
                        // Activities receive the caller's name as the from extra and slide in with
                        // right_in_percentage, while the current screen uses the nothing
                        // animation.
                        activity.startActivity(Intent(activity, target).putExtra("from", fromName))
                        activity.overridePendingTransition(R.anim.right_in_percentage, R.anim.nothing)
                    }
                    else -> {
                        activity.startActivity(Intent(activity, target).putExtra("from", fromName))
                        activity.overridePendingTransition(R.anim.right_in_percentage, R.anim.nothing)
                    }
                }
            }

            8 -> {
                val fragment = owner as ChatAiRoomFragment
                val chatMessage = arg1 as ChatMessage
                val adapter = arg2 as ChatAiRoomBinding
                // A null binding skips the input reset, but the message is still added below.
                fragment.binding?.let { view ->
                    view.editTextMessage.setText("")
                    view.loadingIndicator.visibility = View.GONE
                    view.editTextMessage.visibility = View.VISIBLE
                }
                // The message goes to the adapter together with the binding's RecyclerView.
                fragment.chatAiBoxAdapter.addMessage(chatMessage, adapter.recyclerView as androidx.recyclerview.widget.RecyclerView)
            }

            9 -> {
                val adapter = owner as ChatMessageAdapter
                val rv = arg1 as androidx.recyclerview.widget.RecyclerView?
                val msgs = arg2 as List<*>
                // The whole list is rebound, and the view then scrolls to the last index: for 5
                // messages, position 4.
                adapter.notifyDataSetChanged()
                // A null RecyclerView only skips the scroll; the adapter is notified either way.
                if (rv != null) {
                    rv.scrollToPosition(msgs.size - 1)
                }
            }

            else -> {
                // Reached for any kind other than 0 to 9.
                val fragment = owner as MessageRoomFragment
                val message = arg1 as ChatMessage
                val adapter = arg2 as FragmentMessageRoomBinding
                // binding!! throws if the fragment's view binding is gone. Otherwise the input is
                // cleared and shown again, while the loading indicator and image preview are
                // hidden.
                fragment.binding!!.apply {
                    (messageInput as EditText).setText("")
                    loadingIndicator.visibility = android.view.View.GONE
                    clImagePreview.visibility = android.view.View.GONE
                    messageInput.visibility = android.view.View.VISIBLE
                }
                // A message with a server id may be the confirmed copy of one already shown under
                // a tracking id, so the code first looks for that earlier entry.
                if (message.messageId != null) {
                    // replace the temporary message that carries the same tracking id
                    var index = -1
                    // With no room history or message list, this branch neither replaces nor
                    // appends anything.
                    fragment.roomHistory?.chatMessages?.let { messages ->
                        message.msgTrackingId?.let { msgTrackingId ->
                            index = messages.indexOfFirst { it.msgTrackingId == msgTrackingId }
                        }
                        // Example: tracking ids [a, b, c] and an incoming b give index 1, so entry
                        // 1 is replaced and item 1 is redrawn. A null tracking id leaves index at
                        // -1.
                        if (index >= 0) {
                            (messages as ArrayList<ChatMessage>)[index] = message
                            android.os.Handler(android.os.Looper.getMainLooper()).post(
                                NotifyItemChangedRunnable(fragment.messageBoxAdapter, index, 2)
                            )
                            // tempImageId takes the tracking id before it is cleared; in the other
                            // order the value would be lost.
                            message.tempImageId = message.msgTrackingId
                            message.msgTrackingId = null
                        } else {
                            // When no entry matches, the view model reloads, and the check below
                            // also appends the message.
                            fragment.viewModel.load()
                        }
                        if (index == -1) fragment.messageBoxAdapter.appendMessage(message, adapter.recyclerView as RecyclerView)
                    }
                } else {
                    fragment.roomHistory?.chatMessages?.let {
                        fragment.messageBoxAdapter.appendMessage(message, adapter.recyclerView as RecyclerView)
                    }
                }
                // Posted to the main looper only after the list changes above have been made.
                android.os.Handler(android.os.Looper.getMainLooper()).post(
                    UiTaskRunnable(11, fragment, adapter)
                )
            }
        }
    }
} // class DispatchTask
