package component

import androidx.recyclerview.widget.InstanceProvider
import com.google.firebase.inject.Provider
import factories.Factory
import java.util.concurrent.Executor

/** The providers AppInitializer.buildComponent wires; rootProvider gives the transport runtime. */
class AppComponent {
    lateinit var configProvider: Provider<Executor>
    lateinit var contextHolder: InstanceProvider
    lateinit var factory: Factory
    lateinit var bindingProvider: Provider<*>
    lateinit var wiringProvider: Provider<*>
    lateinit var rootProvider: Provider<*>
}
