package app.ui.compose5

import B.EventMapper
import B.ItemContentLambda
import Ci.ListContentLambda
import E.ComposeLambdaDispatcher
import E.SelectionRestartLambda
import Ed.LazyLists
import Ii.ThemeLocals
import J.Arrangements
import J.ColumnLayouts
import J.Spacers
import Ji.AppTypography
import Kc.SharedList
import Q1.Scrolling
import T.MultiCaseLambda
import U6.CallbackLambda
import W0.ComposeNodeInitializers
import Xh.CommonWidgets
import b4.NodeUpdates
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
import app.tasks2.Composer
import app.tasks2.ComposerImpl
import app.tasks2.ComposerUtils
import app.travel.model.TouristGroupType
import app.resources.Strings
import t0.ComposableLambda
import t0.ComposableLambdas
import x0.Alignment
import x0.ComposedModifierKt
import x0.Modifier2
import x0.ModifierCompanion

/**
 * These are created once when the file loads and shared by every caller. Each uses
 * ScreenContentLambda with its own case number, and the numbers don't follow declaration order.
 * The last argument is the group key; keep each one unchanged and distinct, since it identifies
 * the lambda's group across recompositions.
 */
val lambda1: ComposableLambda = ComposableLambda(ScreenContentLambda(1), false, -41801376)

val headerLambda: ComposableLambda = ComposableLambda(ScreenContentLambda(2), false, 1249095453)

val bottomLambda: ComposableLambda = ComposableLambda(ScreenContentLambda(3), false, 464088373)

val footerLambda: ComposableLambda = ComposableLambda(ScreenContentLambda(8), false, -50134292)

val lambda9: ComposableLambda = ComposableLambda(ScreenContentLambda(9), false, -1580142356)

val chipsLambda: ComposableLambda = ComposableLambda(ScreenContentLambda(10), false, -1826884381)

val buttonShape: ComposableLambda = ComposableLambda(ScreenContentLambda(11), false, -2138126419)

val dialogShape: ComposableLambda = ComposableLambda(ScreenContentLambda(12), false, 1910098852)

val IconLambda: ComposableLambda = ComposableLambda(ScreenContentLambda(13), false, -179919275)

val lambda14: ComposableLambda = ComposableLambda(ScreenContentLambda(14), false, -330977396)

val hintLambda: ComposableLambda = ComposableLambda(ScreenContentLambda(4), false, 289054092)

val LabelLambda: ComposableLambda = ComposableLambda(ScreenContentLambda(5), false, 1151087875)

val MarkerLambda: ComposableLambda = ComposableLambda(ScreenContentLambda(6), false, -1842610995)

val buttonLambda: ComposableLambda = ComposableLambda(ScreenContentLambda(7), false, -980577212)

val OptionLambda: ComposableLambda = ComposableLambda(ScreenContentLambda(15), false, -900186525)

val PrimaryLambda: ComposableLambda = ComposableLambda(ScreenContentLambda(16), false, -1819771485)

val SecondaryLambda: ComposableLambda = ComposableLambda(ScreenContentLambda(17), false, 2012271319)

val ArrowLambda: ComposableLambda = ComposableLambda(ScreenContentLambda(18), false, 550382848)

val SeparatorLambda: ComposableLambda = ComposableLambda(ScreenContentLambda(19), false, 1672478464)

val TitleLambda: ComposableLambda = ComposableLambda(ScreenContentLambda(20), false, 1251963625)

