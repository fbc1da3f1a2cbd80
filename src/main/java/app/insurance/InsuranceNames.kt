package app.insurance

import ancillary.BaggageOption
import ancillary.CancellationInsuranceOption
import ancillary.ConciergeOption
import ancillary.FlightSpecificationOption
import ancillary.Individual
import ancillary.KTransferContainer
import ancillary.MedicalInsuranceOption
import ancillary.PriceOption
import ancillary.SearchOption
import ancillary.TransferOption
import ancillary.VisaOption
import app.blocks.UpsellType
import app.collect.SharedList
import app.config2.ServiceHolder
import app.core2.StateViewModel
import app.travel.model.AccessType
import app.travel.model.ChipPricingKind
import app.travel.model.ChipTravelKind
import app.travel.model.TouristGroup
import app.travel.model.TransferOffer
import app.travel.model.TransferServiceOptions
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/*
 * The names the add-on (upsell) and transfer offer view models of the checkout use: the add-on
 * blocks of UpsellsState (ancillary's *Option classes) under the view model's field names, its
 * dialogs, the events its screen sends and the effects it sends back.
 */

/** An action on the transfer offers sheet (an offer chosen, the choice confirmed). */
typealias OffersViewAction = BaseGlideModule

/** The dispatchers of the holder, under the names the view models read them. */
val ServiceHolder.io: CoroutineDispatcher get() = sessionStore

val ServiceHolder.default: CoroutineDispatcher get() = cacheStore

/** Sends a one-off effect to the screen. */
fun StateViewModel<*>.sendEffect(effect: Any?) = sendEvent(effect)

// ---- the add-on blocks of the state -------------------------------------------------------------

val UpsellsState.total: Int get() = totalPrice
val UpsellsState.concierge: ConciergeOption get() = conciergeUpsell
val UpsellsState.medical: MedicalInsuranceOption get() = medicalInsuranceUpsell
val UpsellsState.cancellation: CancellationInsuranceOption get() = cancellationInsuranceUpsell
val UpsellsState.transfer: TransferOption get() = transferUpsell
val UpsellsState.baggage: BaggageOption get() = baggageUpsell
val UpsellsState.flightSpecification: FlightSpecificationOption get() = flightSpecificationUpsell
val UpsellsState.visa: VisaOption get() = visaUpsell
val UpsellsState.dialog: BooleanState? get() = bottomSheet

fun UpsellsState.copy(
    total: Int = totalPrice,
    concierge: ConciergeOption = conciergeUpsell,
    medical: MedicalInsuranceOption = medicalInsuranceUpsell,
    cancellation: CancellationInsuranceOption = cancellationInsuranceUpsell,
    transfer: TransferOption = transferUpsell,
    baggage: BaggageOption = baggageUpsell,
    flightSpecification: FlightSpecificationOption = flightSpecificationUpsell,
    visa: VisaOption = visaUpsell,
    dialog: BooleanState? = bottomSheet,
): UpsellsState = UpsellsState(total, concierge, medical, cancellation, transfer, baggage, flightSpecification, visa, dialog)

/** The block of an add-on type (both transfer directions share one block). */
fun UpsellsState.blockFor(type: UpsellType): SearchOption = when (type) {
    UpsellType.Concierge -> concierge
    UpsellType.MedicalInsurance -> medical
    UpsellType.CancellationInsurance -> cancellation
    UpsellType.Transfer -> transfer
    UpsellType.AdditionalBaggage -> baggage
    UpsellType.FlightSpecification -> flightSpecification
    UpsellType.Visa -> visa
}

val ConciergeOption.price: Int? get() = getPrice()
val ConciergeOption.isLoading: Boolean get() = loading
fun ConciergeOption.copy(price: Int? = getPrice(), isAdded: Boolean = this.isAdded, isLoading: Boolean = loading) =
    ConciergeOption(price, isAdded, isLoading)

val MedicalInsuranceOption.price: Int? get() = getPrice()
val MedicalInsuranceOption.isLoading: Boolean get() = loading
val MedicalInsuranceOption.isError: Boolean get() = hasError
val MedicalInsuranceOption.isUnavailable: Boolean get() = isTripToRussia
val MedicalInsuranceOption.hasForeignTourists: Boolean get() = showNonResidentError
val MedicalInsuranceOption.isDisabled: Boolean get() = showNonResidentError
fun MedicalInsuranceOption.copy(
    price: Int? = getPrice(),
    isAdded: Boolean = this.isAdded,
    isLoading: Boolean = loading,
    isError: Boolean = hasError,
    isUnavailable: Boolean = isTripToRussia,
    hasForeignTourists: Boolean = showNonResidentError,
) = MedicalInsuranceOption(price, isAdded, isLoading, isError, isUnavailable, hasForeignTourists)

