/*
 * Builds the app's scaffolded screens and its bottom navigation row from direct Compose runtime
 * calls. BottomNavHost collects the selected tab from TravelNavigator.tabState and hands it, with
 * a remembered select callback, to BottomNavRow, which emits one BottomNavItem per ScreenType
 * entry. NavScaffold and TitledScreen each resolve their colours, the value of
 * SnackbarLocals.localSnackbarHostState and their bars, then delegate to ScaffoldContainer, which
 * passes everything on to D3_2.a. Every composable follows the same protocol: it computes a dirty
 * bitmask of per-parameter change flags, skips its body when nothing differs, and registers a
 * restart lambda so recomposition can call it again.
 */
package ei

import A.p0_2
import E0.Q_2
import Ed.IconViews
import F4.C_2
import Ii.AppColors
import Ii.AppPalette
import Ii.AppThemeLocals
import J.z0_2
import J.z_2
import Ji.AppFonts
import Li.SnackbarLocals
import Qf.TravelNavigator
import Yh.ScaffoldContentSlot
import Yi.NavigatorBarContent
import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import app.ui.content.TabItemRestartLambda
import app.dispatch5.DefaultBarContent
import app.ui.compose5.KeyedRestartLambda
import com.google.android.gms.internal.measurement.w1_2
import app.search.ui.D3_2
import app.search.ui.Y3_2
import app.search.ui.y4_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import app.model.ext.CheckoutNavigator
import app.model.ext.ScreenType
import androidx.compose.ui.Modifier
import androidx.compose.runtime.collectAsState

/**
 * Held in a top-level field, so the same lambda instance is reused on every composition;
 * NavScaffold puts it in place of topBar whenever it computes its defaults.
 */
@JvmField
val defaultTopBar: androidx.compose.runtime.internal.ComposableLambda = androidx.compose.runtime.internal.composableLambdaInstance(1814802249, false, DefaultBarContent(11, 0.toByte()))

/**
 * Top bar that ScaffoldContainer uses when bit 8 of its defaults mask is set.
 */
@JvmField
val defaultScaffoldTopBar: androidx.compose.runtime.internal.ComposableLambda = androidx.compose.runtime.internal.composableLambdaInstance(372504152, false, DefaultBarContent(12, 0.toByte()))

/**
 * Bottom bar that ScaffoldContainer uses when bit 0x10 of its defaults mask is set.
 */
@JvmField
val defaultBottomBar: androidx.compose.runtime.internal.ComposableLambda = androidx.compose.runtime.internal.composableLambdaInstance(1671292744, false, DefaultBarContent(13, 0.toByte()))

/**
 * TitledScreen uses this as its bottom bar whenever it computes defaults; the run block yields its
 * last expression, the second lambda instance.
 */
@JvmField
val defaultTitledBottomBar: androidx.compose.runtime.internal.ComposableLambda = run {
    // Created but never stored
    androidx.compose.runtime.internal.composableLambdaInstance(-1418104937, false, DefaultBarContent(14, 0.toByte()))
    androidx.compose.runtime.internal.composableLambdaInstance(-113071703, false, DefaultBarContent(15, 0.toByte()))
}

/**
 * Connects the navigator to the bottom row. It collects the selected tab as Compose state, so each
 * emission of TravelNavigator.tabState recomposes this function, and it remembers a select
 * callback built from navigatorBridge and the current Context. navigatorBridge must be a
 * TravelNavigator; any other CheckoutNavigator makes the cast throw ClassCastException. The
 * modifier argument is not used for layout: whenever the body runs, it is replaced by the plain
 * Modifier, and that value is what the restart lambda receives.
 */
