/*
 * Form field value holding one chosen Nationality together with its integer kind.
 */
package app.solrezo

import app.travel.model.Nationality

class NationalityValueField(
    val kind: Int,
    val value: Nationality
) : FieldValue()
