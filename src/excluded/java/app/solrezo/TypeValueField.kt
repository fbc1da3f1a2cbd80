/*
 * Form field value that pairs an integer kind with a PhoneMaskConfig type.
 */
package app.solrezo

class TypeValueField(
    val kind: Int,
    val type: PhoneMaskConfig
) : FieldValue()