@Suppress("UNCHECKED_CAST")
fun BottomNavHost(modifier: Modifier?, navigatorBridge: CheckoutNavigator, composer: Composer?, changed: Int) {
    var currentModifier = modifier
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-1499264544)
    // The modifier slot is forced to static (6) and navigatorBridge is compared. For example, with
    // changed = 0 and an unchanged bridge, dirty is 6 or 16 = 22; 22 and 0x13 = 18, so the body is
    // skipped.
    val dirty = changed or 6 or (if (composerImpl.changed(navigatorBridge)) 32 else 16)
    if (composerImpl.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
        currentModifier = androidx.compose.ui.Modifier
        val context = composerImpl.consume(androidx.compose.ui.platform.LocalContext) as Context?
        navigatorBridge as TravelNavigator
        // A null tab passes through here, but BottomNavRow dereferences it with !!, so tabState
        // must hold a ScreenType once this composes.
        val selectedTab = app.tasks2.ComposerUtils.callFor(composerImpl) { TravelNavigator.tabState.collectAsState() }.value as ScreenType?
        val bridgeChanged = (dirty and 0x70) == 32
        var onSelect = composerImpl.rememberedValue()
        // The callback is rebuilt only on first composition (Empty) or when the bridge changes; a
        // new Context alone keeps the old callback.
        if (bridgeChanged || onSelect === androidx.compose.runtime.Composer.Empty) {
            onSelect = Q6.g_2(16, navigatorBridge, context)
            composerImpl.updateRememberedValue(onSelect)
        }
        // A changed value of 6 marks the modifier static, so BottomNavRow does not compare it.
        BottomNavRow(currentModifier, selectedTab, onSelect as Function1<ScreenType?, Unit>, composerImpl, 6)
    } else {
        composerImpl.skipToGroupEnd()
    }
    // When a scope is returned, it keeps a lambda that calls this function again with the original
    // changed flags.
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(KeyedRestartLambda(changed, 20, currentModifier, navigatorBridge))
    }
}

/**
 * Scaffold whose bottom bar is NavigatorBarContent for navigatorBridge. On first composition, or
 * when defaults are invalid, pending is replaced by the value of
 * SnackbarLocals.localSnackbarHostState and topBar by defaultTopBar. The passed pending and topBar
 * are therefore kept only on the path where bit 0 of changed is set and defaults are valid. The
 * resolved pair is what the restart lambda stores.
 */
fun NavScaffold(
    modifier: Modifier?,
    navigatorBridge: CheckoutNavigator,
    pending: Y3_2?,
    containerColor: Long,
    topBar: androidx.compose.runtime.internal.ComposableLambda?,
    content: androidx.compose.runtime.internal.ComposableLambda,
    composer: Composer?,
    changed: Int,
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(1502165973)
    // The pending slot is fixed at same (0x80) and topBar at static (0x6000), and modifier and
    // content are not compared. Only navigatorBridge, containerColor and bits already in changed
    // can make the body run.
    val dirty = changed or (if (composerImpl.changed(navigatorBridge)) 32 else 16) or 0x80 or
            (if (composerImpl.changed(containerColor)) 2048 else 1024) or 0x6000
    var hostState = pending
    val resolvedTopBar: androidx.compose.runtime.internal.ComposableLambda?
    if (composerImpl.shouldExecute((0x12493 and dirty) != 74898, dirty and 1)) {
        composerImpl.startDefaults()
        val flags: Int
        // Bit 0 of changed with valid defaults means a restart: skipToGroupEnd leaves the defaults
        // group untouched, and the parameters, already resolved, are kept.
        if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
            composerImpl.skipToGroupEnd()
            // Bits 0x380 (the pending slot) are cleared because that slot now describes a computed
            // value, not the caller's.
            flags = dirty and 0x380.inv()
            resolvedTopBar = topBar
        } else {
            hostState = composerImpl.consume(SnackbarLocals.localSnackbarHostState) as Y3_2?
            flags = dirty and 0x380.inv()
            resolvedTopBar = defaultTopBar
        }
        composerImpl.endDefaults()
        // (flags shr 3) and 0x380 moves containerColor's flags from slot 3 here (bits 10-12) to
        // slot 2 in ScaffoldContainer (bits 7-9). 0x36c06 marks modifier, topBar, bottomBar and
        // content static, while the host-state slot is left zero so ScaffoldContainer compares it.
        // defaults 0 means every argument is used as given.
        ScaffoldContainer(
            modifier, hostState, containerColor, resolvedTopBar,
            androidx.compose.runtime.internal.composableLambda(composerImpl, -1144003674, true, NavigatorBarContent(navigatorBridge, 4)), content, composerImpl,
            ((flags shr 3) and 0x380) or 0x36c06, 0
        )
    } else {
        composerImpl.skipToGroupEnd()
        resolvedTopBar = topBar
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // The restart lambda gets the resolved host state and top bar together with the original
        // changed flags.
        scope.updateScope(NavScaffoldRestart(modifier, navigatorBridge, hostState, containerColor, resolvedTopBar, content, changed))
    }
}