fun TitledInput(
    changed: Int,
    text: String?,
    hint: String?,
    onChange: Function1<Any?, Unit>?,
    composer: Composer?,
    modifier: Modifier2?,
    checked: Boolean,
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startGroup(-1237593150)
    // Each parameter owns a 3-bit slot in changed/dirty, above the force bit 0. Slot 0 is
    // modifier, 1 text, 2 hint, 3 checked, 4 onChange. Within a slot, 2<<3i means "same" and 4<<3i
    // means "different". A slot the caller left at zero is compared here.
    var dirty = if ((changed and 6) == 0) (if (composerImpl.changed(modifier)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) dirty = dirty or (if (composerImpl.changed(text)) 32 else 16)
    if ((changed and 0x180) == 0) dirty = dirty or (if (composerImpl.changed(hint)) 256 else 128)
    if ((changed and 0xc00) == 0) dirty = dirty or (if (composerImpl.changedBoolean(checked)) 2048 else 1024)
    if ((changed and 0x6000) == 0) dirty = dirty or (if (composerImpl.changedInstance(onChange)) 16384 else 8192)
    // The second argument is false only when bit 0 is clear and every slot reports "same".
    // Example: all five unchanged gives 2|16|128|1024|8192 = 9362, which equals the masked value,
    // so the body can be skipped.
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
        val emptyModifier = ModifierCompanion
        val fillModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
        val measurePolicy = ColumnLayouts.columnPolicy(Arrangements.top, Alignment.start, composerImpl, 0)
        val hash = composerImpl.compositeKeyHash.toLong()
        // Folds the 64-bit key hash into an Int. Example: 0x1_0000_0002 xor 0x1 = 0x1_0000_0003,
        // which truncates to 3.
        val keyHash = (hash xor (hash ushr 32)).toInt()
        val localMap = composerImpl.currentCompositionLocalMap()
        val materialized = ComposedModifierKt.materialize(composerImpl, fillModifier)
        val nodeFactory = ComposeNodeInitializers.nodeFactory
        composerImpl.startReusableNode()
        // A new node is created only while inserting. On recomposition the existing node is reused
        // and only its changed properties are set.
        if (composerImpl.inserting) composerImpl.createNode(nodeFactory) else composerImpl.useNode()
        ComposerUtils.set(measurePolicy, ComposeNodeInitializers.setMeasurePolicy, composerImpl)
        ComposerUtils.set(localMap, ComposeNodeInitializers.setCompositionLocals, composerImpl)
        val setKeyHash = ComposeNodeInitializers.setKeyHash
        // Writes the key hash to the node only on insert or when it differs from the stored value,
        // so recompositions don't repeat the update.
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) NodeUpdates.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
        ComposerUtils.set(materialized, ComposeNodeInitializers.setModifier, composerImpl)
        CommonWidgets.header(null, com.bumptech.glide.c_2.B(Strings.inputHeader, composerImpl), null,
            ComposableLambdas.remember(66005259, EventForwarder(0, onChange, checked), composerImpl), composerImpl, 3072, 5)
        Spacers.spacer(composerImpl, androidx.compose.foundation.layout.d_2.d(emptyModifier, 16))
        // 57344 masks slot 4 (onChange), and 16384 is its "different" value. The remembered mapper
        // is rebuilt only then, or when nothing is stored yet.
        val callbackChanged = (57344 and dirty) == 16384
        var onInput = composerImpl.rememberedValue()
        if (callbackChanged || onInput === ComposeEmpty.marker) {
            onInput = EventMapper(onChange, 20)
            composerImpl.updateRememberedValue(onInput)
        }
        CommonWidgets.inputField(emptyModifier, text, hint, onInput as Function1<Any?, Unit>, 3,
            (dirty and 0x70) or 0x6006 or (dirty and 0x380), composerImpl, 0)
        composerImpl.endGroup(true)
    } else composerImpl.skipToGroupEnd()
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // Replays with the caller's original changed, not dirty, so the comparisons above run
        // again on restart.
        scope.block = TextContent(modifier, text, hint, checked, onChange, changed)
    }
}

fun SubtitleText(text: String?, color: Long, composer: Composer?, changed: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startGroup(2114172644)
    var dirty = if ((changed and 6) == 0) changed or (if (composerImpl.changed(text)) 4 else 2) else changed
    if ((changed and 0x30) == 0) dirty = dirty or (if (composerImpl.changedLong(color)) 32 else 16)
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        // Null or blank text emits nothing, but the group still opens and closes.
        if (text != null && !text.isBlank()) {
            // The two branches use different group keys so the composer never matches slots from
            // one branch against the other. The single endGroup(false) closes whichever branch was
            // started.
            composerImpl.startReplaceableGroup(1916914634)
            val baseStyle = (composerImpl.consume(ThemeLocals.typography) as AppTypography).body
            // 14 and dirty forwards the text slot as is. dirty shl 3 and 896 moves color from slot
            // 1 to slot 2, matching its position in text().
            TextView2.text(text, null, color, 0L, null, null, null, 0L, null, 0L, 0, false,
                0, 0, null, TextStyles.copy(baseStyle, 0L, 0L, null, null, 0L, w1_2.R(16), null, null,
                    16646143), composerImpl, 14 and dirty or (dirty shl 3 and 896), 0, 131066)
        } else composerImpl.startReplaceableGroup(1899856574)
        composerImpl.endGroup(false)
    } else composerImpl.skipToGroupEnd()
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // The 1 separates this from TitleText, which builds the same restart lambda type with 0.
        scope.block = LabelRestartLambda(text, changed, 1, color)
    }
}

