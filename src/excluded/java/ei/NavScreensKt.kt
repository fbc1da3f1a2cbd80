package ei

import A.p0_2
import E0.Q_2
import E0.u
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
import W0.j_2
import Yh.ScaffoldContentSlot
import Yi.NavigatorBarContent
import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.ui.content.TabItemRestartLambda
import app.dispatch5.DefaultBarContent
import app.ui.compose5.KeyedRestartLambda
import com.google.android.gms.internal.measurement.w1_2
import app.search.ui.D3_2
import app.search.ui.Y3_2
import app.search.ui.y4_2
import app.tasks2.l_2
import app.tasks2.m_2
import app.tasks2.q_2
import app.model.ext.CheckoutNavigator
import app.model.ext.ScreenType
import x0.o_2
import x0.r_2

@JvmField
val defaultTopBar: t0.c_2 = t0.c_2(DefaultBarContent(11, 0.toByte()), false, 1814802249)

@JvmField
val defaultScaffoldTopBar: t0.c_2 = t0.c_2(DefaultBarContent(12, 0.toByte()), false, 372504152)

@JvmField
val defaultBottomBar: t0.c_2 = t0.c_2(DefaultBarContent(13, 0.toByte()), false, 1671292744)

@JvmField
val defaultTitledBottomBar: t0.c_2 = run {
    // Created but never stored
    t0.c_2(DefaultBarContent(14, 0.toByte()), false, -1418104937)
    t0.c_2(DefaultBarContent(15, 0.toByte()), false, -113071703)
}

@Suppress("UNCHECKED_CAST")
fun BottomNavHost(modifier: r_2?, navigatorBridge: CheckoutNavigator, composer: m_2?, changed: Int) {
    var currentModifier = modifier
    val composerImpl = composer as q_2
    composerImpl.e0(-1499264544)
    // Slot 0 is forced to 6, so the modifier is never compared. navigatorBridge adds 32 when it
    // changed and 16 when it did not. With the 6 always present, this call skips only when the
    // bridge is unchanged and bit 0 is clear.
    val dirty = changed or 6 or (if (composerImpl.g(navigatorBridge)) 32 else 16)
    if (composerImpl.T(dirty and 1, (dirty and 0x13) != 18)) {
        // The passed modifier is always replaced by o_2.a, and the restart lambda receives that
        // replacement.
        currentModifier = o_2.a
        // navigatorBridge must be a TravelNavigator. The cast that follows throws
        // ClassCastException for any other CheckoutNavigator.
        val context = composerImpl.k(AndroidCompositionLocals_androidKt.b) as Context?
        navigatorBridge as TravelNavigator
        val selectedTab = androidx.compose.runtime.d_2.b(TravelNavigator.currentTab, composerImpl, 0).value as ScreenType?
        val bridgeChanged = (dirty and 0x70) == 32
        // Only the bridge is a key. A new context on its own keeps the earlier callback and the
        // context it captured.
        var onSelect = composerImpl.Q()
        if (bridgeChanged || onSelect === l_2.a) {
            onSelect = Q6.g_2(16, navigatorBridge, context)
            composerImpl.n0(onSelect)
        }
        // Passing 6 marks the modifier slot as static, so BottomNavRow does not compare it.
        BottomNavRow(currentModifier, selectedTab, onSelect as Function1<ScreenType?, Unit>, composerImpl, 6)
    } else {
        composerImpl.W()
    }
    val scope = composerImpl.u()
    if (scope != null) {
        scope.d = KeyedRestartLambda(changed, 20, currentModifier, navigatorBridge)
    }
}

