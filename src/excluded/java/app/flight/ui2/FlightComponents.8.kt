package app.flight.ui2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import app.collect.SharedList
import designsystem.DsTheme
import dev.icerock.moko.resources.compose.stringResource
import dev.icerock.moko.resources.desc.ResourceFormatted
import dev.icerock.moko.resources.desc.StringDesc
import images.ImageSize
import items.FlightDetailsCard
import items.FlightShortCard
import listing.ItemKey
import model.Airline
import model.Airport
import app.travel.model.ExtraLuggage
import app.travel.model.FlightClass
import modifiers.dsDashedBorder
import app.model.ext.CheckoutNavigator
import app.flight.state.PaymentRouteViewModel
import resources.Strings
import text.theme.ColorTokens
import theme.SpacingTokens
import theme.TypographyTokens

@Composable
internal fun showAirlineLogos(
    airlines: SharedList<Airline>,
) {
    // One airline gets one logo and two get logos with a separator. Any other count, including
    // zero, falls through to the three placeholder sections.
    when (airlines.size) {
        1 -> AirlineLogo(
            airline = airlines.first(),
            modifier = Modifier,
        )

        2 -> {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(SpacingTokens.cache.current.medium),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Indexing 0 and 1 is in range because this branch runs only when the size is 2.
                // Keying on the list refreshes both values when it changes.
                val first = remember(airlines) { mutableStateOf(airlines[0]) }
                val second = remember(airlines) { mutableStateOf(airlines[1]) }
                AirlineLogo(
                    airline = first.value,
                )
                Text(
                    text = stringResource(Strings.airlinesSeparator),
                    color = ColorTokens.cache.current.textPrimary,
                    style = TypographyTokens.cache.current.body.regular.medium,
                )
                AirlineLogo(
                    airline = second.value,
                )
            }
        }

        else -> {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(SpacingTokens.cache.current.medium),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                StyledSection(style = ImageSize.XS)
                StyledSection(style = ImageSize.M)
                StyledSection(style = ImageSize.XL)
            }
        }
    }
}

@Composable
internal fun showTimeAndDate(
    effectKey2: Modifier,
    date: String,
    time: String,
    onMeasured: (Int) -> Unit,
    effectKey1: Boolean,
) {
    val gap = DsTheme.spacing.small
    // Padding comes after the dashed border in the chain, so the padding sits inside the border.
    val boxModifier = effectKey2
        .dsDashedBorder(
            color = DsTheme.colors.textSecondary,
            shape = DsTheme.shapes.small,
            strokeWidth = 1.dp,
        )
        .background(Color.Transparent, RectangleShape)
        .padding(horizontal = DsTheme.spacing.small, vertical = DsTheme.spacing.extraSmall)
    // Places the texts tagged "time" and "date".
    val measurePolicy = remember(effectKey1, gap) { TimeDateMeasurePolicy(gap, onMeasured, effectKey1) }

    // The layoutId values below must match the ids the measure policy looks up.
    Layout(
        content = {
            Text(
                text = time,
                modifier = Modifier.layoutId("time"),
                color = DsTheme.colors.textPrimary,
                style = DsTheme.typography.heading.large.copy(
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                ),
            )
            Text(
                text = date,
                modifier = Modifier.layoutId("date"),
                color = DsTheme.colors.textSecondary,
                style = DsTheme.typography.body.regular.small,
            )
        },
        modifier = boxModifier,
        measurePolicy = measurePolicy,
    )
}

@Composable
internal fun showSeparator(
    effectKey2: Modifier = Modifier,
    effectKey1: Boolean,
) {
    ConnectionsContent(count = null) {
        // The divider is drawn only when effectKey1 is true. Otherwise the connections content
        // stays empty.
        if (effectKey1) {
            Divider()
        }
    }
}

@Composable
internal fun showTitle(
    effectKey2: Modifier = Modifier,
) {
    Text(
        text = stringResource(Strings.flightDetailsTitle),
        modifier = effectKey2,
        color = ColorTokens.cache.current.textPrimary,
        style = TypographyTokens.cache.current.body.regular.medium.copy(
            platformStyle = PlatformTextStyle(includeFontPadding = true),
        ),
    )
}

