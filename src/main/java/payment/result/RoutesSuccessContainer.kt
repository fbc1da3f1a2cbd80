/*
 * Bundles routes with prices, an optional surcharge, first-payment options and transfers as a
 * successful OrderRoutesResult. Two results match only when every price, the surcharge and all
 * list contents match.
 */
package payment.result

import app.travel.model.Surcharge
import orderflow.OrderRoutesResult

class RoutesSuccessContainer(
    val price: Int,
    val totalPrice: Int,
    val routes: ArrayList<*>,
    val surcharge: Surcharge?,
    val firstPaymentDefinitions: ArrayList<*>,
    val availableTransfers: ArrayList<*>,
) : OrderRoutesResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoutesSuccessContainer) return false
        if (price != other.price) return false
        if (totalPrice != other.totalPrice) return false
        // ArrayList equality checks elements one by one in order, so the same routes in a
        // different order compare unequal.
        if (routes != other.routes) return false
        if (surcharge != other.surcharge) return false
        if (firstPaymentDefinitions != other.firstPaymentDefinitions) return false
        if (availableTransfers != other.availableTransfers) return false
        return true
    }

    override fun hashCode(): Int {
        var result = price
        result = 31 * result + totalPrice
        // List hashes come from their current contents. Changing a list after the container is
        // stored in a hashed collection makes the container unfindable there.
        result = 31 * result + routes.hashCode()
        result = 31 * result + (surcharge?.hashCode() ?: 0)
        result = 31 * result + firstPaymentDefinitions.hashCode()
        result = 31 * result + availableTransfers.hashCode()
        return result
    }

    override fun toString(): String {
        return "SuccessContainer(price=$price, totalPrice=$totalPrice, " +
                "routes=$routes, surcharge=$surcharge, " +
                "firstPaymentDefinitions=$firstPaymentDefinitions, availableTransfers=$availableTransfers)"
    }
}
