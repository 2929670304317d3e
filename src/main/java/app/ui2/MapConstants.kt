package app.ui2

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.prefs.PrefsHelper
import com.bumptech.glide.Glide
import com.velsalor.dispatch.R
import java.util.Locale

/**
 * Shared helpers of the chat and map screens. An instance stands for a screen's companion, told
 * apart by kind; the second constructor argument only marks the constructor.
 */
class MapConstants(@JvmField val kind: Int) {
    constructor(kind: Int, @Suppress("UNUSED_PARAMETER") marker: Int) : this(kind)

    /** Pictures picked for messages still being sent, by their temporary id, shown until the upload ends. */
    fun getTempImages(): HashMap<String, Drawable> = tempImages

    companion object {
        private val tempImages = HashMap<String, Drawable>()

        /** The signed-in user's access token. */
        @JvmStatic
        fun getToken(context: Context): String = PrefsHelper.getStringPref(context, "user_token")

        /**
         * Fills a chat row's avatar: the picture at imageUrl ("empty" or none: no picture), else
         * the initials of name (up to two words), else the app logo; the online dot shows only
         * when online is true.
         */
        @JvmStatic
        fun bindAvatar(view: View, imageUrl: String?, name: String?, online: Boolean?) {
            val image = view.findViewById<ImageView>(R.id.iv_receiver)
            val initials = view.findViewById<TextView>(R.id.tv_receiver_iv_place_holder)
            view.findViewById<View>(R.id.cl_online_status)?.visibility = if (online == true) View.VISIBLE else View.GONE
            if (!imageUrl.isNullOrEmpty() && imageUrl != "empty") {
                initials?.visibility = View.GONE
                image?.visibility = View.VISIBLE
                if (image != null) Glide.with(view.context).load(imageUrl).into(image)
            } else if (name.isNullOrBlank()) {
                initials?.visibility = View.GONE
                image?.visibility = View.VISIBLE
                image?.setImageResource(R.drawable.ic_logo_colored)
            } else {
                image?.visibility = View.GONE
                initials?.visibility = View.VISIBLE
                initials?.text = name.trim().split(' ').filter { it.isNotEmpty() }.take(2)
                    .joinToString("") { it.substring(0, 1) }.uppercase(Locale.ROOT)
            }
        }
    }
}
