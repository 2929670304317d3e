/*
 * Pairs a ViewModel class with a nullable builder lambda run against CreationExtras.
 */
package app.viewmodel.initializers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class ViewModelInitializer<T : ViewModel>(
    internal val clazz: KClass<T>,
    internal val initializer: (CreationExtras.() -> T)?
)
