/*
 * Supplies, on demand, one of two results for a customer review fragment, picked by kind. Kind 0
 * builds a ViewModelProvider over the fragment's own store, using a factory bound to the
 * activity's application. It then fetches FragmentReviewViewModel under a key built from the
 * class's canonical name, so repeated calls against the same store return the same instance. Other
 * kinds only refresh the connection state and return Unit.
 */
package app.review.ui

import androidx.lifecycle.ViewModelProvider
import com.velsalor.dispatch.customerreviews.ui.main.CustomerReviewFragment
import com.velsalor.dispatch.customerreviews.ui.main.FragmentReviewViewModel
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass

class FragmentViewModelProvider(
    val fragment: CustomerReviewFragment, val kind: Int
) : Lambda<Any?>(0),
    Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val activity = fragment.activity
                if (activity == null) {
                    // Throws while the fragment has no activity, since the factory needs its
                    // application.
                    throw IllegalArgumentException("You can only access the viewModel after onActivityCreated()")
                }
                val factory = ViewModelFactory(activity.application)
                val viewModelProvider = ViewModelProvider(
                    fragment.viewModelStore, factory, fragment.defaultViewModelCreationExtras
                )
                val kClass: KClass<FragmentReviewViewModel> = FragmentReviewViewModel::class
                val canonicalName = kClass.java.canonicalName
                if (canonicalName != null) {
                    // The key uses the same DefaultKey prefix that ViewModelProvider's own
                    // class-based get uses.
                    return viewModelProvider.get(
                        "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName",
                        FragmentReviewViewModel::class.java
                    )
                }
                // Reached only when the class has no canonical name.
                throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            }

            else -> {
                fragment.refreshConnectionState()
                return Unit
            }
        }
    }
}