fun TitleText(text: String?, color: Long, composer: Composer?, changed: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startGroup(-1808166565)
    var dirty = if ((changed and 6) == 0) changed or (if (composerImpl.changed(text)) 4 else 2) else changed
    if ((changed and 0x30) == 0) dirty = dirty or (if (composerImpl.changedLong(color)) 32 else 16)
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        val alignment = Alignment.centerHorizontally
        val emptyModifier = ModifierCompanion
        val measurePolicy = ColumnLayouts.columnPolicy(Arrangements.top, alignment, composerImpl, 48)
        val hash = composerImpl.compositeKeyHash.toLong()
        val keyHash = (hash xor (hash ushr 32)).toInt()
        val localMap = composerImpl.currentCompositionLocalMap()
        val materialized = ComposedModifierKt.materialize(composerImpl, emptyModifier)
        val nodeFactory = ComposeNodeInitializers.nodeFactory
        composerImpl.startReusableNode()
        if (composerImpl.inserting) composerImpl.createNode(nodeFactory) else composerImpl.useNode()
        ComposerUtils.set(measurePolicy, ComposeNodeInitializers.setMeasurePolicy, composerImpl)
        ComposerUtils.set(localMap, ComposeNodeInitializers.setCompositionLocals, composerImpl)
        val setKeyHash = ComposeNodeInitializers.setKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) NodeUpdates.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
        ComposerUtils.set(materialized, ComposeNodeInitializers.setModifier, composerImpl)
        val baseStyle = (composerImpl.consume(ThemeLocals.typography) as AppTypography).title
        TextView2.text(text, null, color, 0L, null, null, null, 0L, null, 0L, 0, false,
            0, 0, null, TextStyles.copy(baseStyle, 0L, 0L, null, null, 0L, w1_2.R(18), null, null,
                16646143), composerImpl, 14 and dirty or (dirty shl 3 and 896), 0, 131066)
        composerImpl.endGroup(true)
    } else composerImpl.skipToGroupEnd()
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = LabelRestartLambda(text, changed, 0, color)
    }
}

fun ObserveParams(
    controller: ExtraParamsViewModel,
    previousParams: ExtraParams,
    composer: Composer?,
    changed: Int,
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startGroup(1410475736)
    val dirty = (if (composerImpl.changedInstance(controller)) 4 else 2) or changed or
        (if (composerImpl.changedInstance(previousParams)) 32 else 16)
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        val key = Unit
        // The effect lambda is recreated when either the controller or previousParams is a
        // different instance.
        val paramsChanged = composerImpl.changedInstance(controller) or composerImpl.changedInstance(previousParams)
        var effect = composerImpl.rememberedValue()
        val empty = ComposeEmpty.marker
        if (paramsChanged || effect === empty) {
            effect = ObserveEffectContinuation(controller, previousParams, null)
            composerImpl.updateRememberedValue(effect)
        }
        ComposerUtils.effect(key, effect as Function2<Any?, Any?, Any?>, composerImpl)
        // Reading value here ties this group to the controller's state, so a state change
        // recomposes it.
        val state = controller.state(composerImpl).value
        val controllerChanged = composerImpl.changed(controller)
        var onEvent = composerImpl.rememberedValue()
        // onEvent is remembered per controller, so RenderState sees the same instance while the
        // controller stays the same.
        if (controllerChanged || onEvent === empty) {
            onEvent = MultiCaseLambda(15, controller)
            composerImpl.updateRememberedValue(onEvent)
        }
        RenderState(state, onEvent as Function1<Any?, Unit>, composerImpl, 6)
    } else composerImpl.skipToGroupEnd()
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block =
            ComposeLambdaDispatcher(changed, 25, controller, previousParams)
    }
}

