/*
 * Composable content that renders one passport-form field chosen by branch. It passes the shared
 * PassportForm values, the enabled flag and onClick to the matching field composable, together
 * with a single shared modifier. Values 0 through 9 each select a specific field, and any other
 * value falls back to the document type field.
 */
package app.documents.form

import androidx.compose.foundation.layout.d_2
import app.travel.model.Nationality
import ancillary.PassportForm
import app.search4.CallbackInvoker
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl

class FieldRenderer(
    val branch: Int,
    val state: PassportForm,
    val onClick: (Any) -> Unit,
    val enabled: Boolean,
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        val composer = p1 as ComposerImpl
        if (composer.shouldExecute((p2 and 3) != 2, p2 and 1)) {
            // This modifier is built once and shared by every branch below.
            val modifier = d_2.c(androidx.compose.ui.Modifier, 1.0f)
            // each branch renders one field of the passport form
            when (branch) {
                0 -> serialNumberField(modifier, state.index, state.serialNumber, enabled, onClick, composer, 6)
                // Besides the serial number, document type and serial flag, the document serial
                // field is told whether nationality is RUSSIA.
                1 -> documentSerialField(modifier, state.index, state.nationality == Nationality.RUSSIA, state.serialNumber, state.documentType, enabled, state.documentSerialFlag, onClick, composer, 6)
                2 -> issueDateField(modifier, state.index, state.issueDate, enabled, onClick, composer, 6)
                3 -> expiryDateField(modifier, state.index, state.expiryDate, enabled, onClick, composer, 6)
                // Only the info checkbox needs a second callback. It is a CallbackInvoker built
                // from onClick and 21, remembered and rebuilt only when onClick changes or the
                // slot is empty.
                4 -> {
                    val changed = composer.changed(onClick)
                    var onInfoClick = composer.rememberedValue()
                    if (changed || onInfoClick === androidx.compose.runtime.Composer.Empty) {
                        onInfoClick = CallbackInvoker(onClick, 21)
                        composer.updateRememberedValue(onInfoClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    infoCheckbox(modifier, state.index, state.infoChecked, enabled, onClick, onInfoClick as () -> Unit, composer, 6)
                }
                // The person-name field and the hinted name field take index and 6 first and the
                // modifier later, unlike the other calls.
                5 -> personNameField(state.index, 6, state.personName, onClick, composer, modifier, state.personNameFlag, enabled)
                6 -> nameField(modifier, state.index, state.name, enabled, onClick, composer, 6)
                7 -> nameFieldWithHint(state.index, 6, state.nameWithHint, onClick, composer, modifier, state.nameHint, enabled)
                // The birthday field receives primaryValue when primaryMode is set, otherwise
                // secondaryValue.
                8 -> birthdayField(modifier, state.index, state.birthday, if (state.primaryMode) state.primaryValue else state.secondaryValue, enabled, onClick, composer, 6)
                9 -> nationalityField(modifier, state.index, state.nationality, enabled, onClick, composer, 6)
                else -> documentTypeField(modifier, state.index, state.documentType, enabled, onClick, composer, 6)
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
