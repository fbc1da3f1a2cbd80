/*
 * Form field value grouping a kind, a string value and a boolean flag.
 */
package app.solrezo

class TextFieldWithFlag(
    val kind: Int,
    val value: String,
    val flag: Boolean
) : FieldValue()