fun RenderState(
    state: ExtraParamsChooserState?,
    onEvent: Function1<Any?, Unit>?,
    composer: Composer?,
    changed: Int,
) {
    val emptyModifier = ModifierCompanion
    val composerImpl = composer as ComposerImpl
    composerImpl.startGroup(118279219)
    val dirty = (if (composerImpl.changedInstance(state)) 32 else 16) or changed or
        (if (composerImpl.changedInstance(onEvent)) 256 else 128)
    // Slot 0 is not compared here. It comes only from changed, and ObserveParams passes 6
    // (static). 0x93 with 146 means slots 0-2 are the same and no force bit is set.
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
        val columnModifier = androidx.compose.foundation.layout.d_2.d(
            androidx.compose.foundation.layout.d_2.c(emptyModifier, 1.0f), 550)
        val arrangement = Arrangements.spaceBetween
        val alignment = Alignment.start
        val measurePolicy = ColumnLayouts.columnPolicy(arrangement, alignment, composerImpl, 6)
        val hash = composerImpl.compositeKeyHash.toLong()
        val keyHash = (hash xor (hash ushr 32)).toInt()
        val localMap = composerImpl.currentCompositionLocalMap()
        val materialized = ComposedModifierKt.materialize(composerImpl, columnModifier)
        val nodeFactory = ComposeNodeInitializers.nodeFactory
        composerImpl.startReusableNode()
        if (composerImpl.inserting) composerImpl.createNode(nodeFactory) else composerImpl.useNode()
        val setMeasurePolicy = ComposeNodeInitializers.setMeasurePolicy
        ComposerUtils.set(measurePolicy, setMeasurePolicy, composerImpl)
        val setCompositionLocals = ComposeNodeInitializers.setCompositionLocals
        ComposerUtils.set(localMap, setCompositionLocals, composerImpl)
        val setKeyHash = ComposeNodeInitializers.setKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) NodeUpdates.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
        val setModifier = ComposeNodeInitializers.setModifier
        ComposerUtils.set(materialized, setModifier, composerImpl)
        val scrollModifier = Scrolling.scroll(androidx.compose.ui.input.nestedscroll.a_2.a(
            androidx.compose.foundation.layout.c_2.l(emptyModifier, 20, 0.0f, 2),
            androidx.compose.ui.platform.K_2.I(composerImpl), null), Scrolling.rememberScrollState(0, composerImpl, 1),
            false, true, true)
        val innerPolicy = ColumnLayouts.columnPolicy(Arrangements.top, alignment, composerImpl, 0)
        val innerHash = composerImpl.compositeKeyHash.toLong()
        val innerKeyHash = (innerHash xor (innerHash ushr 32)).toInt()
        val innerLocalMap = composerImpl.currentCompositionLocalMap()
        val innerModifier = ComposedModifierKt.materialize(composerImpl, scrollModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) composerImpl.createNode(nodeFactory) else composerImpl.useNode()
        ComposerUtils.set(innerPolicy, setMeasurePolicy, composerImpl)
        ComposerUtils.set(innerLocalMap, setCompositionLocals, composerImpl)
        if (composerImpl.inserting || composerImpl.rememberedValue() != innerKeyHash) NodeUpdates.applyKeyHash(innerKeyHash, composerImpl, innerKeyHash, setKeyHash)
        ComposerUtils.set(innerModifier, setModifier, composerImpl)
        CommonWidgets.header(emptyModifier, com.bumptech.glide.c_2.B(Strings.paramsHeader, composerImpl), null,
            ComposableLambdas.remember(-1812556942, SwitchFunction2(state, onEvent), composerImpl), composerImpl,
            3078, 4)
        Spacers.spacer(composerImpl, androidx.compose.foundation.layout.d_2.d(emptyModifier, 16))
        // state must be non-null once the body runs. The !! throws otherwise.
        val filters = state!!.filters
        val eventFlags = 896 and dirty
        val childFlags = eventFlags or 6
        FilterToggle(filters, onEvent, composerImpl, childFlags)
        CommonWidgets.divider(null, composerImpl, 0)
        SaveMealButton(state.meals, onEvent, composerImpl, childFlags)
        CommonWidgets.divider(null, composerImpl, 0)
        PriceRangeLabel(state.priceRange, onEvent, composerImpl, childFlags)
        // Closes the scrolling inner column. The action button below therefore sits in the outer
        // spaceBetween column, outside the scroll.
        composerImpl.endGroup(true)
        // 256 is the "different" value of the onEvent slot. The click callback is rebuilt only
        // then, or on first composition.
        val eventChanged = eventFlags == 256
        var onClick = composerImpl.rememberedValue()
        if (eventChanged || onClick === ComposeEmpty.marker) {
            onClick = CallbackLambda(onEvent, 23)
            composerImpl.updateRememberedValue(onClick)
        }
        CommonWidgets.actionButton(6, 2, onClick as Function0<Unit>, composerImpl, emptyModifier, false)
        composerImpl.endGroup(true)
    } else composerImpl.skipToGroupEnd()
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = SwitchFunction2(state, onEvent, changed)
    }
}

