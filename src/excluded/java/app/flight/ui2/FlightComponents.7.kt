package app.flight.ui2

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import app.designsystem.button.LinkButton
import app.designsystem.button.model.ButtonColor
import app.designsystem.button.model.ButtonSize
import app.designsystem.button.model.LinkButtonStyle
import app.designsystem.icon.AppIcon
import app.designsystem.icon.AppIconSize
import app.designsystem.tag.Tag
import app.designsystem.tag.model.TagColor
import app.designsystem.tag.model.TagSize
import app.designsystem.tag.model.TagType
import app.designsystem.theme.LocalColors
import app.designsystem.theme.LocalSpacing
import app.designsystem.theme.LocalTypography
import app.travel.model.FlightConnection
import app.travel.model.Airport2
import app.mapping.ServiceKind
import app.mapping.ServiceStatus
import app.resources.AppRes
import app.resources.pluralStringResource
import app.resources.stringResource
import app.ui.theme.appColors
import app.ui.theme.appShapes
import app.ui.theme.appSpacing
import app.ui.theme.appTypography

/*
 * Part of the flight component renderers: airport headers, tariff items,
 * service status rows, empty and stops states, flight cards and the disclaimer.
 */
@Composable
fun renderAirportHeader(
    modifier: Modifier,
    airport: Airport2,
    spacing: Dp,
    style: TextStyle,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(spacing),
    ) {
        // A blank city name emits no CityName, so the column holds only the label. Auto
        // hyphenation lets long city names break inside a word.
        if (airport.cityName.isNotEmpty())
            CityName(cityName = airport.cityName, style = style.copy(hyphens = Hyphens.Auto))
        // An empty label emits no Text. Arrangement spacing only goes between emitted children, so
        // the header leaves no gap for a missing line.
        if (formatAirportLabel(airport).isNotEmpty()) {
            Text(
                text = formatAirportLabel(airport),
                modifier = Modifier,
                color = LocalColors.current.textSecondary,
                style = LocalTypography.current.body.regular.small,
            )
        }
    }
}

@Composable
fun renderTariffItem(
    modifier: Modifier,
    tariffName: String,
    onClick: () -> Unit,
) {
    // The color is read once so the underline and the text always match.
    val color = LocalColors.current.textSecondary
    // Underline drawn in the text color, recreated only when the color changes
    val drawUnderline: DrawScope.() -> Unit = remember(color) {
        { drawLine(color, Offset(0f, size.height), Offset(size.width, size.height)) }
    }
    // The label and tariff name are joined with one space and cut to a single line with an
    // ellipsis.
    Text(
        text = stringResource(AppRes.tariffLabel) + " " + tariffName,
        modifier = modifier
            .drawBehind(drawUnderline)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = onClick,
            ),
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = LocalTypography.current.body.regular.small,
    )
}

@Composable
fun renderServiceStatusRow(
    modifier: Modifier = Modifier,
    item: ServiceStatus,
    url: String?,
    rule: String?,
    needTooltip: Boolean,
) {
    // Icon for the status kind, kept until the kind changes
    val icon = remember(item.kind) {
        // The `when` is exhaustive, so a new ServiceKind value will not compile until it gets an
        // icon here and a branch below.
        mutableStateOf(
            when (item.kind) {
                ServiceKind.Included -> AppRes.includedIcon
                ServiceKind.Paid -> AppRes.paidIcon
            }
        )
    }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(appShapes().medium)
            .background(appColors().backgroundSecondary)
            .padding(horizontal = appSpacing().medium, vertical = appSpacing().small),
        horizontalArrangement = Arrangement.spacedBy(appSpacing().small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppIcon(image = icon.value, size = AppIconSize.M, tint = appColors().textSecondary)
        Column(verticalArrangement = Arrangement.spacedBy(appSpacing().extraSmall)) {
            // Included rows show the rule and Paid rows show the url. A null value for the row's
            // kind leaves that slot empty, but the duration is always shown.
            when (item.kind) {
                ServiceKind.Included -> if (rule != null) showFormattedText(Modifier, rule)
                ServiceKind.Paid -> if (url != null) OptionalText(Modifier, url)
            }
            if (needTooltip)
                showRoseLabel(Modifier)
            Text(
                text = formatDuration(item.durationMinutes),
                color = appColors().textSecondary,
                style = appTypography().body.regular.small,
            )
        }
    }
}

@Composable
fun renderEmptyState(modifier: Modifier) {
    Tag(
        modifier = modifier,
        text = stringResource(AppRes.noDataFound),
        color = TagColor.Grey,
        size = TagSize.M,
        type = TagType.Tertiary,
    )
}

@Composable
fun renderStopsLink(stops: Int, onClick: () -> Unit) {
    // Zero or negative counts show the title instead of a link. The count is passed both as the
    // plural quantity and as the format argument, e.g. 2 selects the plural form and fills in "2".
    if (stops > 0) {
        LinkButton(
            modifier = Modifier,
            text = pluralStringResource(AppRes.stops, stops, stops),
            style = LinkButtonStyle.DashLink,
            color = ButtonColor.Default,
            size = ButtonSize.M,
            onClick = onClick,
        )
    } else showTitle(Modifier)
}

@Composable
fun renderFlightCard(modifier: Modifier = Modifier, flight: FlightConnection) {
    // Changes in content height are animated rather than jumping.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .animateContentSize(),
        verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.large),
    ) {
        // Logos and the disclaimer use medium spacing inside their group, while the groups
        // themselves are spaced large.
        Column(verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.medium)) {
            showAirlineLogos(flight.airlines)
            renderDisclaimer()
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.medium),
        ) {
            RouteSummary(
                flight.departureTime,
                flight.arrivalTime,
                flight.departureDate,
                flight.arrivalDate
            )

            Row(
                horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.medium),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Both boxes take equal weight, so the arrival city starts at the midpoint
                // whatever the departure name's length. A null city leaves its half empty.
                Box(modifier = Modifier.weight(1f)) {
                    flight.departureCity?.let { CityName(cityName = it) }
                }
                Box(modifier = Modifier.weight(1f)) {
                    flight.arrivalCity?.let { CityName(cityName = it) }
                }
            }

            // A missing directFlight flag is treated as not direct.
            showSeparator(Modifier, flight.directFlight ?: false)
        }

        FlightRow(Modifier, flight.luggage, flight.handLuggage, flight.extraLuggage)
    }
}

@Composable
fun renderDisclaimer(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(AppRes.disclaimer),
        modifier = modifier,
        color = LocalColors.current.textSecondary,
        style = LocalTypography.current.body.regular.small,
    )
}
