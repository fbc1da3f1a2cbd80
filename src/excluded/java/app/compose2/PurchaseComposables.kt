package app.compose2

import J.C0_2
import S7.a_2
import U7.e_2
import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.bumptech.glide.c_2
import components.ExpandableCard
import components.SectionRow
import format.formatPrice
import kb.f_2
import meals.mealTitle
import ancillary.AdditionalBaggage
import ancillary.CancellationInsurance
import ancillary.Concierge
import ancillary.DiscountsOption
import ancillary.MedicalInsurance
import ancillary.OperatorSurchargesOption
import ancillary.TourProductOption
import purchase.Transfer2
import ancillary.TransferDirection
import ancillary.Upsells
import ancillary.Visa2
import app.resources.AppResources
import sheet.BottomSheetHost
import app.summary.SummaryState
import theme.AccentGreen
import theme.IconDisabled
import theme.LocalDsColors
import theme.LocalDsPaddings
import theme.LocalDsTypography
import app.travel.model.AccessType
import travel.Meal2
import travel.Visibility
import upsell.Upsell

/**
 * Builds the baggage row through SectionItem with canAdd fixed to false, so the add icon never
 * appears whatever isAdded is. The add, remove and info events all carry the same item, so the
 * event handler tells the actions apart by event type alone.
 */
@Composable
fun PriceDetailRow(
    modifier: Modifier = Modifier,
    item: AdditionalBaggage,
    onEvent: (UIEvent) -> Unit
) {
    val title = c_2.B(AppResources.baggage_title)
    SectionItem(
        title = title,
        price = item.price,
        canAdd = false,
        isAdded = item.isAdded,
        isLoading = item.isLoading,
        onAdd = { onEvent(UIEvent.AddUpsell(item)) },
        onRemove = { onEvent(UIEvent.RemoveUpsell(item)) },
        onClick = { onEvent(UIEvent.ShowUpsellInfo(item)) }
    )
}

/**
 * Delegates to ColoredLabel, so enabled picks both the check-or-cross icon and the
 * primary-or-tertiary text colour.
 */
@Composable
fun CaptionLabel(modifier: Modifier = Modifier, enabled: Boolean) {
    ColoredLabel(c_2.B(AppResources.system_click_action), enabled)
}

/**
 * Cancellation insurance row: the add icon shows only while the option is not added. For example,
 * isAdded=false with price=null shows the icon plus the price-on-request hint. isAdded=true shows
 * neither, whatever the price.
 */
@Composable
fun OptionRow(
    modifier: Modifier = Modifier,
    item: CancellationInsurance,
    onEvent: (UIEvent) -> Unit
) {
    val title = c_2.B(AppResources.insurance_cancellation_choice)
    val isAdded = item.isAdded
    val price = item.price
    // The hint is passed as extraContent, so SectionItem places it inside UpsellActions alongside
    // the add and remove controls. It is not a separate row.
    val extraContent: (@Composable () -> Unit)? =
        if (!isAdded && price == null) { { PriceOnRequestHint() } } else null
    SectionItem(
        title = title,
        price = price,
        canAdd = !isAdded,
        isAdded = isAdded,
        isLoading = item.isLoading,
        onAdd = { onEvent(UIEvent.AddUpsell(item)) },
        onRemove = { onEvent(UIEvent.RemoveUpsell(item)) },
        onClick = { onEvent(UIEvent.ShowUpsellInfo(item)) },
        extraContent = extraContent
    )
}

@Composable
fun C0_2.ActionCard(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onClick: () -> Unit,
    onSecondary: () -> Unit,
) {
    // Renders no content.
}

/**
 * Card header shared by the product, discounts, surcharges and upsells sections. Expansion is
 * owned by the caller: the card receives expanded and reports taps through
 * onChangeExpandedStateClick. It changes only when the caller flips its own flag.
 */
