/*
 * Compose UI for flight results and flight details: cards, airline logos, luggage blocks, route
 * summaries with dates and times, tags, banners, a loading placeholder and the flight bottom
 * sheet. showFlightItem is the entry point for one list item and picks FlightCard,
 * renderFlightCard or the FlightSummary placeholder. FlightCard hands parts of a FlightItem to
 * number, class, tags, type button, DateRange, AirportInfo, Connections and FlightRow, and wraps
 * every click into a FlightCardEvent for one onEvent callback. DateRange turns date-times into
 * strings through formatDayMonth and formatTime, and RouteSummary places each side through
 * showTimeAndDate. Several functions drive the Composer by hand: each opens a restart group, folds
 * per-parameter change bits into one int, runs or skips its body, pairs every startReusableNode
 * with an endNode, and registers a restart object with updateScope.
 */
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
import com.bumptech.glide.ResourceStrings
import text.theme.LocalDsColors
import text.theme.LocalDsPaddings
import text.theme.LocalDsShapes
import text.theme.LocalDsTypography
import android.content.Context
import androidx.compose.foundation.layout.d_2
import backdrop.DrawBackdrop
import bottomsheet.ScreenContentLambda
import app.intercom.ui.ComposeLambda
import app.core.AbstractEncoder
import app.ui.compose5.FlightLabelRestart
import app.search.ui.y4_2
import J.D0_2
import J.z0_2
import J.z_2
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.functions.Function0
import text.theme.ColorTokens
import text.theme.DSTypography
import theme.DpValueColor
import text.theme.DsColors
import text.theme.DsPaddings
import text.theme.Typography
import app.travel.model.FlightType
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ripple
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import asset.IconAsset
import icon.AppIcon
import icon.IconSize
import model.Luggage
import resources.AppStrings
import segment.SegmentDetails
import theme.LocalAppColors
import theme.LocalAppDimens
import theme.LocalAppShapes
import theme.LocalAppTypography
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import com.bumptech.glide.B
import com.bumptech.glide.C
import app.travel.model.Airport2
import app.travel.model.KAirline
import app.travel.model.LegStatus
import resources.Strings
import theme.LocalColorTokens
import theme.LocalPaddingTokens
import theme.LocalTypography
import time.DateTime
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import app.tags.Size
import app.tags.TextColor
import app.tags.Variant
import app.ui.image.ComponentSize
import app.ui.image.ImageWidgets
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import app.flight.model.FlightCardEvent
import app.flight.model.FlightItem
import app.ui2.Icon
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import ui.button.ButtonStyles
import ui.image.RemoteImage
import ui.tag.Tag
import ui.tag.style.TagColor
import ui.tag.style.TagSizes
import ui.tag.style.TagType
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.TextOverflow
import app.designsystem.button.LinkButton
import app.designsystem.button.model.ButtonColor
import app.designsystem.button.model.LinkButtonStyle
import app.designsystem.icon.AppIconSize
import app.designsystem.tag.model.TagSize
import app.designsystem.theme.LocalColors
import app.designsystem.theme.LocalSpacing
import app.travel.model.FlightConnection
import app.mapping.ServiceKind
import app.mapping.ServiceStatus
import app.resources.AppRes
import app.resources.pluralStringResource
import app.resources.stringResource
import app.ui.theme.appColors
import app.ui.theme.appShapes
import app.ui.theme.appSpacing
import app.ui.theme.appTypography
import androidx.compose.foundation.Canvas
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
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
import app.travel.model.FlightClass
import modifiers.dsDashedBorder
import app.model.ext.CheckoutNavigator
import app.flight.state.PaymentRouteViewModel
import theme.SpacingTokens
import theme.TypographyTokens
import F.CheckoutLambda
import F4.ActionButtons
import Gi.ToastNotificationLambda
import text.theme.PaddingTokens
import O.SetupFunction
import Oh.DateFormats
import Oh.monthNamesGenitive
import Q6.RouteSummaryUpdate
import androidx.compose.foundation.layout.LayoutWeightElement
import app.flight.ui2.BottomSheetRestart
import app.ui.compose5.ObjectRefLambda
import app.common.builders.UiHelpers
import lc.ListUtils
import app.flight.state.FlightState
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Renders the connection count as a clickable text inside ConnectionsContent. The content lambda
 * ignores the Int it receives, so connections only reaches ConnectionsContent, while the visible
 * number is connectionCount turned into a string. A tap on that text calls onConnectionsClick;
 * nothing else in the block is clickable.
 */
@Composable
fun Connections(
    modifier: Modifier = Modifier,
    connections: Int?,
    connectionCount: Int,
    onConnectionsClick: () -> Unit,
) {
    ConnectionsContent(connections = connections, modifier = modifier) { _ ->
        Text(
            text = connectionCount.toString(),
            modifier = Modifier.clickable(onClick = onConnectionsClick),
        )
    }
}

/**
 * Hosts the caller's content in a full-width ConstraintLayout and hands it connections unchanged,
 * null included; the content decides what a null means. Children that set no constraints are
 * placed at the layout's top-left corner.
 */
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

/**
 * Draws the luggage block on a clipped, padded background. With extraLuggage present, the baggage
 * column and the extra-luggage column each take weight 1 and so split the width equally; with null
 * it falls back to TwoColumnRow over the full width. Clip comes before background so the fill
 * takes the rounded large shape, and padding comes last so it insets the content rather than the
 * fill.
 */
