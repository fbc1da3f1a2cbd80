package network

import app.base.ResponseObject
import app.base.SearchCallback

// MultiDispatcher's names for the legacy requests' callback (app.base.SearchCallback, which RequestHelper calls).

/** A parsed reply of a legacy request. */
typealias ApiObject = ResponseObject

/** The callback's failure and list half: onPageLoaded(code, url), onFiltersUpdated(url, list). */
typealias RequestListener = SearchCallback

/** The callback's reply half: a parsed reply comes to onObjectLoaded; a tour selection is not for it. */
interface ResponseListener : SearchCallback {
    fun onObjectLoaded(result: ApiObject, url: String)

    override fun onDestinationChosen(item: ResponseObject, query: String) = onObjectLoaded(item, query)

    override fun onTourSelected(tourId: String, tourName: String) {
    }
}
