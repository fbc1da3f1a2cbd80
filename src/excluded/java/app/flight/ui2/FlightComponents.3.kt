package app.flight.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import asset.IconAsset
import com.bumptech.glide.c_2
import icon.AppIcon
import icon.IconSize
import app.travel.model.ExtraLuggage
import app.travel.model.FlightType
import model.Luggage
import resources.AppStrings
import segment.SegmentDetails
import theme.LocalAppColors
import theme.LocalAppDimens
import theme.LocalAppShapes
import theme.LocalAppTypography

// Composables of the flight segment details: summary item, flight type label,
// luggage sections, separator lines and the segment card.

@Composable
fun SummaryItem(
    modifier: Modifier,
    text: String,
    icon: IconAsset,
    color: Color,
    iconColor: Color,
    onClick: () -> Unit
) {
    val dimens = LocalAppDimens.current
    // Clip comes first so the background and the ripple both stay inside the card shape. Padding
    // comes last, so the padded area is clickable too.
    Row(
        modifier = modifier
            .clip(LocalAppShapes.current.card)
            .background(color)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = onClick
            )
            .padding(horizontal = dimens.medium, vertical = dimens.small),
        horizontalArrangement = Arrangement.spacedBy(dimens.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AppIcon(Modifier, icon, IconSize.L, iconColor)
        val bodyStyle = LocalAppTypography.current.base.regular.body
        // Body style with the platform font padding kept
        val textStyle = remember(bodyStyle) {
            // Keyed on bodyStyle, so the copy is rebuilt only when the theme's body style changes.
            // Otherwise the same instance is reused across recompositions.
            mutableStateOf(bodyStyle.copy(platformStyle = PlatformTextStyle(includeFontPadding = true)))
        }
        Text(text = text, modifier = Modifier, color = iconColor, style = textStyle.value)
    }
}

@Composable
fun FlightTypeSection(modifier: Modifier, flightType: FlightType) {
    // Branches follow the declaration order of FlightType
    when (flightType.ordinal) {
        // The labels are picked by ordinal, so reordering FlightType constants changes which label
        // shows. A constant past index 3 throws during composition.
        0 -> OneWayLabel(modifier)
        1 -> SeparateTicketsLabel(modifier)
        2 -> OneStopLabel(modifier)
        3 -> MultipleOneWayLabel(modifier)
        else -> throw NoWhenBranchMatchedException()
    }
}

@Composable
fun ExtraLuggageSection(modifier: Modifier, extraLuggage: ExtraLuggage) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(LocalAppDimens.current.small)
    ) {
        Text(
            text = c_2.B(AppStrings.extraLuggageTitle, currentComposer),
            color = LocalAppColors.current.textSecondary,
            style = LocalAppTypography.current.base.regular.label
        )
        ExtraLuggageItems(extraLuggage = extraLuggage)
    }
}

@Composable
fun BaggageRow(modifier: Modifier, fromLuggage: Luggage, toLuggage: Luggage) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(LocalAppDimens.current.small)
    ) {
        Text(
            text = c_2.B(AppStrings.luggageTitle, currentComposer),
            color = LocalAppColors.current.textSecondary,
            style = LocalAppTypography.current.base.regular.label
        )
        // toLuggage is placed above fromLuggage, matching the left-to-right order in TwoColumnRow.
        SideColumn(luggage = toLuggage)
        LuggageColumn(luggage = fromLuggage)
    }
}

@Composable
fun TwoColumnRow(modifier: Modifier = Modifier, fromLuggage: Luggage, toLuggage: Luggage) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(LocalAppDimens.current.small)
    ) {
        Text(
            text = c_2.B(AppStrings.luggageTitle, currentComposer),
            color = LocalAppColors.current.textSecondary,
            style = LocalAppTypography.current.base.regular.label
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Equal weights give each column half the width whatever its content, so SpaceBetween
            // has no free space left to spread.
            SideColumn(Modifier.weight(1f), toLuggage)
            LuggageColumn(Modifier.weight(1f), fromLuggage)
        }
    }
}

@Composable
fun SideColumn(modifier: Modifier = Modifier, luggage: Luggage) {
    LuggageLayout(
        modifier,
        { Text(text = luggage.title) },
        { Text(text = luggage.description) }
    )
}

@Composable
fun DrawColorBackground(modifier: Modifier) {
    val color = LocalAppColors.current.divider
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(1.dp)
            .drawBehind {
                // drawLine's default stroke width is a hairline. Drawn at half of the 1.dp height,
                // it sits centred in the box at any density.
                drawLine(
                    color = color,
                    start = Offset(0f, size.height / 2),
                    end = Offset(size.width, size.height / 2)
                )
            }
    )
}

@Composable
fun DrawColorOverlay(modifier: Modifier) {
    val color = LocalAppColors.current.divider
    // No size is set here, so the caller must give a height. With zero height, start and end are
    // the same point and nothing shows.
    Box(
        modifier = modifier
            .drawBehind {
                drawLine(
                    color = color,
                    start = Offset(size.width / 2, 0f),
                    end = Offset(size.width / 2, size.height)
                )
            }
    )
}

@Composable
fun FlightDetailsCard(full: SegmentDetails) {
    Column(modifier = Modifier.fillMaxWidth()) {
        val transferInfo = full.transferInfo
        // The transfer block and its spacer appear only when transferInfo is present. The
        // departure airport may still be null, and its code and city are then passed as null.
        if (transferInfo != null) {
            val departure = full.departureAirport
            TransferInfo(
                Modifier,
                transferInfo,
                departure?.iata,
                departure?.cityName,
                full.hasLuggageBeenChanged
            )
            Spacer(modifier = Modifier.height(LocalAppDimens.current.extraLarge))
        }

        AirlineRow(
            Modifier.fillMaxWidth(),
            full.airline,
            full.duration,
            full.luggage,
            full.handLuggage
        )
        Spacer(modifier = Modifier.height(LocalAppDimens.current.large))

        // The boolean is true for the departure row and false for the arrival row below it.
        AirportRow(
            Modifier.fillMaxWidth(),
            full.departureAirport,
            full.departureDate,
            true
        )

        AirportRow(
            Modifier.fillMaxWidth(),
            full.arrivalAirport,
            full.arrivalDate,
            false
        )
    }
}
