/*
 * Form field value holding a plain string together with its integer kind.
 */
package app.solrezo

class StringValueField(
    val kind: Int,
    val value: String
) : FieldValue()