@Composable
fun FlightRow(
    modifier: Modifier = Modifier,
    baggage: KLuggage,
    carryOn: KLuggage,
    extraLuggage: ExtraLuggage?,
) {
    Box(
        modifier = modifier
            .clip(LocalDsShapes.current.large)
            .background(LocalDsColors.current.background)
            .padding(LocalDsPaddings.current.medium),
    ) {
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

/**
 * Shows nothing for an empty list, the single number as plain secondary text for exactly one, and
 * a dash-link button for two or more. The two flags and the single value are remembered with the
 * list as key, so they are recomputed only when the composer sees that key change.
 */
@Composable
fun FlightNumber(
    modifier: Modifier = Modifier,
    flightNumbers: SharedList<String>,
    onSeveralNumbersClick: () -> Unit,
) {
    val isEmpty = remember(flightNumbers) { mutableStateOf(flightNumbers.isEmpty()) }
    val hasSingleNumber = remember(flightNumbers) { mutableStateOf(flightNumbers.size == 1) }

    when {
        isEmpty.value -> Unit
        // Reached only when the size is exactly 1, so first() always has an element to return
        // here.
        hasSingleNumber.value -> {
            val single = remember(flightNumbers) { mutableStateOf(flightNumbers.first()) }
            Text(
                text = single.value,
                modifier = modifier,
                color = LocalDsColors.current.textSecondary,
                style = LocalDsTypography.current.text.regular.style,
            )
        }
        else -> {
            // For several numbers the button shows a resource text instead of the numbers
            // themselves and forwards taps to onSeveralNumbersClick, which lets the caller show
            // the full list elsewhere.
            val sizeText = ResourceStrings.stringResource(AppResources.string_flight_number_size)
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

/**
 * Builds one text line per leg as an annotated string: the airline name in the accent style, then
 * number, class and type in the regular style. Parts that are null are left out together with
 * their separators, so a leg can render as anything from an empty line to all four parts.
 * Horizontal and bottom padding are both large, and legs are spaced by the small padding.
 */
@Composable
fun FlightLegs(
    modifier: Modifier = Modifier,
    legs: SharedList<SimpleFlightInfo>,
) {
    val typo = LocalDsTypography.current.text.accent.style
    val bodyTypo = LocalDsTypography.current.text.regular.style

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
                    // Ordinals 0 to 3 map to four title resources; any further ordinal throws
                    // NoWhenBranchMatchedException, so adding a FlightType entry needs a branch
                    // here.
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
                ResourceStrings.stringResource(titleRes.value)
            }
            // formatFlightClass is composable, so it runs inside let only for legs that have a
            // class; a leg without one appends no class text.
            val flightClassStr = simpleFlightInfo.flightClass?.let { formatFlightClass(it) }

            val airline = simpleFlightInfo.airline
            val flightNumber = simpleFlightInfo.flightNumber
            // Keyed on the four inputs, so the string is rebuilt only when one of them changes.
            // typo and bodyTypo are read outside and are not keys, so a style change on its own
            // keeps the previously built spans until an input changes.
            val text = remember(airline, flightNumber, flightTypeStr, flightClassStr) {
                buildAnnotatedString {
                    if (airline != null) {
                        withStyle(typo.toSpanStyle()) {
                            append(airline.name)
                        }
                    }
                    withStyle(bodyTypo.toSpanStyle()) {
                        // length is the builder's own length, which already counts the airline
                        // name, so the space appears only after a name. Example: airline X with
                        // number 12 gives "X № 12"; with no airline it gives "№ 12". An empty
                        // number is treated like null.
                        if (flightNumber != null && flightNumber.length != 0) {
                            if (length > 0) {
                                append(" ")
                            }
                            append("\u2116 $flightNumber")
                        }
                        if (flightClassStr != null) {
                            // Each later part gets ", " only when something precedes it. Example:
                            // number 12, class Economy and type T give "№ 12, Economy, T"; a leg
                            // with only a type shows just "T" with no leading comma.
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

/*
 * Parts of the flight card: the card itself, the airline logo, its tags and
 * the change-flight warning.
 */
object FlightComponents {

    /**
     * lateinit: it must be assigned before its first read, otherwise the read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var content: androidx.compose.runtime.internal.ComposableLambda

    /**
     * Emits a fixed tree of layout nodes straight through the composer and fills it with
     * DrawBackdrop blocks; no flight data is read, only the constant numbers passed with each
     * block. showFlightItem shows it whenever there is no item or the text loader is on. Every
     * node follows the same sequence: read the composite key and locals, materialize the modifier,
     * start a reusable node, create or reuse it, then set measure policy, locals, key hash and
     * modifier, and finally close it with endNode once its children are emitted.
     */
    fun FlightSummary(
        modifier: androidx.compose.ui.Modifier,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        val composerImpl = composer as androidx.compose.runtime.ComposerImpl
        // Opens this function's restart group; the endRestartGroup near the end closes it, and
        // both must run on every path, whether the body runs or is skipped.
        composerImpl.startRestartGroup(-1780101500)
        // Or-ing 6 sets bits 1 and 2, marking the modifier slot as static so it never counts as
        // changed. With bit 1 always set, (dirty and 3) equals 2 unless the force bit 0 is set, so
        // shouldExecute gets false as its first argument on ordinary calls.
        val dirty = changed or 6
        val baseModifier: androidx.compose.ui.Modifier
        // shouldExecute decides between running the body and skipping to the group end. On a skip
        // the composer keeps the nodes already emitted, and the else branch only records the
        // caller's modifier for the restart scope.
        if (composerImpl.shouldExecute((dirty and 3) != 2, dirty and 1)) {
            baseModifier = androidx.compose.ui.Modifier
            val rootModifier = d_2.c(baseModifier, 1.0f)
            val defaultArrangement = androidx.compose.foundation.layout.Arrangement.Start
            val rootSpacing = J.m_2.g(AbstractEncoder.spacing(composerImpl).sectionSpacing)
            val columnAlignment = androidx.compose.ui.Alignment.Start
            val rootPolicy = z_2.a(rootSpacing, columnAlignment, composerImpl, 0)
            val rootKey = composerImpl.compositeKeyHashCode
            // compositeKeyHashCode is a Long; xor with its upper half folds both halves into the
            // Int stored on the node. Example: 0x0000_0001_0000_0002 gives low word 2 xor high
            // word 1, which is 3.
            val rootHash = (rootKey xor (rootKey ushr 32)).toInt()
            val rootLocals = composerImpl.currentCompositionLocalMap
            val rootMaterialized = x0.a_2.c(composerImpl, rootModifier)
            val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
            // startReusableNode opens the root column. On first composition (inserting) createNode
            // builds it from ComposeUiNode.Constructor; later passes call useNode to continue with
            // the existing node. Every node opened this way must be closed by exactly one endNode,
            // and nodes opened before that endNode become its children.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            val setPolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
            app.tasks2.ComposerUtils.set(rootPolicy, setPolicy, composerImpl)
            val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
            app.tasks2.ComposerUtils.set(rootLocals, setLocals, composerImpl)
            val setHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            // The key hash is written to the node only on insertion or when it differs from the
            // copy kept in the slot table; updateRememberedValue refreshes that copy before apply
            // writes the node, so the next pass compares against the new hash.
            if (composerImpl.inserting || composerImpl.rememberedValue() != rootHash) {
                run { composerImpl.updateRememberedValue(rootHash); composerImpl.apply(rootHash, setHash) }
            }
            val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
            app.tasks2.ComposerUtils.set(rootMaterialized, setModifier, composerImpl)
            val largeHeight = 40f
            // This first block is a direct child of the root column and sits above the header row.
            DrawBackdrop(d_2.l(160f, largeHeight, baseModifier), null, null, composerImpl, 6, 6)
            val headerModifier = d_2.c(baseModifier, 1.0f)
            val headerArrangement = J.g_2.d
            val rowAlignment = androidx.compose.ui.Alignment.CenterVertically
            val headerPolicy = z0_2.a(headerArrangement, rowAlignment, composerImpl, 54)
            val headerKey = composerImpl.compositeKeyHashCode
            val headerHash = (headerKey xor (headerKey ushr 32)).toInt()
            val headerLocals = composerImpl.currentCompositionLocalMap
            val headerMaterialized = x0.a_2.c(composerImpl, headerModifier)
            // Header row, a child of the root column: it holds the title column, then one
            // DrawBackdrop, and is closed by the second endNode after the title blocks.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            app.tasks2.ComposerUtils.set(headerPolicy, setPolicy, composerImpl)
            app.tasks2.ComposerUtils.set(headerLocals, setLocals, composerImpl)
            if (composerImpl.inserting || composerImpl.rememberedValue() != headerHash) {
                run { composerImpl.updateRememberedValue(headerHash); composerImpl.apply(headerHash, setHash) }
            }
            app.tasks2.ComposerUtils.set(headerMaterialized, setModifier, composerImpl)
            val rowScope = D0_2.a
            val titleModifier = rowScope.b(baseModifier, 2.0f, true)
            val titlePolicy = z_2.a(J.m_2.g(AbstractEncoder.spacing(composerImpl).textSpacing), columnAlignment, composerImpl, 0)
            val titleKey = composerImpl.compositeKeyHashCode
            val titleHash = (titleKey xor (titleKey ushr 32)).toInt()
            val titleLocals = composerImpl.currentCompositionLocalMap
            val titleMaterialized = x0.a_2.c(composerImpl, titleModifier)
            // Title column inside the header row: two stacked DrawBackdrops, with 67 by 18 and 80
            // by 18 among their arguments, then the endNode right after them closes it.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            app.tasks2.ComposerUtils.set(titlePolicy, setPolicy, composerImpl)
            app.tasks2.ComposerUtils.set(titleLocals, setLocals, composerImpl)
            if (composerImpl.inserting || composerImpl.rememberedValue() != titleHash) {
                run { composerImpl.updateRememberedValue(titleHash); composerImpl.apply(titleHash, setHash) }
            }
            app.tasks2.ComposerUtils.set(titleMaterialized, setModifier, composerImpl)
            val textHeight = 18f
            DrawBackdrop(d_2.l(67f, textHeight, baseModifier), null, null, composerImpl, 6, 6)
            DrawBackdrop(d_2.l(80f, textHeight, baseModifier), null, null, composerImpl, 6, 6)
            composerImpl.endNode()
            J.g_2.d(composerImpl, d_2.o(baseModifier, AbstractEncoder.spacing(composerImpl).itemSpacing))
            val mediumHeight = 22f
            DrawBackdrop(d_2.l(81f, mediumHeight, baseModifier), null, null, composerImpl, 6, 6)
            // Closes the header row; the following DrawBackdrop belongs to the root column again.
            composerImpl.endNode()
            val lineHeight = 20f
            DrawBackdrop(d_2.c(d_2.d(baseModifier, lineHeight), 1.0f), null, null, composerImpl, 6, 6)
            val bodyModifier = d_2.c(baseModifier, 1.0f)
            val bodyPolicy = z_2.a(J.m_2.g(AbstractEncoder.spacing(composerImpl).itemSpacing), columnAlignment, composerImpl, 0)
            val bodyKey = composerImpl.compositeKeyHashCode
            val bodyHash = (bodyKey xor (bodyKey ushr 32)).toInt()
            val bodyLocals = composerImpl.currentCompositionLocalMap
            val bodyMaterialized = x0.a_2.c(composerImpl, bodyModifier)
            // Body column, child of the root: it holds four rows opened and closed in sequence,
            // and is closed by the second of the three endNode calls after the fourth row.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            app.tasks2.ComposerUtils.set(bodyPolicy, setPolicy, composerImpl)
            app.tasks2.ComposerUtils.set(bodyLocals, setLocals, composerImpl)
            if (composerImpl.inserting || composerImpl.rememberedValue() != bodyHash) {
                run { composerImpl.updateRememberedValue(bodyHash); composerImpl.apply(bodyHash, setHash) }
            }
            app.tasks2.ComposerUtils.set(bodyMaterialized, setModifier, composerImpl)
            val firstRowPolicy = z0_2.a(J.m_2.g(AbstractEncoder.spacing(composerImpl).itemSpacing), rowAlignment, composerImpl, 48)
            val firstRowKey = composerImpl.compositeKeyHashCode
            val firstRowHash = (firstRowKey xor (firstRowKey ushr 32)).toInt()
            val firstRowLocals = composerImpl.currentCompositionLocalMap
            val firstRowMaterialized = x0.a_2.c(composerImpl, baseModifier)
            // First row of the body: two DrawBackdrops built from identical arguments, so the two
            // blocks get identical treatment inside the row.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            app.tasks2.ComposerUtils.set(firstRowPolicy, setPolicy, composerImpl)
            app.tasks2.ComposerUtils.set(firstRowLocals, setLocals, composerImpl)
            if (composerImpl.inserting || composerImpl.rememberedValue() != firstRowHash) {
                run { composerImpl.updateRememberedValue(firstRowHash); composerImpl.apply(firstRowHash, setHash) }
            }
            app.tasks2.ComposerUtils.set(firstRowMaterialized, setModifier, composerImpl)
            DrawBackdrop(d_2.c(d_2.d(rowScope.b(baseModifier, 1.0f, true), largeHeight), 1.0f), null, null, composerImpl, 0, 6)
            DrawBackdrop(d_2.c(d_2.d(rowScope.b(baseModifier, 1.0f, true), largeHeight), 1.0f), null, null, composerImpl, 0, 6)
            composerImpl.endNode()
            val secondRowPolicy = z0_2.a(J.m_2.g(AbstractEncoder.spacing(composerImpl).itemSpacing), rowAlignment, composerImpl, 48)
            val secondRowKey = composerImpl.compositeKeyHashCode
            val secondRowHash = (secondRowKey xor (secondRowKey ushr 32)).toInt()
            val secondRowLocals = composerImpl.currentCompositionLocalMap
            val secondRowMaterialized = x0.a_2.c(composerImpl, baseModifier)
            // Second row of the body: two child boxes, each with a TopStart box policy and a
            // single DrawBackdrop; the first endNode after each backdrop closes its box.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            app.tasks2.ComposerUtils.set(secondRowPolicy, setPolicy, composerImpl)
            app.tasks2.ComposerUtils.set(secondRowLocals, setLocals, composerImpl)
            if (composerImpl.inserting || composerImpl.rememberedValue() != secondRowHash) {
                run { composerImpl.updateRememberedValue(secondRowHash); composerImpl.apply(secondRowHash, setHash) }
            }
            app.tasks2.ComposerUtils.set(secondRowMaterialized, setModifier, composerImpl)
            val leftBoxModifier = rowScope.b(baseModifier, 1.0f, true)
            val boxAlignment = androidx.compose.ui.Alignment.TopStart
            val leftBoxPolicy = J.q_2.d(boxAlignment, false)
            val leftBoxKey = composerImpl.compositeKeyHashCode
            val leftBoxHash = (leftBoxKey xor (leftBoxKey ushr 32)).toInt()
            val leftBoxLocals = composerImpl.currentCompositionLocalMap
            val leftBoxMaterialized = x0.a_2.c(composerImpl, leftBoxModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            app.tasks2.ComposerUtils.set(leftBoxPolicy, setPolicy, composerImpl)
            app.tasks2.ComposerUtils.set(leftBoxLocals, setLocals, composerImpl)
            if (composerImpl.inserting || composerImpl.rememberedValue() != leftBoxHash) {
                run { composerImpl.updateRememberedValue(leftBoxHash); composerImpl.apply(leftBoxHash, setHash) }
            }
            app.tasks2.ComposerUtils.set(leftBoxMaterialized, setModifier, composerImpl)
            val leftBarModifier = d_2.d(baseModifier, mediumHeight)
            val barWidth = 90f
            DrawBackdrop(d_2.o(leftBarModifier, barWidth), null, null, composerImpl, 6, 6)
            composerImpl.endNode()
            val rightBoxModifier = rowScope.b(baseModifier, 1.0f, true)
            val rightBoxPolicy = J.q_2.d(boxAlignment, false)
            val rightBoxKey = composerImpl.compositeKeyHashCode
            val rightBoxHash = (rightBoxKey xor (rightBoxKey ushr 32)).toInt()
            val rightBoxLocals = composerImpl.currentCompositionLocalMap
            val rightBoxMaterialized = x0.a_2.c(composerImpl, rightBoxModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            app.tasks2.ComposerUtils.set(rightBoxPolicy, setPolicy, composerImpl)
            app.tasks2.ComposerUtils.set(rightBoxLocals, setLocals, composerImpl)
            if (composerImpl.inserting || composerImpl.rememberedValue() != rightBoxHash) {
                run { composerImpl.updateRememberedValue(rightBoxHash); composerImpl.apply(rightBoxHash, setHash) }
            }
            app.tasks2.ComposerUtils.set(rightBoxMaterialized, setModifier, composerImpl)
            DrawBackdrop(d_2.o(d_2.d(baseModifier, mediumHeight), barWidth), null, null, composerImpl, 6, 6)
            composerImpl.endNode()
            // Closes the second row, right after the endNode that closed its right box.
            composerImpl.endNode()
            val thirdRowPolicy = z0_2.a(J.m_2.g(AbstractEncoder.spacing(composerImpl).itemSpacing), rowAlignment, composerImpl, 48)
            val thirdRowKey = composerImpl.compositeKeyHashCode
            val thirdRowHash = (thirdRowKey xor (thirdRowKey ushr 32)).toInt()
            val thirdRowLocals = composerImpl.currentCompositionLocalMap
            val thirdRowMaterialized = x0.a_2.c(composerImpl, baseModifier)
            // Third row of the body: two DrawBackdrops built from identical arguments using
            // mediumHeight, closed by the endNode right after them.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            app.tasks2.ComposerUtils.set(thirdRowPolicy, setPolicy, composerImpl)
            app.tasks2.ComposerUtils.set(thirdRowLocals, setLocals, composerImpl)
            if (composerImpl.inserting || composerImpl.rememberedValue() != thirdRowHash) {
                run { composerImpl.updateRememberedValue(thirdRowHash); composerImpl.apply(thirdRowHash, setHash) }
            }
            app.tasks2.ComposerUtils.set(thirdRowMaterialized, setModifier, composerImpl)
            DrawBackdrop(d_2.c(d_2.d(rowScope.b(baseModifier, 1.0f, true), mediumHeight), 1.0f), null, null, composerImpl, 0, 6)
            DrawBackdrop(d_2.c(d_2.d(rowScope.b(baseModifier, 1.0f, true), mediumHeight), 1.0f), null, null, composerImpl, 0, 6)
            composerImpl.endNode()
            val fourthRowPolicy = z0_2.a(J.m_2.g(AbstractEncoder.spacing(composerImpl).itemSpacing), rowAlignment, composerImpl, 48)
            val fourthRowKey = composerImpl.compositeKeyHashCode
            val fourthRowHash = (fourthRowKey xor (fourthRowKey ushr 32)).toInt()
            val fourthRowLocals = composerImpl.currentCompositionLocalMap
            val fourthRowMaterialized = x0.a_2.c(composerImpl, baseModifier)
            // Fourth row of the body: a details column with two DrawBackdrops, then one more
            // DrawBackdrop beside it. The details column and that trailing block are both passed
            // through rowScope.c with the same alignmentLine value.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            app.tasks2.ComposerUtils.set(fourthRowPolicy, setPolicy, composerImpl)
            app.tasks2.ComposerUtils.set(fourthRowLocals, setLocals, composerImpl)
            if (composerImpl.inserting || composerImpl.rememberedValue() != fourthRowHash) {
                run { composerImpl.updateRememberedValue(fourthRowHash); composerImpl.apply(fourthRowHash, setHash) }
            }
            app.tasks2.ComposerUtils.set(fourthRowMaterialized, setModifier, composerImpl)
            val detailsWeighted = rowScope.b(baseModifier, 1.0f, true)
            val alignmentLine = U0.d_2.a
            val detailsModifier = rowScope.c(detailsWeighted, alignmentLine)
            val detailsAlignment = androidx.compose.ui.Alignment.CenterHorizontally
            val detailsPolicy = z_2.a(J.m_2.g(AbstractEncoder.spacing(composerImpl).textSpacing), detailsAlignment, composerImpl, 48)
            val detailsKey = composerImpl.compositeKeyHashCode
            val detailsHash = (detailsKey xor (detailsKey ushr 32)).toInt()
            val detailsLocals = composerImpl.currentCompositionLocalMap
            val detailsMaterialized = x0.a_2.c(composerImpl, detailsModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            app.tasks2.ComposerUtils.set(detailsPolicy, setPolicy, composerImpl)
            app.tasks2.ComposerUtils.set(detailsLocals, setLocals, composerImpl)
            if (composerImpl.inserting || composerImpl.rememberedValue() != detailsHash) {
                run { composerImpl.updateRememberedValue(detailsHash); composerImpl.apply(detailsHash, setHash) }
            }
            app.tasks2.ComposerUtils.set(detailsMaterialized, setModifier, composerImpl)
            DrawBackdrop(d_2.c(d_2.d(baseModifier, lineHeight), 1.0f), null, null, composerImpl, 6, 6)
            DrawBackdrop(d_2.o(d_2.d(baseModifier, lineHeight), barWidth), null, null, composerImpl, 6, 6)
            composerImpl.endNode()
            DrawBackdrop(rowScope.c(d_2.k(rowScope.b(baseModifier, 1.0f, false), lineHeight), alignmentLine), null, null, composerImpl, 0, 6)
            // Closing order here: this endNode closes the fourth row, the next one closes the body
            // column, and the one after the last DrawBackdrop closes the root column.
            composerImpl.endNode()
            composerImpl.endNode()
            DrawBackdrop(d_2.d(d_2.c(baseModifier, 1.0f), 66f), null, null, composerImpl, 6, 6)
            composerImpl.endNode()
        } else {
            composerImpl.skipToGroupEnd()
            // On a drawn pass baseModifier is androidx.compose.ui.Modifier.a, and the caller's modifier is not read.
            // Only this skipped path passes the caller's modifier on to the scope lambda.
            baseModifier = modifier
        }
        // endRestartGroup returns null when nothing in the group can trigger a recomposition of
        // it; otherwise updateScope registers the object the composer runs to restart this group,
        // built from the recorded modifier and the caller's original changed value.
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateScope(ScreenContentLambda(baseModifier, changed, 7))
        }

    }


    /**
     * Shows a one-line label for the flight type. The text is resolved from string resources with
     * the Android context and kept in remembered state, rebuilt only on first composition or when
     * the ordinal is reported changed. Ordinal 2 yields an empty string, so an empty text is still
     * placed, and any ordinal past 3 throws NoWhenBranchMatchedException.
     */
    fun FlightTypeLabel(
        modifier: androidx.compose.ui.Modifier,
        flightType: FlightType,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        val composerImpl = composer as androidx.compose.runtime.ComposerImpl
        composerImpl.startRestartGroup(-826382074)
        // 6 marks the modifier slot static; the ordinal check writes 32 (changed) or 16 (same)
        // into slot 1 at bits 4 to 6. Example: same ordinal and no force bit give dirty and 19 = 2
        // + 16 = 18, so shouldExecute gets false.
        val dirty = changed or 6 or (if (composerImpl.changed(flightType.ordinal)) 32 else 16)
        val baseModifier: androidx.compose.ui.Modifier
        if (composerImpl.shouldExecute((dirty and 19) != 18, dirty and 1)) {
            baseModifier = androidx.compose.ui.Modifier
            val context = composerImpl.consume(androidx.compose.ui.platform.LocalContext) as Context
            // dirty and 112 isolates slot 1's bits 4 to 6; the value 32 means the ordinal was
            // reported changed, which forces the text to be rebuilt even though the slot already
            // holds one.
            val typeChanged = (dirty and 112) == 32
            var state = composerImpl.rememberedValue()
            // Composer.Empty marks a slot that has never been written, which is the first
            // composition of this group.
            if (typeChanged || state == androidx.compose.runtime.Composer.Empty) {
                val text = when (flightType.ordinal) {
                    0 -> U7.e_2.g(kb.f_2.a, AppResources.stringRes2131952032).a(context)

                    1 -> U7.e_2.g(kb.f_2.a, AppResources.stringRes2131952038).a(context)

                    2 -> ""

                    3 -> U7.e_2.g(kb.f_2.a, AppResources.stringRes2131952035).a(context)

                    else -> throw NoWhenBranchMatchedException()
                }
                state = androidx.compose.runtime.mutableStateOf(text)
                composerImpl.updateRememberedValue(state)
            }
            // The cast succeeds because this slot only ever receives the mutableStateOf created
            // just above; its value is the label string read below.
            val labelState = state as androidx.compose.runtime.MutableState<*>
            val fullWidth = d_2.c(baseModifier, 1.0f)

            val paddingsLocal = DpValueColor.value
            val labelModifier = androidx.compose.foundation.layout.c_2.n(
                androidx.compose.foundation.layout.c_2.l(fullWidth, (composerImpl.consume(paddingsLocal) as DsPaddings).contentPadding, 0f, 2),
                0f, 0f, 0f, (composerImpl.consume(paddingsLocal) as DsPaddings).contentPadding, 7
            )
            val value = labelState.value as String
            val textStyle = (composerImpl.consume(Typography.textProvider) as DSTypography).body.regular.small
            val textColor = (composerImpl.consume(ColorTokens.cache) as DsColors).secondaryText
            y4_2.b(value, labelModifier, textColor, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composerImpl, 0, 0, 131064)
        } else {
            composerImpl.skipToGroupEnd()
            // On a skip the caller's modifier is kept for the restart scope; a run replaces it
            // with the bare Modifier.
            baseModifier = modifier
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            // FlightLabelRestart is also built by FlightClassLabel, AirportInfo and DateRange,
            // each with its own second argument: 18 here, 14, 13 and 15 there.
            scope.updateScope(FlightLabelRestart(changed, 18, baseModifier, flightType))
        }

    }

    /**
     * Picks a SummaryItem per flight type. Ordinals 0 and 3 share the default icon and default
     * colors with different texts, ordinal 1 has its own icon and highlight colors, and ordinal 2
     * emits nothing. Each branch sits in its own replace group with a distinct key, so switching
     * type discards the old branch's slots instead of reusing them. Any other ordinal throws the
     * value returned by fa.a_2.o.
     */
    fun FlightTypeButton(
        modifier: androidx.compose.ui.Modifier,
        flightType: FlightType,
        onClick: Function0<Unit>,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        val composerImpl = composer as androidx.compose.runtime.ComposerImpl
        composerImpl.startRestartGroup(1634562874)
        // Slot 1 (bits 4 to 6) holds the ordinal check and slot 2 (bits 7 to 9) the onClick
        // instance check. Mask 147 covers bit 0, bit 1 and the low bit of each slot; 146 = 2 + 16
        // + 128 means all report same, the only case where shouldExecute gets false.
        val dirty =
            changed or (if (composerImpl.changed(flightType.ordinal)) 32 else 16) or (if (composerImpl.changedInstance(onClick)) 256 else 128)
        if (composerImpl.shouldExecute(((dirty and 147) != 146), (dirty and 1))) {
            val ordinal = flightType.ordinal
            val defaultIcon = AppResources.iconRes2131231141
            when (ordinal) {
                0 -> {
                    composerImpl.startReplaceGroup(-1143091972)
                    // 6 marks SummaryItem's modifier slot static. (dirty shl 9) and 0x70000 moves
                    // onClick's bits 7 to 9 up to bits 16 to 18, slot 5, matching onClick as the
                    // sixth parameter. Example: a changed onClick sets 256 (bit 8); shifted it
                    // becomes 131072 (bit 17), inside the mask.
                    SummaryItem(
                        modifier, com.bumptech.glide.ResourceStrings.stringResource(AppResources.stringRes2131952033, composerImpl), defaultIcon,
                        ColorTokens.defaultPrimary, ColorTokens.defaultSecondary, onClick, composerImpl,
                        6 or ((dirty shl 9) and 0x70000)
                    )
                    composerImpl.endReplaceGroup()
                }

                1 -> {
                    composerImpl.startReplaceGroup(-1143102376)
                    SummaryItem(
                        modifier, com.bumptech.glide.ResourceStrings.stringResource(AppResources.stringRes2131952039, composerImpl),
                        AppResources.iconRes2131231172, ColorTokens.highlightPrimary, ColorTokens.highlightSecondary,
                        onClick, composerImpl, 6 or ((dirty shl 9) and 0x70000)
                    )
                    composerImpl.endReplaceGroup()
                }

                2 -> {
                    // Ordinal 2 still opens and closes an empty replace group, so each type
                    // occupies exactly one group at this position.
                    composerImpl.startReplaceGroup(-1075472922)
                    composerImpl.endReplaceGroup()
                }

                3 -> {
                    composerImpl.startReplaceGroup(-1143081510)
                    SummaryItem(
                        modifier, com.bumptech.glide.ResourceStrings.stringResource(AppResources.stringRes2131952036, composerImpl), defaultIcon,
                        ColorTokens.defaultPrimary, ColorTokens.defaultSecondary, onClick, composerImpl,
                        6 or ((dirty shl 9) and 0x70000)
                    )
                    composerImpl.endReplaceGroup()
                }

                else -> throw fa.a_2.o(-1143103442, composerImpl, false)
            }
        } else {
            composerImpl.skipToGroupEnd()
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            // The restart object captures the caller's modifier, type, onClick and the caller's
            // changed value, not the locally widened dirty bits.
            scope.updateScope(ComposeLambda(modifier, flightType, onClick, changed, 12))

        }
    }


    // Shown while the airline logo loads, when it fails and when there is no logo
    private val airlineLogoPlaceholder: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(DsColors.graphicsBorderSecondary)
        )
    }

    /**
     * A vertically scrollable, centered column: a warning image scaled to fill a 210 dp height, a
     * heading, a body text and a full-width primary button. Only the button reacts to input, and
     * it calls onConfirm directly, leaving any dismissal to the caller. verticalScroll comes
     * before padding, so the padding scrolls with the content. The scroll state is remembered
     * here, so the position resets when the composable leaves composition.
     */
    @Composable
    fun showChangeWarning(
        modifier: Modifier,
        onConfirm: () -> Unit
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(DsPaddings.L),
            verticalArrangement = Arrangement.spacedBy(DsPaddings.L),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(Icon.icon_warning),
                contentDescription = "change flight warning",
                modifier = Modifier
                    .height(210.dp)
                    .fillMaxWidth(),
                contentScale = ContentScale.FillHeight
            )
            Text(
                text = stringResource(Strings.attention),
                modifier = Modifier.fillMaxWidth(),
                style = DSTypography.heading.style,
                color = DsColors.textPrimary,
                textAlign = TextAlign.Center
            )
            Text(
                text = stringResource(Strings.restart_search_attention),
                modifier = Modifier.fillMaxWidth(),
                style = DSTypography.body.style,
                color = DsColors.textPrimary,
                textAlign = TextAlign.Center
            )
            ui.button.DsButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(Strings.confirm_btn),
                style = ButtonStyles.Primary,
                onClick = onConfirm
            )
        }
    }

    /**
     * Loads a round airline logo from cdnHost by appending a fixed logo path that contains the
     * airline code. With no airline or no code the URL is null and the 40 dp placeholder is drawn
     * directly; while loading or on failure RemoteImage shows the same placeholder. The URL is
     * remembered keyed on airline and cdnHost. size and modifier are applied to the RemoteImage
     * branch, while the placeholder keeps its own 40 dp size.
     */
    @Composable
    fun AirlineLogo(
        modifier: Modifier = Modifier,
        airline: KAirline?,
        cdnHost: String,
        size: Dp = 40.dp
    ) {
        val logoUrl = remember(airline, cdnHost) {
            mutableStateOf(
                airline?.code?.let { code -> "$cdnHost/airline/logo/$code-square@2x.png" }
            )
        }
        if (logoUrl.value != null) {
            RemoteImage(
                modifier = modifier
                    .size(size)
                    .clip(CircleShape),
                url = logoUrl.value!!,
                contentDescription = "airline logo",
                placeholder = airlineLogoPlaceholder,
                error = airlineLogoPlaceholder,
                contentScale = ContentScale.FillBounds
            )
        } else {
            airlineLogoPlaceholder()
        }
    }

    /**
     * Rose primary tag in small size with the additional-items text; it has no click handling of
     * its own.
     */
    @Composable
    fun AdditionalItemsTag(modifier: Modifier) {
        Tag(
            modifier = modifier,
            text = stringResource(Strings.additional_items),
            color = TagColor.Rose,
            size = TagSizes.S,
            type = TagType.Primary
        )
    }

    /**
     * An empty info string renders nothing; otherwise the tag text is the format_additional
     * resource filled with info.
     */
    @Composable
    fun AdditionalInfoTag(modifier: Modifier, info: String) {
        if (info.isNotEmpty()) {
            Tag(
                modifier = modifier,
                text = stringResource(Strings.format_additional, info),
                color = TagColor.Grey,
                size = TagSizes.S,
                type = TagType.Primary
            )
        }
    }

    /**
     * Grey secondary tag in medium size with the clear-filters text; any click handling comes from
     * the modifier the caller passes.
     */
    @Composable
    fun ClearFiltersTag(modifier: Modifier) {
        Tag(
            modifier = modifier,
            text = stringResource(Strings.clear_filters),
            color = TagColor.Grey,
            size = TagSizes.M,
            type = TagType.Secondary
        )
    }

    /**
     * Lays out one flight result top to bottom: airline logos, a row with number and class on the
     * left and tags on the right, an optional tariff link, the flight-type button, dates, the two
     * airports, connections and the luggage block. Every click becomes a FlightCardEvent carrying
     * this flight and goes to onEvent. animateContentSize makes the card resize smoothly when
     * parts appear or vanish, such as the tariff link.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun FlightCard(
        modifier: Modifier,
        flight: FlightItem,
        cdnHost: String,
        onEvent: (FlightCardEvent) -> Unit
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .animateContentSize(),
            verticalArrangement = Arrangement.spacedBy(DsPaddings.L),
            horizontalAlignment = Alignment.Start
        ) {
            AirlinesRow(Modifier, flight.airlines, cdnHost)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weights 2 and 3 split the width left after the spacer: with a 520 dp row and a
                // 20 dp spacer, the text column gets 200 dp and the tag flow 300 dp.
                Column(
                    modifier = Modifier.weight(2f),
                    verticalArrangement = Arrangement.spacedBy(DsPaddings.XS),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Remembered with onEvent and flight as keys, so FlightNumber gets the same
                    // lambda instance across recompositions instead of a fresh one each pass; the
                    // other click handlers in this card follow the same pattern.
                    val onSeveralNumbersClick = remember(onEvent, flight) {
                        { onEvent(FlightCardEvent.SeveralNumbersClick(flight)) }
                    }
                    FlightNumber(Modifier, flight.flightNumbers, onSeveralNumbersClick)
                    flight.flightClass?.let { flightClass ->
                        FlightClassLabel(Modifier, flightClass)
                    }
                }
                Spacer(Modifier.width(DsPaddings.M))
                // FlowRow wraps tags onto new lines when they exceed their 3/5 share, aligns them
                // to the end and spaces wrapped lines by the small padding.
                FlowRow(
                    modifier = Modifier.weight(3f),
                    horizontalArrangement = Arrangement.End,
                    verticalArrangement = Arrangement.spacedBy(DsPaddings.S)
                ) {
                    FlightTags(flight = flight, onEvent = onEvent)
                }
            }
            val tariffName = flight.tariffName
            // Both a null and an empty tariff name hide the tariff link, and no click handler is
            // remembered for them.
            if (tariffName != null && tariffName.isNotEmpty()) {
                val onTariffClick = remember(onEvent, flight) {
                    { onEvent(FlightCardEvent.TariffClick(flight)) }
                }
                renderTariffItem(Modifier, tariffName, onTariffClick)
            }
            val onFlightTypeClick = remember(onEvent, flight) {
                { onEvent(FlightCardEvent.FlightTypeClick(flight)) }
            }
            // flightType goes through unchanged; FlightTypeButton chooses the content by ordinal
            // and shows nothing for ordinal 2.
            FlightTypeButton(Modifier.fillMaxWidth(), flight.flightType, onFlightTypeClick)
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(DsPaddings.M),
                horizontalAlignment = Alignment.Start
            ) {
                DateRange(flight.departureDate, flight.arrivalDate)
                Row(
                    horizontalArrangement = Arrangement.spacedBy(DsPaddings.M),
                    verticalAlignment = Alignment.Top
                ) {
                    // Both airport boxes take weight 1, so departure and arrival each keep half
                    // the width even when one airport is null and its box stays empty.
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        flight.departureAirport?.let { airport ->
                            AirportInfo(Modifier, airport)
                        }
                    }
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        flight.arrivalAirport?.let { airport ->
                            AirportInfo(Modifier, airport)
                        }
                    }
                }
                val onConnectionsClick = remember(flight, onEvent) {
                    { onEvent(FlightCardEvent.ConnectionsClick(flight)) }
                }
                // The number shown comes from flight.totalDuration through connectionCount, while
                // flight.connections only reaches ConnectionsContent.
                Connections(Modifier, flight.connections, flight.totalDuration, onConnectionsClick)
            }
            // A null flight.luggage makes FlightRow use its two-column layout; a present one adds
            // the extra-luggage column.
            FlightRow(Modifier, flight.departurePoint, flight.arrivalPoint, flight.luggage)
        }
    }

    /**
     * String resource handles used by this object's composables, read as plain values; month_00
     * through month_11 are the twelve full month names in order.
     */
    private object Strings {
        val others = resource.ds.Res.string.airline_utils_o
        val another = resource.ds.Res.string.airline_utils_another
        val and = resource.ds.Res.string.and
        val showCaptionMore = resource.ds.Res.string.showCaptionMore
        val month_00 = resource.ds.Res.string.month_00_full
        val month_01 = resource.ds.Res.string.month_01_full
        val month_02 = resource.ds.Res.string.month_02_full
        val month_03 = resource.ds.Res.string.month_03_full
        val month_04 = resource.ds.Res.string.month_04_full
        val month_05 = resource.ds.Res.string.month_05_full
        val month_06 = resource.ds.Res.string.month_06_full
        val month_07 = resource.ds.Res.string.month_07_full
        val month_08 = resource.ds.Res.string.month_08_full
        val month_09 = resource.ds.Res.string.month_09_full
        val month_10 = resource.ds.Res.string.month_10_full
        val month_11 = resource.ds.Res.string.month_11_full
        val total = resource.ds.Res.string.filter_total
        val s1 = resource.ds.Res.string.avia_airresult_connect_s1
        val s2 = resource.ds.Res.string.avia_airresult_connect_s2
        val s3 = resource.ds.Res.string.avia_airresult_connect_s3
        val choose_others_places = resource.ds.Res.string.choose_others_places
        val business = resource.ds.Res.string.business
        val economy = resource.ds.Res.string.economy
        val flight_from = resource.ds.Res.string.airline_list_week_from_desc
        val Airlines = resource.ds.Res.string.airline_search_airlines
        val Single = resource.ds.Res.string.airline_utils_one
        val airline_search_airlink = resource.ds.Res.string.airline_search_airlink
        val Electronic = resource.ds.Res.string.airline_utils_e
        val Connect = resource.ds.Res.string.airline_utils_c
        val airline_airline_list = resource.ds.Res.string.airline_list
        val monthUnknown = resource.ds.Res.string.unknown_title
        val Rostov = resource.ds.Res.string.airport_city_rnd
        val carry_on_luggage = resource.ds.Res.string.carry_on_luggage
        val baggage_prezent = resource.ds.Res.string.baggage_prezent
        val baggage = resource.ds.Res.string.baggage
        val additional_items = resource.ds.Res.string.additional_items
        val format_additional = resource.ds.Res.string.format_additional
        val clear_filters = resource.ds.Res.string.clear_filters
        val attention = resource.ds.Res.string.attention
        val restart_search_attention = resource.ds.Res.string.restart_search_attention
        val confirm_btn = resource.ds.Res.string.confirm_btn
        val yes = resource.ds.Res.string.yes
        val no = resource.ds.Res.string.no
        val all_tariffs = resource.ds.Res.string.all_tariffs
        val pieces = resource.ds.Res.string.pieces
        val piecesS = resource.ds.Res.string.piece
    }

    /** The flight screen's bottom sheet (BottomSheetContent), as its restart lambda reruns it. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun flightScreen(state: androidx.compose.runtime.MutableState<*>, onEvent: Function1<*, *>, composer: androidx.compose.runtime.Composer, changed: Int) =
        BottomSheetContent(state as androidx.compose.runtime.MutableState<FlightState>, onEvent as Function1<*, Unit>, composer, changed)
}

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
    // Clip runs before background and clickable, so the fill and the ripple both follow the card
    // shape. Padding comes last, so the touch area and ripple also cover the padded margin around
    // icon and text. The interaction source is remembered so it survives recomposition.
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
        // Icon and text share iconColor; color is used only for the background fill.
        AppIcon(Modifier, icon, IconSize.L, iconColor)
        val bodyStyle = LocalAppTypography.current.base.regular.body
        // Body style with the platform font padding kept
        val textStyle = remember(bodyStyle) {
            mutableStateOf(bodyStyle.copy(platformStyle = PlatformTextStyle(includeFontPadding = true)))
        }
        Text(text = text, modifier = Modifier, color = iconColor, style = textStyle.value)
    }
}

/**
 * One label per flight type; unlike FlightTypeLabel, ordinal 2 has its own label here. Any ordinal
 * past 3 throws NoWhenBranchMatchedException.
 */
@Composable
fun FlightTypeSection(modifier: Modifier, flightType: FlightType) {
    // Branches follow the declaration order of FlightType
    when (flightType.ordinal) {
        0 -> OneWayLabel(modifier)
        1 -> SeparateTicketsLabel(modifier)
        2 -> OneStopLabel(modifier)
        3 -> MultipleOneWayLabel(modifier)
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Secondary-colored title above ExtraLuggageItems, stacked with small spacing over the width it is
 * given; inside FlightRow that is half the row.
 */
@Composable
fun ExtraLuggageSection(modifier: Modifier, extraLuggage: ExtraLuggage) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(LocalAppDimens.current.small)
    ) {
        Text(
            text = ResourceStrings.stringResource(AppStrings.extraLuggageTitle, currentComposer),
            color = LocalAppColors.current.textSecondary,
            style = LocalAppTypography.current.base.regular.label
        )
        ExtraLuggageItems(extraLuggage = extraLuggage)
    }
}

/**
 * Stacks the title, then toLuggage through SideColumn, then fromLuggage through LuggageColumn.
 * Display order is the reverse of the parameter order, so swapping the arguments swaps the two
 * lines.
 */
@Composable
fun BaggageRow(modifier: Modifier, fromLuggage: Luggage, toLuggage: Luggage) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(LocalAppDimens.current.small)
    ) {
        Text(
            text = ResourceStrings.stringResource(AppStrings.luggageTitle, currentComposer),
            color = LocalAppColors.current.textSecondary,
            style = LocalAppTypography.current.base.regular.label
        )
        SideColumn(luggage = toLuggage)
        LuggageColumn(luggage = fromLuggage)
    }
}

/**
 * Same title and contents as BaggageRow, but the two luggage parts sit side by side with weight 1
 * each, so each gets half the width; toLuggage is again placed first.
 */
@Composable
fun TwoColumnRow(modifier: Modifier = Modifier, fromLuggage: Luggage, toLuggage: Luggage) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(LocalAppDimens.current.small)
    ) {
        Text(
            text = ResourceStrings.stringResource(AppStrings.luggageTitle, currentComposer),
            color = LocalAppColors.current.textSecondary,
            style = LocalAppTypography.current.base.regular.label
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            SideColumn(Modifier.weight(1f), toLuggage)
            LuggageColumn(Modifier.weight(1f), fromLuggage)
        }
    }
}

/**
 * Fills LuggageLayout's two slots with the luggage title and the description, in that order.
 */
@Composable
fun SideColumn(modifier: Modifier = Modifier, luggage: Luggage) {
    LuggageLayout(
        modifier,
        { Text(text = luggage.title) },
        { Text(text = luggage.description) }
    )
}

/**
 * A full-width box 1 dp tall with a line across its vertical middle, at y = height / 2, in the
 * divider color. The color is read before drawBehind because a composition local cannot be read
 * inside the draw lambda.
 */
@Composable
fun DrawColorBackground(modifier: Modifier) {
    val color = LocalAppColors.current.divider
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(1.dp)
            .drawBehind {
                drawLine(
                    color = color,
                    start = Offset(0f, size.height / 2),
                    end = Offset(size.width, size.height / 2)
                )
            }
    )
}

/**
 * Draws a vertical line down the horizontal middle of the box in the divider color. The box sets
 * no size of its own, so the line shows only when the caller's modifier gives it height: with 40
 * dp height and 2 dp width it runs at x = 1 dp from 0 to 40 dp.
 */
@Composable
fun DrawColorOverlay(modifier: Modifier) {
    val color = LocalAppColors.current.divider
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

/**
 * Transfer info and its extra-large spacer appear only for a segment with transferInfo; departure
 * iata and city are passed as nullable, so a missing departure airport still shows the transfer
 * block. The airline row follows with a large spacer, then the departure and arrival rows, where
 * the boolean marks which one is the departure.
 */
@Composable
fun FlightDetailsCard(full: SegmentDetails) {
    Column(modifier = Modifier.fillMaxWidth()) {
        val transferInfo = full.transferInfo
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

@Composable
fun showAirportDateCard(
    modifier : Modifier,
    airport: Airport2?,
    dateTime: DateTime?,
    highlighted : Boolean
){
    // Height IntrinsicSize.Min lets the timeline column's fillMaxHeight stretch to the tallest
    // sibling, the date or airport text, instead of the whole available height.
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
                // When highlighted, the bordered box fills the rest of the timeline column below
                // the ring, minus an xxs bottom padding; the matching xs spacer under the row is
                // added further down.
                if (highlighted)
                    showBorderedBox(
                        Modifier.fillMaxWidth().fillMaxHeight()
                            .padding(bottom = LocalPaddingTokens.current.xxs)
                    )
            }

            // A null dateTime or airport leaves its part out and the remaining parts keep their
            // order and spacing.
            dateTime?.let{
                showDateTime(
                    dateTime = dateTime
                )
            }

            airport?.let {
                showAirport(
                    airport = airport
                )
            }
        }
        if (highlighted)
            Spacer(Modifier.height(LocalPaddingTokens.current.xs))
    }
}

/**
 * Picks the luggage caption by status. Active chooses a resource by the hand and checked amounts
 * and passes it with them to C; NoBreach shows the planned resource through B; anything else, null
 * included, shows the no-allowance resource. The last two use the inverse white text color, Active
 * the secondary one.
 */
@Composable
fun showStatusLabel(
    modifier : Modifier = Modifier,
    luggage : KLuggage?
){
    when(luggage?.status){
        LegStatus.Active -> {
            // luggage is non-null here because its status matched Active.
            val hand = luggage!!.handAmount
            val check = luggage.checkedAmount

            // check == 0 is tested first, so both amounts zero pick the hand-only resource with 0.
            // Examples: hand 1 and check 0 give hand-only, hand 0 and check 2 give checked-only,
            // hand 1 and check 2 give the combined resource with both numbers.
            val content = when {
                check == 0 -> C(Strings.luggage_hand_only, hand)
                hand == 0 -> C(Strings.luggage_checked_only, check)
                else -> C(Strings.luggage_hand_and_checked, hand, check)
            }

            androidx.compose.material.Text(content, modifier, color = LocalColorTokens.current.textSecondary, style = LocalTypography.current.body.small.regular)
        }
        LegStatus.NoBreach -> {
            androidx.compose.material.Text(
                B(Strings.luggage_planned),
                modifier,
                color = LocalColorTokens.current.textInverseWhite,
                style = LocalTypography.current.body.small.regular,
            )
        }
        else -> {
            androidx.compose.material.Text(
                B(Strings.no_allowance),
                modifier,
                color = LocalColorTokens.current.textInverseWhite,
                style = LocalTypography.current.body.small.regular
            )
        }
    }
}

/**
 * Puts the status label into the leading slot of LayoutWithSlots and leaves the content slot
 * empty, so only the label is placed.
 */
@Composable
fun showLegHeader(
    modifier : Modifier = Modifier,
    leg: KLuggage?
){
    LayoutWithSlots (
        modifier,
        leadingIcon = {
            showStatusLabel(
                luggage = leg
            )
        },
        content = {
        }
    )
}

/**
 * A tertiary header caption above a row that shows the destination side first and the origin's
 * status label second, spaced by xs.
 */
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
        androidx.compose.material.Text(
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

/**
 * Logo beside a column of airline name (only when an airline exists), a duration line and leg
 * details. The duration line fills Strings.duration with formatDuration's output, so a null
 * duration shows "--:--" inside it.
 */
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
            airline?.let {
                androidx.compose.material.Text(
                    airline.name,
                    color = LocalColorTokens.current.textSecondary,
                    style = LocalTypography.current.heading.subtitle
                )
            }
            val value = C(
                Strings.duration,
                formatDuration(duration)
            )
            androidx.compose.material.Text(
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

/**
 * Formats day-month and time through the remembered formatters, then shows the time above the date
 * in the secondary color and the date below in a smaller tertiary style.
 */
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
        androidx.compose.material.Text(
            time,
            color = LocalColorTokens.current.textSecondary,
            style = LocalTypography.current.body.medium.regular
        )
        androidx.compose.material.Text(
            dayMonth,
            color = LocalColorTokens.current.textTertiary,
            style = LocalTypography.current.body.small.regular
        )
    }
}

/**
 * Delegates to renderAirportHeader with xxs spacing and the medium body style.
 */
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

/**
 * TAKEOFF has its own icon, LANDED and ARRIVED share a second, and every other status including
 * null uses a third; each comes as a dark and a light drawable chosen by isDark. The TAKEOFF icon
 * is tinted with the secondary text color, the others with iconPrimary.
 */
@Composable
fun drawFlightTypeIcon(modifier: Modifier = Modifier, legStatus: LegStatus?, isDark: Boolean) {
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

/**
 * A 12 dp ring: clip and border use the same CircleShape, so the 2 dp border traces a circle and
 * the inside is left unfilled.
 */
@Composable
fun Divider(modifier: Modifier = Modifier) {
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

/**
 * Grey primary caption in medium size with the months resource text.
 */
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

/**
 * An empty text renders nothing; otherwise the caption is the text_with_s resource filled with
 * text.
 */
@Composable
fun OptionalText(modifier: Modifier = Modifier, text: String) {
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
  // The URL combines a fixed asset host with the airline's IATA code and is remembered per
  // airline; a null code passes a null URL to CoilImage.
  val airlineUrl by remember(airline) {
    mutableStateOf(
      airline.iata?.let {
        "https://assets.cdn.example/airline/logo/$it@2x.png"
      }
    )
  }

  // Placeholder and error painters are transparent, so a loading or failed logo leaves an empty
  // gap 160 dp wide rather than a visible shape.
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
  // Negative spacing of -s makes each icon overlap the previous one by s: with three icons and s =
  // 8 dp the row is 16 dp narrower than their summed widths.
  Row(
    horizontalArrangement = Arrangement.spacedBy(-(paddingTokens.s)),
    verticalAlignment = Alignment.CenterVertically,
    modifier = modifier
  ) {
    repeat(items.size) {
      AirlineIcon(airline = items[it], offset = 0f)
    }
  }
}

/**
 * Secondary-colored city text; the default style is the small heading, and renderAirportHeader
 * passes its own style with automatic hyphenation.
 */
@Composable
fun CityName(modifier: Modifier = Modifier, cityName: String, typography: TextStyle = textProvider.heading.small) {
  Text(text = cityName, modifier = modifier, color = dsColors.textSecondary, style = typography)
}

/**
 * Full-width secondary title with horizontal and bottom padding of size m from the
 * flight_info_title resource.
 */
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

/**
 * Kotlin's uppercase() uses the invariant locale, so the result does not depend on the device
 * language.
 */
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
  // Title and message are chosen as a pair by type: UNKNOWN gives the cannot-update texts, SUCCESS
  // the status-changed texts with the alternative-flight hint.
  val (title, message) = when (type) {
    SearchState.UNKNOWN -> stringResource(id = R.string.cannot_update_the_flight_status) to stringResource(id = R.string.the_flight_number_travel_at_displays)
    SearchState.SUCCESS -> stringResource(id = R.string.flight_status_changed) to stringResource(id = R.string.you_can_choose_an_alternative_flight_with_the_search_button)
  }

  // The banner is always closable, medium size and full width; closing only calls onCloseClicked,
  // so hiding it is up to the caller.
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

/**
 * Orange secondary action button with the book text, an info icon before and a hint icon after;
 * taps go to onHintClick.
 */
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

/**
 * Purple secondary caption in medium size with the thirty_days resource text.
 */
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

/**
 * Places leadingIcon then content in a vertically centered row, xs apart. A slot that emits
 * nothing adds no child and so no gap.
 */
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
    leadingIcon()
    content()
  }
}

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
        // City and label each appear only when non-empty, so an airport with neither leaves an
        // empty column.
        if (airport.cityName.isNotEmpty())
            CityName(cityName = airport.cityName, typography = style.copy(hyphens = Hyphens.Auto))
        // formatAirportLabel runs twice, once for the check and once for the text; each call keeps
        // its own remembered slot keyed on the airport, so both return the same string.
        if (formatAirportLabel(airport).isNotEmpty()) {
            Text(
                text = formatAirportLabel(airport),
                modifier = Modifier,
                color = LocalColors.current.textSecondary,
                style = app.designsystem.theme.LocalTypography.current.body.regular.small,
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
    // The text is the tariff label resource, a space and the name, cut to one line with an
    // ellipsis; it is underlined and clickable with a ripple.
    val color = LocalColors.current.textSecondary
    // Underline drawn in the text color, recreated only when the color changes
    val drawUnderline: DrawScope.() -> Unit = remember(color) {
        { drawLine(color, Offset(0f, size.height), Offset(size.width, size.height)) }
    }
    // The underline is drawn at y = size.height, along the bottom edge of the text box, in the
    // same color as the text.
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
        style = app.designsystem.theme.LocalTypography.current.body.regular.small,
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
        // This when is used as a value, so it must stay exhaustive over ServiceKind; a new kind
        // also needs a branch in the text when below.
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
        app.designsystem.icon.AppIcon(image = icon.value, size = AppIconSize.M, tint = appColors().textSecondary)
        Column(verticalArrangement = Arrangement.spacedBy(appSpacing().extraSmall)) {
            when (item.kind) {
                // Included shows the rule only when present; Paid shows url through OptionalText,
                // which also hides an empty string.
                ServiceKind.Included -> if (rule != null) showFormattedText(Modifier, rule)
                ServiceKind.Paid -> if (url != null) OptionalText(Modifier, url)
            }
            // needTooltip adds the rose label between the kind text and the duration line.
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

/**
 * Grey tertiary tag in medium size with the no-data text, used as the empty state.
 */
@Composable
fun renderEmptyState(modifier: Modifier) {
    app.designsystem.tag.Tag(
        modifier = modifier,
        text = stringResource(AppRes.noDataFound),
        color = app.designsystem.tag.model.TagColor.Grey,
        size = TagSize.M,
        type = app.designsystem.tag.model.TagType.Tertiary,
    )
}

/**
 * For stops above 0 the plural resource is chosen by stops and filled with the same number, e.g. 2
 * picks the form for 2 and inserts 2; zero or a negative count shows showTitle instead.
 */
@Composable
fun renderStopsLink(stops: Int, onClick: () -> Unit) {
    if (stops > 0) {
        LinkButton(
            modifier = Modifier,
            text = pluralStringResource(AppRes.stops, stops, stops),
            style = LinkButtonStyle.DashLink,
            color = ButtonColor.Default,
            size = app.designsystem.button.model.ButtonSize.M,
            onClick = onClick,
        )
    } else showTitle(Modifier)
}

/**
 * A result card for a FlightConnection: logos and disclaimer, then times and dates, the two cities
 * in equal halves and an optional separator, then the luggage block. animateContentSize resizes
 * the card smoothly when content changes.
 */
@Composable
fun renderFlightCard(modifier: Modifier = Modifier, flight: FlightConnection) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .animateContentSize(),
        verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.large),
    ) {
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
                Box(modifier = Modifier.weight(1f)) {
                    flight.departureCity?.let { CityName(cityName = it) }
                }
                Box(modifier = Modifier.weight(1f)) {
                    flight.arrivalCity?.let { CityName(cityName = it) }
                }
            }

            // A null directFlight counts as false, which leaves the separator out.
            showSeparator(Modifier, flight.directFlight ?: false)
        }

        // A null extraLuggage makes FlightRow use its two-column layout.
        FlightRow(Modifier, flight.luggage, flight.handLuggage, flight.extraLuggage)
    }
}

