/*
 * Models a credit payment choice that carries text and info items, with zero price and percentage,
 * and is never recommended.
 */
package ancillary

import app.collect.SharedList
import firebase.paylate.InfoItem

data class CreditOption(
    val description: String,
    val infoItems: SharedList<InfoItem>
): PaymentOption() {

    override val percentage: Double
        get() = 0.0

    override val price: Int
        get() = 0

    override val recommended: Boolean
        get() = false

    // A credit option always sorts before the others
    override fun compareTo(other: PaymentOption): Int {
        return -1
    }

    override fun hashCode(): Int {
        // Mixes the constant recommended flag with both constructor fields by factor 31, so
        // instances that the generated equals finds equal also hash alike.
        return (recommended.hashCode() * 31 + description.hashCode()) * 31 + infoItems.hashCode()
    }

    override fun toString(): String {
        return "Credit(recommended=$recommended, description=$description, infoItems=$infoItems)"
    }

}
