package timing

import android.os.SystemClock
import com.google.firebase.inject.Provider
import eventstore.EventDatabase

/** The clocks of the startup component, in milliseconds. */
object Tokens {

    /** Wall-clock time: the event clock. */
    val primary: Provider<EventDatabase.Clock> = Provider { EventDatabase.Clock { System.currentTimeMillis() } }

    /** Time since boot: the uptime clock. */
    val secondary: Provider<EventDatabase.Clock> = Provider { EventDatabase.Clock { SystemClock.elapsedRealtime() } }
}
