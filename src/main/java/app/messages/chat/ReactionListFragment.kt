package app.messages.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velsalor.messages.data.models.roomhistory.Reaction

/**
 * One page of the reaction sheet: who reacted with the page's "emoji" ("All": everyone), from the
 * message's reactions ("arg_data", JSON; the sheet's own "All" entry, user "-1", is not a person).
 * A tapped row goes to callback.
 */
class ReactionListFragment : Fragment() {
    @JvmField
    var callback: View.OnClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val emoji = arguments?.getString("emoji")
        val reactions: List<Reaction>? = Gson().fromJson(arguments?.getString("arg_data"), object : TypeToken<List<Reaction>>() {}.type)
        val shown = reactions.orEmpty().filter { it.userId != "-1" && (emoji == "All" || it.emoji == emoji) }
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ReactionAdapter(context, ArrayList(shown), callback)
        }
    }

    companion object {
        const val DEFAULT_STYLE: Int = 0
    }
}
