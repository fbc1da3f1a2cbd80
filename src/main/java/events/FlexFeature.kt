package events

/** What the hotel card screen tells its view model (hotelcard.HotelSelected, hotelcard.AnnotationKind). */
abstract class FlexFeature
