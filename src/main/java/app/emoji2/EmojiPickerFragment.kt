/*
 * Shows a bottom-sheet dialog with an emoji grid, a row of ten category icons and a search field,
 * and passes a tapped emoji to a callback the caller supplies. onCreateDialog inflates the layout
 * and checks that each required view exists. It then builds the binding, sets up the grid,
 * category clicks, search watcher and an observer of the view model's emoji list, and tints the
 * recent icon as the starting selection. The view model is built lazily on first use, with
 * shared-preferences storage for favourites and recents. binding is lateinit, so onCreateDialog
 * must run before clearIconTints, tintCategoryIcon, onDismiss or the companion helpers touch it.
 */
package app.emoji2

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.collection.ChatLiveDataCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.EmojiScrollListener
import app.runnables.ScrollToEmojiRunnable
import app.callbacks.MultiTextWatcher
import app.emoji.EmojiCategory
import app.ui.binding.DriverOrderBinding
import app.ui.compat.RowChatAiHeaderBinding
import com.velsalor.dispatch.R
import com.velsalor.emojipicker.domain.model.EmojiItem
import com.velsalor.emojipicker.presentation.ui.emoji.EmojiViewModel
import app.prefs.EmojiPreferences
import store.EmojiStore
import app.adapters.EmojiAdapter
import app.adapters.ItemListener
import observers.LiveDataObserver

internal class EmojiPickerFragment : EmojiSheetFragment(), ItemListener
{
    // Reading this before onCreateDialog assigns it throws UninitializedPropertyAccessException.
    lateinit var binding: DriverOrderBinding
    // The adapter is built with this fragment as its ItemListener, so taps on grid items come back
    // to onItemClick.
    @JvmField val adapter = EmojiAdapter(this)
    var autoScroll = true
    // Defaults to a no-op, so a tap before setOnEmojiClick is called still records the recent
    // emoji and dismisses the sheet.
    @JvmField var listener: (EmojiItem) -> Unit = {}
    // Replaces any earlier callback, so only the most recently set one is invoked.
    fun setOnEmojiClick(onClick: (EmojiItem) -> Unit) { listener = onClick }

    // Stays null until selectCategory assigns it.
    var selectedCategory: EmojiCategory? = null
    lateinit var gridLayoutManager: GridLayoutManager
    var emojis: List<EmojiItem>? = null
    val scrollListener = EmojiScrollListener(this, 1)

    // Number of grid columns, read from resources on first use
    @JvmField val columnsLazy: Lazy<Int> = lazy { resources.getInteger(R.integer.emoji_columns) }

    // The first read of value calls requireContext(), which throws IllegalStateException if the
    // fragment is not attached. Later reads reuse the same view model. Mode 0 is
    // Context.MODE_PRIVATE.
    val viewModelLazy: Lazy<EmojiViewModel> = lazy {
        val store = EmojiStore()
        val sharedPreferences = requireContext().getSharedPreferences("key_aroma_emojipicker_shared_preferences", 0)
        val preferences = EmojiPreferences(sharedPreferences)
        EmojiViewModel(store, preferences, requireContext())
    }

    companion object
    {
        // 0 is DialogFragment.STYLE_NORMAL, the same value onCreate passes to setStyle.
        const val DEFAULT_STYLE = 0

        // The search text is cleared only when it holds something other than whitespace, because
        // setText("") would also notify the text watcher. The scroll runnable is posted on the
        // main looper after 50 ms whether or not anything was cleared.
        @JvmStatic
        fun scrollToEmoji(category: EmojiCategory, fragment: EmojiPickerFragment, list: ArrayList<EmojiItem>, list1: List<EmojiItem>)
        {
            val inputSearch = fragment.binding.itemInputSearch.inputSearch
            val text = inputSearch.text
            if (!text.isBlank())
            {
                inputSearch.setText("")
            }
            // Give the cleared search a moment before scrolling
            Handler(Looper.getMainLooper()).postDelayed(ScrollToEmojiRunnable(list, list1, fragment, category, 2), 50L)
        }

        // postValue hands the empty query to observers later on the main thread, whereas
        // selectedCategory is set at once. Observers therefore already see the new category when
        // the cleared query reaches them.
        @JvmStatic
        fun selectCategory(emojiPickerFragment: EmojiPickerFragment, category: EmojiCategory)
        {
            emojiPickerFragment.viewModelLazy.value.searchQuery.postValue("")
            emojiPickerFragment.selectedCategory = category
        }
    }

