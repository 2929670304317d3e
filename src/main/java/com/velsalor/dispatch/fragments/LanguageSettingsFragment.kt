/*
 * Lists the app's languages and marks the one saved under "language_code" as selected.
 * onCreateView binds four required views or throws with the name of the first view that is absent.
 * onViewCreated sends toolbar navigation to navigateBack and fills the cached language list with
 * built-in entries when it is empty. It then flags the saved language and gives the list to
 * LanguageAdapter with a LanguageSettingsHolder listener. navigateBack notifies a MainActivity
 * host before it pops the navigation stack.
 */
package com.velsalor.dispatch.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.SharedFourViewBinding
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.velsalor.dispatch.R
import com.velsalor.dispatch.activities.mainactivity.MainActivity
import com.velsalor.dispatch.activityhelpers.LanguageHelper.Language
import app.dialogs.CachedDataHolder
import app.orders.LanguageAdapter
import app.ui2.LanguageSettingsHolder

/**
 * Language selection screen.
 */
class LanguageSettingsFragment : Fragment() {
    /** Cached languages */
    private lateinit var languageHelper: CachedDataHolder

    /** language adapter */
    var languageAdapter: LanguageAdapter? = null

    /**
     * Set in onCreateView and cleared in onDestroyView; onViewCreated dereferences it with !!, so
     * it must be set by then.
     */
    var binding: SharedFourViewBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With no parent passed, the root's layout attributes are not resolved against the
        // container; attachToRoot is false either way.
        val rootView: View = inflater.inflate(R.layout.fragment_language_settings, null, false)

