/*
 * Builds the bottom-sheet filter panels of a travel search screen: extra parameters, hot dates,
 * dates and nights, hotel categories, meals, price ranges, tourist groups, departure cities and
 * tour types. Two styles sit side by side. Some are ordinary @Composable functions. Others drive
 * ComposerImpl by hand: they open a restart group, fold parameter changes into a dirty mask, emit
 * layout nodes and register a restart block. In both styles a host reads a view model's state and
 * hands it, with an event callback, to a content function, and taps flow back as event objects to
 * that view model. Several panels measure a bottom button and feed its height back as list
 * padding, and every start call on the composer must be closed by its end call in the same order.
 */
package app.ui.compose5

import B.EventMapper
import B.ItemContentLambda
import Ci.ListContentLambda
import E.ComposeLambdaDispatcher
import E.SelectionRestartLambda
import Ed.LazyLists
import Ii.ThemeLocals
import Ji.AppTypography
import Q1.Scrolling
import T.MultiCaseLambda
import U6.CallbackLambda
import Xh.CommonWidgets
import app.ui.screens.ScreenContentLambda
import app.dispatch5.HeaderRestartLambda
import com.google.android.gms.internal.measurement.w1_2
import app.factories.TextStyles
import app.search.ui.TextView2
import app.search5.DateFilterViewModel
import app.search5.ExtraParams
import app.search5.ExtraParamsChooserState
import app.search5.ExtraParamsViewModel
import app.search5.HotDateChooserState
import app.tasks2.ComposeEmpty
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import app.tasks2.ComposerUtils
import app.travel.model.TouristGroupType
import app.resources.Strings
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.collect.SharedList
import app.resources.Res
import app.search5.CategoriesViewModel
import app.search5.HotelCategoriesChooserEvent
import app.search5.HotelCategoriesChooserState
import app.ui.compose5.ScaffoldContent
import app.travel.model.Hotel2
import app.prefs.AbstractUntypedDecoder.hotelCategoryLabel
import app.prefs.AbstractUntypedDecoder.rememberCategoryLabel
import bottomsheet.BottomSheetComponents
import ui.theme.ThemeProviders
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import app.core.BaseUseCase
import app.search5.MealsChooserState
import app.search5.MealsEvent
import app.search5.MealsViewModel
import com.bumptech.glide.c_2
import images.ImageResources
import app.resources.AppResources
import selection.MealsSelector
import theme.AppearanceKt
import ui.theme.ThemeColors
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import app.date.capitalizedWeekdayDate
import app.date.monthsBetween
import app.date.today
import app.search5.PriceRangeViewModel
import app.ui.theme.AccentColor
import app.ui.theme.LocalColors
import app.ui.theme.LocalTypography
import app.ui2.Icon
import app.travel.model.DateRange
import app.travel.model.NightRange
import java.util.Locale
import kotlinx.datetime.LocalDate
import kotlinx.datetime.monthsUntil
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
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
import app.travel.model.PriceRange
import app.travel.model.SearchType
import picker.RangePicker
import resources.MR
import util.formatPrice
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import app.search.filters.FiltersController
import app.travel.model.KResort
import app.ui.common.SectionCard
import app.ui.common.SelectableCard
import app.ui.slider.IntRangeSlider
import app.util6.AppUtils
import B.C0_2
import B.w0_2
import B.y0_2
import android.content.Context
import androidx.compose.foundation.layout.FillElement
import app.date.formatDate
import app.search5.DateChooserState
import app.travel.model.TourDate
import app.ui.theme.AppColors
import app.ui.theme.LocalAppColors
import app.search.ui.u3_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope
import A.p0_2
import J.D0_2
import J.z0_2
import androidx.compose.foundation.layout.LayoutWeightElement
import callbacks.ControllerCallback
import app.search5.DepartureCitiesViewModel
import app.search5.DepartureCityChooserState
import app.search.ui.f2_2
import app.search.ui.y4_2
import java.util.ArrayList
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.ranges.IntRange
import theme.AppShapes
import theme.Palette
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import app.search.ui.SearchButton
import app.search.ui.TextInput
import app.search.ui.Title
import app.search5.Action
import app.search5.Section
import app.search5.ToursViewModel
import app.search5.TypeState
import app.travel.model.Item
import app.ui.theme.LocalAppShapes
import app.ui.theme.LocalAppTypography
import app.ui2.AppIcon
import app.ui2.AppLazyColumn

/**
 * Shared content lambdas, created once when this file's class is initialised. Each has a fixed
 * group key, tracked set to false, and wraps a ScreenContentLambda chosen by its integer. Because
 * each is a top-level val, the same instance is handed out on every access instead of a new lambda
 * being allocated per composition.
 */
val lambda1: ComposableLambda = androidx.compose.runtime.internal.composableLambdaInstance(-41801376, false, ScreenContentLambda(1))

val headerLambda: ComposableLambda = androidx.compose.runtime.internal.composableLambdaInstance(1249095453, false, ScreenContentLambda(2))

val bottomLambda: ComposableLambda = androidx.compose.runtime.internal.composableLambdaInstance(464088373, false, ScreenContentLambda(3))

val footerLambda: ComposableLambda = androidx.compose.runtime.internal.composableLambdaInstance(-50134292, false, ScreenContentLambda(8))

val lambda9: ComposableLambda = androidx.compose.runtime.internal.composableLambdaInstance(-1580142356, false, ScreenContentLambda(9))

val chipsLambda: ComposableLambda = androidx.compose.runtime.internal.composableLambdaInstance(-1826884381, false, ScreenContentLambda(10))

val buttonShape: ComposableLambda = androidx.compose.runtime.internal.composableLambdaInstance(-2138126419, false, ScreenContentLambda(11))

val dialogShape: ComposableLambda = androidx.compose.runtime.internal.composableLambdaInstance(1910098852, false, ScreenContentLambda(12))

val IconLambda: ComposableLambda = androidx.compose.runtime.internal.composableLambdaInstance(-179919275, false, ScreenContentLambda(13))

val lambda14: ComposableLambda = androidx.compose.runtime.internal.composableLambdaInstance(-330977396, false, ScreenContentLambda(14))

val hintLambda: ComposableLambda = androidx.compose.runtime.internal.composableLambdaInstance(289054092, false, ScreenContentLambda(4))

val LabelLambda: ComposableLambda = androidx.compose.runtime.internal.composableLambdaInstance(1151087875, false, ScreenContentLambda(5))

val MarkerLambda: ComposableLambda = androidx.compose.runtime.internal.composableLambdaInstance(-1842610995, false, ScreenContentLambda(6))

val buttonLambda: ComposableLambda = androidx.compose.runtime.internal.composableLambdaInstance(-980577212, false, ScreenContentLambda(7))

val OptionLambda: ComposableLambda = androidx.compose.runtime.internal.composableLambdaInstance(-900186525, false, ScreenContentLambda(15))

val PrimaryLambda: ComposableLambda = androidx.compose.runtime.internal.composableLambdaInstance(-1819771485, false, ScreenContentLambda(16))

val SecondaryLambda: ComposableLambda = androidx.compose.runtime.internal.composableLambdaInstance(2012271319, false, ScreenContentLambda(17))

val ArrowLambda: ComposableLambda = androidx.compose.runtime.internal.composableLambdaInstance(550382848, false, ScreenContentLambda(18))

val SeparatorLambda: ComposableLambda = androidx.compose.runtime.internal.composableLambdaInstance(1672478464, false, ScreenContentLambda(19))

val TitleLambda: ComposableLambda = androidx.compose.runtime.internal.composableLambdaInstance(1251963625, false, ScreenContentLambda(20))

/**
 * Lays out a column holding three things: a header titled by Strings.inputHeader, a call to
 * J.g_2.d with a modifier built from 16, and CommonWidgets.inputField bound to text and hint. The
 * header's extra content is EventForwarder(0, onChange, checked), and the field's callback is an
 * EventMapper around onChange that is remembered between passes. Note the parameter order: changed
 * comes first and modifier second to last, so callers must match it exactly.
 */
fun TitledInput(
    changed: Int,
    text: String?,
    hint: String?,
    onChange: Function1<Any?, Unit>?,
    composer: Composer?,
    modifier: Modifier?,
    checked: Boolean,
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-1237593150)
    // Each parameter owns three bits of changed, starting at bit 1. Modifier uses 0xE (tested with
    // 6), text 0x70, hint 0x380, checked 0x1C00 and onChange 0xE000. Within a slot, 1 means same,
    // 2 different and 3 static. When the caller left a slot at 0, the composer compares the value
    // with the last pass and writes the same or different bit. Example: changed = 0 with only text
    // changed gives 2 | 32 | 128 | 1024 | 8192 = 9378.
    var dirty = if ((changed and 6) == 0) (if (composerImpl.changed(modifier)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) dirty = dirty or (if (composerImpl.changed(text)) 32 else 16)
    if ((changed and 0x180) == 0) dirty = dirty or (if (composerImpl.changed(hint)) 256 else 128)
    if ((changed and 0xc00) == 0) dirty = dirty or (if (composerImpl.changed(checked)) 2048 else 1024)
    if ((changed and 0x6000) == 0) dirty = dirty or (if (composerImpl.changedInstance(onChange)) 16384 else 8192)
    // 0x2493 keeps bit 0 plus the same bit of all five slots, and 9362 (0x2492) is the pattern
    // where every slot says same and bit 0 is clear; only then is the body skipped. With the 9378
    // example, 9378 and 0x2493 = 9346, which is not 9362, so the body runs.
    if (composerImpl.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
        val emptyModifier = Modifier
        val fillModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
        val measurePolicy = J.z_2.a(androidx.compose.foundation.layout.Arrangement.Top, x0.Alignment.start, composerImpl, 0)
        // Folds the 64-bit composite key hash into an Int by XOR-ing its high half into its low
        // half. For 0x0000000100000002, the shifted value is 1, the XOR gives 0x0000000100000003,
        // and toInt keeps 3.
        val hash = composerImpl.compositeKeyHashCode.toLong()
        val keyHash = (hash xor (hash ushr 32)).toInt()
        val localMap = composerImpl.currentCompositionLocalMap
        val materialized = x0.a_2.c(composerImpl, fillModifier)
        val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        // On first composition (inserting), a new layout node is created from
        // ComposeUiNode.Constructor. On later passes the node already in the tree is reused, and
        // the setters that follow write the measure policy, locals, key hash and modifier onto it.
        if (composerImpl.inserting) composerImpl.createNode(nodeFactory) else composerImpl.useNode()
        ComposerUtils.set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composerImpl)
        ComposerUtils.set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composerImpl)
        val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        // Stores the key hash in the slot table and pushes it to the node only when the node is
        // new or the stored hash differs, so a pass with an unchanged hash applies nothing.
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) run { composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, setKeyHash) }
        ComposerUtils.set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, composerImpl)
        CommonWidgets.header(null, com.bumptech.glide.c_2.B(Strings.inputHeader, composerImpl), null,
            androidx.compose.runtime.internal.composableLambda(composerImpl, 66005259, true, EventForwarder(0, onChange, checked)), composerImpl, 3072, 5)
        J.g_2.d(composerImpl, androidx.compose.foundation.layout.d_2.d(emptyModifier, 16))
        // 57344 is 0xE000, the onChange slot. It equals 16384 only when onChange was judged
        // different, and that forces a fresh EventMapper below.
        val callbackChanged = (57344 and dirty) == 16384
        var onInput = composerImpl.rememberedValue()
        // Composer.Empty marks a slot that was never written, i.e. the first composition.
        // Remembered slots are read strictly in call order, so this read must keep its position
        // relative to the other rememberedValue calls in this function.
        if (callbackChanged || onInput === androidx.compose.runtime.Composer.Empty) {
            onInput = EventMapper(onChange, 20)
            composerImpl.updateRememberedValue(onInput)
        }
        // The flags reuse this function's text bits (0x70) and hint bits (0x380), which already
        // sit at the callee's second and third slots. 0x6006 puts static in slot 0, for the
        // constant Modifier, and in slot 4, for the literal 3.
        CommonWidgets.inputField(emptyModifier, text, hint, onInput as Function1<Any?, Unit>, 3,
            (dirty and 0x70) or 0x6006 or (dirty and 0x380), composerImpl, 0)
        // Closes the node opened by startReusableNode above. Every node start must be matched
        // here, otherwise the composer's group and node stacks fall out of step.
        composerImpl.endNode()
    } else composerImpl.skipToGroupEnd()
    // endRestartGroup returns null when nothing read in the body can invalidate the group.
    // Otherwise the TextContent registered here receives the same arguments and changed, and is
    // used to run the group again when it is invalidated.
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(TextContent(modifier, text, hint, checked, onChange, changed))
    }
}

/**
 * Draws non-blank text in the given color. The style is the theme's body style copied with
 * w1_2.R(16) among its arguments. Null or blank text draws nothing. Only text (slot 0) and color
 * (slot 1) are tracked.
 */
fun SubtitleText(text: String?, color: Long, composer: Composer?, changed: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(2114172644)
    // The skip test below masks with 0x13, which is bit 0 plus the same bits of both slots. It
    // skips only at 18, where text and color are both the same and nothing forces a run.
    var dirty = if ((changed and 6) == 0) changed or (if (composerImpl.changed(text)) 4 else 2) else changed
    if ((changed and 0x30) == 0) dirty = dirty or (if (composerImpl.changed(color)) 32 else 16)
    if (composerImpl.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
        // Null or blank text, e.g. "  ", still opens a replaceable group, under a different key.
        // This keeps the shared endReplaceGroup below matched, and keeps the drawn branch's slots
        // apart from the empty branch's.
        if (text != null && !text.isBlank()) {
            composerImpl.startReplaceableGroup(1916914634)
            val baseStyle = (composerImpl.consume(ThemeLocals.typography) as AppTypography).body
            // The flags pass the text bits through (dirty and 14) and move the color bits from
            // slot 1 to slot 2 (shl 3, masked by 896 = 0x380), matching color's place as the
            // callee's third argument. Example: dirty = 36 (both different) gives 4 | 256 = 260.
            app.search.ui.y4_2.b(text, null, color, 0L, null, null, null, 0L, null, 0L, 0, false,
                0, 0, null, TextStyles.copy(baseStyle, 0L, 0L, null, null, 0L, w1_2.R(16), null, null,
                    16646143), composerImpl, 14 and dirty or (dirty shl 3 and 896), 0, 131066)
        } else composerImpl.startReplaceableGroup(1899856574)
        composerImpl.endReplaceGroup()
    } else composerImpl.skipToGroupEnd()
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(LabelRestartLambda(text, changed, 1, color))
    }
}