@Composable
fun ExpandableSection(
    modifier: Modifier,
    title: String,
    expanded: Boolean,
    price: Int?,
    onChangeExpandedStateClick: () -> Unit,
    content: @Composable () -> Unit
) {
    val context = LocalContext.current
    // Keyed on price alone, so the formatted text is rebuilt only when the amount changes. A new
    // context with the same price keeps the earlier text.
    val priceText = remember(price) {
        mutableStateOf(a_2.i(f_2.a, AppResources.section_price, formatPrice(price)).a(context))
    }
    val defaultPriceColor = LocalDsColors.current.textSecondary
    // Negative amounts (discounts) are highlighted.
    val priceColor = remember(defaultPriceColor, price) {
        mutableStateOf(if (price!! < 0) AccentGreen else defaultPriceColor)
    }
    ExpandableCard(
        modifier.fillMaxWidth(),
        title,
        expanded,
        null,
        true,
        true,
        onChangeExpandedStateClick,
        { PriceText(text = priceText.value, color = priceColor.value) }
    ) { content() }
}

/**
 * Concierge row: the add icon shows only while not added. Unlike the insurance rows, it has no
 * price-on-request hint when the price is missing.
 */
@Composable
fun ToggleRow(
    modifier: Modifier = Modifier,
    item: Concierge,
    onEvent: (UIEvent) -> Unit
) {
    val title = c_2.B(AppResources.concierge_title)
    val isAdded = item.isAdded
    SectionItem(
        title = title,
        price = item.price,
        canAdd = !isAdded,
        isAdded = isAdded,
        isLoading = item.isLoading,
        onAdd = { onEvent(UIEvent.AddUpsell(item)) },
        onRemove = { onEvent(UIEvent.RemoveUpsell(item)) },
        onClick = { onEvent(UIEvent.ShowUpsellInfo(item)) }
    )
}

/**
 * Negates discounts.type before passing it as the header price. A value of 2000 becomes -2000,
 * which ExpandableSection renders in AccentGreen.
 */
@Composable
fun DiscountsSection(
    modifier: Modifier = Modifier,
    discounts: DiscountsOption,
    onEvent: (UIEvent) -> Unit
) {
    ExpandableSection(
        modifier.fillMaxWidth(),
        c_2.B(AppResources.discount_title),
        discounts.isExpanded,
        -discounts.type,
        { onEvent(UIEvent.ToggleDiscounts) }
    ) { DiscountsContent(discounts) }
}

/**
 * Always enabled, so it always shows the check icon with primary text.
 */
@Composable
fun FooterLabel(modifier: Modifier = Modifier) {
    ColoredLabel(c_2.B(AppResources.packet_price_footer), true)
}

/**
 * Always enabled, like FooterLabel, so the check icon and primary text never change.
 */
@Composable
fun HeaderLabel(modifier: Modifier = Modifier) {
    ColoredLabel(c_2.B(AppResources.package_title_1), true)
}

/**
 * The discounted flag chooses between two texts and two styles. True uses tc_big_1 in bold primary
 * colour with the caller's modifier. False uses tc_big_0 in regular tertiary colour.
 */
@Composable
fun C0_2.PriceLabel(modifier: Modifier = Modifier, price: Int?, discounted: Boolean) {
    val value = price!!
    if (discounted) {
        Text(
            text = c_2.C(AppResources.tc_big_1, formatPrice(value)),
            modifier = modifier,
            color = LocalDsColors.current.textPrimary,
            style = LocalDsTypography.current.label.main.bold
        )
    } else {
        Text(
            text = c_2.C(AppResources.tc_big_0, formatPrice(value)),
            modifier = a(),
            color = LocalDsColors.current.textTertiary,
            style = LocalDsTypography.current.label.main.regular
        )
    }
}

/**
 * Meal label that renders disabled, with a cross icon and tertiary text, when model.code is 7 or
 * 0. Every other code renders enabled.
 */
