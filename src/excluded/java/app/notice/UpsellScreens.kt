/*
 * Renders promotional cards for several ancillary search options in a full layout and a compact
 * layout, and reports every user action through one UpsellEvent callback. Each option-specific
 * composable turns its option's flags into enabled, selected and label values, then hands the
 * layout to UpsellContent or UpsellCompactContent. Both layouts build from the same pieces: image
 * and name, description block, buttons and an optional risks-and-rules slot. createPriceLabel
 * holds the shared rule for the confirm-button text, and UpsellDispatch picks a compact card by
 * the option's runtime type. The bottom part wires a transfer bottom sheet and view-model effects
 * into the same screen.
 */
package app.notice

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import ancillary.BaggageOption
import ancillary.CancellationInsuranceOption
import ancillary.ConciergeOption
import ancillary.FlightSpecificationOption
import ancillary.MedicalInsuranceOption
import ancillary.SearchOption
import ancillary.TransferOption
import ancillary.VisaOption
import app.insurance.TransfersOffersViewModel
import app.insurance.TransfersPhoneViewModel
import app.insurance.UpsellViewModel
import app.insurance.UpsellsState
import app.ui.compose3.UiUtils
import app.view.AppBottomSheet
import buttons.DsButtonColors
import buttons.DsButtonSizes
import buttons.DsButtonType
import com.bumptech.glide.c_2
import components.DsButton
import effects.LocalEffectHandler
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import resource.ImageResource
import text.theme.LocalDsColors
import text.theme.LocalDsPaddings
import text.theme.LocalDsTypography
import textdesc.TextDesc
import textdesc.formatted.fromResourceFormatted
import textdesc.plain.fromResource

/**
 * Full card for cancellation insurance. The confirm button is enabled only when a price exists and
 * the option is neither included nor unavailable. The dismiss button appears only for included
 * options. The risks and rules links send events that carry this option, while the compact variant
 * sends the option-less RisksInfoClick and RulesInfoClick.
 */
@Composable
fun UpsellPromo(
    modifier: Modifier = Modifier,
    upsell: CancellationInsuranceOption,
    onEvent: (UpsellEvent) -> Unit
) {
    val context = LocalContext.current

    // Recomputed only when upsell changes by equality. An unavailable option shows the
    // cannot-insure text instead of a price, so the disabled button still says why it is disabled.
    val upsellPrice by remember(upsell) {
        mutableStateOf(
            if (upsell.isUnavailable) {
                TextDesc.fromResource(resource.R.string.upsell_label_cannot_insure_this_product).toString(context)
            } else {
                // The included flag selects the price-and-property wording; a null price is
                // handled inside createPriceLabel before that flag is looked at.
                createPriceLabel(context = context, price = upsell.price, added = upsell.isIncluded)
            }
        )
    }

    // isAdded and isIncluded can never both be true: when isSelected is true, isIncluded decides
    // which of them holds, and when isSelected is false both are false. Example: selected and
    // included gives isAdded false and isIncluded true, and showDismissButton is then true as
    // well.
    UpsellContent(
        upsellName = c_2.B(resource.R.string.upsell_cancellation_insurance_title),
        upsellImage = resource.R.drawable.upsell_insurance,
        isAdded = upsell.isSelected && !upsell.isIncluded,
        isIncluded = upsell.isSelected && upsell.isIncluded,
        descriptionBlockHeader = c_2.B(resource.R.string.title_description),
        descriptionBlockItems = persistentListOf(
            c_2.B(resource.R.string.upsell_cancellation_insurance_item_1),
            c_2.B(resource.R.string.upsell_cancellation_insurance_item_2),
            c_2.B(resource.R.string.upsell_cancellation_insurance_item_3)
        ),
        hasPrice = upsell.price != null && !upsell.isIncluded && !upsell.isUnavailable,
        showDismissButton = upsell.isIncluded,
        confirmButtonText = upsellPrice,
        dismissButtonText = c_2.B(resource.R.string.action_cancel),
        onConfirmButtonClick = {
            onEvent(UpsellEvent.Confirm(upsell))
        },
        onDismissButtonClick = {
            onEvent(UpsellEvent.Dismiss(upsell))
        },
        risksAndRules = {
            RisksAndRulesText(
                onRisksClick = { onEvent(UpsellEvent.RisksClick(upsell)) },
                onRulesClick = { onEvent(UpsellEvent.RulesClick(upsell)) }
            )
        }
    )
}