/**
 * Centres text horizontally inside a column and draws it with the theme's title style, copied with
 * w1_2.R(18) among its arguments. There is no blank check here, so null or empty text is passed on
 * as it is. Its restart scope differs from SubtitleText's only by the number given to
 * LabelRestartLambda.
 */
fun TitleText(text: String?, color: Long, composer: Composer?, changed: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-1808166565)
    var dirty = if ((changed and 6) == 0) changed or (if (composerImpl.changed(text)) 4 else 2) else changed
    if ((changed and 0x30) == 0) dirty = dirty or (if (composerImpl.changed(color)) 32 else 16)
    if (composerImpl.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
        val alignment = x0.Alignment.centerHorizontally
        val emptyModifier = Modifier
        val measurePolicy = J.z_2.a(androidx.compose.foundation.layout.Arrangement.Top, alignment, composerImpl, 48)
        val hash = composerImpl.compositeKeyHashCode.toLong()
        val keyHash = (hash xor (hash ushr 32)).toInt()
        val localMap = composerImpl.currentCompositionLocalMap
        val materialized = x0.a_2.c(composerImpl, emptyModifier)
        val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) composerImpl.createNode(nodeFactory) else composerImpl.useNode()
        ComposerUtils.set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composerImpl)
        ComposerUtils.set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composerImpl)
        val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) run { composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, setKeyHash) }
        ComposerUtils.set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, composerImpl)
        val baseStyle = (composerImpl.consume(ThemeLocals.typography) as AppTypography).title
        app.search.ui.y4_2.b(text, null, color, 0L, null, null, null, 0L, null, 0L, 0, false,
            0, 0, null, TextStyles.copy(baseStyle, 0L, 0L, null, null, 0L, w1_2.R(18), null, null,
                16646143), composerImpl, 14 and dirty or (dirty shl 3 and 896), 0, 131066)
        composerImpl.endNode()
    } else composerImpl.skipToGroupEnd()
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(LabelRestartLambda(text, changed, 0, color))
    }
}

/**
 * Host for the extra-parameters chooser. It prepares a remembered effect carrying controller and
 * previousParams, reads the controller's current state, and renders that state through RenderState
 * with a callback bound to the controller. Unlike most functions here, dirty does not check
 * whether the caller already knew a slot; it compares both instances on every pass and ORs the
 * result into changed.
 */
fun ObserveParams(
    controller: ExtraParamsViewModel,
    previousParams: ExtraParams,
    composer: Composer?,
    changed: Int,
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(1410475736)
    val dirty = (if (composerImpl.changedInstance(controller)) 4 else 2) or changed or
        (if (composerImpl.changedInstance(previousParams)) 32 else 16)
    if (composerImpl.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
        val key = Unit
        // The effect object is rebuilt whenever either instance differs from the last pass, so it
        // holds the current controller and previousParams. It is then handed to
        // ComposerUtils.launchedEffect with the key Unit.
        val paramsChanged = composerImpl.changedInstance(controller) or composerImpl.changedInstance(previousParams)
        var effect = composerImpl.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        if (paramsChanged || effect === empty) {
            effect = ObserveEffectContinuation(controller, previousParams, null)
            composerImpl.updateRememberedValue(effect)
        }
        ComposerUtils.launchedEffect(key, effect as Function2<Any?, Any?, Any?>, composerImpl)
        val state = controller.state(composerImpl).value
        val controllerChanged = composerImpl.changed(controller)
        var onEvent = composerImpl.rememberedValue()
        if (controllerChanged || onEvent === empty) {
            // The event callback is cached and replaced only when the controller compares unequal.
            // RenderState therefore keeps receiving one instance, and its own onEvent check can
            // report same.
            onEvent = MultiCaseLambda(15, controller)
            composerImpl.updateRememberedValue(onEvent)
        }
        RenderState(state, onEvent as Function1<Any?, Unit>, composerImpl, 6)
    } else composerImpl.skipToGroupEnd()
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(ComposeLambdaDispatcher(changed, 25, controller, previousParams))
    }
}

/**
 * Builds an outer column arranged with SpaceBetween. Inside it sits an inner column scrolled
 * through Scrolling.scroll, holding a header and three rows built from state.filters, state.meals
 * and state.priceRange with dividers between them. An action button follows the inner column,
 * outside the scrolling part. The rows, the button and the header's SwitchFunction2 content all
 * report through the same onEvent.
 */
fun RenderState(
    state: ExtraParamsChooserState?,
    onEvent: Function1<Any?, Unit>?,
    composer: Composer?,
    changed: Int,
) {
    val emptyModifier = Modifier
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(118279219)
    val dirty = (if (composerImpl.changedInstance(state)) 32 else 16) or changed or
        (if (composerImpl.changedInstance(onEvent)) 256 else 128)
    // Here state uses slot 1 (32/16) and onEvent slot 2 (256/128), while slot 0 comes only from
    // changed. 0x93 keeps bit 0 plus the same bits of slots 0 to 2, and the body is skipped only
    // at 146 (0x92).
    if (composerImpl.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
        val columnModifier = androidx.compose.foundation.layout.d_2.d(
            androidx.compose.foundation.layout.d_2.c(emptyModifier, 1.0f), 550)
        val arrangement = androidx.compose.foundation.layout.Arrangement.SpaceBetween
        val alignment = x0.Alignment.start
        val measurePolicy = J.z_2.a(arrangement, alignment, composerImpl, 6)
        val hash = composerImpl.compositeKeyHashCode.toLong()
        val keyHash = (hash xor (hash ushr 32)).toInt()
        val localMap = composerImpl.currentCompositionLocalMap
        val materialized = x0.a_2.c(composerImpl, columnModifier)
        val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) composerImpl.createNode(nodeFactory) else composerImpl.useNode()
        val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
        ComposerUtils.set(measurePolicy, setMeasurePolicy, composerImpl)
        val setCompositionLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
        ComposerUtils.set(localMap, setCompositionLocals, composerImpl)
        val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) run { composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, setKeyHash) }
        val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
        ComposerUtils.set(materialized, setModifier, composerImpl)
        // The inner column's modifier is built with Scrolling.scroll over a scroll state from
        // Scrolling.rememberScrollState starting at position 0, so only the rows emitted inside
        // the inner node take part in the scrolling.
        val scrollModifier = Scrolling.scroll(androidx.compose.ui.input.nestedscroll.a_2.a(
            androidx.compose.foundation.layout.c_2.l(emptyModifier, 20, 0.0f, 2),
            androidx.compose.ui.platform.K_2.I(composerImpl), null), Scrolling.rememberScrollState(0, composerImpl, 1),
            false, true, true)
        val innerPolicy = J.z_2.a(androidx.compose.foundation.layout.Arrangement.Top, alignment, composerImpl, 0)
        val innerHash = composerImpl.compositeKeyHashCode.toLong()
        val innerKeyHash = (innerHash xor (innerHash ushr 32)).toInt()
        val innerLocalMap = composerImpl.currentCompositionLocalMap
        val innerModifier = x0.a_2.c(composerImpl, scrollModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) composerImpl.createNode(nodeFactory) else composerImpl.useNode()
        ComposerUtils.set(innerPolicy, setMeasurePolicy, composerImpl)
        ComposerUtils.set(innerLocalMap, setCompositionLocals, composerImpl)
        if (composerImpl.inserting || composerImpl.rememberedValue() != innerKeyHash) run { composerImpl.updateRememberedValue(innerKeyHash); composerImpl.apply(innerKeyHash, setKeyHash) }
        ComposerUtils.set(innerModifier, setModifier, composerImpl)
        CommonWidgets.header(emptyModifier, com.bumptech.glide.c_2.B(Strings.paramsHeader, composerImpl), null,
            androidx.compose.runtime.internal.composableLambda(composerImpl, -1812556942, true, SwitchFunction2(state, onEvent)), composerImpl,
            3078, 4)
        J.g_2.d(composerImpl, androidx.compose.foundation.layout.d_2.d(emptyModifier, 16))
        // state is force-unwrapped here, so a null state throws NullPointerException at this
        // point, after the header has already been emitted.
        val filters = state!!.filters
        // 896 (0x380) isolates onEvent's slot. OR-ing 6 fills slot 0, so each child row gets
        // onEvent's status without comparing it again.
        val eventFlags = 896 and dirty
        val childFlags = eventFlags or 6
        FilterToggle(filters, onEvent, composerImpl, childFlags)
        CommonWidgets.divider(null, composerImpl, 0)
        SaveMealButton(state.meals, onEvent, composerImpl, childFlags)
        CommonWidgets.divider(null, composerImpl, 0)
        PriceRangeLabel(state.priceRange, onEvent, composerImpl, childFlags)
        composerImpl.endNode()
        // A value of 256 in the onEvent slot means onEvent was judged different. That forces a new
        // CallbackLambda; otherwise the cached one keeps its identity.
        val eventChanged = eventFlags == 256
        var onClick = composerImpl.rememberedValue()
        if (eventChanged || onClick === androidx.compose.runtime.Composer.Empty) {
            onClick = CallbackLambda(onEvent, 23)
            composerImpl.updateRememberedValue(onClick)
        }
        CommonWidgets.actionButton(6, 2, onClick as Function0<Unit>, composerImpl, emptyModifier, false)
        // Closes the outer column. The earlier endNode closed the inner scrolling column, so the
        // action button is a direct child of the outer one.
        composerImpl.endNode()
    } else composerImpl.skipToGroupEnd()
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(SwitchFunction2(state, onEvent, changed))
    }
}

/**
 * Host for the hot-date panel. It reads the controller's state, caches a MultiCaseLambda bound to
 * the controller as the event callback, and renders RenderPanel. Slot 0 is preset to 6 by changed
 * or 6, so only the controller is compared to decide whether to run.
 */
fun BindState(
    modifier: Modifier?,
    controller: DateFilterViewModel,
    composer: Composer?,
    changed: Int,
) {
    var currentModifier = modifier
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-2049696174)
    val dirty = changed or 6 or (if (composerImpl.changedInstance(controller)) 32 else 16)
    if (composerImpl.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
        // The modifier parameter is replaced by Modifier whenever the body runs. The
        // restart lambda receives the caller's modifier only after a skip.
        currentModifier = Modifier
        val state = controller.state(composerImpl).value
        val controllerChanged = composerImpl.changed(controller)
        var onEvent = composerImpl.rememberedValue()
        if (controllerChanged || onEvent === androidx.compose.runtime.Composer.Empty) {
            // The callback is rebuilt only when the controller differs by equality (changed, not
            // changedInstance), which keeps RenderPanel's onEvent stable across passes.
            onEvent = MultiCaseLambda(16, controller)
            composerImpl.updateRememberedValue(onEvent)
        }
        RenderPanel(state, onEvent as Function1<Any?, Unit>, composerImpl, 6)
    } else composerImpl.skipToGroupEnd()
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(ComposeLambdaDispatcher(changed, 26, currentModifier, controller))
    }
}

/**
 * Builds a column holding the ShowIcon header, a call to J.g_2.d with 16, and ShowDropdown for the
 * state's groupType and options. Slot 0 is checked against Modifier itself, so it reads as same on
 * every pass after the first. state is compared by equality and onEvent by instance.
 */
fun RenderPanel(
    state: HotDateChooserState?,
    onEvent: Function1<Any?, Unit>?,
    composer: Composer?,
    changed: Int,
) {
    val emptyModifier = Modifier
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(1183330680)
    var dirty = changed
    if ((changed and 6) == 0) dirty = changed or (if (composerImpl.changed(emptyModifier)) 4 else 2)
    dirty = dirty or (if (composerImpl.changed(state)) 32 else 16)
    dirty = dirty or (if (composerImpl.changedInstance(onEvent)) 256 else 128)
    if (composerImpl.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
        val panelModifier = androidx.compose.foundation.layout.c_2.l(androidx.compose.foundation.layout.d_2.d(
            androidx.compose.foundation.layout.d_2.c(emptyModifier, 1.0f), 550), 20, 0.0f, 2)
        val measurePolicy = J.z_2.a(androidx.compose.foundation.layout.Arrangement.Top, x0.Alignment.start, composerImpl, 0)
        val hash = composerImpl.compositeKeyHashCode.toLong()
        val keyHash = (hash xor (hash ushr 32)).toInt()
        val localMap = composerImpl.currentCompositionLocalMap
        val materialized = x0.a_2.c(composerImpl, panelModifier)
        val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) composerImpl.createNode(nodeFactory) else composerImpl.useNode()
        ComposerUtils.set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composerImpl)
        ComposerUtils.set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composerImpl)
        val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) run { composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, setKeyHash) }
        ComposerUtils.set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, composerImpl)
        ShowIcon(composerImpl, 6)
        J.g_2.d(composerImpl, androidx.compose.foundation.layout.d_2.d(emptyModifier, 16))
        // state is force-unwrapped, so a null state throws NullPointerException after the header
        // is already emitted.
        val groupType = state!!.groupType
        val options = state.options
        // Moves onEvent's bits from slot 2 (0x380) to slot 3 (0x1C00), its position in
        // ShowDropdown, and sets 6 in slot 0. Example: onEvent different (256) gives 2048 | 6 =
        // 2054. Slots 1 and 2 are left at 0, so ShowDropdown compares groupType and options
        // itself.
        val dropdownFlags = (dirty shl 3 and 0x1c00) or 6
        ShowDropdown(groupType, options, onEvent, composerImpl, dropdownFlags)
        composerImpl.endNode()
    } else composerImpl.skipToGroupEnd()
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(ItemContentLambda(changed, 15, state, onEvent))
    }
}

