package providers

import com.google.firebase.inject.Provider

/** Scoping for the startup component's providers. */
object Providers {

    /** The first value the provider gives is kept and handed out on every later call. */
    @JvmStatic
    fun <T> singleton(provider: Provider<T>): Provider<T> {
        val instance = lazy(provider::get)
        return Provider { instance.value }
    }
}