fun NavScaffold(
    modifier: r_2?,
    navigatorBridge: CheckoutNavigator,
    pending: Y3_2?,
    containerColor: Long,
    topBar: t0.c_2?,
    content: t0.c_2,
    composer: m_2?,
    changed: Int,
) {
    val composerImpl = composer as q_2
    composerImpl.e0(1502165973)
    // modifier and content get no comparison here. This call skips only when changed already
    // carries their "unchanged" bits, together with an unchanged bridge and container color.
    val dirty = changed or (if (composerImpl.g(navigatorBridge)) 32 else 16) or 0x80 or
            (if (composerImpl.f(containerColor)) 2048 else 1024) or 0x6000
    var hostState = pending
    val resolvedTopBar: t0.c_2?
    if (composerImpl.T(dirty and 1, (0x12493 and dirty) != 74898)) {
        composerImpl.Y()
        val flags: Int
        // When bit 0 of changed is set and C() is false, the earlier values stand. Otherwise
        // hostState is re-read from the snackbar local and the topBar argument is replaced by
        // defaultTopBar.
        if ((changed and 1) != 0 && !composerImpl.C()) {
            composerImpl.W()
            // Clears the pending slot (bits 7 to 9), since hostState is now resolved here rather
            // than taken from the caller.
            flags = dirty and 0x380.inv()
            resolvedTopBar = topBar
        } else {
            hostState = composerImpl.k(SnackbarLocals.localSnackbarHostState) as Y3_2?
            flags = dirty and 0x380.inv()
            resolvedTopBar = defaultTopBar
        }
        composerImpl.r()
        // The shr 3 moves the container color slot into ScaffoldContainer's color slot: 2048 shr 3
        // = 256 (changed) and 1024 shr 3 = 128 (same). 0x36c06 marks modifier, topBar, bottomBar
        // and content as static.
        ScaffoldContainer(
            modifier, hostState, containerColor, resolvedTopBar,
            t0.d_2.d(-1144003674, NavigatorBarContent(navigatorBridge, 4), composerImpl), content, composerImpl,
            ((flags shr 3) and 0x380) or 0x36c06, 0
        )
    } else {
        composerImpl.W()
        resolvedTopBar = topBar
    }
    val scope = composerImpl.u()
    if (scope != null) {
        scope.d = NavScaffoldRestart(modifier, navigatorBridge, hostState, containerColor, resolvedTopBar, content, changed)
    }
}

fun BottomNavItem(
    modifier: r_2?,
    screenType: ScreenType?,
    selected: Boolean,
    onClick: Function0<Unit>?,
    composer: m_2?,
    changed: Int,
) {
    val composerImpl = composer as q_2
    composerImpl.e0(-653212036)
    // screenType is compared by ordinal, and a null screenType throws NullPointerException. This
    // call skips only when all four arguments are unchanged and bit 0 is clear.
    val dirty = changed or (if (composerImpl.g(modifier)) 4 else 2) or
            (if (composerImpl.e(screenType!!.ordinal)) 32 else 16) or
            (if (composerImpl.h(selected)) 256 else 128) or
            (if (composerImpl.i(onClick)) 2048 else 1024)
    if (composerImpl.T(dirty and 1, (dirty and 0x493) != 1170)) {
        val base = o_2.a
        // A null modifier throws here.
        val filled = modifier!!.j(androidx.compose.foundation.layout.d_2.c)
        val remembered = composerImpl.Q()
        // Clicks are enabled only when the item is not selected, so tapping the current tab does
        // nothing.
        val clickable = androidx.compose.foundation.a_2.c(
            filled,
            (if (remembered === l_2.a) b4.a_2.s(composerImpl) else remembered) as H.m_2?,
            null, !selected, null, onClick, 24
        )
        val centerHorizontally = x0.c_2.n
        val columnPolicy = z_2.a(J.m_2.e, centerHorizontally, composerImpl, 54)
        // Compound key hash, stored on the node when it changes
        val keySource = composerImpl.T
        // Folds the 64-bit key into 32 bits by xor of its halves, e.g. 0x0000000100000002 gives 1
        // xor 2 = 3.
        val keyHash = (keySource xor (keySource ushr 32)).toInt()
        val locals = composerImpl.m()
        val nodeModifier = x0.a_2.c(composerImpl, clickable)
        val constructor = j_2.b
        // When S is set, the node is created from constructor; otherwise the current node is
        // reused. The q(true) at the end closes this node.
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.l(constructor)
        } else {
            composerImpl.q0()
        }
        l0.b_2.u(columnPolicy, j_2.f, composerImpl)
        l0.b_2.u(locals, j_2.e, composerImpl)
        val setKeyHash = j_2.g
        // The hash is written only on a new node or when the stored value differs.
        if (composerImpl.S || composerImpl.Q() != keyHash) {
            b4.a_2.H(keyHash, composerImpl, keyHash, setKeyHash)
        }
        l0.b_2.u(nodeModifier, j_2.d, composerImpl)
        val label = com.bumptech.glide.c_2.B(screenType.labelRes, composerImpl)
        val tint: Long
        if (selected) {
            // Each branch opens its own group key, so the selected and unselected paths never
            // share slots.
            composerImpl.c0(1823299983)
            tint = (composerImpl.k(AppThemeLocals.localColors) as AppColors).primary
        } else {
            composerImpl.c0(1823301162)
            tint = (composerImpl.k(AppThemeLocals.localColors) as AppColors).secondary
        }
        composerImpl.q(false)
        // The one resolved color tints both the icon and the label.
        val iconColor = p0_2.a(tint, null, "bottom_nav_icon_color", composerImpl, 384, 10)
        val iconModifier = androidx.compose.foundation.layout.d_2.k(base, 24f)
        val iconTint = (iconColor.value as u).a
        IconViews.TintedIcon(iconModifier, screenType.icon, label, iconTint, composerImpl, 6, 0)
        J.g_2.d(composerImpl, androidx.compose.foundation.layout.d_2.d(base, 6f))
        val fontSize = w1_2.R(11)
        val fontFamily = C_2.g(AppFonts.navLabel)
        val letterSpacing = w1_2.Q(0.2)
        val textColor = (iconColor.value as u).a
        y4_2.b(
            label, androidx.compose.foundation.layout.d_2.c(base, 1.0f), textColor, fontSize, k1.o_2(0), null,
            fontFamily, letterSpacing, r1.k_2(3), 0L, 0, false, 0, 0, null, null, composerImpl, 113270832, 0, 260680
        )
        composerImpl.q(true)
    } else {
        composerImpl.W()
    }
    val scope = composerImpl.u()
    if (scope != null) {
        scope.d = TabItemRestartLambda(modifier, screenType, selected, onClick, changed, 5)
    }
}