/**
 * Emits only a header titled by Strings.panelHeader and has no parameters of its own. The skip
 * test therefore looks at bit 0 and slot 0's same bit: (changed and 3) == 2 skips, unless the
 * composer is not skipping.
 */
fun ShowIcon(composer: Composer?, changed: Int) {
    val emptyModifier = Modifier
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-1079351494)
    if (composerImpl.shouldExecute((changed and 3) != 2, changed and 1)) {
        CommonWidgets.header(emptyModifier, com.bumptech.glide.c_2.B(Strings.panelHeader, composerImpl), null, null, composerImpl, 6,
            12)
    } else composerImpl.skipToGroupEnd()
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(HeaderRestartLambda(changed))
    }
}

/**
 * Builds a lazy list of options for the current group type. The item content is a
 * ListContentLambda holding options, groupType and onEvent. It is remembered and rebuilt only when
 * one of those three was judged different, so the list keeps the same content instance on passes
 * where nothing it captures changed.
 */
fun ShowDropdown(
    groupType: TouristGroupType?,
    options: SharedList?,
    onEvent: Function1<Any?, Unit>?,
    composer: Composer?,
    changed: Int,
) {
    val emptyModifier = Modifier
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-1871945880)
    var dirty = changed
    if ((changed and 6) == 0) dirty = changed or (if (composerImpl.changed(emptyModifier)) 4 else 2)
    // groupType is compared by ordinal, so the same enum constant always reads as same. The !!
    // throws NullPointerException when groupType is null and the caller left this slot unknown.
    if ((changed and 0x30) == 0) dirty = dirty or (if (composerImpl.changed(groupType!!.ordinal)) 32 else 16)
    if ((changed and 0x180) == 0) dirty = dirty or (if (composerImpl.changed(options)) 256 else 128)
    if ((changed and 0xc00) == 0) dirty = dirty or (if (composerImpl.changedInstance(onEvent)) 2048 else 1024)
    if (composerImpl.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
        val listModifier = androidx.compose.foundation.layout.d_2.c(androidx.compose.ui.input.nestedscroll.a_2.a(emptyModifier,
            androidx.compose.ui.platform.K_2.I(composerImpl), null), 1.0f)
        val optionsChanged = if ((896 and dirty) == 256) 1 else 0
        // invalid is 1 when any captured value changed. That is: the options slot (896) equals
        // 256, the groupType slot (112) equals 32, or the onEvent slot (7168) equals 2048.
        // Example: only options different gives 1 | 0 | 0 = 1, which builds a new
        // ListContentLambda.
        val invalid: Int = optionsChanged or (if ((dirty and 112) == 32) 1 else 0) or (if ((dirty and 7168) != 2048) 0 else 1)
        var content = composerImpl.rememberedValue()
        if (invalid != 0 || content === androidx.compose.runtime.Composer.Empty) {
            content = ListContentLambda(options, groupType, onEvent, 15)
            composerImpl.updateRememberedValue(content)
        }
        LazyLists.column(listModifier, null, null, null, null, null, false, null, content as Function1<Any?, Unit>, composerImpl, 0, 510)
    } else composerImpl.skipToGroupEnd()
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(SelectionRestartLambda(groupType, options, onEvent, changed, 12))
    }
}

/**
 * Lists one StatusText per available category, then a trailing spacer of spacing dp. A category is
 * drawn as selected only when it is in selectedItems and expanded is false. CategoryContent passes
 * expanded as "selection is empty".
 */
@Composable
fun CategoryChipRow(
    modifier: Modifier,
    items: SharedList<Int>,
    selectedItems: SharedList<Int>,
    expanded: Boolean,
    spacing: Float,
    onSelect: (HotelCategoriesChooserEvent) -> Unit
) {
    ScaffoldContent(
        modifier = modifier
            .nestedScroll(rememberNestedScrollInteropConnection())
            .fillMaxWidth(),
        content = {
            items(items.size) { index ->
                val category = items[index]
                // Example: items [1, 3, 7], selectedItems [3] and expanded false means only
                // category 3 is drawn selected. Each row's click sends Toggle carrying that row's
                // own category.
                StatusText(
                    modifier = Modifier,
                    category = category,
                    enabled = !expanded && category in selectedItems,
                    onClick = { onSelect(HotelCategoriesChooserEvent.Toggle(category)) }
                )
            }
            // Keeps the last rows clear of the action button drawn over the list
            item { Spacer(modifier = Modifier.height(spacing.dp)) }
        }
    )
}

@Composable
fun FilterToggle(
    items: SharedList<Int>,
    onSelect: (HotelCategoriesChooserEvent) -> Unit
) {
    // The row is selected while the incoming list is non-empty. The state is remembered per list,
    // so it is recomputed only when items is not equal to the previous list.
    val selectedState = remember(items) { mutableStateOf(!items.isEmpty()) }

    // Uses the label from hotelCategoryLabel, falling back to the "any" resource when that label
    // is an empty string.
    val subtitle = run<String> {
        val label = hotelCategoryLabel(items)
        if (label.isEmpty()) {
            stringResource(Res.string.travel_filters_stay_type_any)
        } else {
            label
        }
    }

    // Tapping this row only sends Open. Categories are toggled in CategoryContent's chip list, not
    // here.
    BottomSheetComponents.listItem(
        title = stringResource(Res.string.travel_filters_stay_type),
        subtitle = subtitle,
        leadingVisual = painterResource(Res.drawable.ic_stay_type),
        selected = selectedState.value,
        showDivider = false,
        onClick = { onSelect(HotelCategoriesChooserEvent.Open) }
    )
}

/**
 * Seeds the controller once with previousCategories when it enters composition.
 * LaunchedEffect(Unit) is not relaunched on recomposition, so a later different previousCategories
 * is not pushed. The collected state then drives CategoryContent, and each event goes to
 * controller.handleEvent.
 */
@Composable
fun CategoryHost(
    controller: CategoriesViewModel,
    previousCategories: SharedList<Int>
) {
    LaunchedEffect(Unit) {
        controller.init(previousCategories)
    }

    val state = controller.collectState().value

    CategoryContent(
        state = state,
        onSelect = { controller.handleEvent(it) }
    )
}

@Composable
fun CategoryContent(
    state: HotelCategoriesChooserState,
    onSelect: (HotelCategoriesChooserEvent) -> Unit
) {
    // Fixed 550 dp sheet: the title row, a 16 dp gap, then a box where the chip list fills the
    // space and the apply button is overlaid at the bottom start.
    Column(modifier = Modifier.fillMaxWidth().height(550.dp)) {
        // Clear is enabled only when at least one category is selected.
        ApplyButton(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
            enabled = !state.selectedCategoriesIds.isEmpty(),
            onSelect = onSelect
        )
        Spacer(modifier = Modifier.height(16.dp))

        Box(modifier = Modifier.fillMaxSize()) {
            // Measured height of the action button, reserved at the end of the list
            var buttonHeight by remember { mutableStateOf(0.dp) }
            val density = LocalDensity.current
            // count is the list of selected ids, not a number; its emptiness becomes expanded.
            val count = state.selectedCategoriesIds

            CategoryChipRow(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp),
                items = state.availableCategoriesIds,
                selectedItems = count,
                expanded = count.isEmpty(),
                spacing = buttonHeight.value,
                onSelect = onSelect
            )

            // After each layout, the button's pixel height is converted to dp with the current
            // density and stored. The write triggers recomposition, which grows the trailing
            // spacer so the last chip can scroll above the button. Example: 144 px at density 3.0
            // becomes 48 dp. The first frame lays out with 0 dp.
            BottomSheetComponents.actionButton(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .onGloballyPositioned { coordinates ->
                        buttonHeight = with(density) { coordinates.size.height.toDp() }
                    },
                onClick = { onSelect(HotelCategoriesChooserEvent.Apply) }
            )
        }
    }
}

@Composable
fun ApplyButton(
    modifier: Modifier,
    enabled: Boolean,
    onSelect: (HotelCategoriesChooserEvent) -> Unit
) {
    BottomSheetComponents.titleRow(
        modifier = modifier.fillMaxWidth(),
        title = stringResource(Res.string.travel_filters_categories_title),
        leading = {
            BottomSheetComponents.iconTextButton(onClick = { onSelect(HotelCategoriesChooserEvent.Close) })
        },
        trailing = {
            BottomSheetComponents.textButton(
                enabled = enabled,
                onClick = { onSelect(HotelCategoriesChooserEvent.Clear) }
            )
        }
    )
}

/**
 * One checkable category row. Category 2 is labelled with the generic error string. Any other
 * category uses rememberCategoryLabel, and when that returns null the function returns before
 * drawing anything, so that category gets no row at all.
 */
@Composable
fun StatusText(
    modifier: Modifier,
    category: Int,
    enabled: Boolean,
    onClick: () -> Unit
) {
    val text =
        if (category == 2) {
            stringResource(Res.string.travel_ui_error_generic)
        } else {
            rememberCategoryLabel(category) ?: return
        }
    // Maps category to an icon index, remembered per category. 1 gives 1, 2 gives 2, 3 gives 3, 4
    // and 9 give 4, 7 and 8 give 5, and anything else (e.g. 5 or 6) gives 0.
    val iconIndex = remember(category) {
        mutableIntStateOf(
            when (category) {
                1 -> 1
                2 -> 2
                3 -> 3
                4, 9 -> 4
                7, 8 -> 5
                else -> 0
            }
        )
    }
    BottomSheetComponents.filterOption(
        modifier = modifier.fillMaxWidth(),
        label = text,
        selected = enabled,
        onClick = onClick,
        leadingVisual = { BottomSheetComponents.selectedCheckmark(enabled) },
        trailingVisual = { BottomSheetComponents.categoryIcon(iconIndex.intValue) }
    )
}

/**
 * Hotel row labelled "name, resort": a hotel named A in resort B gives "A, B". The label is
 * remembered per hotel by equality, so it is rebuilt only when an unequal hotel is passed.
 */
@Composable
fun ItemRow(
    modifier: Modifier,
    enabled: Boolean,
    hotel: Hotel2,
    onClick: () -> Unit
) {
    val label by remember(hotel) {
        mutableStateOf("${hotel.name}, ${hotel.resort.value}")
    }
    BottomSheetComponents.filterOption(
        modifier = modifier,
        label = label,
        selected = enabled,
        onClick = onClick,
        trailingVisual = { BottomSheetComponents.hotelStars(hotel) }
    )
}

/**
 * Chooses its text from selected. -1 gives the "all" string, 0 gives the short "empty" string, and
 * any other value uses the plural resource with selected as both quantity and argument; e.g. 3
 * picks the plural form for 3 and substitutes 3.
 */
@Composable
fun StateMessage(
    modifier: Modifier,
    selected: Int,
    onClick: () -> Unit
) {
    // Both flags are remembered per selected value, so they change only when a different count
    // arrives.
    val showFullError by remember(selected) { mutableStateOf(selected == -1) }
    val showEmptyState by remember(selected) { mutableStateOf(selected == 0) }
    val text = when {
        showFullError -> stringResource(Res.string.travel_ui_categories_all)
        showEmptyState -> stringResource(Res.string.travel_ui_categories_empty_short)
        else -> pluralStringResource(Res.plurals.travel_ui_categories_selected, selected, selected)
    }

    // A 40 dp outlined row with the text at the start and a chevron at the end. The whole row is
    // clickable with indication null and a remembered interaction source, so taps show no ripple.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(40.dp)
            .border(
                1.dp,
                ThemeProviders.localAppColors.current.outline,
                ThemeProviders.localAppShapes.current.medium
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            )
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            color = ThemeProviders.localAppColors.current.onSurface,
            style = ThemeProviders.localAppTypography.current.bodyMedium.copy(lineHeight = 16.sp)
        )
        // The chevron icon is rotated 90 degrees and sized 12 dp.
        ComposeEmpty(
            modifier = Modifier.rotate(90f).size(12.dp),
            resource = Res.drawable.ic_chevron,
            tint = ThemeProviders.localAppColors.current.icon
        )
    }
}

/**
 * A column with one StateMessage per entry of items; each entry's value is the count that row
 * shows. A click reports the entry's index i, not its value. animateContentSize animates the
 * column's size when rows are added or removed.
 */
@Composable
internal fun ItemList(
    items: SharedList<Int>,
    onSelect: (Int) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        for (i in 0 until items.size) {
            // Remembered per (items, i): items[i] is read again only when the list is unequal to
            // the previous one or the index changes.
            val n = remember(items, i) { mutableIntStateOf(items[i]) }
            StateMessage(modifier = Modifier.padding(bottom = 16.dp), selected = n.intValue, onClick = {
                onSelect(i)
            })


        }

    }
}

/**
 * Section with a 28 dp group icon, an upper-cased title in the primary color, a subtitle, and
 * GroupRowElements over the fixed range 0..3, i.e. the four choices 0, 1, 2 and 3. total marks the
 * selected choice, and a tap passes the chosen value to onGroupClick.
 */
@Composable
internal fun GroupSection(
    total: Int,
    onGroupClick: (Int) -> Unit,
) {

    Column(
        modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            BaseUseCase.Icon(
                imageResource = AppResources.group_icon,
                tint = AppearanceKt.primary,
                modifier = Modifier.size(28.dp)
            )
            Spacer(Modifier.width(16.dp))
            TextView2(
                text = c_2.B(AppResources.group_title).uppercase(),
                style = ThemeColors.LocalTypography.current.sectionTitle.copy(
                    color = AppearanceKt.primary,
                    letterSpacing = w1_2.R(4)
                )
            )
        }
        Spacer(Modifier.height(8.dp))
        TextView2(
            text = c_2.B(AppResources.group_subtitle),
            color = ThemeColors.LocalColors.current.secondaryText,
            style = ThemeColors.LocalTypography.current.body
        )
        Spacer(Modifier.height(16.dp))
        GroupRowElements(Modifier.fillMaxWidth(), 0..3, total) {
            onGroupClick(it)
        }


    }


}

