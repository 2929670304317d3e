package component

import com.google.firebase.inject.Provider
import java.util.concurrent.Executor
import java.util.concurrent.Executors

object ConfigModule {

    /** A new single-thread executor on each call: the component's work runs one task at a time. */
    val provider: Provider<Executor> = Provider { Executors.newSingleThreadExecutor() }
}
