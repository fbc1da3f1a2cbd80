/*
 * Form field value holding a kind, a string value and one boolean flag.
 */
package app.solrezo

class TextFieldRequired(
    val kind: Int,
    val value: String,
    val flag: Boolean
) : FieldValue()
