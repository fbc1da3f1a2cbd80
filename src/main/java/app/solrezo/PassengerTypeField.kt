/*
 * View state with the current DocumentType and the selectable types for a kind.
 */
package app.solrezo

import app.collect.SharedList
import app.travel.model.DocumentType

class PassengerTypeField(
    val kind: Int,
    val currentType: DocumentType,
    val types: SharedList<DocumentType>
) : ViewState()
