/*
 * Holds an owner BookingOption, its document list and an enabled flag.
 */
package app.payment2

import java.util.ArrayList
import app.travel.model.BookingOption

class OwnedDocuments(
    val ownerDocument: BookingOption,
    val documents: ArrayList<BookingOption>,
    val enabled: Boolean,
) : ValueHolder()