/**
 * Secondary small body text with the disclaimer resource, shown under the airline logos in
 * renderFlightCard.
 */
@Composable
fun renderDisclaimer(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(AppRes.disclaimer),
        modifier = modifier,
        color = LocalColors.current.textSecondary,
        style = app.designsystem.theme.LocalTypography.current.body.regular.small,
    )
}

@Composable
internal fun showAirlineLogos(
    airlines: SharedList<Airline>,
) {
    // Exactly one airline shows its logo; exactly two show both logos joined by the separator
    // text; any other count, zero included, shows three plane icons of sizes XS, M and XL instead
    // of logos.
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
                // Indexes 0 and 1 exist because this branch runs only for size 2; both values are
                // remembered with the list as key.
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

/**
 * Puts the time and date texts into a Layout inside a 1 dp dashed border with transparent
 * background, small horizontal and extra-small vertical padding; how they are placed is decided by
 * TimeDateMeasurePolicy with the small spacing as gap.
 */
@Composable
internal fun showTimeAndDate(
    effectKey2: Modifier,
    date: String,
    time: String,
    onMeasured: (Int) -> Unit,
    effectKey1: Boolean,
) {
    val gap = DsTheme.spacing.small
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

    // The layoutId strings "time" and "date" are how the policy tells the two texts apart, so a
    // renamed id here needs the same name in the policy. The time text drops font padding so its
    // box hugs the glyphs.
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

/**
 * Shows a Material divider inside ConnectionsContent only when effectKey1 is true; otherwise the
 * content emits nothing.
 */
@Composable
internal fun showSeparator(
    effectKey2: Modifier = Modifier,
    effectKey1: Boolean,
) {
    ConnectionsContent(connections = null) {
        if (effectKey1) {
            androidx.compose.material3.Divider()
        }
    }
}

/**
 * Primary medium body text with the flight details title, keeping platform font padding.
 */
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
    // The stroke lambda is remembered per color; 1.dp.toPx() runs inside the draw scope, so the
    // stroke width follows the current density.
    val color = ColorTokens.cache.current.divider
    val onDraw: DrawScope.() -> Unit = remember(color) {
        { drawRect(color = color, style = Stroke(width = 1.dp.toPx())) }
    }
    Canvas(
        modifier = modifier,
        onDraw = onDraw,
    )
}

/**
 * Secondary medium text showing formatDuration's output, "--:--" for null minutes.
 */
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
    // Examples: name "Central" with iata "CEN" gives "Central (CEN)"; an empty iata gives
    // "Central"; an empty name gives an empty string even when an iata is present. The result is
    // remembered per airport.
    return remember(airport) {
        mutableStateOf(
            airport.name.let {
                if (it.isNotEmpty() && airport.iata.isNotEmpty()) "$it (${airport.iata})" else it
            },
        )
    }.value
}

