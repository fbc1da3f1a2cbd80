package app.flight.ui2

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.flight.model.FlightCardEvent
import app.flight.model.FlightItem
import app.ui2.Icon
import app.travel.model.KAirline
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import text.theme.DSTypography
import text.theme.DsColors
import text.theme.DsPaddings
import ui.button.ButtonStyles
import ui.button.DsButton
import ui.image.RemoteImage
import ui.tag.Tag
import ui.tag.style.TagColor
import ui.tag.style.TagSizes
import ui.tag.style.TagType

/*
 * Parts of the flight card: the card itself, the airline logo, its tags and
 * the change-flight warning.
 */
object FlightComponents {

    // Shown while the airline logo loads, when it fails and when there is no logo
    private val airlineLogoPlaceholder: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(DsColors.graphicsBorderSecondary)
        )
    }

    /**
     * Full-width warning about changing the flight. Confirming is its only action and is passed
     * straight to onConfirm.
     */
    @Composable
    fun showChangeWarning(
        modifier: Modifier,
        onConfirm: () -> Unit
    ) {
        // The column scrolls vertically because the 210.dp image plus the texts and button may not
        // fit on short screens.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(DsPaddings.L),
            verticalArrangement = Arrangement.spacedBy(DsPaddings.L),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // FillHeight scales the icon to the fixed 210.dp height. It may leave side space or
            // crop across the full width.
            Image(
                painter = painterResource(Icon.icon_warning),
                contentDescription = "change flight warning",
                modifier = Modifier
                    .height(210.dp)
                    .fillMaxWidth(),
                contentScale = ContentScale.FillHeight
            )
            Text(
                text = stringResource(Strings.attention),
                modifier = Modifier.fillMaxWidth(),
                style = DSTypography.heading.style,
                color = DsColors.textPrimary,
                textAlign = TextAlign.Center
            )
            Text(
                text = stringResource(Strings.restart_search_attention),
                modifier = Modifier.fillMaxWidth(),
                style = DSTypography.body.style,
                color = DsColors.textPrimary,
                textAlign = TextAlign.Center
            )
            DsButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(Strings.confirm_btn),
                style = ButtonStyles.Primary,
                onClick = onConfirm
            )
        }
    }

    /**
     * The default size of 40.dp matches the placeholder, so a loaded logo and its placeholder take
     * the same space.
     */
    @Composable
    fun AirlineLogo(
        modifier: Modifier = Modifier,
        airline: KAirline?,
        cdnHost: String,
        size: Dp = 40.dp
    ) {
        val logoUrl = remember(airline, cdnHost) {
            mutableStateOf(
                airline?.code?.let { code -> "$cdnHost/airline/logo/$code-square@2x.png" }
            )
        }
        // A null URL means there is nothing to load, so the placeholder is drawn directly instead
        // of a RemoteImage.
        if (logoUrl.value != null) {
            RemoteImage(
                modifier = modifier
                    .size(size)
                    .clip(CircleShape),
                url = logoUrl.value!!,
                contentDescription = "airline logo",
                placeholder = airlineLogoPlaceholder,
                error = airlineLogoPlaceholder,
                contentScale = ContentScale.FillBounds
            )
        } else {
            // The placeholder is drawn at its own 40.dp, not the size or modifier passed in.
            airlineLogoPlaceholder()
        }
    }

    @Composable
    fun AdditionalItemsTag(modifier: Modifier) {
        // Always shown when called. Unlike AdditionalInfoTag, there is no condition for hiding it.
        Tag(
            modifier = modifier,
            text = stringResource(Strings.additional_items),
            color = TagColor.Rose,
            size = TagSizes.S,
            type = TagType.Primary
        )
    }

    @Composable
    fun AdditionalInfoTag(modifier: Modifier, info: String) {
        // An empty info string shows no tag.
        if (info.isNotEmpty()) {
            Tag(
                modifier = modifier,
                text = stringResource(Strings.format_additional, info),
                color = TagColor.Grey,
                size = TagSizes.S,
                type = TagType.Primary
            )
        }
    }

    @Composable
    fun ClearFiltersTag(modifier: Modifier) {
        Tag(
            modifier = modifier,
            text = stringResource(Strings.clear_filters),
            color = TagColor.Grey,
            size = TagSizes.M,
            type = TagType.Secondary
        )
    }

    /**
     * FlowRow needs ExperimentalLayoutApi.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun FlightCard(
        modifier: Modifier,
        flight: FlightItem,
        cdnHost: String,
        onEvent: (FlightCardEvent) -> Unit
    ) {
        // animateContentSize animates height changes, such as the tariff row appearing or
        // disappearing.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .animateContentSize(),
            verticalArrangement = Arrangement.spacedBy(DsPaddings.L),
            horizontalAlignment = Alignment.Start
        ) {
            AirlinesRow(Modifier, flight.airlines, cdnHost)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Together with the FlowRow's weight of 3, this splits the width left after the
                // spacer 2:3. For example, 500.dp gives 200.dp here and 300.dp to the tags.
                Column(
                    modifier = Modifier.weight(2f),
                    verticalArrangement = Arrangement.spacedBy(DsPaddings.XS),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Remembered on onEvent and flight so the same lambda instance is passed on
                    // each recomposition until either of them changes.
                    val onSeveralNumbersClick = remember(onEvent, flight) {
                        { onEvent(FlightCardEvent.SeveralNumbersClick(flight)) }
                    }
                    FlightNumber(Modifier, flight.flightNumbers, onSeveralNumbersClick)
                    flight.flightClass?.let { flightClass ->
                        FlightClassLabel(Modifier, flightClass)
                    }
                }
                Spacer(Modifier.width(DsPaddings.M))
                // FlowRow wraps the tags onto extra lines when they don't fit, aligned to the end.
                FlowRow(
                    modifier = Modifier.weight(3f),
                    horizontalArrangement = Arrangement.End,
                    verticalArrangement = Arrangement.spacedBy(DsPaddings.S)
                ) {
                    FlightTags(flight = flight, onEvent = onEvent)
                }
            }
            val tariffName = flight.tariffName
            // A null or empty tariff name shows no tariff row at all.
            if (tariffName != null && tariffName.isNotEmpty()) {
                val onTariffClick = remember(onEvent, flight) {
                    { onEvent(FlightCardEvent.TariffClick(flight)) }
                }
                renderTariffItem(Modifier, tariffName, onTariffClick)
            }
            val onFlightTypeClick = remember(onEvent, flight) {
                { onEvent(FlightCardEvent.FlightTypeClick(flight)) }
            }
            // The flight-type button spans the full card width and reports clicks as a
            // FlightTypeClick for this flight.
            FlightTypeButton(Modifier.fillMaxWidth(), flight.flightType, onFlightTypeClick)
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(DsPaddings.M),
                horizontalAlignment = Alignment.Start
            ) {
                DateRange(flight.departureDate, flight.arrivalDate)
                Row(
                    horizontalArrangement = Arrangement.spacedBy(DsPaddings.M),
                    verticalAlignment = Alignment.Top
                ) {
                    // Each Box is kept even when its airport is null. The equal weights then hold
                    // the arrival airport in the right half.
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        flight.departureAirport?.let { airport ->
                            AirportInfo(Modifier, airport)
                        }
                    }
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        flight.arrivalAirport?.let { airport ->
                            AirportInfo(Modifier, airport)
                        }
                    }
                }
                // The keys are listed in the opposite order to the other callbacks, which makes no
                // difference to when it is recreated.
                val onConnectionsClick = remember(flight, onEvent) {
                    { onEvent(FlightCardEvent.ConnectionsClick(flight)) }
                }
                Connections(Modifier, flight.connections, flight.totalDuration, onConnectionsClick)
            }
            FlightRow(Modifier, flight.departurePoint, flight.arrivalPoint, flight.luggage)
        }
    }

    /**
     * Short aliases for string resources in resource.ds.Res, referenced here through Strings.
     */
    private object Strings {
        val others = resource.ds.Res.string.airline_utils_o
        val another = resource.ds.Res.string.airline_utils_another
        val and = resource.ds.Res.string.and
        val showCaptionMore = resource.ds.Res.string.showCaptionMore
        val month_00 = resource.ds.Res.string.month_00_full
        val month_01 = resource.ds.Res.string.month_01_full
        val month_02 = resource.ds.Res.string.month_02_full
        val month_03 = resource.ds.Res.string.month_03_full
        val month_04 = resource.ds.Res.string.month_04_full
        val month_05 = resource.ds.Res.string.month_05_full
        val month_06 = resource.ds.Res.string.month_06_full
        val month_07 = resource.ds.Res.string.month_07_full
        val month_08 = resource.ds.Res.string.month_08_full
        val month_09 = resource.ds.Res.string.month_09_full
        val month_10 = resource.ds.Res.string.month_10_full
        val month_11 = resource.ds.Res.string.month_11_full
        val total = resource.ds.Res.string.filter_total
        val s1 = resource.ds.Res.string.avia_airresult_connect_s1
        val s2 = resource.ds.Res.string.avia_airresult_connect_s2
        val s3 = resource.ds.Res.string.avia_airresult_connect_s3
        val choose_others_places = resource.ds.Res.string.choose_others_places
        val business = resource.ds.Res.string.business
        val economy = resource.ds.Res.string.economy
        val flight_from = resource.ds.Res.string.airline_list_week_from_desc
        val Airlines = resource.ds.Res.string.airline_search_airlines
        val Single = resource.ds.Res.string.airline_utils_one
        val airline_search_airlink = resource.ds.Res.string.airline_search_airlink
        val Electronic = resource.ds.Res.string.airline_utils_e
        val Connect = resource.ds.Res.string.airline_utils_c
        val airline_airline_list = resource.ds.Res.string.airline_list
        val monthUnknown = resource.ds.Res.string.unknown_title
        val Rostov = resource.ds.Res.string.airport_city_rnd
        val carry_on_luggage = resource.ds.Res.string.carry_on_luggage
        val baggage_prezent = resource.ds.Res.string.baggage_prezent
        val baggage = resource.ds.Res.string.baggage
        val additional_items = resource.ds.Res.string.additional_items
        val format_additional = resource.ds.Res.string.format_additional
        val clear_filters = resource.ds.Res.string.clear_filters
        val attention = resource.ds.Res.string.attention
        val restart_search_attention = resource.ds.Res.string.restart_search_attention
        val confirm_btn = resource.ds.Res.string.confirm_btn
        val yes = resource.ds.Res.string.yes
        val no = resource.ds.Res.string.no
        val all_tariffs = resource.ds.Res.string.all_tariffs
        val pieces = resource.ds.Res.string.pieces
        val piecesS = resource.ds.Res.string.piece
    }
}