        // Bind the required views; a missing one is reported by its resource name
        var missingId = R.id.rv_language
        // Same scheme as the driver list: missingId always holds the id of the lookup in progress,
        // so the throw below names the first view found absent.
        val rvLanguage = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.rv_language)
        if (rvLanguage != null) {
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(rootView, R.id.toolbar)
            if (toolbar != null) {
                missingId = R.id.toolbar_title
                val toolbarTitle = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.toolbar_title)
                if (toolbarTitle != null) {
                    missingId = R.id.view
                    val divider = ViewBindings.findChildViewById<View>(rootView, R.id.view)
                    if (divider != null) {
                        val newBinding = SharedFourViewBinding(rootView as ConstraintLayout, rvLanguage, toolbar, toolbarTitle, divider, 3)
                        binding = newBinding
                        return newBinding.c()
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Drops the view references; the fragment can outlive its view on the back stack.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Only a MainActivity host gets the onConnectionState call; navigateUp runs for every host.
     */
    fun navigateBack() {
        if (requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).onConnectionState(true, false)
        }
        findNavController().navigateUp()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fails early when no NavController is attached
        findNavController()
        (binding?.d as Toolbar?)?.setNavigationOnClickListener { navigateBack() }
        // When the fragment has no context, the whole setup is skipped and the list gets no
        // adapter.
        val context = context
        if (context != null) {
            // lateinit is assigned only here, so any read of languageHelper before this line
            // throws UninitializedPropertyAccessException.
            languageHelper = CachedDataHolder(context)
            val linearLayoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.VERTICAL, false
            )
            val languageListener = LanguageSettingsHolder(this)
            val requireContext = requireContext()
            // The cast does not copy, so the adds below go into the very list object that items
            // returned.
            var languages = languageHelper.items as ArrayList<Language>
            // Built-in entries are added only when the cache is empty, 29 in all. Labels come from
            // string resources and so follow the current locale, while the codes are fixed.
            if (languages.isEmpty()) {
                languages.add(Language(requireContext.getString(R.string.English),
                    requireContext.getString(R.string.English_Sub), "en"))
                languages.add(Language(requireContext.getString(R.string.Spanish),
                    requireContext.getString(R.string.Spanish_Sub), "es"))
                languages.add(Language(requireContext.getString(R.string.French),
                    requireContext.getString(R.string.French_Sub), "fr"))
                languages.add(Language(requireContext.getString(R.string.German),
                    requireContext.getString(R.string.German_Sub), "de"))
                languages.add(Language(requireContext.getString(R.string.Italian),
                    requireContext.getString(R.string.Italian_Sub), "it"))
                languages.add(Language(requireContext.getString(R.string.Portuguese),
                    requireContext.getString(R.string.Portuguese_Sub), "pt"))
                languages.add(Language(requireContext.getString(R.string.Russian),
                    requireContext.getString(R.string.Russian_Sub), "ru"))
                languages.add(Language(requireContext.getString(R.string.Turkish),
                    requireContext.getString(R.string.Turkish_Sub), "tr"))
                languages.add(Language(requireContext.getString(R.string.Greek),
                    requireContext.getString(R.string.Greek_Sub), "el"))
                languages.add(Language(requireContext.getString(R.string.Hindi),
                    requireContext.getString(R.string.Hindi_Sub), "hi"))
                languages.add(Language(requireContext.getString(R.string.Arabic),
                    requireContext.getString(R.string.Arabic_Sub), "ar"))
                languages.add(Language(requireContext.getString(R.string.Romanian),
                    requireContext.getString(R.string.Romanian_Sub), "ro"))
                languages.add(Language(requireContext.getString(R.string.Hungarian),
                    requireContext.getString(R.string.Hungarian_Sub), "hu"))
                languages.add(Language(requireContext.getString(R.string.Japanese),
                    requireContext.getString(R.string.Japanese_Sub), "ja"))
                languages.add(Language(requireContext.getString(R.string.Chinese_Simplified),
                    requireContext.getString(R.string.Chinese_Simplified_Sub), "zh-rCN"))
                languages.add(Language(requireContext.getString(R.string.Chinese_Traditional),
                    requireContext.getString(R.string.Chinese_Traditional_Sub), "zh-rTW"))
                languages.add(Language(requireContext.getString(R.string.Korean),
                    requireContext.getString(R.string.Korean_Sub), "ko"))
                languages.add(Language(requireContext.getString(R.string.Thai),
                    requireContext.getString(R.string.Thai_Sub), "th"))
                languages.add(Language(requireContext.getString(R.string.Swedish),
                    requireContext.getString(R.string.Swedish_Sub), "sv"))
                languages.add(Language(requireContext.getString(R.string.Dutch),
                    requireContext.getString(R.string.Dutch_Sub), "nl"))
                languages.add(Language(requireContext.getString(R.string.Polish),
                    requireContext.getString(R.string.Polish_Sub), "pl"))
                languages.add(Language(requireContext.getString(R.string.Czech),
                    requireContext.getString(R.string.Czech_Sub), "cs"))
                languages.add(Language(requireContext.getString(R.string.Khmer_krom),
                    requireContext.getString(R.string.Khmer_krom_sub), "km"))
                languages.add(Language(requireContext.getString(R.string.Bulgarian),
                    requireContext.getString(R.string.Bulgarian_sub), "bg"))
                languages.add(Language(requireContext.getString(R.string.Estonian),
                    requireContext.getString(R.string.Estonian_sub), "et"))
                languages.add(Language(requireContext.getString(R.string.Finnish),
                    requireContext.getString(R.string.Finnish_sub), "fi"))
                languages.add(Language(requireContext.getString(R.string.Indonesian),
                    requireContext.getString(R.string.Indonesian_sub), "in"))
                languages.add(Language(requireContext.getString(R.string.Macedonian),
                    requireContext.getString(R.string.Macedonian_sub), "mk"))
                languages.add(Language(requireContext.getString(R.string.Slovak),
                    requireContext.getString(R.string.Slovak_sub), "sk"))
            }
            // The saved code is read again on each pass. This loop only sets flags to true and
            // never clears one. If the saved code matches no entry, nothing is flagged.
            for (language in languages) {
                val code = language.code
                var selectedCode = languageHelper.prefs.getString(languageHelper.context, "language_code")
                // True when the saved value is null or empty; for example, with nothing saved the
                // code falls back to "en" and English is flagged.
                if (selectedCode?.isEmpty() != false) {
                    selectedCode = "en"
                }
                if (code == selectedCode) {
                    language.isSelected = true
                }
            }
            // The adapter gets the same list object that the cache holds, with the selection flags
            // already set.
            languageAdapter = LanguageAdapter(languages, languageListener)
            (binding!!.c as RecyclerView).layoutManager = linearLayoutManager
            (binding!!.c as RecyclerView).adapter = languageAdapter
        }
    }

    companion object {
        const val initialIndex = 0
    }
}
