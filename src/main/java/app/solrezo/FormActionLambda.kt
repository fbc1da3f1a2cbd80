/*
 * Applies one of three PassportForm updates chosen by kind. Kind 0 rechecks the document number
 * with the state's number rules, kind 1 flips noMiddleName and revalidates the middle name, and
 * any other kind opens the form by storing its key in the view model state.
 */
package app.solrezo

import ancillary.PassportForm
import kotlin.Unit

class FormActionLambda(
    val viewModel: SolreZoViewModel,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val form = p1 as PassportForm
                val viewModel = this.viewModel
                viewModel.validator.validateDocumentNumber(form, false, viewModel.state.value.numberRules(), true)
            }
            1 -> {
                val form = p1 as PassportForm
                // Toggling the flag clears the middle name
                val updated = form.copy(
                    middleName = form.middleName.copy(value = ""),
                    noMiddleName = !form.noMiddleName,
                )
                this.viewModel.validator.validateMiddleName(updated, false, true)
            }
            else -> {
                val form = p1 as PassportForm
                val viewModel = this.viewModel
                // This branch returns Unit, so only kinds 0 and 1 return a form.
                viewModel.updateState(viewModel.state.value.copy(openedForm = OpenedForm(form.key)))
                Unit
            }
        }
    }
}
