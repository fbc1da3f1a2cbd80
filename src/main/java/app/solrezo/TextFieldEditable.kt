/*
 * Form field value carrying a kind, a string value and a boolean flag.
 */
package app.solrezo

class TextFieldEditable(
    val kind: Int,
    val value: String,
    val flag: Boolean
) : FieldValue()