/**
 * Compact card for cancellation insurance, used by UpsellDispatch. Here isAdded is simply
 * isSelected, and in UpsellCompactContent that flag also disables the dismiss button. The label
 * comes from rememberUpsellText, so an unavailable option shows a price label rather than the
 * cannot-insure text.
 */
@Composable
fun UpsellPromoCompact(
    upsell: CancellationInsuranceOption,
    onEvent: (UpsellEvent) -> Unit
) {
    UpsellCompactContent(
        upsellName = c_2.B(resource.R.string.upsell_cancellation_insurance_title),
        upsellImage = resource.R.drawable.upsell_insurance,
        isAdded = upsell.isSelected,
        descriptionBlockHeader = c_2.B(resource.R.string.title_description),
        descriptionBlockItems = persistentListOf(
            c_2.B(resource.R.string.upsell_cancellation_insurance_item_1),
            c_2.B(resource.R.string.upsell_cancellation_insurance_item_2),
            c_2.B(resource.R.string.upsell_cancellation_insurance_item_3)
        ),
        confirmButtonText = rememberUpsellText(upsell),
        dismissButtonText = c_2.B(resource.R.string.action_cancel),
        onConfirmButtonClick = {
            onEvent(UpsellEvent.Confirm(upsell))
        },
        onDismissButtonClick = {
            onEvent(UpsellEvent.Dismiss(upsell))
        },
        risksAndRules = {
            RisksAndRulesText(
                onRisksClick = { onEvent(UpsellEvent.RisksInfoClick) },
                onRulesClick = { onEvent(UpsellEvent.RulesInfoClick) }
            )
        }
    )
}

/**
 * Full card for the concierge option, with no description header and no risks-and-rules slot.
 * Unlike the insurance cards, hasPrice checks no availability flag: it needs only a non-null price
 * and an option that is not included.
 */
@Composable
fun UpsellBanner(
    modifier: Modifier = Modifier,
    upsell: ConciergeOption,
    onEvent: (UpsellEvent) -> Unit
) {
    val confirmButtonText = rememberUpsellText(upsell)

    UpsellContent(
        upsellName = c_2.B(resource.R.string.upsell_concierge_title),
        upsellImage = resource.R.drawable.ic_upsell_concierge,
        isAdded = upsell.isSelected && !upsell.isIncluded,
        isIncluded = upsell.isSelected && upsell.isIncluded,
        descriptionBlockItems = persistentListOf(
            c_2.B(resource.R.string.upsell_concierge_item_1),
            c_2.B(resource.R.string.upsell_concierge_item_2),
            c_2.B(resource.R.string.upsell_concierge_item_3)
        ),
        hasPrice = upsell.price != null && !upsell.isIncluded,
        showDismissButton = upsell.isIncluded,
        confirmButtonText = confirmButtonText,
        dismissButtonText = c_2.B(resource.R.string.upsell_concierge_dismiss),
        onConfirmButtonClick = {
            onEvent(UpsellEvent.Confirm(upsell))
        },
        onDismissButtonClick = {
            onEvent(UpsellEvent.Dismiss(upsell))
        }
    )
}

/**
 * Compact concierge card. No risks-and-rules slot is passed, so UpsellCompactContent goes straight
 * from the description to the buttons, and the dismiss button uses the concierge-specific text.
 */