@Composable
fun ProgressStatusLabel(modifier: Modifier = Modifier, model: Meal2) {
    val context = LocalContext.current
    // Keyed on both model and context, so the meal name is looked up again when either changes.
    val mealName = remember(model, context) { mutableStateOf(mealTitle(model.code, context)) }
    ColoredLabel(
        c_2.C(AppResources.diets_title, mealName.value),
        !(model.code == 7 || model.code == 0)
    )
}

/**
 * Medical insurance row: the title key switches on isTripToRussia. The add icon and
 * price-on-request hint follow the same rules as OptionRow.
 */
@Composable
fun ItemRow(
    modifier: Modifier = Modifier,
    item: MedicalInsurance,
    onEvent: (UIEvent) -> Unit
) {
    // Keyed on isTripToRussia only, so other changes to item keep the chosen title key.
    val key = remember(item.isTripToRussia) {
        mutableStateOf(
            if (item.isTripToRussia) AppResources.insurance_medical_choice_active
            else AppResources.insurance_medical_choice_passive
        )
    }
    val title = c_2.B(key.value)
    val isAdded = item.isAdded
    val price = item.price
    val extraContent: (@Composable () -> Unit)? =
        if (!isAdded && price == null) { { PriceOnRequestHint() } } else null
    SectionItem(
        title = title,
        price = price,
        canAdd = !isAdded,
        isAdded = isAdded,
        isLoading = item.isLoading,
        onAdd = { onEvent(UIEvent.AddUpsell(item)) },
        onRemove = { onEvent(UIEvent.RemoveUpsell(item)) },
        onClick = { onEvent(UIEvent.ShowUpsellInfo(item)) },
        extraContent = extraContent
    )
}

/**
 * Plain row with the title in primary colour, a divider, and the count in a badge. No add icon or
 * action button is involved.
 */
@Composable
fun CountRow(modifier: Modifier = Modifier, title: String, count: Int) {
    SectionRow(
        title = title,
        titleColor = LocalDsColors.current.textPrimary,
        showDivider = true,
    ) { CountBadge(count) }
}

/**
 * Header price is the sum of the two surcharge fields. For example, 1200 + 300 shows 1500 in the
 * secondary colour; only a negative total would turn green.
 */
@Composable
fun SurchargesSection(
    surcharges: OperatorSurchargesOption,
    onEvent: (UIEvent) -> Unit
) {
    ExpandableSection(
        Modifier.fillMaxWidth(),
        c_2.B(AppResources.surcharges_title),
        surcharges.isExpanded,
        surcharges.fuelSurcharge + surcharges.flightSpecification,
        { onEvent(UIEvent.ToggleSurcharges) }
    ) { SurchargesContent(surcharges) }
}

/**
 * Shared by all the status labels. Enabled gives a check icon in AccentGreen with primary text.
 * Disabled gives a cross in IconDisabled with tertiary text.
 */
@Composable
fun ColoredLabel(text: String, enabled: Boolean) {
    val icon = remember(enabled) {
        mutableStateOf(if (enabled) AppResources.ic_check else AppResources.ic_cross)
    }
    val iconColor = remember(enabled) {
        mutableStateOf(if (enabled) AccentGreen else IconDisabled)
    }
    val textPrimary = LocalDsColors.current.textPrimary
    val textTertiary = LocalDsColors.current.textTertiary
    // Keyed on enabled alone, so a theme change that keeps enabled the same keeps the previously
    // remembered text colour.
    val textColor = remember(enabled) {
        mutableStateOf(if (!enabled) textTertiary else textPrimary)
    }
    SectionRow(
        title = text,
        titleColor = textColor.value,
        showDivider = true,
    ) { StatusIcon(icon = icon.value, tint = iconColor.value) }
}

/**
 * Reading state.value here subscribes this composable to the shared SummaryState, so replacing
 * that state redraws the sheet. Dismissal only sends CloseBottomSheet; clearing bottomSheet is
 * left to the event handler.
 */
