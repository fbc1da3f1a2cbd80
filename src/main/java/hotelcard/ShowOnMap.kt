/*
 * Event the view model sends with the selected hotel id for showing a map.
 */
package hotelcard

import app.travel.model.HotelCoordinates

class ShowOnMap(
    val hotelId: Int,
    coordinates: HotelCoordinates
): AppState()
