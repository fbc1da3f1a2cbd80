package app.search5

import app.core2.StateViewModel
import app.destinations.GetDestinationPageUseCase
import app.travel.model.Country2
import app.travel.model.DestinationCountry
import app.travel.model.Hotel2
import app.travel.model.KResort
import app.travel.model.SearchType
import app.travel.model.TourCriteria2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mappers.mapCity

/** What the destinations chooser shows: the countries of the search type and what is chosen. */
data class DestinationsChooserState(
    val searchType: SearchType,
    val countries: List<DestinationCountry>,
    val selectedCountryIds: List<Int>,
    val selectedResortIds: List<Int>,
    val selectedHotel: Hotel2?,
)

/** The destinations chooser is to show (sent when it opens with its countries loaded). */
object ShowDestinationsChooser

/**
 * The destinations chooser of the search form: it opens on the countries of the criteria's search
 * type with the earlier choice marked, and turns a chosen country, resort(s) or hotel into
 * criteria.
 */
class ToursViewModel(
    private val getDestinationsCountriesUseCase: GetDestinationPageUseCase,
    private val connectivityManager: app.request.ServiceRequestRepository,
) : StateViewModel<DestinationsChooserState>(
    DestinationsChooserState(SearchType.Tours, emptyList(), emptyList(), emptyList(), null)
) {

    /** Loads the countries of the criteria's search type and opens the chooser on the earlier choice. */
    suspend fun open(criteria: TourCriteria2, selection: PreviousDestinationsSelection) {
        val countries = withContext(Dispatchers.IO) {
            getDestinationsCountriesUseCase(criteria.searchType)
        }
        setState(
            DestinationsChooserState(
                searchType = criteria.searchType,
                countries = countries,
                selectedCountryIds = selection.countriesIds,
                selectedResortIds = selection.resorts,
                selectedHotel = selection.hotel,
            )
        )
        sendEvent(ShowDestinationsChooser)
    }

    /**
     * The criteria with the chosen destination: a country replaces the countries and clears the
     * resorts and hotel; resorts set their countries and the resorts; a hotel sets its country and
     * the hotel. Any other selection leaves the criteria as they are.
     */
    fun applySelection(criteria: TourCriteria2, selection: SelectionState): TourCriteria2 = when (selection) {
        is CountrySearch -> criteria.copy(countries = listOf(selection.country.mapCity()), resorts = emptyList(), hotel = null)
        is ResortSearch -> criteria.copy(countries = listOf(selection.resort.country), resorts = listOf(selection.resort), hotel = null)
        is ResortsSearch -> criteria.copy(
            countries = selection.resorts.map { it.country }.distinctBy { it.id }.ifEmpty { criteria.countries },
            resorts = selection.resorts.toList<KResort>(),
            hotel = null,
        )
        is HotelSearch -> criteria.copy(
            countries = listOf(Country2(selection.hotel.country.id, selection.hotel.country.name, "", emptyList())),
            resorts = emptyList(),
            hotel = selection.hotel,
        )
        else -> criteria
    }
}
