/*
 * Builds ViewModels by finding the first ViewModelInitializer whose clazz equals the requested
 * class and invoking its lambda with the CreationExtras.
 */
package app.viewmodel.initializers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class InitializerViewModelFactory(
    private vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras
    ): T {

        val initializer = initializers.find { it.clazz == modelClass.kotlin }
        val viewModel: ViewModel? = initializer?.initializer?.invoke(extras)
        // When no initializer matches or its lambda is null, this throws IllegalArgumentException
        // naming the class.
        return viewModel as? T
            ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.kotlin}")
    }

}