fun BindState(
    modifier: ModifierCompanion?,
    controller: DateFilterViewModel,
    composer: Composer?,
    changed: Int,
) {
    var currentModifier = modifier
    val composerImpl = composer as ComposerImpl
    composerImpl.startGroup(-2049696174)
    // Slot 0 is always forced to static (6), so the modifier argument never causes recomposition.
    val dirty = changed or 6 or (if (composerImpl.changedInstance(controller)) 32 else 16)
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        // The modifier parameter is replaced by ModifierCompanion whenever the body runs. The
        // restart lambda receives the caller's modifier only after a skip.
        currentModifier = ModifierCompanion
        val state = controller.state(composerImpl).value
        val controllerChanged = composerImpl.changed(controller)
        var onEvent = composerImpl.rememberedValue()
        if (controllerChanged || onEvent === ComposeEmpty.marker) {
            onEvent = MultiCaseLambda(16, controller)
            composerImpl.updateRememberedValue(onEvent)
        }
        RenderPanel(state, onEvent as Function1<Any?, Unit>, composerImpl, 6)
    } else composerImpl.skipToGroupEnd()
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block =
            ComposeLambdaDispatcher(changed, 26, currentModifier, controller)
    }
}

fun RenderPanel(
    state: HotDateChooserState?,
    onEvent: Function1<Any?, Unit>?,
    composer: Composer?,
    changed: Int,
) {
    val emptyModifier = ModifierCompanion
    val composerImpl = composer as ComposerImpl
    composerImpl.startGroup(1183330680)
    var dirty = changed
    // emptyModifier is the same object on every call, so this slot always ends up "same" unless
    // the caller set it.
    if ((changed and 6) == 0) dirty = changed or (if (composerImpl.changed(emptyModifier)) 4 else 2)
    // state is compared by equality, while onEvent is compared by instance.
    dirty = dirty or (if (composerImpl.changed(state)) 32 else 16)
    dirty = dirty or (if (composerImpl.changedInstance(onEvent)) 256 else 128)
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
        val panelModifier = androidx.compose.foundation.layout.c_2.l(androidx.compose.foundation.layout.d_2.d(
            androidx.compose.foundation.layout.d_2.c(emptyModifier, 1.0f), 550), 20, 0.0f, 2)
        val measurePolicy = ColumnLayouts.columnPolicy(Arrangements.top, Alignment.start, composerImpl, 0)
        val hash = composerImpl.compositeKeyHash.toLong()
        val keyHash = (hash xor (hash ushr 32)).toInt()
        val localMap = composerImpl.currentCompositionLocalMap()
        val materialized = ComposedModifierKt.materialize(composerImpl, panelModifier)
        val nodeFactory = ComposeNodeInitializers.nodeFactory
        composerImpl.startReusableNode()
        if (composerImpl.inserting) composerImpl.createNode(nodeFactory) else composerImpl.useNode()
        ComposerUtils.set(measurePolicy, ComposeNodeInitializers.setMeasurePolicy, composerImpl)
        ComposerUtils.set(localMap, ComposeNodeInitializers.setCompositionLocals, composerImpl)
        val setKeyHash = ComposeNodeInitializers.setKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) NodeUpdates.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
        ComposerUtils.set(materialized, ComposeNodeInitializers.setModifier, composerImpl)
        ShowIcon(composerImpl, 6)
        Spacers.spacer(composerImpl, androidx.compose.foundation.layout.d_2.d(emptyModifier, 16))
        val groupType = state!!.groupType
        val options = state.options
        // shl 3 moves the onEvent slot (bits 7-9) into ShowDropdown's slot 3 (bits 10-12).
        // Example: 256 ("different") becomes 2048. The groupType and options slots stay zero, so
        // ShowDropdown compares them itself, and 6 marks its modifier static.
        val dropdownFlags = (dirty shl 3 and 0x1c00) or 6
        ShowDropdown(groupType, options, onEvent, composerImpl, dropdownFlags)
        composerImpl.endGroup(true)
    } else composerImpl.skipToGroupEnd()
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block =
            ItemContentLambda(changed, 15, state, onEvent)
    }
}

