package app.flight.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import com.bumptech.glide.B
import com.bumptech.glide.C
import app.travel.model.Airport2
import app.travel.model.KAirline
import app.travel.model.KLuggage
import app.travel.model.LegStatus
import resources.Strings
import theme.LocalColorTokens
import theme.LocalPaddingTokens
import theme.LocalTypography
import time.DateTime

@Composable
fun showAirportDateCard(
    modifier : Modifier,
    airport: Airport2?,
    dateTime: DateTime?,
    highlighted : Boolean
){
    // The minimum intrinsic height bounds this column to its content, so the fillMaxHeight
    // children below stretch to the tallest of the timeline, date and airport instead of taking
    // unbounded height.
    Column(modifier.height(IntrinsicSize.Min)) {
        Row(
            Modifier.fillMaxHeight(),
            horizontalArrangement = Arrangement.spacedBy(LocalPaddingTokens.current.xs)
        ) {
            // Timeline column next to the date and airport
            Column(
                Modifier.width(40.dp).fillMaxHeight(),
                verticalArrangement = Arrangement.spacedBy(LocalPaddingTokens.current.xxs),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Divider()
                // When highlighted, the box fills the timeline height left below the Divider,
                // minus xxs at the bottom.
                if (highlighted)
                    showBorderedBox(
                        Modifier.fillMaxWidth().fillMaxHeight()
                            .padding(bottom = LocalPaddingTokens.current.xxs)
                    )
            }

            // Without a dateTime the date column is dropped, and the airport sits directly beside
            // the timeline.
            dateTime?.let{
                showDateTime(
                    dateTime = dateTime
                )
            }

            // Without an airport nothing is drawn after the date.
            airport?.let {
                showAirport(
                    airport = airport
                )
            }
        }
        // The extra xs gap below the row appears only with the highlighted box.
        if (highlighted)
            Spacer(Modifier.height(LocalPaddingTokens.current.xs))
    }
}

@Composable
fun showStatusLabel(
    modifier : Modifier = Modifier,
    luggage : KLuggage?
){
    // A null luggage makes the subject null, so it falls to the else branch together with every
    // status other than Active and NoBreach.
    when(luggage?.status){
        LegStatus.Active -> {
            // This branch is reached only when luggage?.status was Active, which means luggage is
            // non-null here.
            val hand = luggage!!.handAmount
            val check = luggage.checkedAmount

            // Checked is tested first, so hand 0 and checked 0 gives luggage_hand_only with 0.
            // Hand 2 and checked 1 gives luggage_hand_and_checked.
            val content = when {
                check == 0 -> C(Strings.luggage_hand_only, hand)
                hand == 0 -> C(Strings.luggage_checked_only, check)
                else -> C(Strings.luggage_hand_and_checked, hand, check)
            }

            Text(content, modifier, color = LocalColorTokens.current.textSecondary, style = LocalTypography.current.body.small.regular)
        }
        LegStatus.NoBreach -> {
            Text(
                B(Strings.luggage_planned),
                modifier,
                color = LocalColorTokens.current.textInverseWhite,
                style = LocalTypography.current.body.small.regular,
            )
        }
        else -> {
            Text(
                B(Strings.no_allowance),
                modifier,
                color = LocalColorTokens.current.textInverseWhite,
                style = LocalTypography.current.body.small.regular
            )
        }
    }
}

@Composable
fun showLegHeader(
    modifier : Modifier = Modifier,
    leg: KLuggage?
){
    // The second slot is left empty, so only the status label shows.
    LayoutWithSlots (
        modifier,
        first = {
            showStatusLabel(
                luggage = leg
            )
        },
        second = {
        }
    )
}

@Composable
fun showLegDetails(
    modifier : Modifier,
    from: KLuggage?,
    to: KLuggage?
) {
    Column(
        modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(LocalPaddingTokens.current.xxs)
    ) {
        Text(
            B(Strings.airport_header),
            color = LocalColorTokens.current.textTertiary,
            style = LocalTypography.current.body.small.regular
        )
        Row (
            modifier,
            horizontalArrangement = Arrangement.spacedBy(LocalPaddingTokens.current.xs),
            verticalAlignment = Alignment.CenterVertically
        ){
            SideColumn(leg = to)
            showLegHeader(leg = from)
        }
    }
}

@Composable
fun showFlightRoute(
    modifier : Modifier,
    airline : KAirline?,
    duration : Int?,
    from: KLuggage?,
    to: KLuggage?
){
    Row(
        modifier,
        horizontalArrangement = Arrangement.spacedBy(LocalPaddingTokens.current.xs),
        verticalAlignment = Alignment.CenterVertically
    ){
        AirlineLogo(airline = airline)

        Column {
            // AirlineLogo still receives a null airline, but the name line is omitted.
            airline?.let {
                Text(
                    airline.name,
                    color = LocalColorTokens.current.textSecondary,
                    style = LocalTypography.current.heading.subtitle
                )
            }
            // The duration line is always shown, even when duration is null; the null goes to
            // formatDuration unchanged.
            val value = C(
                Strings.duration,
                formatDuration(duration)
            )
            Text(
                value,
                color = LocalColorTokens.current.textTertiary,
                style = LocalTypography.current.body.small.regular
            )
            showLegDetails(
                Modifier.padding(top = LocalPaddingTokens.current.xs).fillMaxWidth(),
                from,
                to
            )
        }
    }
}

@Composable
fun showDateTime(
    modifier : Modifier = Modifier,
    dateTime : DateTime,
){
    val dayMonth = formatDayMonth(dateTime)
    val time = formatTime(dateTime)

    Column(
        modifier ,
        verticalArrangement = Arrangement.spacedBy(LocalPaddingTokens.current.xxs),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            time,
            color = LocalColorTokens.current.textSecondary,
            style = LocalTypography.current.body.medium.regular
        )
        Text(
            dayMonth,
            color = LocalColorTokens.current.textTertiary,
            style = LocalTypography.current.body.small.regular
        )
    }
}

@Composable
fun showAirport(
    modifier : Modifier = Modifier,
    airport: Airport2,
) = renderAirportHeader(
    modifier,
    airport,
    LocalPaddingTokens.current.xxs,
    LocalTypography.current.body.medium.regular
)