/**
 * One item of the bottom row: a single layout node holding the item's icon and label, made
 * clickable with onClick. modifier, screenType and onClick must be non-null, as each is
 * dereferenced with !!. selected picks the primary or secondary colour from
 * AppThemeLocals.localColors, and the one colour State built from it tints both icon and text.
 */
fun BottomNavItem(
    modifier: Modifier?,
    screenType: ScreenType?,
    selected: Boolean,
    onClick: Function0<Unit>?,
    composer: Composer?,
    changed: Int,
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-653212036)
    // screenType is compared by ordinal, so a null screenType fails here with NullPointerException
    // before anything is emitted; onClick is compared by instance identity.
    val dirty = changed or (if (composerImpl.changed(modifier)) 4 else 2) or
            (if (composerImpl.changed(screenType!!.ordinal)) 32 else 16) or
            (if (composerImpl.changed(selected)) 256 else 128) or
            (if (composerImpl.changedInstance(onClick)) 2048 else 1024)
    if (composerImpl.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
        val base = androidx.compose.ui.Modifier
        val filled = modifier!!.then(androidx.compose.foundation.layout.d_2.c)
        // Remembered slots are positional: this read must come before the key-hash read below. The
        // interaction source created on first composition is reused afterwards.
        val remembered = composerImpl.rememberedValue()
        val clickable = androidx.compose.foundation.a_2.c(
            filled,
            (if (remembered === androidx.compose.runtime.Composer.Empty) androidx.compose.foundation.interaction.MutableInteractionSource().also { composerImpl.updateRememberedValue(it) } else remembered) as androidx.compose.foundation.interaction.MutableInteractionSource?,
            null, !selected, null, onClick!!, 24
        )
        val centerHorizontally = androidx.compose.ui.Alignment.CenterHorizontally
        val columnPolicy = z_2.a(androidx.compose.foundation.layout.Arrangement.Center, centerHorizontally, composerImpl, 54)
        // Compound key hash, stored on the node when it changes
        val keySource = composerImpl.compositeKeyHashCode
        // Folds the 64-bit hash into an Int by xoring its halves; e.g. 0x1_00000002 gives 2 xor 1
        // = 3.
        val keyHash = (keySource xor (keySource ushr 32)).toInt()
        val locals = composerImpl.currentCompositionLocalMap
        val nodeModifier = x0.a_2.c(composerImpl, clickable)
        val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
        // Opens the node that endNode closes after the label; when inserting, a new node is
        // constructed, otherwise the existing one is reused.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        app.tasks2.ComposerUtils.set(columnPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composerImpl)
        app.tasks2.ComposerUtils.set(locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composerImpl)
        val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        // The hash is written to the node only on insertion or when it differs from the remembered
        // one, so unchanged recompositions skip the write.
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            run { composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, setKeyHash) }
        }
        app.tasks2.ComposerUtils.set(nodeModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier, composerImpl)
        val label = com.bumptech.glide.ResourceStrings.stringResource(screenType.labelRes, composerImpl)
        val tint: Long
        if (selected) {
            // Two replace groups with distinct keys keep the slots of the selected and unselected
            // branches apart when selected flips.
            composerImpl.startReplaceGroup(1823299983)
            tint = (composerImpl.consume(AppThemeLocals.localColors) as AppColors).primary
        } else {
            composerImpl.startReplaceGroup(1823301162)
            tint = (composerImpl.consume(AppThemeLocals.localColors) as AppColors).secondary
        }
        composerImpl.endReplaceGroup()
        // iconColor is a State; both the icon tint and the text colour read its current value, so
        // they always match.
        val iconColor = p0_2.a(tint, null, "bottom_nav_icon_color", composerImpl, 384, 10)
        val iconModifier = androidx.compose.foundation.layout.d_2.k(base, 24f)
        val iconTint = (iconColor.value as androidx.compose.ui.graphics.Color).value.toLong()
        IconViews.TintedIcon(iconModifier, screenType.icon, label, iconTint, composerImpl, 6, 0)
        J.g_2.d(composerImpl, androidx.compose.foundation.layout.d_2.d(base, 6f))
        val fontSize = w1_2.R(11)
        val fontFamily = C_2.g(AppFonts.navLabel)
        val letterSpacing = w1_2.Q(0.2)
        val textColor = (iconColor.value as androidx.compose.ui.graphics.Color).value.toLong()
        // The text shown is the same label string passed to the icon.
        y4_2.b(
            label, androidx.compose.foundation.layout.d_2.c(base, 1.0f), textColor, fontSize, androidx.compose.ui.text.font.FontStyle(0), null,
            fontFamily, letterSpacing, androidx.compose.ui.text.style.TextAlign(3), 0L, 0, false, 0, 0, null, null, composerImpl, 113270832, 0, 260680
        )
        composerImpl.endNode()
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(TabItemRestartLambda(modifier, screenType, selected, onClick, changed, 5))
    }
}

