package predicates

import com.velsalor.dispatch.models.DriverResponse
import java.util.Locale

/**
 * Keeps the drivers whose name contains [query], ignoring case; a driver without a name never
 * matches. [kind] is the search's case number in the merged list filter (2: the drivers list).
 */
class SearchPredicate(private val query: String, @JvmField val kind: Int) : (DriverResponse) -> Boolean {
    override fun invoke(driver: DriverResponse): Boolean =
        driver.name?.lowercase(Locale.ROOT)?.contains(query.lowercase(Locale.ROOT)) == true
}