@Suppress("UNCHECKED_CAST")
fun BottomNavRow(modifier: r_2?, selected: ScreenType?, onSelect: Function1<ScreenType?, Unit>?, composer: m_2?, changed: Int) {
    val composerImpl = composer as q_2
    composerImpl.e0(1385152169)
    // The modifier is compared only when the caller left slot 0 empty. A null selected throws
    // NullPointerException.
    val dirty = (if ((changed and 6) == 0) changed or (if (composerImpl.g(modifier)) 4 else 2) else changed) or
            (if (composerImpl.e(selected!!.ordinal)) 32 else 16) or
            (if (composerImpl.i(onSelect)) 256 else 128)
    if (composerImpl.T(dirty and 1, (dirty and 0x93) != 146)) {
        val background = androidx.compose.foundation.a_2.b(
            androidx.compose.foundation.layout.d_2.c(androidx.compose.foundation.layout.d_2.d(modifier, 56f), 1.0f),
            (composerImpl.k(AppThemeLocals.localColors) as AppColors).background, Q_2.a
        )
        val rowPolicy = z0_2.a(J.m_2.a, x0.c_2.j, composerImpl, 0)
        // Compound key hash, stored on the node when it changes
        val keySource = composerImpl.T
        val keyHash = (keySource xor (keySource ushr 32)).toInt()
        val locals = composerImpl.m()
        val nodeModifier = x0.a_2.c(composerImpl, background)
        val constructor = j_2.b
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.l(constructor)
        } else {
            composerImpl.q0()
        }
        l0.b_2.u(rowPolicy, j_2.f, composerImpl)
        l0.b_2.u(locals, j_2.e, composerImpl)
        val setKeyHash = j_2.g
        if (composerImpl.S || composerImpl.Q() != keyHash) {
            b4.a_2.H(keyHash, composerImpl, keyHash, setKeyHash)
        }
        l0.b_2.u(nodeModifier, j_2.d, composerImpl)
        composerImpl.c0(1277217662)
        // One equal-weight item is added per ScreenType entry, in declaration order.
        for (item in ScreenType.entries) {
            if (!(1.0f > 0.0)) {
                K.a_2.a("invalid weight; must be greater than zero")
            }
            val element = LayoutWeightElement(true, 1.0f)
            val isSelected = item == selected
            // Non-short-circuit or makes e(item.ordinal) run on every pass, whatever the first
            // test gives. The callback is rebuilt when onSelect changed (slot bits equal 256) or
            // when the item differs from the stored one.
            val keyChanged = ((dirty and 0x380) == 256) or composerImpl.e(item.ordinal)
            var onClick = composerImpl.Q()
            if (keyChanged || onClick === l_2.a) {
                onClick = B.g_2(22, onSelect, item)
                composerImpl.n0(onClick)
            }
            // Passing 0 leaves BottomNavItem to compare every argument itself.
            BottomNavItem(element, item, isSelected, onClick as Function0<Unit>, composerImpl, 0)
        }
        // The first call closes the group opened before the loop; the second closes the row node.
        composerImpl.q(false)
        composerImpl.q(true)
    } else {
        composerImpl.W()
    }
    val scope = composerImpl.u()
    if (scope != null) {
        scope.d = E.h_2(modifier, selected, onSelect, changed, 18)
    }
}

