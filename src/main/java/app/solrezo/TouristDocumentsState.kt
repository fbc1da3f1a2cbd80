/*
 * Immutable screen state for the tourist document forms. DelayedUpdateCoroutine replaces it
 * through copy, and two derived queries read the forms.
 */
package app.solrezo

import ancillary.PassportForm
import app.travel.model.DocumentType
import app.travel.model.PassengerType
import app.travel.model.PassportExpirationRestriction

data class TouristDocumentsState(
    val loading: Boolean,
    val error: Any? = null,
    val readOnly: Boolean,
    val touristDocumentForms: kotlinx.collections.immutable.ImmutableList<PassportForm>,
    val passportExpirationRestriction: PassportExpirationRestriction,
    val bottomSheet: BeachLine?,
) {
    /** The state the view model starts from: loading flag, read-only flag, forms, expiry rule, dialog. */
    constructor(
        loading: Boolean,
        readOnly: Boolean,
        touristDocumentForms: kotlinx.collections.immutable.ImmutableList<PassportForm>,
        passportExpirationRestriction: PassportExpirationRestriction,
        bottomSheet: BeachLine?,
    ) : this(loading, null, readOnly, touristDocumentForms, passportExpirationRestriction, bottomSheet)

    /**
     * Keeps adult forms of type ForeignPassport whose name is non-empty and passes their names, in
     * form order, to u9.u0_2.s0. With no matching form, that call gets an empty list.
     */
    fun foreignPassportNames(): kotlinx.collections.immutable.ImmutableList<String> {
        return u9.u0_2.s0(
            touristDocumentForms
                .filter { it.passengerType == PassengerType.Adult && it.documentType == DocumentType.ForeignPassport && it.name.value.isNotEmpty() }
                .map { it.name.value }
        )
    }

    /**
     * True only when every form reports isValid; an empty form list counts as valid.
     */
    fun allDocumentsValid(): Boolean {
        return touristDocumentForms.all { it.isValid() }
    }
}