/**
 * Button labelled "<title> — <detail>", with both texts produced by BaseUseCase from total and the
 * current context. enabled goes both to the button and to its ForwardingComposable content.
 */
@Composable
internal fun ActionButton(
    modifier: Modifier,
    total: Int,
    enabled: Boolean,
    onClick: () -> Unit) {
    val context = LocalContext.current
    // Remembered per total, so the label string is built again only when total changes.
    val actionLabel = remember(total) {
        mutableStateOf(
            "${BaseUseCase.titleText(total, context)} \u2014 ${BaseUseCase.detailText(total, context)}"
        )
    }
    BottomSheetComponents.optionButton(
        modifier = modifier.fillMaxWidth(),
        text = actionLabel.value,
        enabled = enabled,
        onClick = onClick,
        content = rememberComposableLambda(-976620182, true, ForwardingComposable(enabled, 4))
    )
}

/**
 * Lazy list of meals whose content block is a MealsListContent remembered on all five inputs. Any
 * inequality in meals, noneSelected, onEvent, selectedMeals or bottomPadding produces a new block.
 */
@Composable
internal fun MealsListView(
    modifier: Modifier,
    meals: SharedList<Int>,
    selectedMeals: SharedList<Int>,
    noneSelected: Boolean,
    bottomPadding: Dp,
    onEvent: (MealsEvent) -> Unit,
) {
    BaseUseCase.LazyList(
        modifier = modifier
            .nestedScroll(rememberNestedScrollInteropConnection())
            .fillMaxWidth(),
        content = remember(meals, noneSelected, onEvent, selectedMeals, bottomPadding) {
            MealsListContent(meals, noneSelected, onEvent, selectedMeals, bottomPadding, 1)
        },
    )
}

/**
 * Summary row for meals. It is enabled while items is non-empty. Its text comes from
 * BaseUseCase.selectionSummary, falling back to the "no items selected" resource when the summary
 * is an empty string. Tapping it sends ChooseMeals.
 */
@Composable
internal fun SaveMealButton(
    items: SharedList<Int>,
    onEvent: (MealsEvent) -> Unit) {
    val isEnabled = remember(items) {
        mutableStateOf(items.isNotEmpty())
    }

    val meals = BaseUseCase.selectionSummary(items).ifEmpty {
        c_2.B(AppResources.no_items_selected)
    }
    BottomSheetComponents.selectionField(
        c_2.B(AppResources.predetermined_meal_label),
        meals,
        ImageResources.painter(AppResources.selection_icon),
        isEnabled.value,
        false,
        { onEvent(MealsEvent.ChooseMeals) }
    )

}

/**
 * Passes previousMeals to the controller once on entering composition, then renders
 * PreviousMealsList from the collected state, with controller::handle as the event sink. The
 * effect key is Unit, so a later different previousMeals is not sent.
 */
@Composable
fun PreviousMealsContent(
    controller: MealsViewModel,
    previousMeals: SharedList<Int>,
){


            LaunchedEffect(Unit) {
                controller.setPreviousMeals(previousMeals)
            }
            val events = controller.collectState().value
            PreviousMealsList(events, controller::handle)

        }


/**
 * Same shape as CategoryContent: a header, a 16 dp gap, then a box with the meals list and an
 * overlaid primary button. The header's content is enabled only while some meal is selected, and
 * the bottom button sends NavigateNext.
 */
@Composable
private fun PreviousMealsList(
    period: MealsChooserState,
    onEvent: (MealsEvent) -> Unit,
) {
    Column(
        Modifier.fillMaxWidth().height(550.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SectionHeader(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
            enabled = period.selectedMeals.isNotEmpty(),
            item = onEvent,
        )
        Spacer(Modifier.height(16.dp))
        Box(Modifier.fillMaxSize()) {
            // Height of the bottom button, used as bottom padding for the list below it
            var controlPosition by remember { mutableStateOf(0.dp) }
            val density = LocalDensity.current

            MealsListView(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp),
                meals = period.meals,
                selectedMeals = period.selectedMeals,
                noneSelected = period.selectedMeals.isEmpty(),
                bottomPadding = controlPosition,
                onEvent = onEvent
            )
            // The button's measured height, converted to dp, becomes the list's bottom padding on
            // the next pass. The first frame uses 0 dp.
            BottomSheetComponents.primaryButton(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .onGloballyPositioned { coordinates ->
                        controlPosition = with(density) { coordinates.size.height.toDp() }
                    },
                onClick = {
                    onEvent(MealsEvent.NavigateNext())
                }
            )
        }
    }
}

/**
 * Header titled by the meal label. menuItems wraps MealsSelector(item, 5) and content wraps
 * ConditionalContent(2, item, enabled), each remembered under a fixed key so the lambda instance
 * survives recomposition.
 */
@Composable
private fun SectionHeader(
    modifier: Modifier,
    enabled: Boolean,
    item: (MealsEvent) -> Unit
) = BottomSheetComponents.header(
    modifier = modifier.fillMaxWidth(),
    heading = c_2.B(AppResources.header_meal_label),
    menuItems = rememberComposableLambda(-1714834979, true, MealsSelector(item, 5)),
    content = rememberComposableLambda(
        1618507102,
        true,
        ConditionalContent(2, item, enabled)
    )
)

/**
 * Centred title showing the date's capitalizedWeekdayDate, with 16 dp vertical padding. The text
 * is recomputed only when date changes. monthTitle below renders the same way.
 */
@Composable
public fun dateTitle(
    modifier: Modifier = Modifier,
    date: LocalDate,
) {
    val text: String by remember(date) { mutableStateOf(date.capitalizedWeekdayDate) }
    Box(
        modifier = modifier.fillMaxWidth().padding(vertical = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            style = LocalTypography.current.title,
            color = LocalColors.current.text,
        )
    }
}

/**
 * Header row with a 28 dp icon, a 16 dp gap and an upper-cased title in AccentColor with 4 sp
 * letter spacing. Below it sits GroupRowElements over 1..6, i.e. six choices, with index marking
 * the selected one.
 */
@Composable
public fun header(
    index: Int,
    onClick: (Int) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                modifier = Modifier.size(28.dp),
                icon = AppResources.headerIcon,
                tint = AccentColor,
            )
            Spacer(
                modifier = Modifier.width(16.dp),
            )
            // Locale.ROOT keeps upper-casing independent of the device locale, so
            // language-specific case rules such as Turkish dotted i do not change the title.
            Text(
                text = stringResource(AppResources.headerTitle).uppercase(Locale.ROOT),
                style = LocalTypography.current.label.copy(
                    color = AccentColor,
                    letterSpacing = 4.sp,
                ),
            )
        }
        Spacer(
            modifier = Modifier.height(16.dp),
        )
        GroupRowElements(
            modifier = Modifier.fillMaxWidth(),
            range = 1..6,
            index = index,
            onClick = { onClick(it) },
        )
    }
}

@Composable
public fun monthTitle(
    modifier: Modifier = Modifier,
    date: LocalDate,
) {
    val text: String by remember(date) { mutableStateOf(date.capitalizedWeekdayDate) }
    Box(
        modifier = modifier.fillMaxWidth().padding(vertical = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            style = LocalTypography.current.title,
            color = LocalColors.current.text,
        )
    }
}

/**
 * Calendar grid with seven fixed columns per row, starting from the first day of the current month
 * and opened at the item index computed below. Items come from rangeMonthItems with the date
 * range, night range, enabled and cellSize, and taps report an Int through onClick.
 */
@Composable
public fun monthPager(
    modifier: Modifier,
    range: DateRange,
    month: NightRange,
    enabled: Boolean,
    cellSize: Float,
    onClick: (Int) -> Unit,
) {
    // Remembered without keys, so the start month stays fixed while this composable stays in
    // composition, even if the real month rolls over.
    val firstDay: LocalDate = remember {
        val today = today()
        LocalDate(today.year, today.monthNumber, 1)
    }
    // Index of the range's end month, counted from the current month
    val remember: Int = remember(firstDay, range.to) {
        val end = range.to
        val endMonth = LocalDate(end.year, end.monthNumber, 1)
        (firstDay.monthsBetween(endMonth) + firstDay.monthsUntil(endMonth) - 1).coerceAtLeast(0)
    }
    // The computed index is used only as the starting position; rememberLazyGridState ignores
    // later values, so a new range.to does not scroll the grid.
    val state = rememberLazyGridState(remember)
    LazyVerticalGrid(
        columns = GridCells.Fixed(7),
        modifier = modifier.nestedScroll(rememberNestedScrollInteropConnection()).fillMaxWidth(),
        state = state,
    ) {
        rangeMonthItems(firstDay, range, month, enabled, onClick, cellSize)
    }
}

/**
 * Reads the controller's current state value and renders PriceFilterHeader, forwarding each event
 * to controller.handleEvent.
 */
@Composable
public fun controllerContent(
    modifier: Modifier = Modifier,
    controller: PriceRangeViewModel,
) {
    val value = controller.state.value
    PriceFilterHeader(
        state = value,
        onEvent = { controller.handleEvent(it) },
    )
}

/**
 * Same grid as monthPager, but items come from selectedMonthItems, which takes an optional
 * selectedIndex instead of a night range and an enabled flag.
 */
@Composable
public fun monthSelector(
    modifier: Modifier,
    range: DateRange,
    selectedIndex: Int?,
    cellSize: Float,
    onClick: (Int) -> Unit,
) {
    val firstDay: LocalDate = remember {
        val today = today()
        LocalDate(today.year, today.monthNumber, 1)
    }
    // Index of the range's end month, counted from the current month
    val remember: Int = remember(firstDay, range.to) {
        val end = range.to
        val endMonth = LocalDate(end.year, end.monthNumber, 1)
        (firstDay.monthsBetween(endMonth) + firstDay.monthsUntil(endMonth) - 1).coerceAtLeast(0)
    }
    val state = rememberLazyGridState(remember)
    LazyVerticalGrid(
        columns = GridCells.Fixed(7),
        modifier = modifier.nestedScroll(rememberNestedScrollInteropConnection()).fillMaxWidth(),
        state = state,
    ) {
        selectedMonthItems(firstDay, range, selectedIndex, onClick, cellSize)
    }
}

/**
 * Nights picker with four parts: a title, a centred line from the nights_range resource filled
 * with nights.from and nights.to, a RangePicker over the fixed span 1..29, and an apply button.
 * Each picker change sends NightsChanged with the picker's value; the button sends Apply.
 */
@Composable
fun NightsChooserContent(state: NightsChooserState, onEvent: (NightsChooserEvent) -> Unit) {
    val nights = state.nights
    // Rebuilt whenever state.nights is unequal to the previous value; e.g. from = 7, to = 10
    // becomes the selection 7..10.
    val selectedNights = remember(state.nights) { mutableStateOf(nights.from..nights.to) }
    // Nights counts offered for selection
    val availableNights = remember { mutableStateOf(1..29) }
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp)) {
        FilterSectionTitle(Modifier, stringResource(MR.strings.nights_title))
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(MR.strings.nights_range, *listOf(nights.from, nights.to).toTypedArray()),
            modifier = Modifier.fillMaxWidth(),
            color = theme.LocalAppColors.current.secondaryText,
            textAlign = TextAlign.Center,
            style = theme.LocalAppTypography.current.subtitle.copy(fontWeight = k1.s_2.j)
        )
        Spacer(Modifier.height(16.dp))
        // The picker shows availableNights as its bounds and selectedNights as the current range.
        // Both are read from remembered state, and 1 is passed as the fourth argument.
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

/**
 * Lazy column with 12 dp side padding whose rows come from selectableItems with selectedIndex and
 * onSelect. The nested-scroll interop connection lets its scrolling cooperate with an enclosing
 * View-based container.
 */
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

/**
 * Price row. It shows "from – to" formatted with formatPrice when the range is limited, and the
 * "any price" resource otherwise. Tapping it sends OpenPriceChooser.
 */
@Composable
fun PriceFilterRow(priceRange: PriceRange, onEvent: (HotelFilterEvent) -> Unit) {
    val context = LocalContext.current
    // The bounds are shown only when the range is limited
    val isLimited = remember(priceRange) { mutableStateOf(!priceRange.isAny()) }
    // The text is resolved with the current context and remembered per (priceRange, isLimited);
    // e.g. from 10000 to 50000 formats both numbers with formatPrice and inserts them into
    // price_range.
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

/**
 * Option card titled extra.name. It shows HotToursBadge only for SearchType.HotTours, and
 * otherwise passes null as the badge.
 */
@Composable
fun TourFilterTab(
    modifier: Modifier,
    type: SearchType,
    selected: Boolean,
    extra: ExtraParamsViewModel,
    onClick: () -> Unit
) {
    val showBadge = remember(type) { mutableStateOf(type == SearchType.HotTours) }
    // The label follows a precedence: isPopular first, then isVisaRequired, else the default. With
    // both flags true the card gets extra_popular. It is remembered per extra.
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

/**
 * Initialises the controller once, with PriceRange.Default as the available range and
 * previousPriceRange as the prior choice. It then renders PriceRangeContent and forwards its
 * events to handleViewEvent.
 */
@Composable
fun PriceQueryHelper(controller: PriceRangeViewModel2, previousPriceRange: PriceRange) {
    val availablePriceRange = PriceRange.Default
    LaunchedEffect(Unit) {
        controller.init(availablePriceRange, previousPriceRange)
    }
    val state = controller.collectState().value
    PriceRangeContent(
        state = state,
        onChange = { controller.handleViewEvent(it) }
    )
}

/**
 * 48 dp rounded button whose container and content colors switch on enabled; clicks are ignored
 * while it is disabled.
 */
@Composable
fun SubmitButton(modifier: Modifier, enabled: Boolean, title: String?, subtitle: String, onClick: () -> Unit) {
    val containerColor = Color(if (enabled) 0xFFEC933D else 0xFFF5F7FA)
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
        // A title is shown only when the button is enabled and title is non-null. A disabled
        // button shows the subtitle even when a title is given.
        if (enabled && title != null) {
            TitleText(title, contentColor)
        } else {
            SubtitleText(subtitle, contentColor)
        }
    }
}

/**
 * 550 dp column split by SpaceBetween into two parts. The top part scrolls and holds a toggle and
 * a range slider; the bottom part is an apply button that sends Apply.
 */
@Composable
fun PriceRangeContent(state: PriceChooserState, onChange: (PriceChooserEvent) -> Unit) {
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
            // The toggle is checked when the selected range differs from the available one; e.g.
            // available 0..100000 with selected 0..100000 leaves it unchecked.
            val isDefault = state.availablePriceRange == state.selectedPriceRange
            ToggleButton(Modifier.fillMaxWidth(), !isDefault, onChange)
            Spacer(Modifier.height(20.dp))
            RangeSlider(Modifier.fillMaxWidth(), state.availablePriceRange, state.selectedPriceRange, onChange)
        }
        ApplyButton(onClick = { onChange(PriceChooserEvent.Apply) })
    }
}

