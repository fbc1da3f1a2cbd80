/*
 * Writes text, upper-cased with Locale.ROOT, into one PassportForm name or number field chosen by
 * kind and returns the result of validating that field. Kinds 0 and 1 also store flag as the
 * field's editing marker, while kinds 2 and 3 only pass flag to the validator.
 */
package app.solrezo

import ancillary.PassportForm
import java.util.Locale

class FormUppercaseLambda(
    val text: String,
    val viewModel: SolreZoViewModel,
    val flag: Boolean,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Takes the same arguments with flag and viewModel swapped in the parameter list.
     */
    constructor(text: String, flag: Boolean, viewModel: SolreZoViewModel, kind: Int) : this(text, viewModel, flag, kind)

    override fun invoke(p1: Any?): Any? {
        val kind = this.kind
        val form = p1 as PassportForm
        return when (kind) {
            0 -> {
                val firstName = form.firstName
                val upper = text.uppercase(Locale.ROOT)
                val field = firstName.copy(value = upper)
                val flag = this.flag
                val updated = form.copy(firstName = field, firstNameEditing = flag)
                viewModel.validator.validateFirstName(updated, flag, true)
            }
            1 -> {
                val documentNumber = form.documentNumber
                val upper = text.uppercase(Locale.ROOT)
                val field = documentNumber.copy(value = upper)
                val flag = this.flag
                val updated = form.copy(documentNumber = field, documentNumberEditing = flag)
                val viewModel = this.viewModel
                // The number rules are read from the state at call time.
                viewModel.validator.validateDocumentNumber(updated, flag, viewModel.state.value.numberRules(), true)
            }
            2 -> {
                val lastName = form.lastName
                val upper = text.uppercase(Locale.ROOT)
                val updated = form.copy(lastName = lastName.copy(value = upper))
                viewModel.validator.validateLastName(updated, this.flag, true)
            }
            else -> {
                val middleName = form.middleName
                val upper = text.uppercase(Locale.ROOT)
                val updated = form.copy(middleName = middleName.copy(value = upper))
                viewModel.validator.validateMiddleName(updated, this.flag, true)
            }
        }
    }
}