@Composable
fun UpsellBannerCompact(
    upsell: ConciergeOption,
    onEvent: (UpsellEvent) -> Unit
) {
    UpsellCompactContent(
        upsellName = c_2.B(resource.R.string.upsell_concierge_title),
        upsellImage = resource.R.drawable.ic_upsell_concierge,
        isAdded = upsell.isSelected,
        descriptionBlockItems = persistentListOf(
            c_2.B(resource.R.string.upsell_concierge_item_1),
            c_2.B(resource.R.string.upsell_concierge_item_2),
            c_2.B(resource.R.string.upsell_concierge_item_3)
        ),
        confirmButtonText = rememberUpsellText(upsell),
        dismissButtonText = c_2.B(resource.R.string.upsell_concierge_dismiss),
        onConfirmButtonClick = {
            onEvent(UpsellEvent.Confirm(upsell))
        },
        onDismissButtonClick = {
            onEvent(UpsellEvent.Dismiss(upsell))
        }
    )
}

/**
 * Full card for medical insurance. Its title, header, footer and bullet items come from
 * loadMedicalInsuranceDescription at run time, not from fixed resources. Until that load finishes,
 * the card renders empty strings and an empty list, so DescriptionBlock hides the header and
 * footer and shows no bullets.
 */
@Composable
fun UpsellDetailed(
    modifier: Modifier = Modifier,
    upsell: MedicalInsuranceOption,
    onEvent: (UpsellEvent) -> Unit
) {
    val context = LocalContext.current

    // Restricted wins over unavailable: an option with both flags shows the restricted label. The
    // price label appears only when neither flag is set.
    val confirmButtonText by remember(upsell) {
        mutableStateOf(
            if (upsell.isRestricted) {
                TextDesc.fromResource(resource.R.string.upsell_label_insurance_restricted).toString(context)
            } else if (upsell.isUnavailable) {
                TextDesc.fromResource(resource.R.string.upsell_label_cannot_insure_this_product).toString(context)
            } else {
                createPriceLabel(context = context, price = upsell.price, added = upsell.isIncluded)
            }
        )
    }
    // These states are filled by the LaunchedEffect below. They are remembered without keys, so
    // they keep the last loaded values across recompositions.
    var upsellName by remember { mutableStateOf("") }
    var descriptionBlockHeader by remember { mutableStateOf("") }
    var upsellPrice by remember { mutableStateOf("") }
    var descriptionBlockItems by remember { mutableStateOf<ImmutableList<String>>(persistentListOf()) }
    // isRussian drives both the choice of image and, through the effect key, when the description
    // is loaded again.
    val isUpsellRussian = upsell.isRussian
    // Example: isRussian true picks ic_upsell_insurance_rus, and false picks
    // ic_upsell_insurance_eng.
    val upsellImage by remember(isUpsellRussian) {
        mutableStateOf(if (isUpsellRussian) resource.R.drawable.ic_upsell_insurance_rus else resource.R.drawable.ic_upsell_insurance_eng)
    }

    // Runs on first composition and again whenever isRussian flips. A key change cancels a load
    // still in progress and starts a new one. The four state writes then trigger a recomposition
    // with the loaded texts.
    LaunchedEffect(isUpsellRussian) {
        val description = loadMedicalInsuranceDescription(context, upsell)
        upsellName = description.title
        descriptionBlockHeader = description.header
        // The loaded footer is kept in upsellPrice and passed on as the description footer, not as
        // the button label.
        upsellPrice = description.footer
        descriptionBlockItems = description.items
    }

    // hasPrice needs a price and none of the included, restricted or unavailable flags. In those
    // cases the confirm button is disabled but still shows the label computed above.
    UpsellContent(
        upsellName = upsellName,
        upsellImage = upsellImage,
        isAdded = upsell.isSelected && !upsell.isIncluded,
        isIncluded = upsell.isSelected && upsell.isIncluded,
        descriptionBlockHeader = descriptionBlockHeader,
        descriptionBlockItems = descriptionBlockItems,
        descriptionBlockFooter = upsellPrice,
        hasPrice = upsell.price != null && !upsell.isIncluded && !upsell.isRestricted && !upsell.isUnavailable,
        showDismissButton = upsell.isIncluded,
        confirmButtonText = confirmButtonText,
        dismissButtonText = c_2.B(resource.R.string.action_cancel),
        onConfirmButtonClick = {
            onEvent(UpsellEvent.Confirm(upsell))
        },
        onDismissButtonClick = {
            onEvent(UpsellEvent.Dismiss(upsell))
        },
        risksAndRules = {
            RisksAndRulesText(
                onRisksClick = { onEvent(UpsellEvent.RisksClick(upsell)) },
                onRulesClick = { onEvent(UpsellEvent.RulesClick(upsell)) }
            )
        }
    )
}