/**
 * The tooltip text is luggage.toString(), so what appears depends entirely on ExtraLuggage's
 * toString; tooltipHeaderContent fills the leading slot.
 */
@Composable
fun showTooltip(modifier: Modifier = Modifier, luggage: ExtraLuggage) {
    LayoutWithSlots(
        modifier = modifier,
        leadingIcon = tooltipHeaderContent,
        content = { Text(text = luggage.toString()) },
    )
}

@Composable
fun formatDuration(minutes: Int?): String {
    val context = LocalContext.current
    // Keyed on minutes only; the context captured at the first computation is reused, so a context
    // change alone does not re-format the text.
    return remember(minutes) {
        mutableStateOf(
            if (minutes == null) {
                "--:--"
            } else {
                buildString {
                    // Example: 1565 minutes give 1 day (1440), then 125 left give 2 hours and 5
                    // minutes, joined by spaces from the three resources. 0 minutes append nothing
                    // and return an empty string. Kotlin's / and % truncate toward zero, so -90
                    // gives hours -1 and minutes -30.
                    val days = minutes / 1440
                    val hours = (minutes % 1440) / 60
                    val remainingMinutes = (minutes % 1440) % 60
                    if (days != 0) {
                        append(StringDesc.ResourceFormatted(Strings.durationDays, days).toString(context))
                    }
                    if (hours != 0) {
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
    // A null flight or an active text loader shows the placeholder; a FlightDetailsCard goes to
    // FlightCard, a FlightShortCard to renderFlightCard, and any other ItemKey renders nothing.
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
    // The when has no else, so it must cover every FlightClass. The chosen resource is remembered
    // per class, but stringResource resolves it on every composition, so a language change still
    // updates the text.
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

    // The suspend callback forwards each effect together with the current context to
    // navigatorBridge.navigate; it is remembered per navigatorBridge and context.
    val onEffect: suspend (Any?) -> Unit = remember(navigatorBridge, context) {
        { effect -> navigatorBridge.navigate(context, effect) }
    }
    // onViewEvent is called on every composition of this function, each time with the same
    // remembered callback unless its keys changed.
    controller.onViewEvent(onEffect)
}

/**
 * Passes Ed.m_2.f a modifier, padding values and spacing derived from DsPaddings.m, plus an
 * AuthFeatureImpl holding legs as the item callback. The bitmask covers the modifier as static,
 * legs in slot 1 and a constant host string in slot 2. The restart object captures the modifier,
 * legs and the caller's changed value.
 */
fun LegsList(modifier: androidx.compose.ui.Modifier, legs: SharedList, composer: androidx.compose.runtime.Composer, changed: Int) {
    composer as androidx.compose.runtime.ComposerImpl
    composer.startRestartGroup(18251842)

    // Slot 1 (bits 4 to 6) reports legs by instance, slot 2 (bits 7 to 9) a constant host string
    // compared with the value the composer stored. Mask 0x93 is 147; 146 means both slots read
    // same and no force bit, the only case where shouldExecute gets false.
    val changed2 = changed or 6 or (if (composer.changedInstance(legs)) 32 else 16) or
            (if (composer.changed("https://assets.cdn.example")) 256 else 128)
    // __composable keeps the caller's modifier only on a skip; a run swaps in the bare Modifier,
    // and whichever it holds is what the restart scope captures.
    var __composable = modifier
    if (composer.shouldExecute((changed2 and 0x93) != 146, changed2 and 1)) {
        __composable = androidx.compose.ui.Modifier
        val modifier2 = androidx.compose.foundation.layout.d_2.c(__composable, 1f)

        val dsPaddings = composer.consume(PaddingTokens.cache) as DsPaddings
        val paddingValues = androidx.compose.foundation.layout.c_2.c(
                dsPaddings.m,
                0f,
                dsPaddings.m,
                (composer.consume(PaddingTokens.cache) as DsPaddings).m,
                2)
        val insets = J.m_2.g(
                (composer.consume(PaddingTokens.cache) as DsPaddings).m)
        // Both checks must run: changedInstance advances the composer's slot reader
        val invalid = ((changed2 and 0x380) == 256) or composer.changedInstance(legs)
        var obj5 = composer.rememberedValue()
        // Composer.Empty on first composition forces the object to be built even when both change
        // checks are false.
        if (invalid || obj5 == androidx.compose.runtime.Composer.Empty) {
            obj5 = AuthFeatureImpl(0, legs)
            composer.updateRememberedValue(obj5)
        }
        @Suppress("UNCHECKED_CAST")
        Ed.m_2.f(
                modifier2,
                null,
                paddingValues,
                insets,
                null, null, false, null,
                obj5 as Function1<Any?, Unit>,
                composer, 0, 490)
    } else {
        composer.skipToGroupEnd()
    }

    val endRestartGroup = composer.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(AnnotationKind(__composable, legs, changed, 0))
    }
}

/**
 * No airlines emit an empty replace group, one airline its logo, more than one the overlapping
 * ItemList; each case has its own group key, so a change in count discards the previous case's
 * slots.
 */
fun AirlinesRow(airlines: SharedList, composer: androidx.compose.runtime.Composer, changed: Int) {
    composer as androidx.compose.runtime.ComposerImpl
    composer.startRestartGroup(2104559878)
    var changed = changed
    // dirty keeps the caller's value before any local checks, and it is what the restart object
    // receives.
    val dirty = changed
    changed = changed or if (composer.changedInstance(airlines)) 32 else 16
    // The host string is compared only when the caller left slot 2 (bits 7 to 9, mask 384) unset;
    // a mark already set by the caller is kept.
    if ((changed and 384) == 0) {
        changed = changed or if (composer.changed("https://assets.cdn.example")) 256 else 128
    }
    val skip = changed and 1
    if (composer.shouldExecute((changed and 147) != 146, skip)) {
        val modifier = androidx.compose.ui.Modifier
        if (airlines.isEmpty()) {
            composer.startReplaceGroup(-989102726)
            composer.endReplaceGroup()
        } else {
            if (airlines.size == 1) {
                composer.startReplaceGroup(-989064751)
                // changed and 910 keeps bits 1 to 3 and 7 to 9 (2 + 4 + 8 + 128 + 256 + 512) and
                // drops bits 4 to 6, so the airlines slot is not forwarded while the modifier and
                // host bits go through.
                AirlineLogo(modifier, ListUtils.first(airlines) as KAirline, composer, changed and 910)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-988878348)
                // changed and 1022 keeps bits 1 to 9, all three parameter slots, and drops only
                // the force bit 0.
                ItemList(modifier, airlines, composer, changed and 1022)
                composer.endReplaceGroup()
            }
        }
    } else {
        composer.skipToGroupEnd()
    }
    val endRestartGroup = composer.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(EventRecord(airlines, dirty, 1))
    }
}

fun FlightClassLabel(modifier: androidx.compose.ui.Modifier, flightClass: FlightClass, composer: androidx.compose.runtime.Composer, changed: Int) {
    composer as androidx.compose.runtime.ComposerImpl
    composer.startRestartGroup(-717701118)
    var changed = changed
    val dirty = changed
    // 6 marks the modifier slot static and the ordinal check fills slot 1 with 32 or 16; mask 19
    // against 18 means both read same.
    changed = changed or 6 or if (composer.changed(flightClass.ordinal)) 32 else 16
    val skip = changed and 1
    var __composable = modifier
    if (composer.shouldExecute((changed and 19) != 18, skip)) {
        __composable = androidx.compose.ui.Modifier
        // (changed shr 3) and 14 moves slot 1's bits 4 to 6 down to bits 1 to 3, slot 0 of
        // formatFlightClass: a changed mark of 32 becomes 4, a same mark of 16 becomes 2.
        val flightClass2 = formatFlightClass(flightClass, composer, (changed shr 3) and 14)
        val body = (composer.consume(Typography.textProvider) as DSTypography)
                .body
        val obj7: app.factories.P_2 = body.regular.small
        // The class text is drawn in the tertiary color with the small regular body style.
        app.search.ui.y4_2.b(flightClass2, __composable, (composer.consume(ColorTokens.cache) as DsColors).textTertiary, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, obj7, composer, 48, 0, 131064)
    } else {
        composer.skipToGroupEnd()
    }
    val endRestartGroup = composer.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(FlightLabelRestart(dirty, 14, __composable, flightClass))
    }
}

fun AirportInfo(modifier: androidx.compose.ui.Modifier, airport: Airport2, composer: androidx.compose.runtime.Composer, changed: Int) {
    composer as androidx.compose.runtime.ComposerImpl
    composer.startRestartGroup(1589310853)
    var changed = changed
    val dirty = changed
    // 6 marks the modifier slot static and slot 1 reports whether a different airport instance
    // arrived.
    changed = changed or 6 or if (composer.changedInstance(airport)) 32 else 16
    val skip = changed and 1
    var __composable = modifier
    if (composer.shouldExecute((changed and 19) != 18, skip)) {
        __composable = androidx.compose.ui.Modifier
        // changed and 126 forwards bits 1 to 6, the modifier and airport slots, which match
        // renderAirportHeader's first two parameters; spacing is DsPaddings.s and the style the
        // medium heading.
        renderAirportHeader(__composable,
                airport, (composer.consume(PaddingTokens.cache) as DsPaddings).s, (composer.consume(Typography.textProvider) as DSTypography).heading.medium, composer, changed and 126)
    } else {
        composer.skipToGroupEnd()
    }
    val endRestartGroup = composer.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(FlightLabelRestart(dirty, 13, __composable, airport))
    }
}

