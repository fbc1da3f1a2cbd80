/*
 * Hands each RangeHolderBase it receives to the view model's onViewEvent, whatever the kind value
 * is.
 */
package app.search4

class ResultForwarder(
    private val store: TourSearchViewModel,
    private val kind: Int
) : Function1<RangeHolderBase, Unit> {
    override fun invoke(item: RangeHolderBase) {
        when (kind) {
            0 -> store.onViewEvent(item)
            else -> store.onViewEvent(item)
        }
    }
}