/**
 * Compact medical-insurance card. It loads its description the same way as UpsellDetailed, but the
 * confirm label comes from rememberUpsellText, which does not look at the restricted or
 * unavailable flags.
 */
@Composable
fun UpsellDetailedCompact(
    upsell: MedicalInsuranceOption,
    onEvent: (UpsellEvent) -> Unit
) {
    val context = LocalContext.current

    var upsellName by remember { mutableStateOf("") }
    var descriptionBlockHeader by remember { mutableStateOf("") }
    var upsellPrice by remember { mutableStateOf("") }
    var descriptionBlockItems by remember { mutableStateOf<ImmutableList<String>>(persistentListOf()) }
    val isUpsellRussian = upsell.isRussian
    val upsellImage by remember(isUpsellRussian) {
        mutableStateOf(if (isUpsellRussian) resource.R.drawable.ic_upsell_insurance_rus else resource.R.drawable.ic_upsell_insurance_eng)
    }

    // Same reload rule as in UpsellDetailed: the effect is keyed on isRussian only.
    LaunchedEffect(isUpsellRussian) {
        val description = loadMedicalInsuranceDescription(context, upsell)
        upsellName = description.title
        descriptionBlockHeader = description.header
        upsellPrice = description.footer
        descriptionBlockItems = description.items
    }

    UpsellCompactContent(
        upsellName = upsellName,
        upsellImage = upsellImage,
        isAdded = upsell.isSelected,
        descriptionBlockHeader = descriptionBlockHeader,
        descriptionBlockItems = descriptionBlockItems,
        descriptionBlockFooter = upsellPrice,
        confirmButtonText = rememberUpsellText(upsell),
        dismissButtonText = c_2.B(resource.R.string.action_cancel),
        onConfirmButtonClick = {
            onEvent(UpsellEvent.Confirm(upsell))
        },
        onDismissButtonClick = {
            onEvent(UpsellEvent.Dismiss(upsell))
        },
        risksAndRules = {
            RisksAndRulesText(
                onRisksClick = { onEvent(UpsellEvent.RisksInfoClick) },
                onRulesClick = { onEvent(UpsellEvent.RulesInfoClick) }
            )
        }
    )
}

/**
 * Non-scrolling layout used by the full cards. The order is image and name, then description, then
 * the button column, then the optional risks-and-rules slot at the very bottom. The confirm button
 * is disabled when hasPrice is false and marked selected when isAdded is true.
 */
