package component

import androidx.recyclerview.widget.z0_2
import com.google.firebase.inject.Provider
import factories.Factory
import java.util.concurrent.Executor

/** The providers AppInitializer.buildComponent wires; rootProvider gives the transport runtime. */
class AppComponent {
    lateinit var configProvider: Provider<Executor>
    lateinit var contextHolder: z0_2
    lateinit var factory: Factory
    lateinit var bindingProvider: Provider<*>
    lateinit var wiringProvider: Provider<*>
    lateinit var rootProvider: Provider<*>
}
