package app.flight.ui2

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.tags.Size
import app.tags.TextColor
import app.tags.Variant
import app.travel.model.KAirline
import app.travel.model.LegStatus
import app.ui.image.ComponentSize
import app.ui.image.ImageWidgets

@Composable
fun drawFlightTypeIcon(modifier: Modifier = Modifier, legStatus: LegStatus?, isDark: Boolean) {
  // A null status falls through to the else branch. LANDED and ARRIVED share one icon.
  when (legStatus) {
    LegStatus.TAKEOFF -> {
      val icon = if (isDark) R.drawable.airline_icon_od_anim_dark else R.drawable.ic_airline_icon_od_anim
      ImageWidgets.ClickableImage(
        modifier = modifier,
        drawable = icon,
        tint = dsColors.textSecondary,
        componentSize = ComponentSize.L
      )
    }

    LegStatus.LANDED, LegStatus.ARRIVED -> {
      val icon = if (isDark) R.drawable.airline_icon_a_anim_dark else R.drawable.ic_airline_icon_a_anim
      ImageWidgets.ClickableImage(
        drawable = icon,
        tint = dsColors.iconPrimary,
        componentSize = ComponentSize.L
      )
    }

    else -> {
      val icon = if (isDark) R.drawable.airline_icon_anim_dark else R.drawable.ic_airline_icon_anim
      ImageWidgets.ClickableImage(
        drawable = icon,
        tint = dsColors.iconPrimary,
        componentSize = ComponentSize.L
      )
    }
  }
}

@Composable
fun Divider(modifier: Modifier = Modifier) {
  // One shape is shared by clip and border, so the 2dp ring follows the clipped 12dp circle.
  val shape = CircleShape
  Box(
    modifier = modifier
      .size(12.dp)
      .clip(shape)
      .border(
        width = 2.dp,
        color = dsColors.borderPrimary,
        shape = shape
      ),
  )
}

@Composable
fun StyledSection(modifier: Modifier = Modifier, size: ComponentSize) {
  ImageWidgets.ClickableImage(
    modifier = modifier,
    drawable = R.drawable.ic_plane,
    tint = dsColors.iconPrimary,
    componentSize = size
  )
}

@Composable
fun GreyCaption(modifier: Modifier) {
  val text = stringResource(id = R.string.months)

  ShowTextViewWithVariantAndSize(
    modifier = modifier,
    text = text,
    textColor = TextColor.Grey,
    size = Size.M,
    variant = Variant.Primary,
  )
}

@Composable
fun OptionalText(modifier: Modifier = Modifier, text: String) {
  // Empty text draws nothing, so no space is reserved for the line.
  if (text.isNotEmpty()) {
    ShowTextViewWithVariantAndSize(
      modifier = modifier,
      text = stringResource(id = R.string.text_with_s, text),
      textColor = TextColor.Grey,
      size = Size.S,
      variant = Variant.Primary,
    )
  }
}

@Composable
fun AirlineLogo(modifier: Modifier, airline: KAirline) {
  // Keyed on airline, so the URL is rebuilt only when a different airline is passed. A null iata
  // gives a null URL.
  val airlineUrl by remember(airline) {
    mutableStateOf(
      airline.iata?.let {
        "https://assets.cdn.example/airline/logo/$it@2x.png"
      }
    )
  }

  ImageWidgets.CoilImage(
    modifier = modifier.width(160.dp),
    imageUrl = airlineUrl,
    contentDescription = "airline logo",
    placeholderPainter = { ColorPainter(Color.Transparent) },
    errorPainter = { ColorPainter(Color.Transparent) },
    contentScale = ContentScale.Fit
  )
}

@Composable
fun ItemList(modifier: Modifier, items: List<KAirline>) {
  // The negative spacing makes each icon overlap the previous one by paddingTokens.s. An empty
  // list gives an empty row.
  Row(
    horizontalArrangement = Arrangement.spacedBy(-(paddingTokens.s)),
    verticalAlignment = Alignment.CenterVertically,
    modifier = modifier
  ) {
    // Icons are drawn in list order, so later items sit on top where they overlap.
    repeat(items.size) {
      AirlineIcon(airline = items[it], offset = 0f)
    }
  }
}

@Composable
fun CityName(modifier: Modifier = Modifier, cityName: String, typography: TextStyle = textProvider.heading.small) {
  Text(text = cityName, modifier = modifier, color = dsColors.textSecondary, style = typography)
}

@Composable
fun TitleText(modifier: Modifier = Modifier) {
  Text(
    text = stringResource(id = R.string.flight_info_title),
    color = dsColors.textSecondary,
    style = textProvider.body.large.regular,
    modifier = modifier
      .fillMaxWidth()
      .padding(horizontal = paddingTokens.m)
      .padding(bottom = paddingTokens.m)
  )
}

@Composable
fun UppercaseLabel(modifier: Modifier, text: String) {
  Text(
    text = text.uppercase(),
    color = dsColors.textSecondary,
    style = textProvider.bodyCaps.medium.regular,
    modifier = modifier
  )
}

@Composable
fun ImportantInfoBanner(
  modifier: Modifier = Modifier,
  type: SearchState,
  onCloseClicked: () -> Unit
) {
  // This when is used as a value, so it must cover every SearchState. A new state needs its own
  // title and message pair here.
  val (title, message) = when (type) {
    SearchState.UNKNOWN -> stringResource(id = R.string.cannot_update_the_flight_status) to stringResource(id = R.string.the_flight_number_travel_at_displays)
    SearchState.SUCCESS -> stringResource(id = R.string.flight_status_changed) to stringResource(id = R.string.you_can_choose_an_alternative_flight_with_the_search_button)
  }

  ImportantInfo(
    type = BannerType.ImportantInfo,
    closable = true,
    size = BannerSize.M,
    title = title,
    message = message,
    onCloseClicked = onCloseClicked,
    modifier = modifier
      .fillMaxWidth()
  )
}

@Composable
fun HintButton(modifier: Modifier, onHintClick: () -> Unit) {
  val hintText = stringResource(id = R.string.book)
  ActionButton(
    caption = hintText,
    contentColor = ButtonColor.Orange,
    modifier = modifier,
    onClick = onHintClick,
    leadingIcon = R.drawable.ic_info,
    trailingIcon = R.drawable.ic_hint,
    variant = ButtonVariant.Secondary
  )
}

@Composable
fun SecondaryCaption(modifier: Modifier) {
  ShowTextViewWithVariantAndSize(
    modifier = modifier,
    text = stringResource(id = R.string.thirty_days),
    textColor = TextColor.Purple,
    size = Size.M,
    variant = Variant.Secondary,
  )
}

@Composable
fun LayoutWithSlots(
  modifier: Modifier,
  leadingIcon: @Composable () -> Unit,
  content: @Composable () -> Unit
) {
  Row(
    verticalAlignment = Alignment.CenterVertically,
    modifier = modifier,
    horizontalArrangement = Arrangement.spacedBy(paddingTokens.xs)
  ) {
    // The leading icon always comes before the content, with paddingTokens.xs between them.
    leadingIcon()
    content()
  }
}