/**
 * Turns each nullable date-time into a (day-month, time) pair and hands the four strings to
 * RouteSummary; a null side becomes two nulls, which RouteSummary treats as nothing to show for
 * that side.
 */
fun DateRange(from: bd.B_2?, to: bd.B_2?, composer: androidx.compose.runtime.Composer, changed: Int) {
    composer as androidx.compose.runtime.ComposerImpl
    composer.startRestartGroup(959627243)
    val dirty = changed
    var changed = changed
    // Slot 1 (32 or 16) reports from, slot 2 (256 or 128) reports to; mask 147 against 146 means
    // both same.
    changed = (if (composer.changedInstance(from)) 32 else 16) or changed
    changed = changed or if (composer.changedInstance(to)) 256 else 128
    val skip = changed and 1
    if (composer.shouldExecute((changed and 147) != 146, skip)) {
        val pair: Pair<String?, String?>?
        if (from == null) {
            // Distinct keys for the null and non-null branches keep the remembered slots of
            // formatDayMonth and formatTime apart from the empty branch, so switching between null
            // and a value never reads the other branch's slot.
            composer.startReplaceGroup(953071942)
            composer.endReplaceGroup()
            pair = null
        } else {
            composer.startReplaceGroup(953071943)
            val date = formatDayMonth(from, composer)
            val timeFrom = formatTime(from, composer)
            pair = Pair(date, timeFrom)
            composer.endReplaceGroup()
        }
        val pair3 = pair ?: Pair(null, null)
        val cDate = pair3.first
        val timeFrom = pair3.second
        val pair2: Pair<String?, String?>?
        if (to == null) {
            composer.startReplaceGroup(953226694)
            composer.endReplaceGroup()
            pair2 = null
        } else {
            composer.startReplaceGroup(953226695)
            val cDateTo = formatDayMonth(to, composer)
            val timeTo = formatTime(to, composer)
            pair2 = Pair(cDateTo, timeTo)
            composer.endReplaceGroup()
        }
        val pairF = pair2 ?: Pair(null, null)
        val dateFromF = pairF.first
        val timeToF = pairF.second
        // Flags 6 tell RouteSummary its modifier slot is already settled, so it skips comparing
        // the modifier.
        RouteSummary(cDate, timeFrom, dateFromF, timeToF, composer, 6)
    } else {
        composer.skipToGroupEnd()
    }
    val endRestartGroup = composer.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(FlightLabelRestart(dirty, 15, from, to))
    }
}

