package app.model.ext

import android.content.Context

/**
 * The app's navigation as the screens and their view models see it (TravelNavigator is the one
 * implementation, registered in Koin).
 */
interface CheckoutNavigator {
    /** Leaves the current screen: back on the main screen, finish elsewhere. */
    fun closeScreen(context: Context)

    /** Opens the search results of the stored criteria [searchTypeOrdinal] for the search type [code]. */
    fun openMainSearch(context: Context, searchTypeOrdinal: Int, code: Int)

    /** Opens the tours of a hotel: [tourCode] names it, [isDeepLinkWithParams] as the search-ready flag. */
    fun loadTourAsync(
        activity: Context,
        tourCode: Int,
        isDeepLinkWithParams: Boolean,
        mindboxHotelRequestId: String? = null,
    )
}