// Building blocks: labelled rows, toggles, info cards, range sliders, clickable items
@Composable
fun LabelRow(
    modifier: Modifier,
    text: String,
    onClick: () -> Unit,
) {
    // Full-width 48 dp button filled with the theme's primary color, showing white text followed
    // by a 20 dp white icon. The whole surface is clickable.
    val colors = ThemeProviders.LocalAppColors.current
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

/**
 * Section card with a switch. The switch reports both true and false, but the clickable box in the
 * title area only ever reports true.
 */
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

/**
 * White card above InfoCardContent, with a 16 dp strip at its top. When the caller omits subtitle,
 * the default is read from resources during composition.
 */
@Composable
fun InfoCard(
    modifier: Modifier,
    selected: Boolean,
    title: String? = null,
    subtitle: String = stringResource(AppResources.infoCardSubtitle),
    listener: () -> Unit,
) {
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

/**
 * Slider that uses from's bounds as its limits and to as the current selection. The caption shows
 * to.from and to.to formatted with AppUtils.formatAmount.
 */
@Composable
fun RangeSlider(
    modifier: Modifier,
    from: PriceRange,
    to: PriceRange,
    onChange: (IntRange) -> Unit,
) {
    val bounds by remember(from) { mutableStateOf(from.from..from.to) }
    // bounds is remembered per from and selection per to, so a new selected range, e.g.
    // 20000..60000, replaces only the selection.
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
        Spacer(Modifier.height(horizontalPadding))
        // The caption follows to directly, not the remembered selection, so both show the same
        // pair once a new range arrives.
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
        // The wrapper passed last is remembered per onChange, so IntRangeSlider keeps one callback
        // instance while onChange stays equal. 500 is passed as the fourth argument.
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
    // The event forwarder is remembered per controller, so FiltersContent receives one callback
    // instance until the controller changes.
    val state by controller.collectState()
    FiltersContent(
        Modifier.fillMaxWidth(),
        state,
        remember(controller) { { event -> controller.onEvent(event) } },
    )
}

/**
 * Selectable card that uses the resort's name both as title and as body text.
 */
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

/**
 * lateinit, so reading it before it has been assigned throws UninitializedPropertyAccessException.
 */
lateinit var extraLambda: androidx.compose.runtime.internal.ComposableLambda

/**
 * Date-and-nights panel built directly on the composer. It is a column holding PickerHeader, a
 * call to J.g_2.d with 12, and a line drawn by u3_2.e in dividerColor, followed by a box. The box
 * holds DateNightsContent and one of three bottom buttons. The button's measured height is kept in
 * remembered state and passed back to the content as bottom padding.
 */
fun PickerSection(state: DateChooserState, onEvent: Function1<Any?, Unit>, composer: androidx.compose.runtime.Composer, changed: Int) {
    val modifier = androidx.compose.ui.Modifier
    val composerImpl = composer as androidx.compose.runtime.ComposerImpl
    composerImpl.startRestartGroup(-1056958401)
    // Slot 0 compares the constant Modifier, slot 1 the state instance and slot 2 onEvent. The
    // skip test at 0x93/146 then works as in RenderState.
    val dirty = (if ((changed and 6) == 0) changed or (if (composerImpl.changed(modifier)) 4 else 2) else changed) or
        (if (composerImpl.changedInstance(state)) 32 else 16) or
        (if (composerImpl.changedInstance(onEvent)) 256 else 128)
    if (composerImpl.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
        val columnModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f).j(androidx.compose.foundation.layout.d_2.b)
        val measurePolicy = J.z_2.a(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composerImpl, 0)
        val keyHash = composerImpl.compositeKeyHashCode
        val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
        val localMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap
        val materialized = x0.a_2.c(composerImpl, columnModifier)
        val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
        ComposerUtils.set(measurePolicy, setMeasurePolicy, composerImpl)
        val setLocalMap = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
        ComposerUtils.set(localMap, setLocalMap, composerImpl)
        val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
            run { composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setCompositeKeyHash) }
        }
        val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
        ComposerUtils.set(materialized, setModifier, composerImpl)
        val horizontalPadding = 20f
        PickerHeader(androidx.compose.foundation.layout.c_2.l(modifier, horizontalPadding, 0.0f, 2), composerImpl, 6)
        J.g_2.d(composerImpl, androidx.compose.foundation.layout.d_2.d(modifier, 12f))
        val dividerColor = E0.Q_2.d(4290363604L)
        u3_2.e(androidx.compose.foundation.layout.c_2.l(modifier, horizontalPadding, 0.0f, 2), 1f, dividerColor, composerImpl, 438)
        val fillModifier: FillElement = androidx.compose.foundation.layout.d_2.c
        val boxMeasurePolicy = J.q_2.d(androidx.compose.ui.Alignment.TopStart, false)
        val boxKeyHash = composerImpl.compositeKeyHashCode
        val boxCompositeKeyHash = (boxKeyHash xor (boxKeyHash ushr 32)).toInt()
        val boxLocalMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap
        val boxMaterialized = x0.a_2.c(composerImpl, fillModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        ComposerUtils.set(boxMeasurePolicy, setMeasurePolicy, composerImpl)
        ComposerUtils.set(boxLocalMap, setLocalMap, composerImpl)
        if (composerImpl.inserting || composerImpl.rememberedValue() != boxCompositeKeyHash) {
            run { composerImpl.updateRememberedValue(boxCompositeKeyHash); composerImpl.apply(boxCompositeKeyHash, setCompositeKeyHash) }
        }
        ComposerUtils.set(boxMaterialized, setModifier, composerImpl)
        val boxScope = androidx.compose.foundation.layout.a_2.a
        // Measured height of the bottom button, used as bottom padding of the content
        var remembered = composerImpl.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        // Created only once, with no key, so the stored height survives recompositions. The same
        // state object is handed to the onPlaced handler in all three branches.
        if (remembered === empty) {
            remembered = androidx.compose.runtime.mutableStateOf(t1.f_2(0f))
            composerImpl.updateRememberedValue(remembered)
        }
        val buttonHeight = remembered as MutableState
        val density = composerImpl.consume(androidx.compose.ui.platform.LocalDensity) as androidx.compose.ui.unit.Density
        val contentModifier = androidx.compose.foundation.layout.c_2.l(modifier, horizontalPadding, 0.0f, 2)
        val tourDate: TourDate = state.tourDate
        val hasSelection = state.selectedNights != null
        val bottomPadding = (buttonHeight.value as t1.f_2).a
        // 0x380 isolates onEvent's slot. A value of 256 there means onEvent changed, and each
        // cached callback below is rebuilt in that case.
        val eventChanged = dirty and 0x380
        val onEventChanged = eventChanged == 256
        var onNightsChange = composerImpl.rememberedValue()
        if (onEventChanged || onNightsChange === empty) {
            onNightsChange = y0_2(onEvent, 14)
            composerImpl.updateRememberedValue(onNightsChange)
        }
        @Suppress("UNCHECKED_CAST")
        DateNightsContent(contentModifier, tourDate, state.nightRange, hasSelection, bottomPadding, onNightsChange as Function1<Any?, Unit>, composerImpl, 6)
        val nightRange: NightRange = state.nightRange
        val nightCount = nightRange.count()
        val bottomCenter = androidx.compose.ui.Alignment.BottomStart
        val selectedDate: TourDate = state.tourDate
        // Three cases choose the bottom button. A positive night count passes true with the range
        // title; otherwise a flagged date passes false with the flagged-date subtitle; otherwise
        // false with no texts. Each case opens its own replace group, so their remembered slots
        // never overlap.
        if (nightCount > 0) {
            composerImpl.startReplaceGroup(1696800719)
            val startDate = selectedDate.date()
            val nights = nightRange.count()
            val endDate = bd.y_2.c(startDate, nights, bd.p_2.a)
            // The label gets four values in order: the night count, the formatted start date, the
            // formatted end date, and the count again. E.g. 7 nights puts 7 in both count
            // positions. endDate comes from bd.y_2.c applied to the start date and the count.
            val title = Q1.h_2.n(kb.f_2.a, Strings.nightsRangeLabel, nightRange.count(), formatDate(selectedDate.date()), formatDate(endDate), nightRange.count())
                .a(composerImpl.consume(LocalContext) as Context)
            val alignedModifier = boxScope.a(modifier, bottomCenter)
            val densityChanged = composerImpl.changed(density)
            var onPlaced = composerImpl.rememberedValue()
            if (densityChanged || onPlaced === empty) {
                onPlaced = Q6.f_2(density, buttonHeight, 3)
                composerImpl.updateRememberedValue(onPlaced)
            }
            @Suppress("UNCHECKED_CAST")
            val buttonModifier = androidx.compose.ui.layout.a_2.f(alignedModifier, onPlaced as Function1<Any?, Unit>)
            val clickChanged = eventChanged == 256
            var onClick = composerImpl.rememberedValue()
            if (clickChanged || onClick === empty) {
                onClick = U6.a_2(onEvent, 18)
                composerImpl.updateRememberedValue(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            ActionButton(buttonModifier, true, title, null, onClick as Function0<Unit>, composerImpl, 48, 8)
            composerImpl.endReplaceGroup()
        } else {
            composerImpl.startReplaceGroup(1697781001)
            // Reached only when nightRange.count() is 0 or less. isFlagged decides between the
            // subtitle-carrying button and the bare one.
            if (selectedDate.isFlagged()) {
                composerImpl.startReplaceGroup(1697820495)
                val alignedModifier = boxScope.a(modifier, bottomCenter)
                val densityChanged = composerImpl.changed(density)
                var onPlaced = composerImpl.rememberedValue()
                if (densityChanged || onPlaced === empty) {
                    onPlaced = Q6.f_2(density, buttonHeight, 1)
                    composerImpl.updateRememberedValue(onPlaced)
                }
                @Suppress("UNCHECKED_CAST")
                val buttonModifier = androidx.compose.ui.layout.a_2.f(alignedModifier, onPlaced as Function1<Any?, Unit>)
                val subtitle = com.bumptech.glide.c_2.B(Strings.flaggedDateLabel, composerImpl)
                val clickChanged = eventChanged == 256
                var onClick = composerImpl.rememberedValue()
                if (clickChanged || onClick === empty) {
                    onClick = U6.a_2(onEvent, 16)
                    composerImpl.updateRememberedValue(onClick)
                }
                @Suppress("UNCHECKED_CAST")
                ActionButton(buttonModifier, false, null, subtitle, onClick as Function0<Unit>, composerImpl, 48, 4)
                composerImpl.endReplaceGroup()
            } else {
                composerImpl.startReplaceGroup(1698291819)
                val alignedModifier = boxScope.a(modifier, bottomCenter)
                val densityChanged = composerImpl.changed(density)
                var onPlaced = composerImpl.rememberedValue()
                if (densityChanged || onPlaced === empty) {
                    onPlaced = Q6.f_2(density, buttonHeight, 2)
                    composerImpl.updateRememberedValue(onPlaced)
                }
                @Suppress("UNCHECKED_CAST")
                val buttonModifier = androidx.compose.ui.layout.a_2.f(alignedModifier, onPlaced as Function1<Any?, Unit>)
                val clickChanged = eventChanged == 256
                var onClick = composerImpl.rememberedValue()
                if (clickChanged || onClick === empty) {
                    onClick = U6.a_2(onEvent, 17)
                    composerImpl.updateRememberedValue(onClick)
                }
                @Suppress("UNCHECKED_CAST")
                ActionButton(buttonModifier, false, null, null, onClick as Function0<Unit>, composerImpl, 48, 12)
                composerImpl.endReplaceGroup()
            }
            composerImpl.endReplaceGroup()
        }
        // The first endNode closes the box and the second closes the outer column.
        composerImpl.endNode()
        composerImpl.endNode()
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope: ScopeUpdateScope? = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(C0_2(changed, 10, state, onEvent))
    }
}

/**
 * Selectable card for a resort. Its title is resort.name, selected and onClick pass through, and
 * the extra content is v_2(selected, 5). Slot 0 (modifier) is never compared; the skip test uses
 * 0x493/1170 over slots 1 to 3.
 */
fun ToggleCard(modifier: androidx.compose.ui.Modifier, selected: Boolean, resort: KResort, onClick: Function0<Unit>, composer: androidx.compose.runtime.Composer, changed: Int) {
    val composerImpl = composer as androidx.compose.runtime.ComposerImpl
    composerImpl.startRestartGroup(-556948023)
    val dirty = (if (composerImpl.changed(selected)) 32 else 16) or changed or
        (if (composerImpl.changedInstance(resort)) 256 else 128) or
        (if (composerImpl.changedInstance(onClick)) 2048 else 1024)
    if (composerImpl.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
        // selected's bits move from slot 1 to slot 2 (shl 3, mask 0x380), and onClick stays in
        // slot 3 (0x1C00). 0x6006 sets slots 0 and 4 to static. resort's bits are not forwarded,
        // since the callee gets resort.name. Example: only selected different (32) gives 256 |
        // 0x6006 = 24838.
        Xh.w_2.f(
            modifier, resort.name, selected, onClick, androidx.compose.runtime.internal.composableLambda(composerImpl, 615797977, true, v_2(selected, 5)), null, composerImpl,
            ((dirty shl 3) and 0x380) or 0x6006 or (dirty and 0x1c00), 96
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope: ScopeUpdateScope? = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(u(modifier, selected, resort, onClick, changed, 1))
    }
}

/**
 * Nights chooser panel: a column with ProgressFooter and a call to J.g_2.d with 16, then a box.
 * The box holds NightsChooserContent and a footer overlaid at the bottom start. The footer
 * contains a NightsSelector and a SelectButton whose label names the resulting date. The footer's
 * measured height is kept in remembered state and given back to the content as bottom padding.
 */
fun ChooserPanel(modifier: androidx.compose.ui.Modifier, state: DateChooserState, onEvent: Function1<Any?, Unit>, composer: androidx.compose.runtime.Composer, changed: Int) {
    val composerImpl = composer as androidx.compose.runtime.ComposerImpl
    composerImpl.startRestartGroup(1686043739)
    val dirty = (if ((changed and 6) == 0) changed or (if (composerImpl.changed(modifier)) 4 else 2) else changed) or
        (if (composerImpl.changedInstance(state)) 32 else 16) or
        (if (composerImpl.changedInstance(onEvent)) 256 else 128)
    if (composerImpl.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
        val companion = androidx.compose.ui.Modifier
        val panelModifier = androidx.compose.foundation.layout.d_2.d(androidx.compose.foundation.layout.d_2.c(modifier, 1.0f), 550f)
        val verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top
        val horizontalAlignment = androidx.compose.ui.Alignment.Start
        val measurePolicy = J.z_2.a(verticalArrangement, horizontalAlignment, composerImpl, 0)
        val keyHash = composerImpl.compositeKeyHashCode
        val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
        val localMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap
        val materialized = x0.a_2.c(composerImpl, panelModifier)
        val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
        ComposerUtils.set(measurePolicy, setMeasurePolicy, composerImpl)
        val setLocalMap = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
        ComposerUtils.set(localMap, setLocalMap, composerImpl)
        val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
            run { composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setCompositeKeyHash) }
        }
        val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
        ComposerUtils.set(materialized, setModifier, composerImpl)
        val horizontalPadding = 20f
        ProgressFooter(androidx.compose.foundation.layout.c_2.l(companion, horizontalPadding, 0.0f, 2), composerImpl, 6)
        val verticalSpacing = 16f
        J.g_2.d(composerImpl, androidx.compose.foundation.layout.d_2.d(companion, verticalSpacing))
        val fillModifier: FillElement = androidx.compose.foundation.layout.d_2.c
        val boxMeasurePolicy = J.q_2.d(androidx.compose.ui.Alignment.TopStart, false)
        val boxKeyHash = composerImpl.compositeKeyHashCode
        val boxCompositeKeyHash = (boxKeyHash xor (boxKeyHash ushr 32)).toInt()
        val boxLocalMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap
        val boxMaterialized = x0.a_2.c(composerImpl, fillModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        ComposerUtils.set(boxMeasurePolicy, setMeasurePolicy, composerImpl)
        ComposerUtils.set(boxLocalMap, setLocalMap, composerImpl)
        if (composerImpl.inserting || composerImpl.rememberedValue() != boxCompositeKeyHash) {
            run { composerImpl.updateRememberedValue(boxCompositeKeyHash); composerImpl.apply(boxCompositeKeyHash, setCompositeKeyHash) }
        }
        ComposerUtils.set(boxMaterialized, setModifier, composerImpl)
        val boxScope = androidx.compose.foundation.layout.a_2.a
        // Measured height of the bottom footer, used as bottom padding of the content
        var remembered = composerImpl.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        if (remembered === empty) {
            remembered = androidx.compose.runtime.mutableStateOf(t1.f_2(0f))
            composerImpl.updateRememberedValue(remembered)
        }
        // The footer height state is created once, with no key, and passed to the footer's
        // onPlaced handler. Its value is read as bottomPadding on every pass.
        val footerHeight = remembered as MutableState
        val density = composerImpl.consume(androidx.compose.ui.platform.LocalDensity) as androidx.compose.ui.unit.Density
        val contentModifier = androidx.compose.foundation.layout.c_2.l(companion, horizontalPadding, 0.0f, 2)
        val tourDate: TourDate = state.tourDate
        val bottomPadding = (footerHeight.value as t1.f_2).a
        val eventChanged = dirty and 0x380
        val onEventChanged = eventChanged == 256
        var onNightsChange = composerImpl.rememberedValue()
        if (onEventChanged || onNightsChange === empty) {
            onNightsChange = y0_2(onEvent, 15)
            composerImpl.updateRememberedValue(onNightsChange)
        }
        @Suppress("UNCHECKED_CAST")
        NightsChooserContent(contentModifier, tourDate, state.selectedNights, bottomPadding, onNightsChange as Function1<Any?, Unit>, composerImpl, 6)
        val white = E0.u.e
        val rectangle = E0.Q_2.a
        val footerModifier = boxScope.a(androidx.compose.foundation.a_2.b(companion, white, rectangle), androidx.compose.ui.Alignment.BottomStart)
        val densityChanged = composerImpl.changed(density)
        var onPlaced = composerImpl.rememberedValue()
        if (densityChanged || onPlaced === empty) {
            onPlaced = Q6.f_2(density, footerHeight, 4)
            composerImpl.updateRememberedValue(onPlaced)
        }
        @Suppress("UNCHECKED_CAST")
        val measuredFooter = androidx.compose.ui.layout.a_2.f(footerModifier, onPlaced as Function1<Any?, Unit>)
        // Opens the footer column, whose modifier carries the onPlaced handler that receives
        // footerHeight.
        val footerPolicy = J.z_2.a(verticalArrangement, horizontalAlignment, composerImpl, 0)
        val footerKeyHash = composerImpl.compositeKeyHashCode
        val footerCompositeKeyHash = (footerKeyHash xor (footerKeyHash ushr 32)).toInt()
        val footerLocalMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap
        val footerMaterialized = x0.a_2.c(composerImpl, measuredFooter)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        ComposerUtils.set(footerPolicy, setMeasurePolicy, composerImpl)
        ComposerUtils.set(footerLocalMap, setLocalMap, composerImpl)
        if (composerImpl.inserting || composerImpl.rememberedValue() != footerCompositeKeyHash) {
            run { composerImpl.updateRememberedValue(footerCompositeKeyHash); composerImpl.apply(footerCompositeKeyHash, setCompositeKeyHash) }
        }
        ComposerUtils.set(footerMaterialized, setModifier, composerImpl)
        val selectorModifier = androidx.compose.foundation.layout.c_2.n(
            androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.d_2.c(companion, 1.0f), white, rectangle),
            0.0f, 8f, 0.0f, 0.0f, 13
        )
        val selectorPolicy = J.q_2.d(androidx.compose.ui.Alignment.Center, false)
        val selectorKeyHash = composerImpl.compositeKeyHashCode
        val selectorCompositeKeyHash = (selectorKeyHash xor (selectorKeyHash ushr 32)).toInt()
        val selectorLocalMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap
        val selectorMaterialized = x0.a_2.c(composerImpl, selectorModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        ComposerUtils.set(selectorPolicy, setMeasurePolicy, composerImpl)
        ComposerUtils.set(selectorLocalMap, setLocalMap, composerImpl)
        if (composerImpl.inserting || composerImpl.rememberedValue() != selectorCompositeKeyHash) {
            run { composerImpl.updateRememberedValue(selectorCompositeKeyHash); composerImpl.apply(selectorCompositeKeyHash, setCompositeKeyHash) }
        }
        ComposerUtils.set(selectorMaterialized, setModifier, composerImpl)
        // The select callback, like the nights and click callbacks, is rebuilt only when onEvent's
        // slot reports 256.
        val selectChanged = eventChanged == 256
        var onSelect = composerImpl.rememberedValue()
        if (selectChanged || onSelect === empty) {
            onSelect = y0_2(onEvent, 16)
            composerImpl.updateRememberedValue(onSelect)
        }
        val selectedNights = state.selectedNights
        @Suppress("UNCHECKED_CAST")
        NightsSelector(selectedNights, onSelect as Function1<Any?, Unit>, composerImpl, 0)
        composerImpl.endNode()
        val currentDate: TourDate = state.tourDate
        val buttonDate: bd.x_2
        // With no selectedNights, buttonDate is currentDate.date(). With a selection equal to
        // currentDate.nights() it is also date(). Otherwise (nights() null or different) it comes
        // from bd.y_2.b applied to baseDate and selectedNights. Example: nights() = 7 with 7
        // selected gives date(), while 10 selected gives the derived date.
        if (selectedNights != null) {
            val defaultNights = currentDate.nights()
            val nights: Int = selectedNights
            if (defaultNights == null || defaultNights != nights) {
                buttonDate = bd.y_2.b(currentDate.baseDate, selectedNights, bd.p_2.a)
            } else {
                buttonDate = currentDate.date()
            }
        } else {
            buttonDate = currentDate.date()
        }
        val buttonModifier = androidx.compose.foundation.layout.c_2.k(horizontalPadding, verticalSpacing, companion)
        // The label is a fixed prefix plus formatDate(buttonDate), and it is rebuilt each time the
        // body runs.
        val buttonText = "Выбрать " + formatDate(buttonDate)
        val clickChanged = eventChanged == 256
        var onClick = composerImpl.rememberedValue()
        if (clickChanged || onClick === empty) {
            onClick = U6.a_2(onEvent, 19)
            composerImpl.updateRememberedValue(onClick)
        }
        @Suppress("UNCHECKED_CAST")
        SelectButton(buttonModifier, buttonText, onClick as Function0<Unit>, composerImpl, 6)
        fa.a_2.v(composerImpl, true, true, true)
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope: ScopeUpdateScope? = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(E.h_2(modifier, state, onEvent, changed, 10))
    }
}

/**
 * Lazy list built from three lists and a bottom padding. Its content block is a w0_2 capturing the
 * lists, onEvent and bottomPadding, and it is rebuilt only when one of these changes. Slot 0
 * compares the constant Modifier.
 */
fun RangeSliderBlock(
    firstList: Kc.b_2,
    secondList: Kc.b_2,
    thirdList: Kc.b_2,
    bottomPadding: Float,
    onEvent: Function1<Any?, Unit>,
    composer: androidx.compose.runtime.Composer,
    changed: Int
) {
    val modifier = androidx.compose.ui.Modifier
    val composerImpl = composer as androidx.compose.runtime.ComposerImpl
    composerImpl.startRestartGroup(1320755719)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(firstList)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(secondList)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(thirdList)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.changed(bottomPadding)) 16384 else 8192)
    }
    // onEvent is the sixth parameter, so it lives in slot 5 at bits 0x70000, tested with 0x30000.
    // 131072 marks it different and 65536 marks it same.
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onEvent)) 131072 else 65536)
    }
    // 0x12493 keeps bit 0 plus the same bit of all six slots, and 74898 (0x12492) is the all-same
    // pattern; that pattern is the only one that skips.
    if (composerImpl.shouldExecute((0x12493 and dirty) != 74898, dirty and 1)) {
        val listModifier = androidx.compose.foundation.layout.d_2.c(
            androidx.compose.foundation.layout.c_2.j(
                androidx.compose.ui.input.nestedscroll.a_2.a(modifier, androidx.compose.ui.platform.K_2.I(composerImpl), null),
                10f
            ),
            1.0f
        )
        // The lists are compared again by instance here, while onEvent (0x70000 equal to 131072)
        // and bottomPadding (0xE000 equal to 16384) reuse the dirty bits. Example: bottomPadding
        // moving from 48 to 56 sets 16384 and forces a new block.
        val invalid = composerImpl.changedInstance(firstList) or composerImpl.changedInstance(thirdList) or ((0x70000 and dirty) == 131072) or
            composerImpl.changedInstance(secondList) or ((dirty and 0xe000) == 16384)
        var content = composerImpl.rememberedValue()
        if (invalid || content === androidx.compose.runtime.Composer.Empty) {
            // w0_2 receives the lists in the order first, third, second, which is not this
            // function's parameter order.
            val block = w0_2(firstList, thirdList, secondList, onEvent, bottomPadding, 2)
            composerImpl.updateRememberedValue(block)
            content = block
        }
        @Suppress("UNCHECKED_CAST")
        Ed.m_2.f(listModifier, null, null, null, null, null, false, null, content as Function1<Any?, Unit>, composerImpl, 0, 510)
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope: ScopeUpdateScope? = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(T_2(firstList, secondList, thirdList, bottomPadding, onEvent, changed))
    }
}

