package criteria

import app.travel.model.AddUpsellContinuation
import app.travel.model.SortingType

/* The tour filters' values under the shrunk names app.util2.AppUtils' stored-criteria mapper uses. */

typealias BeachLine = app.travel.model.BeachLine

/** A tour operator of the filter, by its id. */
typealias OfferOperator = String

/** The order of the results. */
object SortType {
    @JvmField val PriceUp = SortingType.PriceAsc
    @JvmField val PriceDown = SortingType.PriceDesc
    @JvmField val RatingDown = SortingType.Rating
    @JvmField val Recommend = SortingType.Recommend
}

/** Which tours show by their guarantee. */
object ConfirmationType {
    @JvmField val Guaranteed = AddUpsellContinuation.Guaranteed
    @JvmField val Request = AddUpsellContinuation.Request
    @JvmField val All = AddUpsellContinuation.All
}