/**
 * Lays out a row with two equal-weight boxes: the left shows departure time and date through
 * showTimeAndDate, the right arrival, each only when both of its strings are present. Two
 * remembered boolean states are created once per group; each side's callback is built around one
 * of them, while both sides receive the OR of the two. The restart object captures the four
 * strings and the caller's changed value.
 */
fun RouteSummary(fromDate: String?, fromTime: String?, toDate: String?, toTime: String?, composer: androidx.compose.runtime.Composer, changed: Int) {
    val modifier = androidx.compose.ui.Modifier
    composer as androidx.compose.runtime.ComposerImpl
    composer.startRestartGroup(-1683668257)
    // The modifier is compared only when the caller left bits 1 and 2 clear; DateRange passes 6,
    // so its mark is kept. Each string then gets its own slot: fromDate 32/16, fromTime 256/128,
    // toDate 2048/1024, toTime 16384/8192.
    var flag1 = if ((changed and 6) == 0) changed or (if (composer.changed(modifier)) 4 else 2) else changed
    flag1 = flag1 or (if (composer.changed(fromDate)) 32 else 16)
    flag1 = flag1 or (if (composer.changed(fromTime)) 256 else 128)
    flag1 = flag1 or (if (composer.changed(toDate)) 2048 else 1024)
    flag1 = flag1 or (if (composer.changed(toTime)) 16384 else 8192)
    val str = "invalid weight; must be greater than zero"
    // 9363 covers bit 0, bit 1 and the low bit of five slots; 9362 = 2 + 16 + 128 + 1024 + 8192
    // means every slot reads same, the only case where shouldExecute gets false.
    if (composer.shouldExecute((flag1 and 9363) != 9362, flag1 and 1)) {
        // Both states are created only when their slots are empty, so they live as long as this
        // group and are never rebuilt on recomposition.
        var object4 = composer.rememberedValue()
        val obj9 = androidx.compose.runtime.Composer.Empty
        if (object4 == obj9) {
            object4 = androidx.compose.runtime.mutableStateOf(false)
            composer.updateRememberedValue(object4)
        }
        val mutableState = object4 as androidx.compose.runtime.MutableState<*>
        var mutableStateFalse = composer.rememberedValue()
        if (mutableStateFalse == obj9) {
            mutableStateFalse = androidx.compose.runtime.mutableStateOf(false)
            composer.updateRememberedValue(mutableStateFalse)
        }
        val mutableState2 = mutableStateFalse as androidx.compose.runtime.MutableState<*>

        val alignment1 = androidx.compose.ui.Alignment.CenterVertically

        val rowMeasurePolicy = J.z0_2.a(
                J.m_2.g((composer.consume(PaddingTokens.cache) as DsPaddings).s), alignment1, composer, 48)
        val compositeKeyHashCode2 = composer.compositeKeyHashCode
        val hashCode2 = (compositeKeyHashCode2 xor (compositeKeyHashCode2 ushr 32)).toInt()
        val currentCompositionLocalMap = composer.currentCompositionLocalMap
        val materializeModifier = x0.a_2.c(composer, modifier)
        W0.k_2.k0.javaClass
        val layoutNodeConstructor = androidx.compose.ui.node.ComposeUiNode.Constructor
        // Opens the row node; it stays open for both boxes, each of which opens and closes a node
        // of its own inside it.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(layoutNodeConstructor)
        } else {
            composer.useNode()
        }
        app.tasks2.ComposerUtils.set(rowMeasurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composer)
        app.tasks2.ComposerUtils.set(currentCompositionLocalMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composer)
        val function2 = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != hashCode2) {
            run { composer.updateRememberedValue(hashCode2); composer.apply(hashCode2, function2) }
        }
        app.tasks2.ComposerUtils.set(materializeModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier, composer)
        // Weight check: a weight must be above zero, otherwise str is handed to K.a_2.a; a weight
        // above Float.MAX_VALUE is capped to it. With the constant 1.0 neither branch fires, so
        // each box gets weight 1.
        if (!(1.0f > 0.0)) {
            K.a_2.a(str)
        }
        var weightElement1 = 1.0f
        if (1.0f > Float.MAX_VALUE) {
            weightElement1 = Float.MAX_VALUE
        }
        // fill = true makes the box take its whole share of the row rather than just its content
        // width; with equal weights the two boxes share the row equally.
        val layoutWeightElement = LayoutWeightElement(
                fill = true,
                weight = weightElement1
        )

        val alignment2 = androidx.compose.ui.Alignment.TopStart
        val boxMeasurePolicy = J.q_2.d(
                alignment2,
                false)

        val compositeKeyHashCode3 = composer.compositeKeyHashCode
        val hashCode3 = (compositeKeyHashCode3 xor (compositeKeyHashCode3 ushr 32)).toInt()
        val currentCompositionLocalMap2 = composer.currentCompositionLocalMap
        val materializeModifier2 = x0.a_2.c(composer, layoutWeightElement)


        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(layoutNodeConstructor)
        } else {
            composer.useNode()
        }
        app.tasks2.ComposerUtils.set(boxMeasurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composer)
        app.tasks2.ComposerUtils.set(currentCompositionLocalMap2, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composer)
        if (composer.inserting || composer.rememberedValue() != hashCode3) {
            run { composer.updateRememberedValue(hashCode3); composer.apply(hashCode3, function2) }
        }
        app.tasks2.ComposerUtils.set(materializeModifier2, androidx.compose.ui.node.ComposeUiNode.SetModifier, composer)
        composer.startReplaceGroup(1817518625)
        // Both strings must be present; either one null leaves the left box empty. The replace
        // group is closed in both branches.
        if (fromDate == null || fromTime == null) {
            composer.endReplaceGroup()
        } else {
            // Either state being true sets the flag for this side, so both sides react when either
            // state flips.
            val composableBoolean = ((mutableState.value as Boolean)
                    || (mutableState2.value as Boolean))
            var slotValue = composer.rememberedValue()
            if (slotValue == obj9) {
                // The callback is built once around mutableState, which is itself remembered once,
                // so the pair stays matched for the life of the group.
                slotValue = CheckoutLambda(mutableState, 14)
                composer.updateRememberedValue(slotValue)
            }
            @Suppress("UNCHECKED_CAST")
            showTimeAndDate(
                (flag1 and 14) or 3072,
                fromDate,
                fromTime,
                slotValue as Function1<Any?, Unit>,
                composer,
                modifier, composableBoolean)
            composer.endReplaceGroup()
        }
        composer.endNode()
        val weightElement2 = 1.0f
        if (!(1.0f > 0.0)) {
            K.a_2.a(str)
        }
        var weightElement3 = weightElement2
        if (1.0f > Float.MAX_VALUE) {
            weightElement3 = Float.MAX_VALUE
        }
        val layoutWeightElement2 = LayoutWeightElement(
                fill = true,
                weight = weightElement3
        )

        val boxMeasurePolicy2 = J.q_2.d(
                alignment2,
                false)

        val compositeKeyHashCode4 = composer.compositeKeyHashCode
        val hashCode4 = (compositeKeyHashCode4 xor (compositeKeyHashCode4 ushr 32)).toInt()
        val currentCompositionLocalMap3 = composer.currentCompositionLocalMap
        val materializeModifier3 = x0.a_2.c(composer, layoutWeightElement2)


        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(layoutNodeConstructor)
        } else {
            composer.useNode()
        }
        app.tasks2.ComposerUtils.set(boxMeasurePolicy2, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composer)
        app.tasks2.ComposerUtils.set(currentCompositionLocalMap3, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composer)
        if (composer.inserting || composer.rememberedValue() != hashCode4) {
            run { composer.updateRememberedValue(hashCode4); composer.apply(hashCode4, function2) }
        }
        app.tasks2.ComposerUtils.set(materializeModifier3, androidx.compose.ui.node.ComposeUiNode.SetModifier, composer)
        composer.startReplaceGroup(1694253522)
        // Same rule as the left box: both arrival strings must be present.
        if (toDate != null && toTime != null) {
            val flightToLambda = ((mutableState.value as Boolean)
                    || (mutableState2.value as Boolean))
            var slotValue2 = composer.rememberedValue()
            if (slotValue2 == obj9) {
                // The right side's callback wraps mutableState2, so each side's callback owns one
                // state while both sides read the two.
                slotValue2 = CheckoutLambda(mutableState2, 15)
                composer.updateRememberedValue(slotValue2)
            }
            @Suppress("UNCHECKED_CAST")
            showTimeAndDate(
                (flag1 and 14) or 3072,
                toDate,
                toTime,
                slotValue2 as Function1<Any?, Unit>,
                composer,
                modifier, flightToLambda)
        }
        UiHelpers.rememberBooleans(composer, false, true, true)
    } else {
        composer.skipToGroupEnd()
    }
    val endRestartGroup = composer.endRestartGroup()
    if (endRestartGroup != null) {
        // The restart object captures the four strings and the caller's changed value.
        endRestartGroup.updateScope(RouteSummaryUpdate(fromDate, fromTime, toDate, toTime, changed, 4))
    }
}

