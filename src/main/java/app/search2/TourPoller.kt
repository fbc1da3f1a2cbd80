package app.search2

/** Polls the tour search for its next results (DispatchTask kind 4 asks on each timer tick). */
interface TourPoller {
    fun fetchResults()
}
