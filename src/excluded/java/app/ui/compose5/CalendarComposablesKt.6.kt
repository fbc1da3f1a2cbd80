package app.ui.compose5

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.AppResources
import app.search.filters.FiltersController
import app.travel.model.KResort
import app.travel.model.PriceRange
import app.ui.common.SectionCard
import app.ui.common.SelectableCard
import app.ui.slider.IntRangeSlider
import ui.theme.ThemeProviders
import app.util6.AppUtils
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

// Building blocks: labelled rows, toggles, info cards, range sliders, clickable items
@Composable
fun LabelRow(
    modifier: Modifier,
    text: String,
    onClick: () -> Unit,
) {
    val colors = ThemeProviders.LocalAppColors.current
    // Clip comes before background and clickable, so both the fill and the ripple keep the rounded
    // corners. Padding comes last, so the whole 48dp row, padding included, takes taps.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(colors.primary)
            .clickable(onClick = onClick)
            .padding(horizontal = 24.dp),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = text,
                color = Color.White,
                style = ThemeProviders.LocalAppTypography.current.button.copy(lineHeight = 18.sp),
            )
            Spacer(Modifier.width(8.dp))
            Icon(
                painter = painterResource(AppResources.buttonIcon),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = Color.White,
            )
        }
    }
}

@Composable
fun ToggleButton(
    modifier: Modifier,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    SectionCard(
        modifier.fillMaxWidth(),
        stringResource(AppResources.toggleTitle),
        { Box(Modifier.fillMaxWidth().clickable { onCheckedChange(true) }) },
    ) {
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}

@Composable
fun InfoCard(
    modifier: Modifier,
    selected: Boolean,
    title: String? = null,
    subtitle: String = stringResource(AppResources.infoCardSubtitle),
    listener: () -> Unit,
) {
    // Padding follows background, so the white fill also covers the padded area.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 20.dp, vertical = 12.dp),
    ) {
        Column {
            // Strip fading from translucent to solid white above the content
            Spacer(
                Modifier
                    .height(16.dp)
                    .fillMaxWidth()
                    .background(Brush.verticalGradient(listOf(Color.White.copy(alpha = 0.3f), Color.White))),
            )
            InfoCardContent(Modifier, selected, title, subtitle, listener)
        }
    }
}

@Composable
fun RangeSlider(
    modifier: Modifier,
    from: PriceRange,
    to: PriceRange,
    onChange: (IntRange) -> Unit,
) {
    // Keyed on `from`, so the bounds are rebuilt only when a different PriceRange comes in.
    // Between such changes, the same range is kept across recompositions.
    val bounds by remember(from) { mutableStateOf(from.from..from.to) }
    // Keyed on `to`. The slider's selection resets to `to` whenever the caller passes a new range,
    // so the caller must feed back each change it gets from onChange.
    val selection by remember(to) { mutableStateOf(to.from..to.to) }
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val horizontalPadding = 20.dp
        Text(
            text = stringResource(AppResources.rangeTitle),
            modifier = Modifier.fillMaxWidth().padding(horizontal = horizontalPadding),
            color = ThemeProviders.LocalAppColors.current.textPrimary,
            textAlign = TextAlign.Center,
            style = ThemeProviders.LocalAppTypography.current.title,
        )
        // This vertical gap reuses the 20dp horizontal padding value, so changing that padding
        // also changes this gap.
        Spacer(Modifier.height(horizontalPadding))
        // The label is built from `to`, not from slider state, so it updates only after the caller
        // passes back the new range.
        Text(
            text = stringResource(
                AppResources.rangeValue,
                *listOf(AppUtils.formatAmount(to.from), AppUtils.formatAmount(to.to)).toTypedArray(),
            ),
            modifier = Modifier.fillMaxWidth(),
            color = ThemeProviders.LocalAppColors.current.textPrimary,
            textAlign = TextAlign.Center,
            style = ThemeProviders.LocalAppTypography.current.body.copy(fontWeight = FontWeight.j),
        )
        Spacer(Modifier.height(8.dp))
        IntRangeSlider(
            Modifier.padding(16.dp),
            bounds,
            selection,
            500,
            remember(onChange) { { range: IntRange -> onChange(range) } },
        )
    }
}

// The incoming modifier is not applied; the content always fills the available width.
@Composable
fun Filters(
    modifier: Modifier,
    controller: FiltersController,
) {
    val state by controller.collectState()
    FiltersContent(
        Modifier.fillMaxWidth(),
        state,
        remember(controller) { { event -> controller.onEvent(event) } },
    )
}

@Composable
fun SelectableItem(
    modifier: Modifier,
    selected: Boolean,
    resort: KResort,
    onClick: () -> Unit,
) {
    SelectableCard(modifier, resort.name, selected, onClick) {
        Text(text = resort.name)
    }
}
