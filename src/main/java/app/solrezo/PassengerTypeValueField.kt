/*
 * Form field value holding one chosen DocumentType together with its integer kind.
 */
package app.solrezo

import app.travel.model.DocumentType

class PassengerTypeValueField(
    val kind: Int,
    val value: DocumentType
) : FieldValue()