fun ScaffoldContainer(
    modifier: r_2?,
    pending: Y3_2?,
    containerColor: Long,
    topBar: t0.c_2?,
    bottomBar: t0.c_2?,
    content: t0.c_2,
    composer: m_2?,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer as q_2
    composerImpl.e0(872228836)
    var dirty = if ((changed and 6) == 0) (if (composerImpl.g(modifier)) 4 else 2) or changed else changed
    var hostState = pending
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if ((defaults and 2) == 0 && composerImpl.g(pending)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.f(containerColor)) 256 else 128)
    }
    // In defaults, bit 2 means pending is defaulted, bit 8 topBar and bit 16 bottomBar. A
    // defaulted slot is marked static or unchanged instead of being compared.
    val topBarDefaulted = defaults and 8
    var resolvedTopBar = topBar
    if (topBarDefaulted != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.i(topBar)) 2048 else 1024)
    }
    val bottomBarDefaulted = defaults and 0x10
    var resolvedBottomBar = bottomBar
    if (bottomBarDefaulted != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.i(bottomBar)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.i(content)) 131072 else 65536)
    }
    if (composerImpl.T(dirty and 1, (0x12493 and dirty) != 74898)) {
        composerImpl.Y()
        if ((changed and 1) != 0 && !composerImpl.C()) {
            composerImpl.W()
            if ((defaults and 2) != 0) {
                dirty = dirty and 0x70.inv()
            }
        } else {
            // Defaults are resolved only on this path: hostState from the snackbar local, then
            // defaultScaffoldTopBar and defaultBottomBar.
            if ((defaults and 2) != 0) {
                hostState = composerImpl.k(SnackbarLocals.localSnackbarHostState) as Y3_2?
                dirty = dirty and 0x70.inv()
            }
            if (topBarDefaulted != 0) {
                resolvedTopBar = defaultScaffoldTopBar
            }
            if (bottomBarDefaulted != 0) {
                resolvedBottomBar = defaultBottomBar
            }
        }
        composerImpl.r()
        val background = androidx.compose.foundation.a_2.b(modifier, containerColor, Q_2.a)
        val snackbarHost = t0.d_2.d(1527527006, SnackbarHostContent(hostState, 0), composerImpl)
        val body = t0.d_2.d(2040446581, ScaffoldContentSlot(content, 1), composerImpl)
        // Repacks slots for D3_2.a. topBar 2048 shr 6 = 32, bottomBar 16384 shr 6 = 256, and
        // containerColor 256 shl 12 = 0x100000.
        val shifted = dirty shr 6
        D3_2.a(
            background, resolvedTopBar, resolvedBottomBar, snackbarHost, null, 0, containerColor, 0L, null, body,
            composerImpl,
            (shifted and 0x380) or ((shifted and 0x70) or 0x30000c00) or ((dirty shl 12) and 0x380000), 432
        )
    } else {
        composerImpl.W()
    }
    val scope = composerImpl.u()
    if (scope != null) {
        // The restart keeps the original defaults mask, so a rerun resolves defaults again.
        scope.d = ScaffoldContainerRestart(modifier, hostState, containerColor, resolvedTopBar, resolvedBottomBar, content, changed, defaults)
    }
}

