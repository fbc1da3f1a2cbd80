package app.ui.compose5

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import components.ApplyButton
import components.FilterSectionTitle
import components.FilterValueRow
import components.SelectableOptionCard
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import dev.icerock.moko.resources.desc.Resource
import dev.icerock.moko.resources.desc.ResourceFormatted
import dev.icerock.moko.resources.desc.StringDesc
import hotelfilter.HotelFilterEvent
import hotelfilter.NightsChooserEvent
import app.search5.NightsChooserState
import hotelfilter.PriceChooserEvent
import app.search5.PriceChooserState
import app.search5.PriceRangeViewModel2
import lists.SelectableItems
import lists.selectableItems
import app.search5.ExtraParamsViewModel
import app.travel.model.PriceRange
import app.travel.model.SearchType
import picker.RangePicker
import resources.MR
import theme.LocalAppColors
import theme.LocalAppTypography
import util.formatPrice

@Composable
fun NightsChooserContent(state: NightsChooserState, onEvent: (NightsChooserEvent) -> Unit) {
    val nights = state.nights
    // Rebuilt whenever state.nights changes, so the picker always restarts from the state's range;
    // picker moves go out only through NightsChanged and are not written back here.
    val selectedNights = remember(state.nights) { mutableStateOf(nights.from..nights.to) }
    // Nights counts offered for selection
    val availableNights = remember { mutableStateOf(1..29) }
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp)) {
        FilterSectionTitle(Modifier, stringResource(MR.strings.nights_title))
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(MR.strings.nights_range, *listOf(nights.from, nights.to).toTypedArray()),
            modifier = Modifier.fillMaxWidth(),
            color = LocalAppColors.current.secondaryText,
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.subtitle.copy(fontWeight = k1.s_2.j)
        )
        Spacer(Modifier.height(16.dp))
        RangePicker(
            Modifier.padding(16.dp),
            availableNights.value,
            selectedNights.value,
            1,
            { onEvent(NightsChooserEvent.NightsChanged(it)) }
        )
        ApplyButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = { onEvent(NightsChooserEvent.Apply) }
        )
    }
}

@Composable
fun SelectableList(items: SelectableItems, selectedIndex: Int, onSelect: (Int) -> Unit) {
    LazyColumn(
        modifier = Modifier
            .nestedScroll(rememberNestedScrollInteropConnection())
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
    ) {
        selectableItems(items, selectedIndex, onSelect)
    }
}

@Composable
fun PriceFilterRow(priceRange: PriceRange, onEvent: (HotelFilterEvent) -> Unit) {
    val context = LocalContext.current
    // The bounds are shown only when the range is limited
    val isLimited = remember(priceRange) { mutableStateOf(!priceRange.isAny()) }
    // Recomputed when the range or the limited flag changes; text is resolved through the Android
    // context, so it follows the current locale.
    val value = remember(priceRange, isLimited.value) {
        val text = if (isLimited.value) {
            StringDesc.ResourceFormatted(
                MR.strings.price_range,
                listOf(formatPrice(priceRange.from), formatPrice(priceRange.to))
            ).toString(context)
        } else {
            StringDesc.Resource(MR.strings.price_any).toString(context)
        }
        mutableStateOf(text)
    }
    FilterValueRow(
        stringResource(MR.strings.price_title),
        value.value,
        painterResource(MR.images.ic_price),
        isLimited.value,
        false,
        { onEvent(HotelFilterEvent.OpenPriceChooser) }
    )
}

@Composable
fun TourFilterTab(
    modifier: Modifier,
    type: SearchType,
    selected: Boolean,
    extra: ExtraParamsViewModel,
    onClick: () -> Unit
) {
    // The badge is shown only for HotTours.
    val showBadge = remember(type) { mutableStateOf(type == SearchType.HotTours) }
    // Popular wins over visa-required when both flags are set; the label is only recomputed when
    // extra changes identity or equality.
    val label = remember(extra) {
        mutableStateOf(
            when {
                extra.isPopular -> MR.strings.extra_popular
                extra.isVisaRequired -> MR.strings.extra_visa_required
                else -> MR.strings.extra_default
            }
        )
    }
    SelectableOptionCard(
        modifier,
        extra.name,
        selected,
        onClick,
        if (showBadge.value) {
            { HotToursBadge(selected) }
        } else {
            null
        },
        { OptionLabel(label.value) }
    )
}

@Composable
fun PriceQueryHelper(controller: PriceRangeViewModel2, previousPriceRange: PriceRange) {
    val availablePriceRange = PriceRange.Default
    // Runs once while this stays in composition, so later changes to previousPriceRange are never
    // passed to controller.init; the available range is always PriceRange.Default.
    LaunchedEffect(Unit) {
        controller.init(availablePriceRange, previousPriceRange)
    }
    val state = controller.collectState().value
    PriceRangeContent(
        state = state,
        onChange = { controller.handleViewEvent(it) }
    )
}

@Composable
fun SubmitButton(modifier: Modifier, enabled: Boolean, title: String?, subtitle: String, onClick: () -> Unit) {
    val containerColor = Color(if (enabled) 0xFFEC933D else 0xFFF5F7FA)
    // A disabled button gets a light background, so its text switches to a dark colour to stay
    // readable.
    val contentColor = if (enabled) Color.White else Color(0xFF333333)
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(containerColor)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 24.dp),
        contentAlignment = Alignment.Center
    ) {
        // The title appears only when enabled and non-null; otherwise the subtitle is shown, even
        // when a title is passed.
        if (enabled && title != null) {
            TitleText(title, contentColor)
        } else {
            SubtitleText(subtitle, contentColor)
        }
    }
}

@Composable
fun PriceRangeContent(state: PriceChooserState, onChange: (PriceChooserEvent) -> Unit) {
    // The fixed 550dp height with SpaceBetween keeps ApplyButton at the bottom while the upper
    // column scrolls on its own.
    Column(
        modifier = Modifier.fillMaxWidth().height(550.dp),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .nestedScroll(rememberNestedScrollInteropConnection())
                .verticalScroll(rememberScrollState())
        ) {
            // The toggle reads as on whenever the selection differs from the full available range;
            // equality is decided by PriceRange's equals.
            val isDefault = state.availablePriceRange == state.selectedPriceRange
            ToggleButton(Modifier.fillMaxWidth(), !isDefault, onChange)
            Spacer(Modifier.height(20.dp))
            RangeSlider(Modifier.fillMaxWidth(), state.availablePriceRange, state.selectedPriceRange, onChange)
        }
        ApplyButton(onClick = { onChange(PriceChooserEvent.Apply) })
    }
}