/**
 * Shows the bottom sheet described by the current FlightState. The dismissal-style Function0
 * handed to BottomSheet wraps onEvent and is rebuilt only when onEvent changes. The sheet content
 * is built from state and wrapped in composableLambda under a fixed key. The restart object
 * captures the caller's changed value, onEvent and state.
 */
fun BottomSheetContent(state: androidx.compose.runtime.MutableState<FlightState>,
                       onEvent: Function1<*, Unit>,
                       composer: androidx.compose.runtime.Composer,
                       changed: Int) {
    composer as androidx.compose.runtime.ComposerImpl
    composer.startRestartGroup(-465664627)
    var changed = changed
    val dirty = changed
    // Slot 0 (4 or 2) reports the state object, slot 1 (32 or 16) the onEvent instance; mask 19
    // against 18 means both same.
    changed = (if (composer.changed(state)) 4 else 2) or changed
    changed = changed or if (composer.changedInstance(onEvent)) 32 else 16
    val skip = changed and 1
    if (composer.shouldExecute((changed and 19) != 18, skip)) {
        // Reading state.value during composition subscribes this group to the state, so a new
        // FlightState schedules a recomposition of it.
        val bottomSheet = state.value.bottomSheet
        // Bits 4 to 6 equal 32 only when onEvent was reported changed; then the remembered
        // ObjectRefLambda is rebuilt so it wraps the current onEvent.
        val onEventChanged = (changed and 112) == 32
        var object2 = composer.rememberedValue()
        if (onEventChanged || object2 == androidx.compose.runtime.Composer.Empty) {
            object2 = ObjectRefLambda(onEvent, 14)
            composer.updateRememberedValue(object2)
        }
        // composableLambda under the fixed key 877653111 keeps one identity for the sheet content
        // across recompositions; the content itself is the ToastNotificationLambda built from
        // state.
        @Suppress("UNCHECKED_CAST")
        ActionButtons.BottomSheet(null, bottomSheet, null, 0L, 0L, 0L, null, false, false, object2 as Function0<Unit>, androidx.compose.runtime.internal.composableLambda(composer, 877653111, true, ToastNotificationLambda(state, 1)), composer, 0, 384, 2045)
    } else {
        composer.skipToGroupEnd()
    }
    val endRestartGroup = composer.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(BottomSheetRestart(dirty, 3, onEvent, state))
    }
}

