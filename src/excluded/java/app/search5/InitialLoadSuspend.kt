/*
 * Invoking it runs owner.applyFilters once and suspends until that call finishes.
 */
package app.search5

internal class InitialLoadSuspend(private val owner: ToursViewModel) {
    suspend operator fun invoke() {
        owner.applyFilters()
    }
}