/**
 * Column holding HeaderContent and a line drawn by u3_2.e in the theme's divider color. It takes
 * only a modifier, so the skip test looks at bit 0 and slot 0 of changed.
 */
fun ProgressFooter(modifier: androidx.compose.ui.Modifier, composer: androidx.compose.runtime.Composer, changed: Int) {
    val composerImpl = composer as androidx.compose.runtime.ComposerImpl
    composerImpl.startRestartGroup(945003030)
    if (composerImpl.shouldExecute((changed and 3) != 2, changed and 1)) {
        val columnModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
        val measurePolicy = J.z_2.a(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composerImpl, 0)
        val keyHash = composerImpl.compositeKeyHashCode
        val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
        val localMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap
        val materialized = x0.a_2.c(composerImpl, columnModifier)
        val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        ComposerUtils.set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composerImpl)
        ComposerUtils.set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composerImpl)
        val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
            run { composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setCompositeKeyHash) }
        }
        ComposerUtils.set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, composerImpl)
        HeaderContent(null, composerImpl, 0)
        u3_2.e(
            androidx.compose.foundation.layout.c_2.n(androidx.compose.foundation.layout.d_2.c(modifier, 1.0f), 0.0f, 16f, 0.0f, 0.0f, 13),
            1f,
            (composerImpl.consume(LocalAppColors) as AppColors).divider,
            composerImpl,
            48
        )
        composerImpl.endNode()
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope: ScopeUpdateScope? = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(app.ui.compose5.c_2(modifier, changed, 1))
    }
}