/**
 * Memoizes the formatted time in remembered state: it is recomputed on first composition or when
 * the composer reports dateTime changed, and the stored string is returned otherwise. The text
 * comes from the formatter that bd.z_2.a builds from SetupFunction(2).
 */
fun formatTime(dateTime: bd.B_2, composer: androidx.compose.runtime.Composer): String {
    val composerImpl = composer as androidx.compose.runtime.ComposerImpl
    val changed2 = composerImpl.changed(dateTime)
    var xj = composerImpl.rememberedValue()
    if (changed2 || xj == androidx.compose.runtime.Composer.Empty) {
        val monthNames = monthNamesGenitive
        val dateTimeFormatter =
                bd.z_2.a(SetupFunction(2))

        val string4 = dateTimeFormatter.a(dateTime)
        xj = androidx.compose.runtime.mutableStateOf(string4)
        composerImpl.updateRememberedValue(xj)
    }
    val result2 = (xj as androidx.compose.runtime.MutableState<*>).value as String
    return result2
}

/**
 * Same memoization as formatTime. The date is moved to the start of its day, formatted with the
 * pattern "dd MMM E" in DateFormats.RUSSIAN_LOCALE, lowercased with the invariant locale, and
 * every '.' is turned into ','. Example: a formatted "07 Ab. Cd" becomes "07 ab, cd".
 */
fun formatDayMonth(dateTime: bd.B_2, composer: androidx.compose.runtime.Composer): String {
    val composerImpl = composer as androidx.compose.runtime.ComposerImpl
    val changed2 = composerImpl.changed(dateTime)
    var xj = composerImpl.rememberedValue()
    if (changed2 || xj == androidx.compose.runtime.Composer.Empty) {
        // A new SimpleDateFormat is built for each computation, so no formatter instance is shared
        // between calls or threads.
        val simpleDateFormat =
                SimpleDateFormat("dd MMM E", DateFormats.RUSSIAN_LOCALE)
        val date = DateFormats.startOfDayDateTime(dateTime)

        val result = simpleDateFormat.format(date)
        val string5 = result.lowercase(Locale.ROOT)

        val normalized = string5.replace('.', ',')
        xj = androidx.compose.runtime.mutableStateOf(normalized)
        composerImpl.updateRememberedValue(xj)
    }
    val result2 = (xj as androidx.compose.runtime.MutableState<*>).value as String
    return result2
}
