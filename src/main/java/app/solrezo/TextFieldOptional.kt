/*
 * Form field value made of a kind, a string value and a boolean flag.
 */
package app.solrezo

class TextFieldOptional(
    val kind: Int,
    val value: String,
    val flag: Boolean
) : FieldValue()