    // A null filter removes the tint, leaving each of the ten icons in its untinted drawable
    // colours.
    fun clearIconTints()
    {
        binding.actionRecent.setColorFilter(null)
        binding.actionFavorites.setColorFilter(null)
        binding.actionSmileys.setColorFilter(null)
        binding.actionNature.setColorFilter(null)
        binding.actionFood.setColorFilter(null)
        binding.actionActivity.setColorFilter(null)
        binding.actionTravel.setColorFilter(null)
        binding.actionObjects.setColorFilter(null)
        binding.actionSymbols.setColorFilter(null)
        binding.actionFlags.setColorFilter(null)
    }

    fun tintCategoryIcon(category: EmojiCategory)
    {
        // The ordinal order is the same as the list order in onCreateDialog, so the icon at index
        // i stands for ordinal i. For example, ordinal 3 maps to actionNature. An enum with more
        // than ten constants reaches the else branch and throws.
        val imageView: ImageView = when (category.ordinal)
        {
            0 -> binding.actionFavorites
            1 -> binding.actionRecent
            2 -> binding.actionSmileys
            3 -> binding.actionNature
            4 -> binding.actionFood
            5 -> binding.actionActivity
            6 -> binding.actionTravel
            7 -> binding.actionObjects
            8 -> binding.actionSymbols
            9 -> binding.actionFlags
            else -> throw NoWhenBranchMatchedException()
        }
        // All icons are cleared before one is tinted, so only the chosen category stays
        // highlighted.
        clearIconTints()
        val currentContext = context
        // When the fragment is detached, context is null, so all icons end up cleared and none is
        // tinted.
        if (currentContext != null)
        {
            imageView.setColorFilter(ContextCompat.getColor(currentContext, R.color.emojiPickerSelectedCategoryIconTint), PorterDuff.Mode.SRC_IN)
        }
    }