/**
 * Lays out one BottomNavItem per ScreenType entry, in declaration order, each with a 1.0 weight
 * element, and flags the item equal to selected. A null modifier falls back to Modifier, but
 * selected must be non-null. Each item's click callback is remembered and rebuilt from onSelect
 * and that item.
 */
@Suppress("UNCHECKED_CAST")
fun BottomNavRow(modifier: Modifier?, selected: ScreenType?, onSelect: Function1<ScreenType?, Unit>?, composer: Composer?, changed: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(1385152169)
    // The modifier is compared only when the caller left its slot bits at zero; BottomNavHost
    // passes 6, so there it is taken as static.
    val dirty = (if ((changed and 6) == 0) changed or (if (composerImpl.changed(modifier)) 4 else 2) else changed) or
            (if (composerImpl.changed(selected!!.ordinal)) 32 else 16) or
            (if (composerImpl.changedInstance(onSelect)) 256 else 128)
    // 0x93 tests bits 0, 1, 4 and 7, and 146 is the three same bits without the force bit. The
    // body is skipped only when modifier, selected and onSelect all read same.
    if (composerImpl.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
        val background = androidx.compose.foundation.a_2.b(
            androidx.compose.foundation.layout.d_2.c(androidx.compose.foundation.layout.d_2.d(modifier ?: androidx.compose.ui.Modifier, 56f), 1.0f),
            (composerImpl.consume(AppThemeLocals.localColors) as AppColors).background, Q_2.a
        )
        val rowPolicy = z0_2.a(androidx.compose.foundation.layout.Arrangement.Start, androidx.compose.ui.Alignment.Top, composerImpl, 0)
        // Compound key hash, stored on the node when it changes
        val keySource = composerImpl.compositeKeyHashCode
        val keyHash = (keySource xor (keySource ushr 32)).toInt()
        val locals = composerImpl.currentCompositionLocalMap
        val nodeModifier = x0.a_2.c(composerImpl, background)
        val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        app.tasks2.ComposerUtils.set(rowPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composerImpl)
        app.tasks2.ComposerUtils.set(locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composerImpl)
        val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            run { composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, setKeyHash) }
        }
        app.tasks2.ComposerUtils.set(nodeModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier, composerImpl)
        // The loop runs inside one replace group; ScreenType.entries is fixed, so every pass uses
        // the same sequence of slots.
        composerImpl.startReplaceGroup(1277217662)
        for (item in ScreenType.entries) {
            if (!(1.0f > 0.0)) {
                K.a_2.a("invalid weight; must be greater than zero")
            }
            val element = LayoutWeightElement(true, 1.0f)
            val isSelected = item == selected
            // The non-short-circuit or makes changed(item.ordinal) run on every pass, so each item
            // consumes its slot even when onSelect alone has already changed.
            val keyChanged = ((dirty and 0x380) == 256) or composerImpl.changed(item.ordinal)
            var onClick = composerImpl.rememberedValue()
            if (keyChanged || onClick === androidx.compose.runtime.Composer.Empty) {
                onClick = B.g_2(22, onSelect, item)
                composerImpl.updateRememberedValue(onClick)
            }
            // Passing 0 as changed makes BottomNavItem compare every argument itself.
            BottomNavItem(element, item, isSelected, onClick as Function0<Unit>, composerImpl, 0)
        }
        composerImpl.endReplaceGroup()
        composerImpl.endNode()
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // The restart lambda receives the original arguments and changed flags.
        scope.updateScope(E.h_2(modifier, selected, onSelect, changed, 18))
    }
}

/**
 * Shared scaffold every screen here ends in. It wraps the host state in SnackbarHostContent and
 * content in ScaffoldContentSlot, then hands them to D3_2.a with both bars and containerColor.
 * defaults is a bitmask of arguments to replace: 2 takes pending from
 * SnackbarLocals.localSnackbarHostState, 8 uses defaultScaffoldTopBar and 0x10 uses
 * defaultBottomBar. Both callers in this file pass 0.
 */