fun ShowIcon(composer: Composer?, changed: Int) {
    val emptyModifier = ModifierCompanion
    val composerImpl = composer as ComposerImpl
    composerImpl.startGroup(-1079351494)
    // There are no parameter slots, so changed == 2 with no force bit is the only case that can
    // skip.
    if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
        CommonWidgets.header(emptyModifier, com.bumptech.glide.c_2.B(Strings.panelHeader, composerImpl), null, null, composerImpl, 6,
            12)
    } else composerImpl.skipToGroupEnd()
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = HeaderRestartLambda(changed)
    }
}

fun ShowDropdown(
    groupType: TouristGroupType?,
    options: SharedList?,
    onEvent: Function1<Any?, Unit>?,
    composer: Composer?,
    changed: Int,
) {
    val emptyModifier = ModifierCompanion
    val composerImpl = composer as ComposerImpl
    composerImpl.startGroup(-1871945880)
    var dirty = changed
    if ((changed and 6) == 0) dirty = changed or (if (composerImpl.changed(emptyModifier)) 4 else 2)
    // groupType is dereferenced whenever this slot is zero, which is always the case when called
    // from RenderPanel. A null groupType then throws. Changes are compared by ordinal.
    if ((changed and 0x30) == 0) dirty = dirty or (if (composerImpl.enumChanged(groupType!!.ordinal)) 32 else 16)
    if ((changed and 0x180) == 0) dirty = dirty or (if (composerImpl.changed(options)) 256 else 128)
    if ((changed and 0xc00) == 0) dirty = dirty or (if (composerImpl.changedInstance(onEvent)) 2048 else 1024)
    // 0x493 covers the force bit and the "same" bit of slots 0-3. 1170 means all four are the
    // same.
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
        val listModifier = androidx.compose.foundation.layout.d_2.c(androidx.compose.ui.input.nestedscroll.a_2.a(emptyModifier,
            androidx.compose.ui.platform.K_2.I(composerImpl), null), 1.0f)
        val optionsChanged = if ((896 and dirty) == 256) 1 else 0
        // The list content is rebuilt when options (256), groupType (32) or onEvent (2048)
        // reported "different", or when nothing is remembered yet.
        val invalid: Int = optionsChanged or (if ((dirty and 112) == 32) 1 else 0) or (if ((dirty and 7168) != 2048) 0 else 1)
        var content = composerImpl.rememberedValue()
        if (invalid != 0 || content === ComposeEmpty.marker) {
            content = ListContentLambda(options, groupType, onEvent, 15)
            composerImpl.updateRememberedValue(content)
        }
        LazyLists.column(listModifier, null, null, null, null, null, false, null, content as Function1<Any?, Unit>, composerImpl, 0, 510)
    } else composerImpl.skipToGroupEnd()
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = SelectionRestartLambda(groupType, options, onEvent, changed, 12)
    }
}