/**
 * Row of seven weekday labels, AppResources.monday through sunday, each placed with rowScope.b(…,
 * 1.0f, true). Monday to Friday pass 0L with 4 as the last argument; Saturday and Sunday pass
 * Palette.weekendSecondary with 0. After the body runs, rowModifier is Modifier, and the restart
 * block passes that on.
 */
fun GroupIconsBar(modifier: androidx.compose.ui.Modifier, composer: androidx.compose.runtime.Composer, changed: Int) {
    var rowModifier = modifier
    val composerImpl = composer as androidx.compose.runtime.ComposerImpl
    composerImpl.startRestartGroup(-441876878)
    // changed or 6 presets slot 0, so (dirty and 3) equals 2 unless bit 0 is set. The body
    // therefore runs when forced, as the restart block does with changed or 1, or when the
    // composer is not skipping, e.g. on first insertion.
    val dirty = changed or 6
    if (composerImpl.shouldExecute((dirty and 3) != 2, dirty and 1)) {
        rowModifier = androidx.compose.ui.Modifier
        val fillModifier = androidx.compose.foundation.layout.d_2.c(rowModifier, 1.0f)
        val verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
        val measurePolicy = z0_2.a(androidx.compose.foundation.layout.Arrangement.Center, verticalAlignment, composerImpl, 54)
        val keyHash = composerImpl.compositeKeyHashCode
        val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
        val localMap = composerImpl.currentCompositionLocalMap
        val materialized = x0.a_2.c(composerImpl, fillModifier)
        val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        ComposerUtils.set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composerImpl)
        ComposerUtils.set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composerImpl)
        val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
            run { composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setCompositeKeyHash) }
        }
        ComposerUtils.set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, composerImpl)
        val rowScope = D0_2.a
        // Each weekday cell is placed through rowScope.b with 1.0f and true, and built from
        // rowModifier, which is Modifier here.
        secondaryText(rowScope.b(rowModifier, 1.0f, true), AppResources.monday, 0L, composerImpl, 0, 4)
        secondaryText(rowScope.b(rowModifier, 1.0f, true), AppResources.tuesday, 0L, composerImpl, 0, 4)
        secondaryText(rowScope.b(rowModifier, 1.0f, true), AppResources.wednesday, 0L, composerImpl, 0, 4)
        secondaryText(rowScope.b(rowModifier, 1.0f, true), AppResources.thursday, 0L, composerImpl, 0, 4)
        secondaryText(rowScope.b(rowModifier, 1.0f, true), AppResources.friday, 0L, composerImpl, 0, 4)
        val saturdayModifier = rowScope.b(rowModifier, 1.0f, true)
        val saturday = AppResources.saturday
        val weekendColor = Palette.weekendSecondary
        secondaryText(saturdayModifier, saturday, weekendColor, composerImpl, 0, 0)
        secondaryText(rowScope.b(rowModifier, 1.0f, true), AppResources.sunday, weekendColor, composerImpl, 0, 0)
        composerImpl.endNode()
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // Restarts this composable with the same arguments on recomposition
        scope.updateScope({ restartComposer: androidx.compose.runtime.Composer, _: Int ->
            GroupIconsBar(rowModifier, restartComposer, changed or 1)
        })
    }
}

/**
 * Clickable box with a centred quantity label and, when value is true, a check icon at the end.
 * Index 0 shows the zeroOption string. Other indexes use the quantityOption plural with index as
 * quantity and argument; e.g. 2 picks the plural form for 2 and substitutes 2. Parameter order is
 * index, changed, onClick, composer, modifier, value.
 */
fun ChooserCheckItem(
    index: Int,
    changed: Int,
    onClick: () -> Unit,
    composer: androidx.compose.runtime.Composer,
    modifier: androidx.compose.ui.Modifier,
    value: Boolean
) {
    val composerImpl = composer as androidx.compose.runtime.ComposerImpl
    composerImpl.startRestartGroup(-106288515)
    // Slot 0 (modifier) is never compared. index uses slot 1, value slot 2 and onClick slot 3, and
    // the skip test uses 0x493/1170.
    val dirty = changed or (if (composerImpl.changed(index)) 32 else 16) or (if (composerImpl.changed(value)) 256 else 128) or
        (if (composerImpl.changedInstance(onClick)) 2048 else 1024)
    if (composerImpl.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
        val companion = androidx.compose.ui.Modifier
        val indexChanged = (dirty and 0x70) == 32
        val remembered = composerImpl.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        val text: String
        // A new flag is built from index == 0 when index changed (slot 1 equals 32) or on first
        // composition; otherwise the stored slot value is used as the flag.
        val isZeroState = if (indexChanged || remembered == empty) Yf.f_2.A(index == 0, composerImpl) else remembered
        if ((isZeroState as MutableState).value as Boolean) {
            composerImpl.startReplaceGroup(-1050012341)
            text = com.bumptech.glide.c_2.B(AppResources.zeroOption, composerImpl)
            composerImpl.endReplaceGroup()
        } else {
            composerImpl.startReplaceGroup(-1049917109)
            text = com.bumptech.glide.c_2.A(AppResources.quantityOption, index, arrayOf<Any>(index), composerImpl)
            composerImpl.endReplaceGroup()
        }
        val fillModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
        // The interaction source is created on first composition, stored, and reused on later
        // passes; it goes into the box's modifier together with onClick.
        val interactionSource = composerImpl.rememberedValue()
        val clickableModifier = androidx.compose.foundation.a_2.c(
            fillModifier,
            (if (interactionSource == empty) androidx.compose.foundation.interaction.MutableInteractionSource().also { composerImpl.updateRememberedValue(it) } else interactionSource) as androidx.compose.foundation.interaction.MutableInteractionSource,
            null,
            false,
            null,
            onClick,
            28
        )
        val measurePolicy = J.q_2.d(androidx.compose.ui.Alignment.TopStart, false)
        val keyHash = composerImpl.compositeKeyHashCode
        val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
        val localMap = composerImpl.currentCompositionLocalMap
        val materialized = x0.a_2.c(composerImpl, clickableModifier)
        val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        ComposerUtils.set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composerImpl)
        ComposerUtils.set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composerImpl)
        val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
            run { composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setCompositeKeyHash) }
        }
        ComposerUtils.set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, composerImpl)
        val boxScope = androidx.compose.foundation.layout.a_2.a
        val textModifier = boxScope.a(
            androidx.compose.foundation.layout.c_2.l(
                androidx.compose.foundation.layout.d_2.c(companion, 1.0f),
                0.0f,
                5,
                1
            ),
            androidx.compose.ui.Alignment.Center
        )
        val bodyStyle = (composerImpl.consume(ThemeProviders.typography) as typography.AppTypography).body
        val colorsLocal = ThemeProviders.colors
        y4_2.b(
            text, textModifier, (composerImpl.consume(colorsLocal) as ThemeColors).content, 0L, null, null, null, 0L,
            androidx.compose.ui.text.style.TextAlign(3), 0L, 0, false, 0, 0, null, bodyStyle, composerImpl, 0, 0, 130040
        )
        // The two branches open replace groups with different keys, so the icon's slots are kept
        // apart from the no-icon case. Both branches close at the shared endReplaceGroup.
        if (value) {
            composerImpl.startReplaceGroup(906022713)
            // The check vector is built on first use, when the field is null, and written back to
            // O4.d_2.a_5. Later calls find it set and reuse the same instance instead of building
            // the path again.
            var checkIcon = O4.d_2.a_5
            if (checkIcon == null) {
                val builder = K0.e_2("Filled.Check", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val defaultFill = K0.H_2.a
                val fill = E0.X_2(E0.u.b)
                val list = ArrayList<Any>(32)
                list.add(K0.n(9.0f, 16.17f))
                list.add(K0.m_2(4.83f, 12.0f))
                list.add(K0.u(-1.42f, 1.41f))
                list.add(K0.m_2(9.0f, 19.0f))
                list.add(K0.m_2(21.0f, 7.0f))
                list.add(K0.u(-1.41f, -1.41f))
                list.add(K0.j_2.c)
                K0.e_2.a(builder, list, fill)
                checkIcon = builder.b()
                O4.d_2.a_5 = checkIcon
            }
            // The icon is aligned to the box's CenterEnd, tinted with the theme's accent color,
            // and given an empty content description.
            f2_2.b(
                checkIcon, "", boxScope.a(companion, androidx.compose.ui.Alignment.CenterEnd), (composerImpl.consume(colorsLocal) as ThemeColors).accent,
                composerImpl, 48, 0
            )
        } else {
            composerImpl.startReplaceGroup(889963039)
        }
        composerImpl.endReplaceGroup()
        composerImpl.endNode()
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // Restarts this composable with the same arguments on recomposition
        scope.updateScope({ restartComposer: androidx.compose.runtime.Composer, _: Int ->
            ChooserCheckItem(index, changed or 1, onClick, restartComposer, modifier, value)
        })
    }
}

/**
 * Weekday header like GroupIconsBar, with four differences: it uses primaryText, weekend days take
 * Palette.weekendPrimary, the caller's modifier stays on the row, and Modifier is used for each
 * cell.
 */
fun GroupIconsRow(modifier: androidx.compose.ui.Modifier, composer: androidx.compose.runtime.Composer, changed: Int) {
    val composerImpl = composer as androidx.compose.runtime.ComposerImpl
    composerImpl.startRestartGroup(1733708936)
    if (composerImpl.shouldExecute((changed and 3) != 2, changed and 1)) {
        val companion = androidx.compose.ui.Modifier
        val fillModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
        val verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
        val measurePolicy = z0_2.a(androidx.compose.foundation.layout.Arrangement.Center, verticalAlignment, composerImpl, 54)
        val keyHash = composerImpl.compositeKeyHashCode
        val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
        val localMap = composerImpl.currentCompositionLocalMap
        val materialized = x0.a_2.c(composerImpl, fillModifier)
        val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        ComposerUtils.set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composerImpl)
        ComposerUtils.set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composerImpl)
        val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
            run { composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setCompositeKeyHash) }
        }
        ComposerUtils.set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, composerImpl)
        val rowScope = D0_2.a
        primaryText(rowScope.b(companion, 1.0f, true), AppResources.monday, 0L, composerImpl, 0, 4)
        primaryText(rowScope.b(companion, 1.0f, true), AppResources.tuesday, 0L, composerImpl, 0, 4)
        primaryText(rowScope.b(companion, 1.0f, true), AppResources.wednesday, 0L, composerImpl, 0, 4)
        primaryText(rowScope.b(companion, 1.0f, true), AppResources.thursday, 0L, composerImpl, 0, 4)
        primaryText(rowScope.b(companion, 1.0f, true), AppResources.friday, 0L, composerImpl, 0, 4)
        val saturdayModifier = rowScope.b(companion, 1.0f, true)
        val saturday = AppResources.saturday
        val weekendColor = Palette.weekendPrimary
        primaryText(saturdayModifier, saturday, weekendColor, composerImpl, 0, 0)
        primaryText(rowScope.b(companion, 1.0f, true), AppResources.sunday, weekendColor, composerImpl, 0, 0)
        composerImpl.endNode()
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // Restarts this composable with the same arguments on recomposition
        scope.updateScope({ restartComposer: androidx.compose.runtime.Composer, _: Int ->
            GroupIconsRow(modifier, restartComposer, changed or 1)
        })
    }
}

/**
 * Row of tappable numbered cells, one per value in range, each 40 high and given weight 1.0. The
 * selected value's text color is onAccent and the others' is muted; that color passes through
 * p0_2.a before drawing. A remembered BoxEffectScope is attached to the row through
 * androidx.compose.ui.draw.a_2.b.
 */
