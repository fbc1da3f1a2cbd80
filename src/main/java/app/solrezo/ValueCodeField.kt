/*
 * Form field value holding a value string, a code string, kind and required flag.
 */
package app.solrezo

class ValueCodeField(
    val value: String,
    val code: String,
    val kind: Int,
    val required: Boolean
) : FieldValue()
