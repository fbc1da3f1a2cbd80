package app.tours

import app.search3.SearchPresenter
import ru.zalrorio.app.dataclasses.TourCriteria

/** The names the search screen's parts of this package give the members of SearchPresenter. */

/** The criteria of the search on screen. */
val SearchPresenter.criteria: TourCriteria
    get() = currentCriteria

/** Searches again with criteria near the given ones (startSimilarSearch). */
fun SearchPresenter.restartSimilarSearch(criteria: TourCriteria) {
    startSimilarSearch(criteria)
}

/** Runs the search on screen again (restartSearch). */
fun SearchPresenter.resetSearch() {
    restartSearch()
}
