/*
 * Builds the value field for the chosen list entry and reports it. kind picks the field type and
 * the cast applied to entry.value, and the field pairs that value with position. onSelected
 * receives the field, and scope goes to UrlBuilder.emitInteraction. Kinds 0 and 3 and above call
 * onSelected first, while kinds 1 and 2 call emitInteraction first.
 */
package app.compose3

import app.solrezo.DocumentField
import app.solrezo.NationalityValueField
import app.solrezo.PassengerTypeValueField
import app.solrezo.StringValueField
import app.travel.model.KNationality
import app.travel.model.KTouristDocument
import app.travel.model.KTouristDocumentType
import app.ui.focus.InteractionSource
import ui.draw.ButtonState
import util.UrlBuilder

class SelectionAction(
    val scope: InteractionSource,
    val onSelected: (Any) -> Unit,
    val position: Int,
    val entry: ButtonState,
    val kind: Int,
) : () -> Any {

    /**
     * Takes the same arguments with scope moved after entry and forwards them unchanged, so both
     * constructors build identical objects.
     */
    constructor(
        onSelected: (Any) -> Unit,
        position: Int,
        entry: ButtonState,
        scope: InteractionSource,
        kind: Int,
    ) : this(scope, onSelected, position, entry, kind)

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // The cast throws if entry.value is not the type this kind expects; the same holds
                // in every branch.
                val value = entry.value as KTouristDocument
                onSelected(DocumentField(position, value))
                UrlBuilder.emitInteraction(scope)
            }
            1 -> {
                UrlBuilder.emitInteraction(scope)
                onSelected(NationalityValueField(position, entry.value as KNationality))
            }
            2 -> {
                UrlBuilder.emitInteraction(scope)
                onSelected(StringValueField(position, entry.value as String))
            }
            else -> {
                val value = entry.value as KTouristDocumentType
                onSelected(PassengerTypeValueField(position, value))
                UrlBuilder.emitInteraction(scope)
            }
        }
        return Unit
    }
}
