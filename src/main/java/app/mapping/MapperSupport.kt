package app.mapping

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

/** Compose's text field value, which the text-field saver (Mapper 0) restores. */
typealias ContactFormFragment = androidx.compose.ui.text.input.TextFieldValue

/** The bank's logo address, under the name the bank list mapping (Mapper 27) reads. */
val api.models.SbpBank.logo: String get() = logoSrc

/** Density.toPx for a whole number of dp. */
fun Density.toPx(dp: Int): Float = dp.dp.toPx()

/** Whether the customer agreed (the consents reply's agreed). */
val app.quote.response.CustomerConsentsResponseDTO.accepted: Boolean get() = agreed

/** The status of a code, or null for no code. */
fun app.travel.model.CardCheckStatus.Companion.fromCode(code: Int?): app.travel.model.CardCheckStatus? = code?.let { fromCode(it) }
