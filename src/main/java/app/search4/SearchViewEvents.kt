package app.search4

import app.search5.SelectionState

/*
 * The view events and actions of the search form's view models, under the names the view models
 * and their items use.
 */

/** The events the criteria form (TourSearchViewModel.onViewEvent) takes from its view. */
abstract class RangeHolderBase {
    /** Holds the sheet's names of the events (SearchScreenNames). */
    companion object
}

/** The calendar was applied: the form's lists are refreshed. */
object ApplyCalendarEvent : RangeHolderBase()

/** The tourist group editor is asked for. */
object OpenTouristGroupEvent : RangeHolderBase()

/** A country, resort or hotel was chosen in the destinations chooser. */
class SelectTourEvent(val selection: SelectionState) : RangeHolderBase()

/** The dates editor is asked for. */
object OpenDatesEditorEvent : RangeHolderBase()

/** The destinations chooser is asked for. */
object OpenDestinationEvent : RangeHolderBase()

/** The nights chooser is asked for. */
object OpenNightsEvent : RangeHolderBase()

/** The departure city chooser is asked for. */
object OpenOriginEvent : RangeHolderBase()

/** The tourists (pax) editor is asked for. */
object Link : RangeHolderBase()

/** The events the main search form (SearchViewModel) takes from its view and feed. */
abstract class CriteriaParams

/** The criteria of the current search type go back to their start values. */
object ResetCriteriaEvent : CriteriaParams()

/** The side effects the criteria form sends to its view. */
abstract class SearchAction