val CancellationInsuranceOption.price: Int? get() = getPrice()
val CancellationInsuranceOption.isLoading: Boolean get() = loading
val CancellationInsuranceOption.isError: Boolean get() = hasError
val CancellationInsuranceOption.isAvailable: Boolean get() = available
fun CancellationInsuranceOption.copy(
    price: Int? = getPrice(),
    isAdded: Boolean = this.isAdded,
    isLoading: Boolean = loading,
    isError: Boolean = hasError,
    isAvailable: Boolean = available,
) = CancellationInsuranceOption(price, isAdded, isLoading, isAvailable, isError)

val BaggageOption.price: Int? get() = getPrice()
fun BaggageOption.copy(price: Int? = getPrice(), isAdded: Boolean = this.isAdded) = BaggageOption(price, isAdded, loading)

val FlightSpecificationOption.price: Int? get() = getPrice()
fun FlightSpecificationOption.copy(price: Int? = getPrice(), isAdded: Boolean = this.isAdded) =
    FlightSpecificationOption(price, isAdded, loading)

val VisaOption.price: Int? get() = getPrice()

/** A transfer counts as added once either direction goes by an individual car. */
val TransferOption.isAdded: Boolean get() = isIncludedInPrice()
val TransferOption.price: Int get() = getPrice()
val TransferOption.comment: String get() = phone
val TransferOption.passengersCount: TouristGroup get() = touristGroup
val TransferOption.isPreparing: Boolean get() = initialization
val TransferOption.isLoading: Boolean get() = loading
fun TransferOption.copy(
    isLoading: Boolean = loading,
    isPreparing: Boolean = initialization,
    comment: String = phone,
    passengersCount: TouristGroup = touristGroup,
    there: KTransferContainer = this.there,
    back: KTransferContainer = this.back,
) = TransferOption(isLoading, isPreparing, comment, passengersCount, there, back)

val KTransferContainer.options: SharedList<PriceOption> get() = transfers
val KTransferContainer.selectedType: AccessType? get() = selectedTransferType
val KTransferContainer.passengersCount: TouristGroup get() = touristGroup
fun KTransferContainer.copy(
    options: SharedList<PriceOption> = transfers,
    selectedType: AccessType? = selectedTransferType,
) = KTransferContainer(direction, airport, hotel, touristGroup, options, selectedType)

val Individual.isSelected: Boolean get() = includedInPrice
val ancillary.PublicPriceOption.isEnabled: Boolean get() = includedInPrice
val ancillary.GroupPriceOption.adultPrice: Int get() = distance
val ancillary.GroupPriceOption.childPrice: Int get() = routeTime

/** An offer with another direction, class or riders (kept in its service options). */
fun TransferOffer.copy(
    direction: ChipTravelKind = this.direction,
    serviceClass: ChipPricingKind? = this.serviceClass,
    passengers: TransferServiceOptions? = serviceOptions,
) = TransferOffer(id, provider, direction, price, airportId, hotelId, distance, routeTime, serviceClass, passengers)

/** No riders yet. */
val app.travel.model.KTouristGroup.Companion.DEFAULT: TouristGroup get() = EMPTY

/** The riders of a transfer: adults, and children with infants. */
val TouristGroup.adults: Int get() = adultsCount

val TouristGroup.children: Int get() = kidsCount + infantsCount

// ---- the sheets ---------------------------------------------------------------------------------

/** An add-on's offer (or, with [isInfo], its description) shown as a dialog. */
data class UpsellDialog(val type: UpsellType, val isInfo: Boolean) : BooleanState(isInfo)

/** The transfer offers picker is open. */
object TransferOffersDialog : BooleanState(false)

/** The phone form of the individual transfer is open. */
object TransfersPhoneDialog : BooleanState(false)

/** Medical insurance was removed because a tourist is a foreign citizen. */
object MedicalRemovedDialog : BooleanState(false)

// ---- what the add-ons screen sends ---------------------------------------------------------------

/** The add-ons screen reports actions (UiAction) and checkout events (ScreenEvent). */
typealias UpsellViewEvent = Any