@Composable
fun UpsellContent(
    upsellName: String,
    upsellImage: ImageResource,
    isAdded: Boolean,
    isIncluded: Boolean,
    descriptionBlockHeader: String = "",
    descriptionBlockItems: ImmutableList<String>,
    descriptionBlockFooter: String = "",
    hasPrice: Boolean,
    showDismissButton: Boolean,
    confirmButtonText: String,
    dismissButtonText: String,
    onConfirmButtonClick: () -> Unit,
    onDismissButtonClick: () -> Unit,
    risksAndRules: (@Composable () -> Unit)? = null
) {
    // Section gaps and outer padding both use the design-system l step; the buttons below are
    // separated by the smaller m step.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalDsColors.current.backgroundPrimary)
            .padding(LocalDsPaddings.current.l),
        verticalArrangement = Arrangement.spacedBy(LocalDsPaddings.current.l)
    ) {
        UpsellImageAndName(
            upsellName = upsellName,
            upsellImage = upsellImage
        )

        DescriptionBlock(
            descriptionBlockHeader = descriptionBlockHeader,
            descriptionBlockItems = descriptionBlockItems,
            descriptionBlockFooter = descriptionBlockFooter
        )

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(LocalDsPaddings.current.m)
        ) {
            DsButton(
                modifier = Modifier.fillMaxWidth(),
                text = confirmButtonText,
                type = DsButtonType.Button,
                colors = DsButtonColors.Primary,
                size = DsButtonSizes.Large,
                enabled = hasPrice,
                isSelected = isAdded,
                onClick = onConfirmButtonClick
            )

            // Every full card here passes upsell.isIncluded as this flag, so the dismiss button
            // exists only for included options.
            if (showDismissButton) {
                DsButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = dismissButtonText,
                    type = DsButtonType.Text,
                    colors = DsButtonColors.Primary,
                    size = DsButtonSizes.Medium,
                    isSelected = isIncluded,
                    onClick = onDismissButtonClick
                )
            }
        }

        // Drawn after the buttons. When the slot is null, nothing is emitted and no extra gap is
        // added.
        risksAndRules?.invoke()
    }
}

/**
 * Picks the compact card by the option's runtime type. Transfer, baggage, flight-specification and
 * visa options render nothing here.
 */
@Composable
fun UpsellDispatch(
    modifier: Modifier = Modifier,
    upsell: SearchOption,
    onEvent: (UpsellEvent) -> Unit
) {
    when (upsell) {
        is CancellationInsuranceOption -> UpsellPromoCompact(upsell, onEvent)
        is MedicalInsuranceOption -> UpsellDetailedCompact(upsell, onEvent)
        is ConciergeOption -> UpsellBannerCompact(upsell, onEvent)
        is TransferOption -> {}
        is BaggageOption -> {}
        is FlightSpecificationOption -> {}
        is VisaOption -> {}
    }
}

// Scrollable variant: the extra content goes above the buttons, the dismiss button is always shown
@Composable
fun UpsellCompactContent(
    upsellName: String,
    upsellImage: ImageResource,
    isAdded: Boolean,
    descriptionBlockHeader: String = "",
    descriptionBlockItems: ImmutableList<String>,
    descriptionBlockFooter: String = "",
    confirmButtonText: String,
    dismissButtonText: String,
    onConfirmButtonClick: () -> Unit,
    onDismissButtonClick: () -> Unit,
    risksAndRules: (@Composable () -> Unit)? = null
) {
    // Background and padding come after verticalScroll, so they belong to the scrolled content and
    // move with it, and the whole card, buttons included, may grow taller than the viewport.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .background(LocalDsColors.current.backgroundPrimary)
            .padding(LocalDsPaddings.current.l),
        verticalArrangement = Arrangement.spacedBy(LocalDsPaddings.current.l)
    ) {
        UpsellImageAndName(
            upsellName = upsellName,
            upsellImage = upsellImage
        )

        DescriptionBlock(
            descriptionBlockHeader = descriptionBlockHeader,
            descriptionBlockItems = descriptionBlockItems,
            descriptionBlockFooter = descriptionBlockFooter
        )

        // Unlike UpsellContent, the risks-and-rules slot sits above the buttons here.
        risksAndRules?.invoke()

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(LocalDsPaddings.current.m)
        ) {
            // No enabled argument is passed, so there is no hasPrice check here, and DsButton's
            // own default applies.
            DsButton(
                modifier = Modifier.fillMaxWidth(),
                text = confirmButtonText,
                type = DsButtonType.Button,
                colors = DsButtonColors.Primary,
                size = DsButtonSizes.Large,
                isSelected = isAdded,
                onClick = onConfirmButtonClick
            )

            // Disabled while the option is added, so dismiss can only be pressed while the option
            // is not selected.
            DsButton(
                modifier = Modifier.fillMaxWidth(),
                text = dismissButtonText,
                type = DsButtonType.Button,
                colors = DsButtonColors.Secondary,
                size = DsButtonSizes.Medium,
                enabled = !isAdded,
                onClick = onDismissButtonClick
            )
        }
    }
}

