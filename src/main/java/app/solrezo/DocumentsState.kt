/*
 * Effect that holds a booking option's documents along with expanded and selectable flags.
 */
package app.solrezo

import app.travel.model.BookingOption

class DocumentsState(
    val ownerDocument: BookingOption,
    val documents: ArrayList<Any>,
    val expanded: Boolean,
    val selectable: Boolean,
) : EffectBase()
