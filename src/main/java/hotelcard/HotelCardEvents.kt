package hotelcard

import app.summary.CancellationPolicy2
import events.FlexFeature

/** What the hotel card screen tells HotelCardViewModel besides HotelSelected. */
sealed class AnnotationKind : FlexFeature()

/** The map link was tapped. */
object AuthFeature : AnnotationKind()

/** The reviews link was tapped. */
object ResponseParser : AnnotationKind()

/** The room description's question icon was tapped: the bottom sheet opens. */
object AuthFeatureImpl : AnnotationKind()

/** The bottom sheet was closed. */
object AnnotatedStringPart : AnnotationKind()

/** What HotelCardViewModel tells the hotel card screen: ShowOnMap, ShowReviews. */
abstract class AppState

/** The bottom sheet the hotel card shows. */
enum class EventRecord {
    DEFAULT,
}

/** The year of the hotel's last renovation. */
data class AuthApi(override val year: Int) : CancellationPolicy2()

/** The year the hotel was built. */
data class ClickableHolder(override val year: Int) : CancellationPolicy2()

/** Sets the screen state (StateViewModel.setState, under the name the hotel card uses). */
fun <T> app.core2.StateViewModel<T>.updateState(state: T) {
    setState(state)
}

/** The dispatcher for network and database work (ServiceHolder.sessionStore is IoDispatcher). */
val app.config2.ServiceHolder.io: kotlinx.coroutines.CoroutineDispatcher
    get() = sessionStore