/**
 * Lays out an optional header, a bullet list and an optional footer. An empty header or footer
 * string means absent and is skipped entirely; an empty item list leaves an empty inner column.
 */
@Composable
fun DescriptionBlock(
    modifier: Modifier = Modifier,
    descriptionBlockHeader: String,
    descriptionBlockItems: ImmutableList<String>,
    descriptionBlockFooter: String
) {
    // The caller's modifier applies only to this outer column; the inner column starts from a
    // fresh Modifier.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(LocalDsPaddings.current.l)
    ) {
        // Если есть описание, показывать его
        if (descriptionBlockHeader.isNotEmpty()) {
            Text(
                text = descriptionBlockHeader,
                color = LocalDsColors.current.textSecondary,
                style = LocalDsTypography.current.body.regular.m
            )
        }

        // Показывать список пунктов всегда
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(LocalDsPaddings.current.s)
        ) {
            // Each string becomes one BulletItem, in list order; a string that appears twice is
            // drawn twice.
            descriptionBlockItems.forEach { item ->
                BulletItem(
                    text = item
                )
            }
        }

        // Only the medical-insurance cards pass a loaded footer. The other cards keep the default
        // empty string, so nothing is drawn here.
        if (descriptionBlockFooter.isNotEmpty()) {
            Text(
                text = descriptionBlockFooter,
                color = LocalDsColors.current.textSecondary,
                style = LocalDsTypography.current.body.regular.m
            )
        }
    }
}

/**
 * One row holding a bullet glyph and the item text in the same style. Top alignment keeps the
 * bullet on the first line when the text wraps.
 */
@Composable
fun BulletItem(
    modifier: Modifier = Modifier,
    text: String
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(LocalDsPaddings.current.s),
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = "•",
            color = LocalDsColors.current.textSecondary,
            style = LocalDsTypography.current.body.regular.m
        )
        Text(
            text = text,
            color = LocalDsColors.current.textSecondary,
            style = LocalDsTypography.current.body.regular.m
        )
    }
}

/**
 * Shows one localized sentence in which the risks and rules phrases are styled as links and
 * detected by tap position. The phrases are found by searching for their text inside the formatted
 * sentence, so that sentence has to contain them word for word.
 */
