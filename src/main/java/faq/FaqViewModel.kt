/*
 * Turns UI events into FAQ screen state. A VisaSelected event stores the operator and rebuilds the
 * whole state; section events only change which section is expanded; an ItemKey event leaves the
 * state alone and sends an ArticleRef effect whose id is picked by the stored operator's id. Every
 * change is a new FaqState passed to updateState.
 */
package faq

import app.core2.StateViewModel
import app.travel.model.Operator2
import collectimpl.AllDestinations
import events.UiEvent
import kotlinx.collections.immutable.toPersistentSet
import lists.CollectionUtils

class FaqViewModel() : StateViewModel<FaqState>(
    initialState = FaqState(
        availableSections = AllDestinations.EMPTY,
        expandedSection = null,
        visaRequired = false,
        visaNote = ""
    )
) {

    /**
     * Replaced only by VisaSelected; until then ItemKey picks its article from Operator2.EMPTY's
     * id.
     */
    var operator: Operator2 = Operator2.EMPTY

    constructor(marker: Int) : this()

    // Collapses the section when it is already expanded
    fun toggleSection(section: AnnotationKind) {

        // At most one section is expanded: toggling WhatIsNext while Annulation is open switches
        // to WhatIsNext, toggling it again gives null.
        val expanded = if (state.value.expandedSection == section) null else section

        updateState(FaqState.withExpandedSection(state.value, expanded))

    }

    fun onEvent(viewEvent: UiEvent) = when (viewEvent) {


        is EventRecord -> {

            // Toggles Visa whether or not Visa is among availableSections.
            toggleSection(AnnotationKind.Visa)

        }

        is ItemKey -> sendEffect(

            // Article id depends on the operator
            ArticleRef(
                articleId = when (operator.id) {

                    // Ids 117 and 48 share an article; any id not listed here gets the last value.
                    117 -> "6179257"

                    55 -> "6312859"

                    11 -> "6179093"

                    40 -> "6179090"

                    50 -> "6179196"

                    48 -> "6179257"

                    122 -> "6179318"

                    5 -> "6179039"

                    else -> "4885575"

                }
            )
        )

        is SectionSelected -> toggleSection(viewEvent.section)


        is VisaSelected -> {

            operator = viewEvent.operator

            // Annulation and WhatIsNext are always offered; Visa is added third only when a visa
            // is required and its note is non-empty.
            val sections = CollectionUtils.arrayListOfItems(
                AnnotationKind.Annulation, AnnotationKind.WhatIsNext

            ).apply {

                if (viewEvent.visaRequired && viewEvent.visaNote.isNotEmpty()) {

                    add(AnnotationKind.Visa)

                }

            }

            // Replaces the whole state, so each new selection expands Annulation again;
            // visaRequired is stored even when Visa is not listed.
            updateState(

                FaqState(

                    availableSections = sections.toPersistentSet(),

                    expandedSection = AnnotationKind.Annulation,

                    visaRequired = viewEvent.visaRequired,

                    visaNote = viewEvent.visaNote

                )

            )

        }


        is ResponseParser -> {

            // Unlike EventRecord, this always expands Visa and never collapses it.
            updateState(FaqState.withExpandedSection(state.value, AnnotationKind.Visa))

        }

    }
}
