/*
 * Drives the hotel card: it starts from a placeholder loading state, fills in fields from a
 * HotelSelected event, then loads full hotel details by id on the io dispatcher and merges them
 * into state. A successfully loaded Hotel2 is kept in hotel, so selecting the same id again
 * updates the state from the event but skips the reload. After a load, a background save stores
 * the hotel and puts the id it returns into selectedHotelId. The map and reviews requests need
 * both that id and data from the kept hotel, so they emit events only after the load and save have
 * both finished. Two other events set bottomSheet to a default record or back to null.
 */
package hotelcard

import androidx.lifecycle.viewModelScope

import app.config2.ServiceHolder
import app.core2.StateViewModel
import app.destinations.GetDestinationCitiesUseCase
import app.destinations.GetDestinationPricesUseCase
import app.travel.model.Hotel2
import app.travel.model.KHotelDistance

import events.FlexFeature

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import listutils.asPersistentSet

import lists.AllDestinations

class HotelCardViewModel(
    private val dispatcherProvider: ServiceHolder,
    private val loadAndGetHotelByIdUseCase: GetDestinationCitiesUseCase,
    private val saveHotelUseCase: GetDestinationPricesUseCase
) : StateViewModel<HotelCardState>(
    HotelCardState(
        loading = true,
        name = "",
        roomName = "",
        roomStandardName = "",
        showRoomQuestionIcon = false,
        location = "",
        photos = AllDestinations.EMPTY,
        rating = null,
        reviewsNumber = 0,
        stars = 0,
        showHotelCategoryName = false,
        hotelCategoryId = 0,
        year = null,
        attributes = AllDestinations.EMPTY,
        distances = KHotelDistance.EMPTY,
        ordersNumber = 0,
        startDate = null,
        nightsAmount = 0,
        bottomSheet = null
    )
) {
    /**
     * Last successfully loaded hotel; null until the first load succeeds, and replaced only by a
     * later successful load.
     */
    private var hotel: Hotel2? = null
    /**
     * Holds the id returned by saveHotel, not the event's id; it stays null until that background
     * save finishes, which blocks the map and reviews events.
     */
    private var selectedHotelId : Int? = null

    fun handleViewEvent(viewEvent: FlexFeature) {
        when (viewEvent) {
            is HotelSelected -> {
                val event = viewEvent
                val h = event.hotel
                val country = event.country
                val resort = event.resort
                val room = event.room
                // The event's own data is shown at once so the card isn't blank while loading;
                // showRoomQuestionIcon is true only for a non-null, non-empty standard name.
                updateState(state.value.copy(
                    name = h.name,
                    roomName = room.roomName,
                    roomStandardName = room.standardName ?: "",
                    showRoomQuestionIcon = room.standardName?.isNotEmpty() ?: false,
                    location = joinNonEmpty(country.name, resort.name),
                    startDate = event.startDate,
                    nightsAmount = event.nightsAmount
                ))
                val hotelId = h.id
                // The local copy lets the null check below smart-cast the mutable property.
                val hotel = hotel
                // if information fetched already, don't fetch again
                if (hotel != null && hotel.id == hotelId) return

                viewModelScope.launch {
                    // Only the load runs on the io dispatcher; the coroutine then resumes on
                    // viewModelScope's dispatcher to update state.
                    val res = withContext(dispatcherProvider.io) {
                        loadAndGetHotelByIdUseCase.destinationsRepository.loadAndGetHotelById(
                            hotelId = hotelId
                        )
                    }
                    val newHotel = res.value
                    // A failure and a null value are handled the same way: loading is cleared and
                    // the fields from the event stay on screen.
                    if (res.isSuccess() && newHotel != null) {
                        updateState(state.value.copy(loading = false))
                        this@HotelCardViewModel.hotel = newHotel
                        // The save runs in its own coroutine, so the state update below doesn't
                        // wait for it.
                        viewModelScope.launch(dispatcherProvider.io) {
                            selectedHotelId = saveHotelUseCase.destinationsRepository.saveHotel(
                                hotel = newHotel
                            )
                        }

                        // The cover comes first when present, then the gallery: cover c with
                        // photos [p1, p2] gives [c, p1, p2].
                        val allPhotos = ArrayList<String>()
                        newHotel.cover?.let(allPhotos::add)
                        allPhotos.addAll(newHotel.photos)
                        val newLocation: String = joinNonEmpty(
                            newHotel.country.title,
                            newHotel.resort.name
                        )
                        val hotelCategoryId = newHotel.hotelCategoryId
                        // Map the hotel category id to a star count
                        val stars = when (hotelCategoryId) {
                            1 -> 1
                            2 -> 2
                            3 -> 3
                            4, 9 -> 4
                            7, 8 -> 5
                            else -> 0
                        }
                        // The name is shown for any id outside 1, 2, 3, 4 and 7, so ids 8 and 9
                        // show it even though they also map to stars.
                        val showHotelCategoryName = hotelCategoryId !in listOf(1, 2, 3, 4, 7)
                        // The renovation year wins; the built year is used only when there is no
                        // renovation year, and year stays null when neither exists.
                        val year = newHotel.renovationYear?.let {
                            AuthApi(it)
                        } ?: newHotel.builtYear?.let {
                            ClickableHolder(it)
                        }

                        // Location keeps the event's value when the loaded country and resort are
                        // both empty; the room, start date and nights values from the event are
                        // left unchanged.
                        updateState(state.value.copy(
                            name = newHotel.name,
                            location = newLocation.takeIf { it.isNotEmpty() } ?: state.value.location,
                            photos = allPhotos.asPersistentSet(),
                            rating = newHotel.rating,
                            reviewsNumber = newHotel.reviewsNumber,
                            stars = stars,
                            showHotelCategoryName = showHotelCategoryName,
                            hotelCategoryId = hotelCategoryId,
                            year = year,
                            attributes = newHotel.attributes.asPersistentSet(),
                            distances = newHotel.distances,
                            ordersNumber = newHotel.ordersNumber,
                        ))

                    } else {
                        updateState(state.value.copy(loading = false))
                    }
                }
            }
            is AnnotationKind -> when (viewEvent) {
                is AuthFeature -> {
                    // If either value is missing, because the load or the save hasn't finished,
                    // nothing is sent.
                    val hotelId = selectedHotelId
                    val coords = hotel?.coordinates
                    if (hotelId != null && coords != null) {
                        sendEvent(
                            ShowOnMap(
                                hotelId = hotelId,
                                coordinates = coords
                            )
                        )
                    }
                }
                is ResponseParser -> {
                    // As with the map, the event is sent only after both the load and the save
                    // have completed.
                    val hotelId = selectedHotelId
                    val reviewsSource = hotel?.reviewSource
                    if (hotelId != null && reviewsSource != null) {
                        sendEvent(
                            ShowReviews(
                                hotelId = hotelId,
                                reviewsSource = reviewsSource
                            )
                        )
                    }
                }
                is AuthFeatureImpl -> {
                    // The AnnotatedStringPart case below resets this to null.
                    updateState(state.value.copy(bottomSheet = EventRecord.DEFAULT))
                }
                is AnnotatedStringPart -> {
                    updateState(state.value.copy(bottomSheet = null))
                }
            }
        }
    }

    companion object {
        /**
         * Adds ", " only when both parts are non-empty: ("X", "") gives "X", ("", "Y") gives "Y",
         * ("X", "Y") gives "X, Y", and two empty strings give "".
         */
        private fun joinNonEmpty(a: String, b: String): String {
            val result = StringBuilder()

            if (a.isNotEmpty()) {
                result.append(a)
            }

            if (b.isNotEmpty()) {
                if (result.isNotEmpty()) result.append(", ")
                result.append(b)
            }

            return result.toString()
        }
    }
}
