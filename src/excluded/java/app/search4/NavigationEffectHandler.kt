/*
 * Maps each navigation effect to one action: opening a tour or the main search through the
 * checkout navigator, showing a bottom-sheet dialog, or showing a TourCriteriaDialog fragment. For
 * chooser dialogs, the matching controller on the shared SearchViewModel is first seeded with the
 * previous selection, and only then is the dialog composable shown through effects.showContent, so
 * the dialog opens on prepared state. All dialogs here receive the same viewModel instance, the
 * state they share with this handler.
 */
package app.search4

import android.content.Context
import android.os.Bundle
import app.model.ext.CheckoutNavigator
import app.analytics2.SideSheetStateListener
import app.search6.TourCriteriaDialog
import app.search7.SearchTypeChecks
import bottomsheet.BottomSheetState
import app.search5.DateChooserType
import app.search5.DatesSelected
import app.search5.PreviousDateVariantState
import app.search5.PreviousNightRangeState
import app.search5.PreviousSearchState
import app.search5.SearchFilterState
import ru.zalrorio.app.modules.main.activities.MainActivity

internal class NavigationEffectHandler(
    private val navigator: CheckoutNavigator,
    private val context: Context,
    private val filter: SearchTypeChecks,
    private val viewModel: SearchViewModel,
    private val effects: BottomSheetState,
) {

    suspend fun handle(effect: Event2) {

        when (effect) {
            is CodedEvent -> {
                // Opens the tour by its code, with isDeepLinkWithParams fixed to false on this
                // path.
                navigator.loadTourAsync(
                    activity = context,
                    tourCode = effect.code,
                    isDeepLinkWithParams = false
                )
            }

            is UiState -> {
                // The effect's pageIndex is passed as the search type ordinal, together with the
                // search type's own code.
                navigator.openMainSearch(
                    context = context,
                    searchTypeOrdinal = effect.pageIndex,
                    code = effect.searchType.code
                )
            }

            is DatesRequest -> {
                // The controller is updated before the sheet is shown, so CalendarDialog starts
                // from this search type, with the page index reused as the month offset.
                viewModel
                    .departureCityController
                    .onEvent(
                        DatesSelected(
                            searchType = effect.type,
                            monthOffset = effect.pageIndex
                        )
                    )

                effects.showContent {
                    CalendarDialog(viewModel = viewModel)
                }
            }

            is NightRangePick -> {
                // Seeds the nights chooser with the previously chosen range before
                // NightsChooserDialog opens.
                viewModel
                    .nightsChooserController
                    .onEvent(
                        PreviousNightRangeState(
                            nightRange = effect.nightRange
                        )
                    )

                effects.showContent {
                    NightsChooserDialog(viewModel = viewModel)
                }
            }

            is DateVariantPick -> {
                // Same seed-then-show order for the hot-date chooser, which receives the previous
                // date variant.
                viewModel
                    .hotDateController
                    .onEvent(
                        dateVariant = PreviousDateVariantState(
                            dateVariant = effect.dateVariant
                        )
                    )

                effects.showContent {
                    HotDateDialog(viewModel = viewModel)
                }
            }

            is FilterChange -> {
                // The destinations controller receives the filter type plus the previous selection
                // and countries, so the chooser opens with them restored.
                viewModel
                    .destinationsController
                    .onFiltersChanged(
                        searchFilterState = SearchFilterState(
                            filterType = effect.type,
                            previousSelection = effect.previousSelection,
                            previousCountries = effect.previousCountries,
                        )
                    )

                effects.showContent {
                    DestinationsChooserDialog(
                        viewModel = viewModel
                    )
                }
            }

            is TypeCriteria -> {
                // Computed once and used twice, for dateType and for choosing the dialog, so the
                // state and the shown dialog always agree.
                val isHotelSearch = filter.isHotelSearch(effect.type)

                viewModel.dateController.onViewEvent(
                    PreviousSearchState(
                        type = effect.type,
                        priceRange = effect.criteria.checkInDateRange,
                        nightRange = effect.criteria.nightRange,
                        dateType = if (isHotelSearch) DateChooserType.HOTEL else DateChooserType.TOUR,
                        previousCriteria = effect.criteria
                    )
                )

                // Hotel searches get HotelStartDateDialog; every other search type gets
                // StartDateDialog.
                if (isHotelSearch) {
                    effects.showContent {
                        HotelStartDateDialog(viewModel = viewModel)
                    }
                } else {
                    effects.showContent {
                        StartDateDialog(viewModel = viewModel)
                    }
                }
            }

            is AddUpsellCall -> {
                throw NullPointerException()
            }

            is FirstPaymentDefinition -> {
                // The effect itself is passed to the instalments dialog; no controller is seeded
                // first.
                effects.showContent {
                    PriceInstalmentsDialog(viewModel = viewModel, event = effect)
                }
            }

            is ShapeSpec -> {
                // Likewise passes the effect straight to DatesChooserDialog without touching a
                // controller.
                effects.showContent {
                    DatesChooserDialog(
                        viewModel = viewModel,
                        effect = effect
                    )
                }
            }

            is SearchTypeRequest -> {
                // Acts only when context is a MainActivity; for any other context the as? cast
                // yields null and no dialog is shown.
                val searchType = effect.searchType.code
                (context as? MainActivity)?.let { activity ->
                    activity
                        .supportFragmentManager
                        .beginTransaction()
                        .let { transaction ->
                            TourCriteriaDialog().apply {
                                // The search type code reaches the dialog through its arguments
                                // Bundle under SEARCH_TYPE_KEY.
                                arguments = Bundle()
                                    .apply {
                                        putInt(SEARCH_TYPE_KEY, searchType)
                                    }
                            }
                                .apply {
                                    show(transaction)
                                    // The listener gets the same search type code as the
                                    // arguments, plus the context.
                                    listener = SideSheetStateListener(
                                        searchType,
                                        context
                                    )
                                }
                        }
                }
            }
        }
    }


    companion object {
        /**
         * Key under which this handler writes the search type code into TourCriteriaDialog
         * arguments.
         */
        private const val SEARCH_TYPE_KEY: String = "search_type_key"
    }


}
