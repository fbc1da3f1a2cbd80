package app.flight.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.constraintlayout.compose.ConstraintLayout
import ancillary.SimpleFlightInfo
import app.collect.SharedList
import app.design.button.ButtonSize
import app.design.button.ButtonType
import app.design.button.DefaultButtonColors
import app.design.components.DsButton
import app.resources.AppResources
import app.travel.model.ExtraLuggage
import app.travel.model.KLuggage
import com.bumptech.glide.c_2
import text.theme.LocalDsColors
import text.theme.LocalDsPaddings
import text.theme.LocalDsShapes
import text.theme.LocalDsTypography

@Composable
fun Connections(
    modifier: Modifier = Modifier,
    connections: Int?,
    connectionCount: Int,
    onConnectionsClick: () -> Unit,
) {
    // The lambda ignores its argument; the visible text is connectionCount, not connections.
    ConnectionsContent(connections = connections, modifier = modifier) { _ ->
        Text(
            text = connectionCount.toString(),
            modifier = Modifier.clickable(onClick = onConnectionsClick),
        )
    }
}

@Composable
fun ConnectionsContent(
    modifier: Modifier = Modifier,
    connections: Int?,
    content: @Composable (Int?) -> Unit,
) {
    ConstraintLayout(modifier = modifier.fillMaxWidth()) {
        content(connections)
    }
}

@Composable
fun FlightRow(
    modifier: Modifier = Modifier,
    baggage: KLuggage,
    carryOn: KLuggage,
    extraLuggage: ExtraLuggage?,
) {
    // Clip comes before background so the fill takes the rounded shape; padding comes last so it
    // sits inside the filled area.
    Box(
        modifier = modifier
            .clip(LocalDsShapes.current.large)
            .background(LocalDsColors.current.background)
            .padding(LocalDsPaddings.current.medium),
    ) {
        // With extra luggage, both sections take equal width via weight 1; without it, only the
        // two-column baggage row is shown.
        if (extraLuggage != null) {
            Row(modifier = Modifier.fillMaxWidth()) {
                BaggageRow(modifier = Modifier.weight(1f), baggage = baggage, carryOn = carryOn)
                ExtraLuggageSection(modifier = Modifier.weight(1f), extraLuggage = extraLuggage)
            }
        } else {
            TwoColumnRow(baggage = baggage, carryOn = carryOn)
        }
    }
}

@Composable
fun FlightNumber(
    modifier: Modifier = Modifier,
    flightNumbers: SharedList<String>,
    onSeveralNumbersClick: () -> Unit,
) {
    // Both flags are recomputed only when flightNumbers changes by equality, not on every
    // recomposition.
    val isEmpty = remember(flightNumbers) { mutableStateOf(flightNumbers.isEmpty()) }
    val hasSingleNumber = remember(flightNumbers) { mutableStateOf(flightNumbers.size == 1) }

    when {
        // An empty list renders nothing.
        isEmpty.value -> Unit
        hasSingleNumber.value -> {
            // first() cannot throw here because this branch runs only when the list holds exactly
            // one number.
            val single = remember(flightNumbers) { mutableStateOf(flightNumbers.first()) }
            Text(
                text = single.value,
                modifier = modifier,
                color = LocalDsColors.current.textSecondary,
                style = LocalDsTypography.current.text.regular.style,
            )
        }
        else -> {
            val sizeText = c_2.B(AppResources.string_flight_number_size)
            DsButton(
                text = sizeText,
                type = ButtonType.DashLink,
                colors = DefaultButtonColors,
                size = ButtonSize.M,
                onClick = onSeveralNumbersClick,
            )
        }
    }
}

@Composable
fun FlightLegs(
    modifier: Modifier = Modifier,
    legs: SharedList<SimpleFlightInfo>,
) {
    val typo = LocalDsTypography.current.text.accent.style
    val bodyTypo = LocalDsTypography.current.text.regular.style

    // Horizontal and bottom padding only; the column has no top padding.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = LocalDsPaddings.current.large)
            .padding(bottom = LocalDsPaddings.current.large),
        verticalArrangement = Arrangement.spacedBy(LocalDsPaddings.current.small),
    ) {
        legs.forEach { simpleFlightInfo ->
            val flightTypeStr = simpleFlightInfo.flightType?.let { flightType ->
                // Title resource picked by the flight type's position in its enum
                val titleRes = remember(flightType.ordinal) {
                    mutableStateOf(
                        when (flightType.ordinal) {
                            0 -> AppResources.string_flight_type_first
                            1 -> AppResources.string_flight_type_second
                            2 -> AppResources.string_flight_type_third
                            3 -> AppResources.string_flight_type_fourth
                            else -> throw NoWhenBranchMatchedException()
                        }
                    )
                }
                c_2.B(titleRes.value)
            }
            val flightClassStr = simpleFlightInfo.flightClass?.let { formatFlightClass(it) }

            val airline = simpleFlightInfo.airline
            val flightNumber = simpleFlightInfo.flightNumber
            // Rebuilt only when one of these four values changes between recompositions.
            val text = remember(airline, flightNumber, flightTypeStr, flightClassStr) {
                buildAnnotatedString {
                    if (airline != null) {
                        withStyle(typo.toSpanStyle()) {
                            append(airline.name)
                        }
                    }
                    withStyle(bodyTypo.toSpanStyle()) {
                        // Null and empty flight numbers are both skipped, so no bare "№" appears.
                        if (flightNumber != null && flightNumber.length != 0) {
                            // A separator is added only when something precedes it, so missing
                            // parts leave no stray commas. Example: airline "X", number "12",
                            // class "Economy" gives "X № 12, Economy"; with no airline it starts
                            // "№ 12".
                            if (length > 0) {
                                append(" ")
                            }
                            append("\u2116 $flightNumber")
                        }
                        if (flightClassStr != null) {
                            if (length > 0) {
                                append(", ")
                            }
                            append(flightClassStr)
                        }
                        if (flightTypeStr != null) {
                            if (length > 0) {
                                append(", ")
                            }
                            append(flightTypeStr)
                        }
                    }
                }
            }

            Text(
                text = text,
                color = LocalDsColors.current.textPrimary,
            )
        }
    }
}
