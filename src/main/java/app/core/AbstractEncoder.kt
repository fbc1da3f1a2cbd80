package app.core

import app.core2.FieldStatus
import app.core2.ValidatableField

/** Revalidates form fields as their values change. */
object AbstractEncoder {
    /**
     * Checks [field]'s value with [validator]. While [hideStatus] is true (the user is still
     * typing) the result is kept but not shown; false shows it.
     */
    fun mapFieldValue(
        field: ValidatableField<String>,
        hideStatus: Boolean,
        validator: (Any?) -> FieldStatus,
    ): ValidatableField<String> = field.copy(status = validator(field.value), statusVisible = !hideStatus)
}