fun ScaffoldContainer(
    modifier: Modifier?,
    pending: Y3_2?,
    containerColor: Long,
    topBar: androidx.compose.runtime.internal.ComposableLambda?,
    bottomBar: androidx.compose.runtime.internal.ComposableLambda?,
    content: androidx.compose.runtime.internal.ComposableLambda,
    composer: Composer?,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(872228836)
    // Each slot is compared only when the caller left it unset; a caller's same or static bits are
    // taken as given.
    var dirty = if ((changed and 6) == 0) (if (composerImpl.changed(modifier)) 4 else 2) or changed else changed
    var hostState = pending
    if ((changed and 0x30) == 0) {
        // A defaulted pending is not compared, since its value comes from the composition local
        // instead.
        dirty = dirty or (if ((defaults and 2) == 0 && composerImpl.changed(pending)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changed(containerColor)) 256 else 128)
    }
    val topBarDefaulted = defaults and 8
    var resolvedTopBar = topBar
    if (topBarDefaulted != 0) {
        // Defaulted bars are marked static (0xc00, 0x6000), since their replacements are top-level
        // fields.
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(topBar)) 2048 else 1024)
    }
    val bottomBarDefaulted = defaults and 0x10
    var resolvedBottomBar = bottomBar
    if (bottomBarDefaulted != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(bottomBar)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(content)) 131072 else 65536)
    }
    if (composerImpl.shouldExecute((0x12493 and dirty) != 74898, dirty and 1)) {
        composerImpl.startDefaults()
        if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
            composerImpl.skipToGroupEnd()
            // On a restart, only the host-state slot flags are cleared again; the host state and
            // bars already carry their resolved values.
            if ((defaults and 2) != 0) {
                dirty = dirty and 0x70.inv()
            }
        } else {
            if ((defaults and 2) != 0) {
                hostState = composerImpl.consume(SnackbarLocals.localSnackbarHostState) as Y3_2?
                dirty = dirty and 0x70.inv()
            }
            if (topBarDefaulted != 0) {
                resolvedTopBar = defaultScaffoldTopBar
            }
            if (bottomBarDefaulted != 0) {
                resolvedBottomBar = defaultBottomBar
            }
        }
        composerImpl.endDefaults()
        val background = androidx.compose.foundation.a_2.b(modifier ?: androidx.compose.ui.Modifier, containerColor, Q_2.a)
        val snackbarHost = androidx.compose.runtime.internal.composableLambda(composerImpl, 1527527006, true, SnackbarHostContent(hostState, 0))
        val body = androidx.compose.runtime.internal.composableLambda(composerImpl, 2040446581, true, ScaffoldContentSlot(content, 1))
        // Re-maps this function's slots onto D3_2.a's: shr 6 then and 0x70 moves topBar's bits
        // 10-12 to bits 4-6, and and 0x380 moves bottomBar's bits 13-15 to bits 7-9. shl 12 and
        // 0x380000 moves containerColor's bits 7-9 to bits 19-21. 0x30000c00 marks the
        // snackbar-host and body lambdas static.
        val shifted = dirty shr 6
        D3_2.a(
            background, resolvedTopBar, resolvedBottomBar, snackbarHost, null, 0, containerColor, 0L, null, body,
            composerImpl,
            (shifted and 0x380) or ((shifted and 0x70) or 0x30000c00) or ((dirty shl 12) and 0x380000), 432
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // Stores the resolved host state and bars, not the arguments as passed.
        scope.updateScope(ScaffoldContainerRestart(modifier, hostState, containerColor, resolvedTopBar, resolvedBottomBar, content, changed, defaults))
    }
}

/**
 * Screen with a NestedScaffoldViews top bar showing title, a back action and actions, built on
 * ScaffoldContainer. On first composition, or when defaults are invalid, the passed pending,
 * colour arguments and bottomBar are replaced whatever defaults holds. Container and top-bar
 * colours become the theme primary, title and icon colours onPrimary, the divider
 * AppPalette.divider, and the bottom bar defaultTitledBottomBar. Only modifier consults defaults,
 * through bit 1.
 */
