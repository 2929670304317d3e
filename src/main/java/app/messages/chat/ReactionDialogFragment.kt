/*
 * Shows a chat message's reactions in a bottom sheet with one pager tab per reaction group.
 * `onCreate` decodes the message from the "chat_message" argument with Gson, prepends an "All"
 * reaction and builds an ordered map from reaction key to count. `onViewCreated` then attaches
 * `ReactionPagerAdapter` and labels each tab from the map entry at the same position, so
 * `onCreate` must have filled `reactionGroups` first or the labels come out null. Finally it
 * expands the sheet and sets its peek height to the screen height.
 */
package app.messages.chat

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.velsalor.dispatch.R
import com.velsalor.messages.data.models.roomhistory.ChatMessage
import com.velsalor.messages.data.models.roomhistory.Reaction
import app.ui.binding.ReactionDialogBinding

class ReactionDialogFragment(val clickListener: View.OnClickListener? = null) :
    BottomSheetDialogFragment() {
    @JvmField var message: ChatMessage? = null
    @JvmField var reactionGroups: Map<String?, Int>? = null

    var binding: ReactionDialogBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any exception here, such as from decoding, is printed and swallowed, so the dialog still
        // opens with `message` or `reactionGroups` possibly null.
        try {
            val chatMessage: ChatMessage = Gson().fromJson(
                arguments?.getString("chat_message") ?: "",
                ChatMessage::class.java
            )
            // `eachCount` counts the placeholder once under "All". `plus` then overwrites that key
            // with size − 1 and keeps it first, because the counted map keeps first-seen order. A
            // null reactions list leaves `reactionGroups` null.
            message = chatMessage
            // The "All" entry goes first so it forms the first group, and tab 0 is read from the
            // first map entry; it counts everyone. For example, reactions A, A, B give All=3, A=2, B=1.
            message?.reactions?.add(0, Reaction("All", "-1"))
            // Number of reactions per reaction key
            reactionGroups = message?.reactions?.groupingBy<Reaction, String?> { it.emoji }
                ?.eachCount()?.plus("All" to message!!.reactions!!.size - 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs outside the try, so the custom sheet theme applies even when decoding fails.
        setStyle(DEFAULT_STYLE, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Kept in a field because `onViewCreated` reads it. It is not attached to the container,
        // as the fragment manager adds the returned root itself.
        binding = ReactionDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the host context is not a FragmentActivity.
        binding!!.viewPager.adapter = ReactionPagerAdapter(this, context as FragmentActivity)

        TabLayoutMediator(binding!!.tabLayout, binding!!.viewPager) { tab, position ->
            val entry = reactionGroups?.entries?.elementAtOrNull(position)
            tab.text = entry?.let { "${it.key} ${it.value}" }
        }.attach()

        // Expand the bottom sheet and use the full screen height as peek height
        val bottomSheetBehavior = BottomSheetBehavior.from(view.parent as View)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        val activity = context as Activity
        val displayMetrics = DisplayMetrics()
        // API 30+ reads the activity's display. If it is null, the metrics stay zero and the peek
        // height becomes 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.display?.getRealMetrics(displayMetrics)
        } else {
            @Suppress("DEPRECATION")
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        }
        bottomSheetBehavior.peekHeight = displayMetrics.heightPixels
        // The fully expanded sheet can still be dismissed by dragging down.
        bottomSheetBehavior.isHideable = true
    }

    companion object {
        /**
         * Zero, the same value as DialogFragment.STYLE_NORMAL, paired with the custom theme in
         * `setStyle`.
         */
        const val DEFAULT_STYLE: Int = 0
    }
}