fun TitledScreen(
    modifier: r_2?,
    title: String,
    onBackClick: Function0<Unit>,
    pending: Y3_2?,
    containerColor: Long,
    topBarColor: Long,
    titleColor: Long,
    iconColor: Long,
    dividerColor: Long,
    actions: t0.c_2?,
    bottomBar: t0.c_2?,
    content: t0.c_2,
    composer: m_2?,
    changed: Int,
    defaults: Int,
) {
    var resolvedModifier = modifier
    var resolvedContainerColor = containerColor
    var resolvedTopBarColor = topBarColor
    var resolvedTitleColor = titleColor
    var resolvedIconColor = iconColor
    var resolvedDividerColor = dividerColor
    val composerImpl = composer as q_2
    composerImpl.e0(511324557)
    val modifierDefaulted = defaults and 1
    var dirty: Int
    // Bit 1 of defaults means modifier is defaulted, which marks its slot static and later
    // replaces it with o_2.a.
    if (modifierDefaulted != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (composerImpl.g(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.g(title)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.i(onBackClick)) 256 else 128)
    }
    // pending and the five color slots are set to "unchanged" without comparison. Only modifier,
    // title, onBackClick and actions are compared.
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
    var dirtyAll = (if ((0xc00000 and changed) == 0) dirty or 0x400000 else dirty) or 0x6000000
    if ((0x30000000 and changed) == 0) {
        dirtyAll = dirtyAll or (if (composerImpl.i(actions)) 536870912 else 268435456)
    }
    // bottomBar and content have no slot here, so a change to only them does not stop this call
    // from skipping.
    val resolvedHostState: Y3_2?
    val resolvedBottomBar: t0.c_2?
    if (composerImpl.T(dirtyAll and 1, (0x12492493 and dirtyAll) != 306783378)) {
        composerImpl.Y()
        val flags: Int
        if ((changed and 1) != 0 && !composerImpl.C()) {
            composerImpl.W()
            resolvedHostState = pending
            resolvedBottomBar = bottomBar
            // 0xfe0003ff keeps bits 0 to 9 and 25 to 31, and clears the pending and color slots
            // resolved in this function.
            flags = dirtyAll and 0xfe0003ff.toInt()
        } else {
            // On this path every color argument is overwritten from the theme. The container and
            // top bar use primary, title and icon use onPrimary, and bottomBar becomes
            // defaultTitledBottomBar.
            resolvedModifier = if (modifierDefaulted != 0) o_2.a else resolvedModifier
            resolvedHostState = composerImpl.k(SnackbarLocals.localSnackbarHostState) as Y3_2?
            val colorsLocal = AppThemeLocals.localColors
            resolvedContainerColor = (composerImpl.k(colorsLocal) as AppColors).primary
            resolvedTitleColor = (composerImpl.k(colorsLocal) as AppColors).onPrimary
            resolvedIconColor = (composerImpl.k(colorsLocal) as AppColors).onPrimary
            resolvedDividerColor = AppPalette.divider
            resolvedBottomBar = defaultTitledBottomBar
            flags = dirtyAll and 0xfe0003ff.toInt()
            resolvedTopBarColor = resolvedContainerColor
        }
        composerImpl.r()
        // Only the modifier slot (flags and 0xe) is forwarded; 0x36c00 marks the remaining slots
        // as static.
        ScaffoldContainer(
            resolvedModifier, resolvedHostState, resolvedContainerColor,
            t0.d_2.d(
                1849769789,
                NestedScaffoldViews(
                    resolvedTopBarColor, resolvedDividerColor, onBackClick, title, resolvedTitleColor, actions,
                    resolvedIconColor
                ),
                composerImpl
            ),
            resolvedBottomBar, content, composerImpl, (flags and 0xe) or 0x36c00, 0
        )
    } else {
        composerImpl.W()
        resolvedHostState = pending
        resolvedBottomBar = bottomBar
    }
    val scope = composerImpl.u()
    if (scope != null) {
        scope.d = TitledScreenRestart(
            resolvedModifier, title, onBackClick, resolvedHostState, resolvedContainerColor, resolvedTopBarColor,
            resolvedTitleColor, resolvedIconColor, resolvedDividerColor, actions, resolvedBottomBar, content, changed,
            defaults
        )
    }
}
