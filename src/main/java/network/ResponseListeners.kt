package network

import app.base.ResponseObject
import app.base.SearchCallback
import app.parsing.TourJsonParser

// MultiDispatcher's names for the legacy requests' callback (app.base.SearchCallback, which RequestHelper calls).

/** A parsed reply of a legacy request. */
typealias ApiObject = ResponseObject

/** The callback's failure and list half: onPageLoaded(code, url), onFiltersUpdated(url, list). */
typealias RequestListener = SearchCallback

/** The callback's reply half: the reply's text (onTourSelected) is parsed, and the parsed reply comes to onObjectLoaded. */
interface ResponseListener : SearchCallback {
    fun onObjectLoaded(result: ApiObject, url: String)

    override fun onDestinationChosen(item: ResponseObject, query: String) = onObjectLoaded(item, query)

    override fun onTourSelected(response: String, url: String) = TourJsonParser.parseInBackground(this, response, url)
}