@Composable
fun StateSheet(
    state: MutableState<SummaryState>,
    onEvent: (UIEvent) -> Unit
) {
    BottomSheetHost(
        sheet = state.value.bottomSheet,
        isFullScreen = false,
        onDismissRequest = { onEvent(UIEvent.CloseBottomSheet) },
        dragHandle = { DragHandle() }
    )
}

/**
 * The product's price goes to the header unchanged, so it shows green only if the price is
 * negative.
 */
@Composable
fun ProductSection(
    product: TourProductOption,
    onEvent: (UIEvent) -> Unit
) {
    ExpandableSection(
        Modifier.fillMaxWidth(),
        c_2.B(AppResources.tc_main_title),
        product.isExpanded,
        product.price,
        { onEvent(UIEvent.ToggleProduct) }
    ) { ProductContent(product) }
}

/**
 * Visibility label: non-public access shows the restricted text with visibility.name and renders
 * enabled. Public access shows the public text and renders disabled, with a cross icon.
 */
@Composable
fun VisibilityLabel(modifier: Modifier = Modifier, visibility: Visibility) {
    val context: Context = LocalContext.current
    // Keyed on context and visibility, so a changed name or access type rebuilds the text.
    val text = remember(context, visibility) {
        mutableStateOf(
            (if (visibility.accessType != AccessType.Public)
                a_2.i(f_2.a, AppResources.visibility_restricted, visibility.name)
            else e_2.g(f_2.a, AppResources.visibility_public)).a(context)
        )
    }
    ColoredLabel(text.value, visibility.accessType != AccessType.Public)
}

/**
 * Transfer row: it counts as added whenever a direction is set. The add icon shows for null, There
 * and Back, and is hidden only for Both. The info button appears only when hasDetails is true. The
 * body is TransferContent, not the add and remove actions.
 */
@Composable
fun UpsellOptionRow(
    modifier: Modifier = Modifier,
    item: Transfer2,
    onEvent: (UIEvent) -> Unit
) {
    val direction = item.direction
    // Any direction other than the three named ones, including null, falls back to the generic
    // transfer title.
    val key = remember(direction) {
        mutableStateOf(
            when (direction) {
                TransferDirection.There -> AppResources.transfer_choice_there
                TransferDirection.Back -> AppResources.transfer_choice_back
                TransferDirection.Both -> AppResources.transfer_choice_both
                else -> AppResources.transfer_choice
            }
        )
    }
    val title = c_2.B(key.value)
    ActionItem(
        title = title,
        isAdded = direction != null,
        price = item.price,
        showActionButton = item.hasDetails,
        canAdd = direction != TransferDirection.Both,
        onClick = { onEvent(UIEvent.ShowUpsellInfo(item)) },
        content = { TransferContent(item, onEvent) }
    )
}

/**
 * Adapter used by the simple upsell rows. It keeps the info button hidden and puts UpsellActions
 * in the body, forwarding isLoading, onAdd, onRemove and any extraContent.
 */
@Composable
fun SectionItem(
    title: String,
    price: Int?,
    canAdd: Boolean,
    isAdded: Boolean,
    isLoading: Boolean,
    onAdd: () -> Unit,
    onRemove: () -> Unit,
    onClick: () -> Unit,
    extraContent: (@Composable () -> Unit)? = null
) {
    ActionItem(
        title = title,
        isAdded = isAdded,
        price = price,
        showActionButton = false,
        canAdd = canAdd,
        onClick = onClick,
        content = {
            UpsellActions(
                extraContent = extraContent,
                isLoading = isLoading,
                onAdd = onAdd,
                onRemove = onRemove
            )
        }
    )
}

/**
 * Common row layout: the add icon slot is filled only when canAdd is true. The trailing info
 * button exists only when showActionButton is true, and tapping it calls onClick. Price, body
 * content and isAdded all go to UpsellPriceRow.
 */
