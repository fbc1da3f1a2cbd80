/*
 * Form field value pairing a string with its kind, PhoneMaskConfig type and required flag.
 */
package app.solrezo

class ValueTypeField(
    val kind: Int,
    val value: String,
    val type: PhoneMaskConfig,
    val required: Boolean
) : FieldValue()
