/*
 * Form field value tying an integer kind to a BookingOption document.
 */
package app.solrezo

import app.travel.model.BookingOption

class DocumentField(
    val kind: Int,
    val document: BookingOption
) : FieldValue()
