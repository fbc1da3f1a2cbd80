/*
 * Loads the resorts of one destination, filters them by a text query and tracks which resorts the
 * user has picked. LoadResorts clears the cached list and resets state while keeping the previous
 * selection. It then starts two independent coroutines: one fills in the country name, and the
 * other fetches the resorts and runs filterResorts. The private resorts list is shared between the
 * loader and filterResorts, so a query only shows results once a load has filled it. Errors,
 * loading and dialogs reach the view as one-off events, not as state.
 */
package app.search5

import androidx.lifecycle.viewModelScope
import app.core2.StateViewModel
import app.destinations.GetDestinationHotelsUseCase
import app.destinations.GetDestinationsByIdUseCase
import app.request.ServiceRequestRepository
import app.travel.model.KResort
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ResortsViewModel(
    private val connectivityManager: ServiceRequestRepository,
    private val loadAndGetResortsUseCase: GetDestinationHotelsUseCase,
    private val getDestinationCountryUseCase: GetDestinationsByIdUseCase,
    private val initialState: ResortsChooserState = ResortsChooserState(
        "", "", persistentSetOf(), persistentSetOf(), persistentSetOf())
) : StateViewModel<ResortsChooserState>(
        initialState) {

    /**
     * Last fetched, unfiltered resort list; filterResorts derives the popular and regular lists in
     * state from it.
     */
    private var resorts: List<KResort> = emptyList()

    fun handleViewEvent(viewEvent: ResortsViewEvent) {
        when (viewEvent) {
            is LoadResorts -> {
                val searchType = viewEvent.searchType
                viewModelScope.launch {
                    // Loading goes ahead only when hasFailed() returns true; otherwise the
                    // no-connection error event is sent and state is left untouched.
                    if (connectivityManager.hasFailed()) {
                        resorts = emptyList() //затираем старые данные, так как мы подгружаем новые
                        // Starting from initialState resets the query, country name and both
                        // resort lists, while the previous selection is carried over.
                        setState(initialState.copy(selectedResorts = asPersistentSet(viewEvent.previousSelection)))
                        sendEvent(ShowLoading)
                        // The country lookup and the resort fetch run as separate coroutines, so
                        // either may finish first, and each updates only its own part of state.
                        viewModelScope.launch {
                            val country = withContext(Dispatchers.IO) {
                                getDestinationCountryUseCase.getDestinations(viewEvent.position, searchType)
                            }
                            // A null country leaves countryName empty, as it was after the reset.
                            country?.let { setState(currentState.copy(countryName = it.name)) }
                        }
                        viewModelScope.launch {
                            val resortsResponse = loadAndGetResortsUseCase.repository.getHotelsByRegionResponse(
                                listOf(viewEvent.position), searchType
                            )
                            val responseBody = resortsResponse.value
                            if (!resortsResponse.isSuccess() || (responseBody == null)) { // unsuccessful response or empty body
                                sendEvent(ErrorState(
                                    "Не удалось загрузить список курортов. " +
                                        "Проверьте интернет соединение или повторите позже"
                                ))
                            } else {
                                // A successful body replaces the cache and is filtered at once by
                                // whatever query is current.
                                resorts = responseBody
                                filterResorts()
                            }
                        }
                    } else {
                        sendEvent(ErrorState(
                            "Не удалось загрузить список курортов. Отсутствует соединение с интернетом"
                        ))
                    }
                }
            }
            is QueryResorts -> {
                setState(currentState.copy(query = viewEvent.query))
                // Filtering suspends and runs off the main thread, so it is launched only after
                // the new query is stored, which it then reads.
                viewModelScope.launch { filterResorts() }
            }
            is SelectResort -> {
                // Toggles the resort by id: if a selected entry has the same id, every entry with
                // that id is removed; otherwise the resort is appended. Selecting id 7 twice
                // returns the selection to how it was.
                with(currentState) {
                    val updatedSelectedResorts = selectedResorts.toMutableList()
                    if (updatedSelectedResorts.isNotEmpty()) {
                        updatedSelectedResorts
                            .forEach {
                                if (it.id == viewEvent.resort.id) {
                                    updatedSelectedResorts.removeAll { viewEvent.resort.id == it.id }
                                    setState(currentState.copy(selectedResorts = asPersistentSet(updatedSelectedResorts)))
                                    // Leaving right after the removal skips the add below and
                                    // stops iterating over the list that was just modified.
                                    return@with
                                }
                            }
                        updatedSelectedResorts.add(viewEvent.resort)
                        setState(currentState.copy(selectedResorts = asPersistentSet(updatedSelectedResorts)))
                    } else {
                        updatedSelectedResorts.add(viewEvent.resort)
                        setState(currentState.copy(selectedResorts = asPersistentSet(updatedSelectedResorts)))
                    }
                }
            }

            ClearSelection -> setState(currentState.copy(selectedResorts = persistentSetOf()))
            // Confirming passes the current selection to the view inside an event and leaves state
            // unchanged.
            ConfirmResorts -> sendEvent(ShowResortsDialog(currentState.selectedResorts))
            ConfirmSelection -> sendEvent(ResortsDismissed)
        }
    }

    private suspend fun filterResorts() {

        // This is a case-insensitive substring match on the full name, run on the Default
        // dispatcher; an empty query keeps every resort.
        val resortsFiltered = withContext(
            context = Dispatchers.Default,
            block = {
                resorts.filter { it.name.full.contains(currentState.query, ignoreCase = true) }
            }
        )
        val popularResorts:MutableList<KResort> = mutableListOf()
        resortsFiltered.forEach { if (it.isPopular) popularResorts.add(it) }
        // Popular resorts keep their filtered order; subtracting them by equality leaves every
        // remaining resort as regular.
        val notPopularResorts:List<KResort> = resortsFiltered.minus(popularResorts.toSet())

        // The split lists are written back to state on the main dispatcher.
        withContext(context = Dispatchers.Main) {
            setState(currentState.copy(
                regularResorts = notPopularResorts, popularResorts = popularResorts))
        }
    }


}
