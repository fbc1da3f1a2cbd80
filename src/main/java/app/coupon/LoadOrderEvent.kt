/*
 * Event giving the quote identifier and any coupon already applied to it.
 */
package app.coupon

import app.travel.model.Coupon
import app.travel.model.SearchType

class LoadOrderEvent(
    val uuid: String,
    val details: Coupon?,
    searchType: SearchType = SearchType.Tours
) : OverlayShellBase() {
}
