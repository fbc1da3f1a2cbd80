/*
 * Builds one new view model state from three shared holders and a freshly loaded destination tree,
 * replacing hotels, resorts, countries and rootDestinations together in a single setState.
 */
package app.search5

import kotlinx.coroutines.CoroutineScope
import app.collect.SharedList
import app.prefs.AbstractUntypedDecoder
import app.travel.model.Hotel2
import app.travel.model.KResort
import app.travel.model.DestinationCountry
import kotlin.jvm.internal.Ref

/**
 * Each holder's element is read when invoke runs, not at construction, so the state reflects what
 * the holders contain at that moment.
 */
class SearchRefresher(
    private val model: ToursViewModel,
    private val hotelList: Ref.ObjectRef<SharedList<Hotel2>>,
    private val resortList: Ref.ObjectRef<SharedList<KResort>>,
    private val countryList: Ref.ObjectRef<SharedList<DestinationCountry>>
) {
    /**
     * Hotels and resorts go through asPersistentSet while countries are stored as held;
     * rootDestinations is recomputed from model.destinations.
     */
    suspend operator fun invoke(dataSnapshot: CoroutineScope): Unit =
        model.setState(
            model.state.value.copy(

                hotels = AbstractUntypedDecoder.asPersistentSet(
                    hotelList.element
                ),
                resorts = AbstractUntypedDecoder.asPersistentSet(
                    resortList.element
                ),
                countries = countryList.element,
                rootDestinations = ToursViewModel.loadDestinationData(
                    model, model.destinations
                )

            )
        )
}