fun GroupRowElements(
    modifier: androidx.compose.ui.Modifier,
    range: IntRange,
    selected: Int,
    onTouch: (Int) -> Unit,
    composer: androidx.compose.runtime.Composer,
    changed: Int
) {
    val composerImpl = composer as androidx.compose.runtime.ComposerImpl
    composerImpl.startRestartGroup(54214509)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(range)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changed(selected)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onTouch)) 2048 else 1024)
    }
    if (composerImpl.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
        val companion = androidx.compose.ui.Modifier
        val colorsLocal = ThemeProviders.colors
        val mutedColor = (composerImpl.consume(colorsLocal) as ThemeColors).muted
        val accentColor = (composerImpl.consume(colorsLocal) as ThemeColors).accent
        // offset and the coroutine scope are created once on first composition and kept
        // afterwards; both are handed to the BoxEffectScope.
        var rememberedOffset = composerImpl.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        if (rememberedOffset == empty) {
            rememberedOffset = B.f_2.a(0.0f)
            composerImpl.updateRememberedValue(rememberedOffset)
        }
        val offset = rememberedOffset as B.e_2
        var rememberedScope = composerImpl.rememberedValue()
        if (rememberedScope == empty) {
            // createCompositionCoroutineScope ties the scope to this composition, so it is
            // cancelled when this part leaves composition.
            rememberedScope = androidx.compose.runtime.createCompositionCoroutineScope(EmptyCoroutineContext, composerImpl)
            composerImpl.updateRememberedValue(rememberedScope)
        }
        val coroutineScope = rememberedScope as Nc.E_2
        val fillModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
        val itemHeight = 40f
        val clippedModifier = a.a_2.q(
            androidx.compose.foundation.layout.d_2.d(fillModifier, itemHeight),
            (composerImpl.consume(ThemeProviders.shapes) as AppShapes).medium
        )
        val rangeChanged = composerImpl.changedInstance(range)
        val selectedBits = dirty and 0x380
        // The draw block is rebuilt when any of these holds: selected changed (its slot equals
        // 256), range changed by instance, or the scope, offset or either color differs. E.g. a
        // theme change that alters accent rebuilds it.
        val invalid = (selectedBits == 256) or rangeChanged or composerImpl.changedInstance(coroutineScope) or
            composerImpl.changedInstance(offset) or composerImpl.changed(mutedColor) or composerImpl.changed(accentColor)
        var drawBlock = composerImpl.rememberedValue()
        if (invalid || drawBlock == empty) {
            val indicator = BoxEffectScope(range, selected, coroutineScope, offset, mutedColor, accentColor)
            composerImpl.updateRememberedValue(indicator)
            drawBlock = indicator
        }
        @Suppress("UNCHECKED_CAST")
        val rowModifier = androidx.compose.ui.draw.a_2.b(clippedModifier, drawBlock as (Any?) -> Unit)
        val verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
        val measurePolicy = z0_2.a(androidx.compose.foundation.layout.Arrangement.SpaceEvenly, verticalAlignment, composerImpl, 54)
        val keyHash = composerImpl.compositeKeyHashCode
        val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
        val localMap = composerImpl.currentCompositionLocalMap
        val materialized = x0.a_2.c(composerImpl, rowModifier)
        val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        ComposerUtils.set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composerImpl)
        ComposerUtils.set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composerImpl)
        val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
            run { composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setCompositeKeyHash) }
        }
        ComposerUtils.set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, composerImpl)
        composerImpl.startReplaceGroup(1411465832)
        // Iterates first..last inclusively. An empty range such as 5..4 emits no cells but still
        // opens and closes the replace group.
        var value = range.first
        val last = range.last
        if (value <= last) {
            while (true) {
                // Each cell's flag is rebuilt when that cell's value or selected changed; e.g. in
                // 1..6 with selected 3, only cell 3's flag is true.
                val stateInvalid = composerImpl.changed(value) or (selectedBits == 256)
                var isSelectedState = composerImpl.rememberedValue()
                if (stateInvalid || isSelectedState == empty) {
                    isSelectedState = Yf.f_2.A(value == selected, composerImpl)
                }
                val textColor: Long
                if ((isSelectedState as MutableState).value as Boolean) {
                    composerImpl.startReplaceGroup(1411472788)
                    textColor = (composerImpl.consume(ThemeProviders.colors) as ThemeColors).onAccent
                } else {
                    composerImpl.startReplaceGroup(1411474045)
                    textColor = (composerImpl.consume(ThemeProviders.colors) as ThemeColors).muted
                }
                composerImpl.endReplaceGroup()
                val animatedColor = p0_2.a(
                    textColor, B.f_2.s(150, 0, B.D_2.d, 2), "tourist_group_row_elements_chooser_text",
                    composerImpl, 384, 8
                )
                val sizedModifier = androidx.compose.foundation.layout.d_2.d(companion, itemHeight)
                if (!(1.0f > 0.0)) {
                    K.a_2.a("invalid weight; must be greater than zero")
                }
                val itemModifier = a.a_2.q(
                    sizedModifier.j(LayoutWeightElement(true, 1.0f)),
                    (composerImpl.consume(ThemeProviders.shapes) as AppShapes).medium
                )
                var rememberedSource = composerImpl.rememberedValue()
                if (rememberedSource == empty) {
                    rememberedSource = androidx.compose.foundation.interaction.MutableInteractionSource().also { composerImpl.updateRememberedValue(it) }
                }
                val interactionSource = rememberedSource as androidx.compose.foundation.interaction.MutableInteractionSource
                // The click lambda copies value into itemValue before capturing it. value is a var
                // advanced by value++, and a closure over it would read its final value. For 1..6,
                // without the copy every cell would report 6.
                val clickInvalid = ((dirty and 0x1c00) == 2048) or composerImpl.changed(value)
                var onClickBlock = composerImpl.rememberedValue()
                if (clickInvalid || onClickBlock == empty) {
                    val itemValue = value
                    onClickBlock = { onTouch(itemValue) }
                    composerImpl.updateRememberedValue(onClickBlock)
                }
                @Suppress("UNCHECKED_CAST")
                val clickableModifier = androidx.compose.foundation.a_2.c(
                    itemModifier, interactionSource, null, false, null, onClickBlock as () -> Unit, 28
                )
                val boxPolicy = J.q_2.d(androidx.compose.ui.Alignment.Center, false)
                val itemKeyHash = composerImpl.compositeKeyHashCode
                val itemCompositeKeyHash = (itemKeyHash xor (itemKeyHash ushr 32)).toInt()
                val itemLocalMap = composerImpl.currentCompositionLocalMap
                val itemMaterialized = x0.a_2.c(composerImpl, clickableModifier)
                val itemNodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(itemNodeFactory)
                } else {
                    composerImpl.useNode()
                }
                ComposerUtils.set(boxPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composerImpl)
                ComposerUtils.set(itemLocalMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composerImpl)
                val itemSetCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != itemCompositeKeyHash) {
                    run { composerImpl.updateRememberedValue(itemCompositeKeyHash); composerImpl.apply(itemCompositeKeyHash, itemSetCompositeKeyHash) }
                }
                ComposerUtils.set(itemMaterialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, composerImpl)
                // The cell's label is the number itself, drawn with the theme's label style copied
                // with w1_2.R(16) among its arguments, in the color produced above.
                val label = value.toString()
                val textStyle = app.factories.P_2.a(
                    (composerImpl.consume(ThemeProviders.typography) as typography.AppTypography).label, 0L, 0L, null, null, 0L,
                    w1_2.R(16), null, null, 16646143
                )
                y4_2.b(
                    label, null, (animatedColor.value as androidx.compose.ui.graphics.Color).value.toLong(), 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, textStyle, composerImpl, 0, 0, 131066
                )
                composerImpl.endNode()
                // Comparing before incrementing lets a range that ends at Int.MAX_VALUE stop,
                // instead of overflowing to Int.MIN_VALUE and looping on.
                if (value == last) {
                    break
                }
                value++
            }
        }
        composerImpl.endReplaceGroup()
        composerImpl.endNode()
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // Restarts this composable with the same arguments on recomposition
        scope.updateScope({ restartComposer: androidx.compose.runtime.Composer, _: Int ->
            GroupRowElements(modifier, range, selected, onTouch, restartComposer, changed or 1)
        })
    }
}

/**
 * Host for the departure-city chooser. It reads controller.observeState, caches a
 * ControllerCallback bound to the controller, and renders tourSectionHeader with that state. Slot
 * 0 is preset to 6, and chooserModifier becomes Modifier when the body runs, which the restart
 * block then passes on.
 */
fun TouristChooser(
    modifier: androidx.compose.ui.Modifier,
    controller: DepartureCitiesViewModel,
    composer: androidx.compose.runtime.Composer,
    changed: Int
) {
    var chooserModifier = modifier
    val composerImpl = composer as androidx.compose.runtime.ComposerImpl
    composerImpl.startRestartGroup(-1399265034)
    val dirty = changed or 6 or (if (composerImpl.changedInstance(controller)) 32 else 16)
    if (composerImpl.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
        chooserModifier = androidx.compose.ui.Modifier
        val value = controller.observeState(composerImpl).value as DepartureCityChooserState
        val controllerChanged = composerImpl.changed(controller)
        var onEvent = composerImpl.rememberedValue()
        if (controllerChanged || onEvent == androidx.compose.runtime.Composer.Empty) {
            onEvent = ControllerCallback(13, controller)
            composerImpl.updateRememberedValue(onEvent)
        }
        @Suppress("UNCHECKED_CAST")
        tourSectionHeader(value, onEvent as (Any?) -> Unit, composerImpl, 6)
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // Restarts this composable with the same arguments on recomposition
        scope.updateScope({ restartComposer: androidx.compose.runtime.Composer, _: Int ->
            TouristChooser(chooserModifier, controller, restartComposer, changed or 1)
        })
    }
}

/* Tour and visa screen composables. */

@Composable
@Suppress("unused")
public fun visaButton(modifier: Modifier = Modifier, enabled: Boolean, onClick: () -> Unit) {
    // 20 dp chip clipped to the theme's rounded shape, with a 12 dp visa icon and a label.
    // Background, content and border colors each animate between the theme's enabled and disabled
    // values. The border takes the content color when enabled and the background color otherwise.
    // The whole chip is clickable without a ripple.
    val theme = LocalAppColors.current
    val backgroundColor by animateColorAsState(
        targetValue = if (enabled) theme.visaBackgroundEnabled else theme.visaBackground,
        label = "visa_button_background",
    )
    val contentColor by animateColorAsState(
        targetValue = if (enabled) theme.visaContentEnabled else theme.visaContent,
        label = "visa_button_content_color",
    )
    val borderColor by animateColorAsState(
        targetValue = if (enabled) theme.visaContentEnabled else theme.visaBackground,
        label = "visa_button_border_color",
    )
    val shape = LocalAppShapes.current.rounded
    Row(
        modifier = modifier
            .height(20.dp)
            .clip(shape)
            .background(backgroundColor)
            .border(1.dp, borderColor, shape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            )
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppIcon(
            modifier = Modifier.size(12.dp),
            resource = AppResources.iconVisa,
            contentDescription = "visa button",
            tint = contentColor,
        )
        Spacer(modifier = Modifier.width(2.dp))
        Text(
            text = stringResource(AppResources.stringVisa),
            color = contentColor,
            style = LocalAppTypography.current.button,
        )
    }
}

/**
 * 550 dp column with an info card above the option list for data.options and data.selectedIndex;
 * every action from both goes to onAction.
 */
@Composable
@Suppress("unused")
public fun tourSectionHeader(data: Section, onAction: (Action) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(550.dp),
    ) {
        // Remembered per type ordinal. SearchType.RailwaysTours gets the railways title and every
        // other type the generic tour title.
        val titleRes = remember(data.type.ordinal) {
            mutableStateOf(
                if (data.type == SearchType.RailwaysTours) AppResources.railwaysTitle else AppResources.tourTitle
            )
        }
        tourInfoCard(
            modifier = Modifier.padding(horizontal = 20.dp),
            title = stringResource(titleRes.value),
            body = data.body,
            onClick = onAction,
        )
        Spacer(modifier = Modifier.height(16.dp))
        tourOptionList(data.options, data.selectedIndex, onAction)
    }
}

/**
 * Adds one tourItemCard per item, keyed by id. The ids must be unique, because lazy lists reject
 * duplicate keys at runtime. An item counts as selected when selected contains an equal item,
 * found by a linear scan per item.
 */
@Suppress("unused")
public fun LazyListScope.tourItemList(
    type: SearchType,
    items: List<Item>,
    selected: List<Item>,
    onItem: (Action) -> Unit,
) {
    items(
        items = items,
        key = { it.id },
    ) { item ->
        tourItemCard(item = item, type = type, selected = item in selected, onClick = onItem)
    }
}

/**
 * Title, a 16 dp gap, and a text input bound to body. Each edit is wrapped as Action.QueryChanged
 * and passed to onClick.
 */
@Composable
@Suppress("unused")
public fun tourInfoCard(modifier: Modifier, title: String, body: String, onClick: (Action) -> Unit) {
    Column(modifier.fillMaxWidth()) {
        Title(text = title)
        Spacer(modifier = Modifier.height(16.dp))
        TextInput(
            modifier = Modifier,
            value = body,
            placeholder = stringResource(AppResources.tourInfoAction),
            onValueChange = { onClick(Action.QueryChanged(it)) },
        )
    }
}

/**
 * Like tourItemList but built from tourItemRow. isLast is true for any item equal to the list's
 * last element. items.last() runs only inside row content, which is never reached for an empty
 * list.
 */
@Suppress("unused")
public fun LazyListScope.tourItemGrid(items: List<Item>, selected: List<Item>, onItem: (Action) -> Unit) {
    items(
        items = items,
        key = { it.id },
    ) { item ->
        tourItemRow(item = item, selected = item in selected, isLast = item == items.last(), onClick = onItem)
    }
}

/**
 * The density parameter is used as a height: it sizes the trailing spacer so the last item can
 * scroll clear of the overlaid button. The list state is remembered, so the scroll position
 * survives recomposition.
 */
@Composable
@Suppress("unused")
public fun tourTypeScrollable(
    state: TypeState,
    density: Dp,
    onValueChange: (Action) -> Unit
) {
    val listState = rememberLazyListState()
    AppLazyColumn(
        modifier = Modifier
            .nestedScroll(rememberNestedScrollInteropConnection())
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        state = listState,
    ) {
        tourItemList(state.type, state.items, state.selectedItems, onValueChange)
        // Leaves room for the button drawn over the bottom of the list
        item { Spacer(modifier = Modifier.height(density)) }
    }
}

/**
 * Collects the controller's state and renders tourTypeContent with controller::onViewEvent as the
 * action sink.
 */
@Composable
@Suppress("unused")
public fun tourTypeSelector(modifier: Modifier = Modifier, controller: ToursViewModel) {
    val state = controller.collectState().value
    tourTypeContent(
        modifier = modifier,
        state = state,
        value = controller::onViewEvent,
    )
}

/**
 * Header, a 16 dp gap, then a box holding the scrollable list. The search button is overlaid only
 * for SearchType.HotTours, and its measured height becomes the list's bottom spacer. For other
 * types the stored height keeps its last value, which is 0 dp if the button was never shown.
 */
@Composable
public fun tourTypeContent(
    modifier: Modifier,
    state: TypeState,
    value: (Action) -> Unit
) {
    Column(modifier.fillMaxSize()) {
        // Remembered per type ordinal. The header title follows it: hotTours when true, allTours
        // otherwise.
        val showButton = remember(state.type.ordinal) { mutableStateOf(state.type == SearchType.HotTours) }
        val titleRes = remember(showButton.value) {
            mutableStateOf(if (showButton.value) AppResources.hotTours else AppResources.allTours)
        }
        tourTypeHeader(
            Modifier.padding(horizontal = 20.dp),
            state.label,
            stringResource(titleRes.value),
            state.enabled,
            value,
        )
        Spacer(modifier = Modifier.height(16.dp))
        Box(Modifier.fillMaxSize()) {
            val buttonHeight = remember { mutableStateOf(0.dp) }
            val localDensity = LocalDensity.current
            tourTypeScrollable(state, buttonHeight.value, value)
            // The button, when present, sends Action.Search. Each layout stores its height in dp,
            // which the list reads on the next pass.
            if (showButton.value) {
                SearchButton(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .onGloballyPositioned { coordinates ->
                            buttonHeight.value = with(localDensity) { coordinates.size.height.toDp() }
                        },
                    onClick = { value(Action.Search) },
                )
            }
        }
    }
}