fun TitledScreen(
    modifier: Modifier?,
    title: String,
    onBackClick: Function0<Unit>,
    pending: Y3_2?,
    containerColor: Long,
    topBarColor: Long,
    titleColor: Long,
    iconColor: Long,
    dividerColor: Long,
    actions: androidx.compose.runtime.internal.ComposableLambda?,
    bottomBar: androidx.compose.runtime.internal.ComposableLambda?,
    content: androidx.compose.runtime.internal.ComposableLambda,
    composer: Composer?,
    changed: Int,
    defaults: Int,
) {
    var resolvedModifier = modifier
    var resolvedContainerColor = containerColor
    var resolvedTopBarColor = topBarColor
    var resolvedTitleColor = titleColor
    var resolvedIconColor = iconColor
    var resolvedDividerColor = dividerColor
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(511324557)
    val modifierDefaulted = defaults and 1
    var dirty: Int
    if (modifierDefaulted != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(title)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onBackClick)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or 0x400
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or 0x2000
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or 0x10000
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or 0x80000
    }
    // The host state and the four colour slots before the divider are fixed at same (0x400,
    // 0x2000, 0x10000, 0x80000, 0x400000), and the divider at static (0x6000000). Skipping
    // therefore turns only on modifier, title, onBackClick and actions; bottomBar and content have
    // no bits in this mask.
    var dirtyAll = (if ((0xc00000 and changed) == 0) dirty or 0x400000 else dirty) or 0x6000000
    if ((0x30000000 and changed) == 0) {
        dirtyAll = dirtyAll or (if (composerImpl.changedInstance(actions)) 536870912 else 268435456)
    }
    val resolvedHostState: Y3_2?
    val resolvedBottomBar: androidx.compose.runtime.internal.ComposableLambda?
    if (composerImpl.shouldExecute((0x12492493 and dirtyAll) != 306783378, dirtyAll and 1)) {
        composerImpl.startDefaults()
        val flags: Int
        if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
            composerImpl.skipToGroupEnd()
            resolvedHostState = pending
            resolvedBottomBar = bottomBar
            // 0xfe0003ff clears bits 10-24, the flags of pending and the four colour slots whose
            // values are resolved in the other branch.
            flags = dirtyAll and 0xfe0003ff.toInt()
        } else {
            resolvedModifier = if (modifierDefaulted != 0) androidx.compose.ui.Modifier else resolvedModifier
            resolvedHostState = composerImpl.consume(SnackbarLocals.localSnackbarHostState) as Y3_2?
            val colorsLocal = AppThemeLocals.localColors
            resolvedContainerColor = (composerImpl.consume(colorsLocal) as AppColors).primary
            resolvedTitleColor = (composerImpl.consume(colorsLocal) as AppColors).onPrimary
            resolvedIconColor = (composerImpl.consume(colorsLocal) as AppColors).onPrimary
            resolvedDividerColor = AppPalette.divider
            resolvedBottomBar = defaultTitledBottomBar
            flags = dirtyAll and 0xfe0003ff.toInt()
            // The top bar gets the same primary colour as the container.
            resolvedTopBarColor = resolvedContainerColor
        }
        composerImpl.endDefaults()
        // NestedScaffoldViews takes the top-bar colour as its containerColor, the divider colour
        // as its contentColor and actions as its body, so a null actions fails there. flags and
        // 0xe forwards only the modifier's flags; 0x36c00 marks topBar, bottomBar and content
        // static.
        ScaffoldContainer(
            resolvedModifier, resolvedHostState, resolvedContainerColor,
            androidx.compose.runtime.internal.composableLambda(composerImpl, 1849769789, true, NestedScaffoldViews(
                    resolvedTopBarColor, resolvedDividerColor, onBackClick, title, resolvedTitleColor, actions,
                    resolvedIconColor
                )),
            resolvedBottomBar, content, composerImpl, (flags and 0xe) or 0x36c00, 0
        )
    } else {
        composerImpl.skipToGroupEnd()
        resolvedHostState = pending
        resolvedBottomBar = bottomBar
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // The restart lambda stores the resolved values, so a restart reuses the theme colours
        // computed above.
        scope.updateScope(TitledScreenRestart(
            resolvedModifier, title, onBackClick, resolvedHostState, resolvedContainerColor, resolvedTopBarColor,
            resolvedTitleColor, resolvedIconColor, resolvedDividerColor, actions, resolvedBottomBar, content, changed,
            defaults
        ))
    }
}