@Composable
internal fun showBorderedBox(
    modifier: Modifier,
) {
    val color = ColorTokens.cache.current.divider
    // Keyed on color, so the same draw lambda is reused until the divider color changes. 1.dp is
    // converted to pixels with the density at draw time.
    val onDraw: DrawScope.() -> Unit = remember(color) {
        { drawRect(color = color, style = Stroke(width = 1.dp.toPx())) }
    }
    Canvas(
        modifier = modifier,
        onDraw = onDraw,
    )
}

@Composable
fun showDurationText(modifier: Modifier = Modifier, minutes: Int?) {
    Text(
        text = formatDuration(minutes = minutes),
        modifier = modifier,
        color = ColorTokens.cache.current.textSecondary,
        style = TypographyTokens.cache.current.body.regular.medium.copy(
            platformStyle = PlatformTextStyle(includeFontPadding = true),
        ),
    )
}

@Composable
fun formatAirportLabel(airport: Airport): String {
    return remember(airport) {
        mutableStateOf(
            airport.name.let {
                // The IATA code is appended only when both it and the name are non-empty.
                // Otherwise the name is returned as is, which may be empty.
                if (it.isNotEmpty() && airport.iata.isNotEmpty()) "$it (${airport.iata})" else it
            },
        )
    }.value
}

@Composable
fun showTooltip(modifier: Modifier = Modifier, luggage: ExtraLuggage) {
    LayoutWithSlots(
        modifier = modifier,
        content1 = tooltipHeaderContent,
        content2 = { Text(text = luggage.toString()) },
    )
}

@Composable
fun formatDuration(minutes: Int?): String {
    val context = LocalContext.current
    // Null shows the "--:--" placeholder instead of a duration.
    return remember(minutes) {
        mutableStateOf(
            if (minutes == null) {
                "--:--"
            } else {
                buildString {
                    // 1440 is minutes per day. For example, 1505 gives 1 day, 1 hour and 5 minutes
                    // (1505 − 1440 = 65, and 65 = 60 + 5). Zero parts are skipped, so 0 yields an
                    // empty string. Negative input gives negative parts because % keeps the sign
                    // of the dividend.
                    val days = minutes / 1440
                    val hours = (minutes % 1440) / 60
                    val remainingMinutes = (minutes % 1440) % 60
                    if (days != 0) {
                        append(StringDesc.ResourceFormatted(Strings.durationDays, days).toString(context))
                    }
                    if (hours != 0) {
                        // A space goes only between parts, so there is never a leading space.
                        if (isNotEmpty()) append(" ")
                        append(StringDesc.ResourceFormatted(Strings.durationHours, hours).toString(context))
                    }
                    if (remainingMinutes != 0) {
                        if (isNotEmpty()) append(" ")
                        append(StringDesc.ResourceFormatted(Strings.durationMinutes, remainingMinutes).toString(context))
                    }
                }
            },
        )
    }.value
}

@Composable
internal fun showFlightItem(
    modifier: Modifier,
    flight: ItemKey?,
    showTextLoader: Boolean,
    onEvent: (Int) -> Unit,
) {
    // A card appears only when an item exists and no loader is requested. Item types other than
    // the two cards render nothing.
    if (flight != null && !showTextLoader) {
        when (flight) {
            is FlightDetailsCard -> FlightCard(modifier = modifier, onClick = onEvent, flight = flight)

            is FlightShortCard -> renderFlightCard(flight = flight)

            else -> Unit
        }
    } else {
        // Shown while there is no item or it is still loading.
        FlightSummary()
    }
}

@Composable
fun formatFlightClass(flightClass: FlightClass): String {
    return stringResource(
        remember(flightClass) {
            mutableStateOf(
                when (flightClass) {
                    FlightClass.ECONOMY -> Strings.flightClassEconomy
                    FlightClass.BUSINESS -> Strings.flightClassBusiness
                    FlightClass.FIRST -> Strings.flightClassFirst
                },
            )
        }.value,
    )
}

@Composable
internal fun hostNavigation(
    controller: PaymentRouteViewModel,
    navigatorBridge: CheckoutNavigator,
) {
    val context = LocalContext.current

    // The callback is rebuilt when the navigator or the context changes, so navigation uses the
    // current context.
    val onEffect: suspend (Any?) -> Unit = remember(navigatorBridge, context) {
        { effect -> navigatorBridge.navigate(context, effect) }
    }
    controller.onViewEvent(onEffect)
}
