package constants

import com.google.firebase.inject.Provider
import eventstore.EventDatabase
import java.util.concurrent.TimeUnit

/** Settings of the startup component's event store. */
object Keys {

    /** The database name. */
    val first: Provider<String> = Provider { "com.google.android.datatransport.events" }

    /** The schema version. */
    val second: Provider<Int> = Provider { 7 }

    /** The store config: events older than a week are cleaned up. */
    val third: Provider<EventDatabase.Config> = Provider { EventDatabase.Config(TimeUnit.DAYS.toMillis(7)) }
}