@Composable
fun RisksAndRulesText(
    modifier: Modifier = Modifier,
    onRisksClick: () -> Unit,
    onRulesClick: () -> Unit
) {
    val bodyStyle = LocalDsTypography.current.body.regular.xs
    val textColor = LocalDsColors.current.textTertiary
    val linkColor = LocalDsColors.current.brandPrimary
    // Only the color of the body style is replaced. Each span style is remembered per pair of
    // style and color.
    val textSpanStyle = remember(bodyStyle, textColor) { bodyStyle.copy(color = textColor).toSpanStyle() }
    val linkSpanStyle = remember(bodyStyle, linkColor) { bodyStyle.copy(color = linkColor).toSpanStyle() }

    // Сначала получаем локализованные строки ссылок
    val risksText = c_2.B(resource.R.string.upsell_insurance_risks)
    val rulesText = c_2.B(resource.R.string.upsell_insurance_rules)
    // Both phrases are inserted into the sentence template, so where they fall in fullText depends
    // on the translation; their positions are looked up below rather than fixed.
    val fullText = c_2.C(
        resource.R.string.upsell_insurance_risks_and_rules,
        risksText,
        rulesText
    )
    // Each tag is also used as its annotation value; only the tag is checked on tap.
    val risksTag = remember { "risks_tag" }
    val rulesTag = remember { "rules_tag" }

    // remember has no keys here, so the annotated text is built once when this composable enters
    // the composition. Later changes to fullText or to the styles do not rebuild it.
    val annotatedText = remember {
        mutableStateOf(
            buildAnnotatedString {
                // Используем локализованные строки для поиска индексов
                val risksStartIndex = fullText.indexOf(risksText)
                // Both lookups take the first match in fullText. Example: for "Read risks and
                // rules" with the phrases "risks" and "rules", the ranges are 5 to 10 and 15 to
                // 20, with the end exclusive.
                val rulesStartIndex = fullText.indexOf(rulesText)

                withStyle(textSpanStyle) {
                    // The whole sentence gets the base style first. The link styles added below
                    // overlap it and win on their own ranges.
                    append(fullText)
                }

                // Выделяем ссылки и делаем их кликабельными
                addStyle(linkSpanStyle, risksStartIndex, risksStartIndex + risksText.length)
                // The annotation covers exactly the styled range, so the tappable area matches the
                // colored text.
                addStringAnnotation(
                    tag = risksTag,
                    annotation = risksTag,
                    start = risksStartIndex,
                    end = risksStartIndex + risksText.length
                )

                addStyle(linkSpanStyle, rulesStartIndex, rulesStartIndex + rulesText.length)
                addStringAnnotation(
                    tag = rulesTag,
                    annotation = rulesTag,
                    start = rulesStartIndex,
                    end = rulesStartIndex + rulesText.length
                )
            }
        )
    }
    // Holds the latest layout so the tap handler can map a pointer position to a character offset.
    // It is null until the first layout pass.
    val textLayoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }

    Text(
        text = annotatedText.value,
        modifier = modifier.pointerInput(Unit) {
            detectTapGestures { offset ->
                val layoutResult = textLayoutResult.value ?: return@detectTapGestures
                // Maps the tap point to the nearest character offset, so a tap just beside the
                // text still resolves to a character.
                val position = layoutResult.getOffsetForPosition(offset)
                val text = annotatedText.value
                // A zero-width query at the offset returns the annotations that cover that
                // character. Risks is checked first, so if the two ranges overlapped, a tap there
                // would call only onRisksClick. Taps outside both ranges do nothing.
                if (text.getStringAnnotations(risksTag, position, position).isNotEmpty()) {
                    onRisksClick()
                } else if (text.getStringAnnotations(rulesTag, position, position).isNotEmpty()) {
                    onRulesClick()
                }
            }
        },
        onTextLayout = { textLayoutResult.value = it }
    )
}

/**
 * A fixed 100 dp image scaled to fit, with the name beside it in heading style. The image
 * description is the name followed by " image".
 */
@Composable
fun UpsellImageAndName(
    modifier: Modifier = Modifier,
    upsellName: String,
    upsellImage: ImageResource
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(LocalDsPaddings.current.s),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = UiUtils.painterResource(upsellImage),
            contentDescription = "$upsellName image",
            modifier = Modifier.size(100.dp),
            contentScale = ContentScale.Fit
        )

        Text(
            text = upsellName,
            color = LocalDsColors.current.textSecondary,
            style = LocalDsTypography.current.heading.m
        )
    }
}

/**
 * Subscribes to the controller's effects and passes each one, with the current context, to the
 * effect handler taken from the composition local.
 */
@Composable
fun ControllerHost(controller: UpsellViewModel) {
    val effectHandler = LocalEffectHandler.current
    val context = LocalContext.current
    controller.observeEffect { effect ->
        effectHandler.handle(context, effect)
    }
}