    override fun onCreate(bundle: Bundle?)
    {
        super.onCreate(bundle)
        // Applies the bottom-sheet theme with the normal style (0).
        setStyle(0, R.style.BottomSheetDialog)
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog
    {
        val dialogOnCreateDialog = super.onCreateDialog(bundle)
        // Inflated with no parent because the dialog has no content yet. The root must be a
        // ConstraintLayout, or the cast further down throws ClassCastException.
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_emoji_picker, null)

        // Each required view must be present, otherwise binding fails on the first missing one
        val iconActivity = view.findViewById<ImageView>(R.id.action_activity)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.action_activity))

        val iconFav = view.findViewById<ImageView>(R.id.action_favorites)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.action_favorites))

        val iconFlags = view.findViewById<ImageView>(R.id.action_flags)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.action_flags))

        val iconFood = view.findViewById<ImageView>(R.id.action_food)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.action_food))

        val iconNature = view.findViewById<ImageView>(R.id.action_nature)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.action_nature))

        val iconObjects = view.findViewById<ImageView>(R.id.action_objects)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.action_objects))

        val iconRecent = view.findViewById<ImageView>(R.id.action_recent)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.action_recent))

        val iconSmiles = view.findViewById<ImageView>(R.id.action_smileys)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.action_smileys))

        val iconSymbols = view.findViewById<ImageView>(R.id.action_symbols)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.action_symbols))

        val iconTravel = view.findViewById<ImageView>(R.id.action_travel)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.action_travel))

        val divider = view.findViewById<View>(R.id.divider)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.divider))

        val holderIcons = view.findViewById<LinearLayoutCompat>(R.id.holder_icons)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.holder_icons))

        val search = view.findViewById<View>(R.id.item_input_search)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.item_input_search))
        // These two views are looked up inside the search row rather than the root. The row itself
        // must be a ConstraintLayout for the cast below to work.
        val inputSearch = search.findViewById<EditText>(R.id.input_search)
            ?: throw NullPointerException("Missing required view with ID: " + search.resources.getResourceName(R.id.input_search))
        val ivSearch = search.findViewById<ImageView>(R.id.iv_search)
            ?: throw NullPointerException("Missing required view with ID: " + search.resources.getResourceName(R.id.iv_search))
        val searchBinding = RowChatAiHeaderBinding(
            search as ConstraintLayout,
            inputSearch,
            ivSearch,
            24)

        val emojis = view.findViewById<RecyclerView>(R.id.list_emojis)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.list_emojis))

        val constraintLayoutRoot = view as ConstraintLayout
        binding = DriverOrderBinding(constraintLayoutRoot, iconActivity, iconFav, iconFlags, iconFood,
            iconNature, iconObjects, iconRecent, iconSmiles, iconSymbols,
            iconTravel, divider, holderIcons, searchBinding, emojis)
        // The content view must be set before binding.root.parent is read further down. Without a
        // parent, that non-null cast to View would throw.
        dialogOnCreateDialog.setContentView(constraintLayoutRoot)
        // The category icons, in CategoryClickListener's order.
        listOf(iconFav, iconRecent, iconSmiles, iconNature, iconFood, iconActivity, iconTravel, iconObjects, iconSymbols, iconFlags)
            .forEachIndexed { index, icon -> icon.setOnClickListener(CategoryClickListener(this, index)) }
        val context = requireContext()
        // The first read loads the column count from resources; later reads return the cached
        // number.
        val iIntValue = columnsLazy.value
        gridLayoutManager = GridLayoutManager(context, iIntValue)
        gridLayoutManager.spanSizeLookup = EmojiSpanSizeLookup(this)
        binding.listEmojis.layoutManager = gridLayoutManager
        binding.listEmojis.addOnScrollListener(scrollListener)
        binding.listEmojis.adapter = this.adapter
        // The favourites icon is shown only if some favourites are saved. This is checked once,
        // when the dialog is created, so favourites added while the sheet is open do not reveal
        // it.
        if (!viewModelLazy.value.preferences.getFavorites().isEmpty()) {
            binding.actionFavorites.visibility = View.VISIBLE
        }
        else {
            binding.actionFavorites.visibility = View.GONE
        }
        // The fragment is the lifecycle owner, so the observer stops receiving updates once the
        // fragment's lifecycle is destroyed.
        viewModelLazy.value.emojis.observe(this, LiveDataObserver(18, ChatLiveDataCallback(this, 24)))
        val parent = binding.root.parent as View
        dialogOnCreateDialog.setOnShowListener(SheetShowListener(this, parent))
        binding.itemInputSearch.inputSearch.addTextChangedListener(MultiTextWatcher(this, 4))

        // This tints recent directly instead of calling tintCategoryIcon, so no clearing pass
        // runs; at this point the other icons have no filter yet.
        val currentContext = getContext()
        if (currentContext != null)
        {
            binding.actionRecent.setColorFilter(ContextCompat.getColor(currentContext, R.color.emojiPickerSelectedCategoryIconTint), PorterDuff.Mode.SRC_IN)
        }
        return dialogOnCreateDialog
    }

    override fun onDismiss(dialog: DialogInterface)
    {
        // The search is cleared before the superclass dismiss logic runs, so the next opening
        // starts with an empty query.
        binding.itemInputSearch.inputSearch.setText("")
        super.onDismiss(dialog)
    }

    /** A tapped emoji becomes the most recent one and is handed to listener; the sheet closes. */
    override fun onItemClick(item: EmojiItem)
    {
        // The emoji is saved as recent before the callback runs, and the sheet closes only after
        // the callback returns.
        viewModelLazy.value.preferences.addRecentEmoji(item)
        listener(item)
        dismiss()
    }
}