@Composable
fun ActionItem(
    title: String,
    isAdded: Boolean,
    price: Int?,
    showActionButton: Boolean,
    canAdd: Boolean,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    val icon: (@Composable () -> Unit)? = if (canAdd) { { AddIcon() } } else null
    val action: (@Composable () -> Unit)? =
        if (showActionButton) { { InfoButton(onClick = onClick) } } else null
    SectionRow(
        title = title,
        showDivider = true,
        icon = icon,
        action = action,
    ) { UpsellPriceRow(price = price, content = content, isAdded = isAdded) }
}

/**
 * Scrollable, padded description block for an upsell. Only Transfer2 gets real text, chosen by
 * direction. The other listed types yield a blank string.
 */
@Composable
fun UpsellBanner(modifier: Modifier = Modifier, upsell: Upsell) {
    Box(
        modifier.fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = LocalDsPaddings.current.paddingXL)
            .padding(bottom = LocalDsPaddings.current.paddingXL)
    ) {
        val context = LocalContext.current
        // This when is used as a value and has no else branch, so it must cover every Upsell type.
        // Adding a new Upsell subtype will not compile until it is handled here.
        val description = remember(context, upsell) {
            mutableStateOf(
                when (upsell) {
                    is Transfer2 -> {
                        val key = when (upsell.direction) {
                            TransferDirection.There -> AppResources.transfer_desc_there
                            TransferDirection.Back -> AppResources.transfer_desc_back
                            TransferDirection.Both -> AppResources.transfer_desc_both
                            else -> AppResources.transfer_desc
                        }
                        e_2.g(f_2.a, key).a(context)
                    }
                    is AdditionalBaggage, is CancellationInsurance, is Concierge,
                    is MedicalInsurance, is Visa2 -> ""
                }
            )
        }
        Text(
            text = description.value,
            modifier = modifier.fillMaxWidth(),
            color = LocalDsColors.current.textSecondary,
            style = LocalDsTypography.current.label.main.bold
        )
    }
}

/**
 * Passes upsells.price to the header and forwards onEvent into UpsellsContent, so the rows inside
 * can raise add, remove and info events.
 */
@Composable
fun UpsellsSection(
    modifier: Modifier = Modifier,
    upsells: Upsells,
    onEvent: (UIEvent) -> Unit
) {
    ExpandableSection(
        modifier.fillMaxWidth(),
        c_2.B(AppResources.upsell_title),
        upsells.isExpanded,
        upsells.price,
        { onEvent(UIEvent.ToggleUpsells) }
    ) { UpsellsContent(upsells, onEvent) }
}

/**
 * Thin wrapper: enabled decides the icon and text colour through ColoredLabel.
 */
@Composable
fun StatusLabel(modifier: Modifier = Modifier, enabled: Boolean) {
    ColoredLabel(c_2.B(AppResources.status_label), enabled)
}

/**
 * Visa row, built like the baggage row: canAdd is fixed to false, so no add icon is shown.
 */
@Composable
fun DetailRow(
    modifier: Modifier = Modifier,
    item: Visa2,
    onEvent: (UIEvent) -> Unit
) {
    val title = c_2.B(AppResources.visa_summary_header)
    SectionItem(
        title = title,
        price = item.price,
        canAdd = false,
        isAdded = item.isAdded,
        isLoading = item.isLoading,
        onAdd = { onEvent(UIEvent.AddUpsell(item)) },
        onRemove = { onEvent(UIEvent.RemoveUpsell(item)) },
        onClick = { onEvent(UIEvent.ShowUpsellInfo(item)) }
    )
}

/**
 * Fixed title in tertiary colour and regular style; it takes no price or state input.
 */
@Composable
fun C0_2.UnpricedLabel(modifier: Modifier = Modifier) {
    Text(
        text = c_2.B(AppResources.unpriced_title),
        modifier = a(),
        color = LocalDsColors.current.textTertiary,
        style = LocalDsTypography.current.label.main.regular
    )
}