class AddClicked(val type: UpsellType) : ViewAction()
class RemoveClicked(val type: UpsellType) : ViewAction()
object DialogDismissed : ViewAction()
object OptimaDocumentClicked : ViewAction()
object OptimaRulesClicked : ViewAction()
object CancellationDocumentClicked : ViewAction()
object CancellationRulesClicked : ViewAction()
class InfoClicked(val type: UpsellType) : ViewAction()
object CloseClicked : ViewAction()
class TransferTypeSelected(val direction: ChipTravelKind, val type: AccessType) : ViewAction()
class ChooseTransferClicked(val direction: ChipTravelKind) : ViewAction()
object PhoneClicked : ViewAction()
object CancelClicked : ViewAction()
object OkClicked : ViewAction()
object DoneClicked : ViewAction()
object SkipClicked : ViewAction()

/** What the checkout tells the add-ons view model. */
abstract class ScreenEvent

/** The quote was loaded: the add-ons it holds, the concierge's price and the analytics extras. */
class QuoteLoaded(
    val quote: UpsellQuote,
    val conciergePrice: Int?,
    val analyticsParams: Map<String, String>,
) : ScreenEvent()

/** Continue was pressed: the add-ons not taken yet are offered one by one. */
object ContinueClicked : ScreenEvent()

/** The tourists' data changed (and whether it is complete). */
class TouristsChanged(val tourists: List<app.quote.Tourist>, val isValid: Boolean) : ScreenEvent()

/** The quote's add-ons as the quote now holds them. */
class UpsellsReceived(val items: List<app.quote.QuoteUpsell>) : ScreenEvent()

/** The insurance prices are to be loaded again. */
object RefreshRequested : ScreenEvent()

/** The checkout is (or no longer is) updating the quote. */
class LoadingChanged(val isLoading: Boolean) : ScreenEvent()

// ---- what the add-ons view model sends -----------------------------------------------------------

object ShowErrorEffect

data class ShowMessageEffect(val message: String)

data class OpenUrlEffect(val url: String)

/** Which add-ons ended up added when the offers were through. */
data class UpsellsSummaryEffect(
    val concierge: Boolean,
    val medicalAbroad: Boolean,
    val medicalRussia: Boolean,
    val cancellation: Boolean,
    val transfer: Boolean,
)

/** The add-on blocks changed: the add-ons' total and the blocks to show again. */
data class BlocksChangedEffect(val total: Int, val blocks: List<SearchOption>)

// ---- the quote as the add-ons view model reads it -----------------------------------------------

/** A quote's add-on data: its id, the tour, the add-ons added and the transfers offered. */
class UpsellQuote(
    val id: String,
    val tourProduct: UpsellTourProduct,
    val upsells: List<app.quote.QuoteUpsell>,
    val details: UpsellQuoteDetails?,
    val transferOffers: List<TransferOffer>,
)

class UpsellQuoteDetails(val comment: String?)

/** The tour of the quote as the add-ons depend on it. */
class UpsellTourProduct(
    val country: UpsellCountry,
    val passengersCount: TouristGroup,
    val startDate: kotlinx.datetime.LocalDate?,
    val hotel: UpsellHotel,
    val flights: UpsellFlights,
    val transfer: app.travel.model.SimpleTransfer,
)

class UpsellCountry(val id: Int)

class UpsellHotel(val name: String)

class UpsellFlights(val there: UpsellFlight?, val back: UpsellFlight?)

class UpsellFlight(val segments: List<UpsellSegment>)

class UpsellSegment(val departure: UpsellAirport, val arrival: UpsellAirport)

class UpsellAirport(val name: String)

// ---- the transfer sheets the add-ons view model drives ------------------------------------------

/** What the transfer offers picker opens with. */
class TransferOffersArgs(
    val offers: List<TransferOffer>,
    val offer: TransferOffer?,
    val includedInPrice: Boolean,
    val passengersCount: TouristGroup,
)

typealias TransferOffersController = TransfersOffersViewModel

/** Opens the picker with the offers of one direction. */
fun TransfersOffersViewModel.open(args: TransferOffersArgs) =
    onEvent(OffersLoadedEvent(args.offers, args.offer, args.includedInPrice, args.passengersCount))

/** The offer confirmed in the picker (none when it was cleared). */
val TransfersOffersViewModel.selectedOffers: Flow<List<TransferOffer>>
    get() = events.filterIsInstance<ProviderHolder>().map { listOfNotNull(it.provider) }

typealias TransfersPhoneController = TransfersPhoneViewModel

/** The phone of the individual transfer was confirmed. */
val TransfersPhoneViewModel.phoneConfirmed: Flow<Unit>
    get() = events.filterIsInstance<PhoneNumberEvent>().map { }
