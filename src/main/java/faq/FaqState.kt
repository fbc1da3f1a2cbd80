/*
 * Immutable FAQ screen state: the sections that can be shown, the one expanded section or null for
 * none, and the visa flag with its note.
 */
package faq

import app.collect.SharedSet as SharedList

data class FaqState(

    val availableSections: SharedList<AnnotationKind>,

    val expandedSection: AnnotationKind?,

    val visaRequired: Boolean,

    val visaNote: String

) {

    override fun toString(): String =
        "FAQState(availableSections=$availableSections, expandedSection=$expandedSection, " +
            "visaRequired=$visaRequired, visaNote=$visaNote)"

    companion object {

        /**
         * Copies every field except the expanded section, so passing null collapses all sections
         * while the list and visa data stay unchanged.
         */
        fun withExpandedSection(

            state: FaqState,

            section: AnnotationKind?

        ) = FaqState(

            availableSections = state.availableSections,

            expandedSection = section,

            visaRequired = state.visaRequired,

            visaNote = state.visaNote

        )

    }
}