/**
 * Bottom sheet driven by state.transferSheet. The sheet shows that value and is enabled unless it
 * reports isEnabled false; a null sheet counts as enabled. Dismissing only emits
 * TransferSheetDismiss, and this function does not change state itself.
 */
@Composable
fun TransferScreen(
    state: MutableState<UpsellsState>,
    transferOffersController: TransfersOffersViewModel,
    transferPhoneController: TransfersPhoneViewModel,
    onEvent: (UpsellEvent) -> Unit
) {
    val maybePhoneNumber = state.value.transferSheet
    // Remembered without keys. Once the content's onClose sets it to false, nothing here sets it
    // back to true, so the sheet stays hidden while this composable remains in the composition.
    var sheetCoreScenario by remember { mutableStateOf(true) }

    AppBottomSheet(
        data = maybePhoneNumber,
        enabled = maybePhoneNumber?.isEnabled ?: true,
        visible = sheetCoreScenario,
        onDismiss = {
            onEvent(UpsellEvent.TransferSheetDismiss)
        },
        content = {
            TransferSheetContent(
                transferSheet = maybePhoneNumber,
                transferOffersController = transferOffersController,
                state = state,
                onEvent = onEvent,
                transferPhoneController = transferPhoneController,
                onClose = { sheetCoreScenario = false }
            )
        }
    )
}

/**
 * Chooses one of three labels. A null price gives the missing-price text. Otherwise the price is
 * formatted into a text worded for an included option when added is true, and for a not-yet-added
 * option when it is false. Example: price 1500 with added false uses
 * upsell_label_price_and_missing_property formatted with 1500.
 */
fun createPriceLabel(context: Context, price: Int?, added: Boolean): String {
    return when {
        // Checked first, so a null price gives the missing-price label even when added is true.
        price == null ->
            TextDesc.fromResource(resource.R.string.upsell_label_missing_price)
                .toString(context)

        // Here price is smart-cast to Int, because the null case has already returned.
        added ->
            TextDesc.fromResourceFormatted(
                resource.R.string.upsell_label_price_and_property,
                price
            )
                .toString(context)

        else ->
            TextDesc.fromResourceFormatted(
                resource.R.string.upsell_label_price_and_missing_property,
                price
            )
                .toString(context)
    }
}

/**
 * Returns a short localized title for the three option types that have cards, and null for the
 * others, which are the same types UpsellDispatch leaves empty. The when expression has no else
 * branch, so a new SearchOption subtype will not compile until it is handled here.
 */
fun getShortUpsellTitle(context: Context, upsell: SearchOption): String? {
    return when (upsell) {
        is TransferOption -> null
        is BaggageOption -> null
        is FlightSpecificationOption -> null
        is CancellationInsuranceOption -> {
            TextDesc.fromResource(resource.R.string.upsell_cancellation_insurance_title)
                .toString(context)
        }

        is MedicalInsuranceOption -> {
            // Same isRussian switch as the medical-insurance card images.
            if (upsell.isRussian) {
                TextDesc.fromResource(resource.R.string.upsell_insurance_medical_title_rus)
                    .toString(context)
            } else {
                TextDesc.fromResource(resource.R.string.upsell_insurance_medical_title)
                    .toString(context)
            }
        }

        is ConciergeOption -> {
            TextDesc.fromResource(resource.R.string.upsell_concierge_title)
                .toString(context)
        }

        is VisaOption -> null
    }
}

/**
 * Remembers the createPriceLabel result for the option's price and included flag. The label is
 * rebuilt when either of these or the context changes, but not when other option fields change,
 * such as availability.
 */
@Composable
fun rememberUpsellText(upsell: SearchOption): String {
    val context = LocalContext.current
    val price = upsell.price
    val isIncluded = upsell.isIncluded
    val upsellText by remember(price, context, isIncluded) {
        mutableStateOf(createPriceLabel(context, price, isIncluded))
    }
    return upsellText
}
