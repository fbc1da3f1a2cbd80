/*
 * The slot contents and restart lambdas of the main navigation screens (NavScreensKt): each
 * restart lambda calls its function again with the same arguments when its scope recomposes.
 */
package ei

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.model.ext.CheckoutNavigator
import app.model.ext.ScreenType
import app.tasks2.ComposerUtils

/** Restarts NavScaffold. */
class NavScaffoldRestart(
    private val modifier: Modifier?, private val navigatorBridge: CheckoutNavigator, private val hostState: SnackbarHostState?,
    private val containerColor: Long, private val topBar: androidx.compose.runtime.internal.ComposableLambda?,
    private val content: androidx.compose.runtime.internal.ComposableLambda, private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * Passes the stored arguments back unchanged. changed or 1 sets the force bit so NavScaffold
     * runs instead of skipping, and the incoming force argument is ignored.
     */
    override fun invoke(composer: Composer, force: Int) =
        NavScaffold(modifier, navigatorBridge, hostState, containerColor, topBar, content, composer, updateChangedFlags(changed or 1))
}

/** Restarts ScaffoldContainer. */
class ScaffoldContainerRestart(
    private val modifier: Modifier?, private val hostState: SnackbarHostState?, private val containerColor: Long,
    private val topBar: androidx.compose.runtime.internal.ComposableLambda?,
    private val bottomBar: androidx.compose.runtime.internal.ComposableLambda?,
    private val content: androidx.compose.runtime.internal.ComposableLambda, private val changed: Int, private val defaults: Int,
) : (Composer, Int) -> Unit {
    /**
     * Besides forcing with changed or 1, defaults passes through unchanged, so parameters that
     * took their defaults on the first call still take them.
     */
    override fun invoke(composer: Composer, force: Int) =
        ScaffoldContainer(modifier, hostState, containerColor, topBar, bottomBar, content, composer, updateChangedFlags(changed or 1), defaults)
}

/** Restarts TitledScreen. */
class TitledScreenRestart(
    private val modifier: Modifier?, private val title: String, private val onBackClick: () -> Unit,
    private val hostState: SnackbarHostState?, private val containerColor: Long, private val topBarColor: Long,
    private val titleColor: Long, private val iconColor: Long, private val dividerColor: Long,
    private val actions: androidx.compose.runtime.internal.ComposableLambda?,
    private val bottomBar: androidx.compose.runtime.internal.ComposableLambda?,
    private val content: androidx.compose.runtime.internal.ComposableLambda, private val changed: Int, private val defaults: Int,
) : (Composer, Int) -> Unit {
    /**
     * The colours pass as the packed Long values they were stored as, and the argument order must
     * match TitledScreen's parameters exactly.
     */
    override fun invoke(composer: Composer, force: Int) = TitledScreen(
        modifier, title, onBackClick, hostState, containerColor, topBarColor, titleColor, iconColor, dividerColor, actions,
        bottomBar, content, composer, updateChangedFlags(changed or 1), defaults,
    )
}

/** The scaffold's snackbar slot: shows the messages of [hostState] (nothing when there is none). */
class SnackbarHostContent(private val hostState: SnackbarHostState?, @JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The composer and the changed flags reach a slot lambda as untyped arguments.
        val composer = p1 as Composer
        val changed = p2 as Int
        // Low two bits equal to 2 mean the caller's arguments are unchanged, and then the body is
        // skipped unless bit 0 forces it.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            // With no host state the group still runs but emits nothing, so the slot stays empty.
            if (hostState != null) ComposerUtils.call(composer) { SnackbarHost(hostState) }
        } else {
            // Skipping still has to move to the group's end so the composer stays in step with
            // what it recorded.
            composer.skipToGroupEnd()
        }
        // Returns Unit because the lambda is typed to return Any?.
        return Unit
    }
}

/** The bottom navigation row of a scaffold's bottom bar. */
fun NavigatorBar(navigatorBridge: CheckoutNavigator, composer: Composer, changed: Int) {
    // Uses the same skip test as the slot lambdas. When it runs, BottomNavHost gets no modifier
    // and changed 0, so it works out its own argument state.
    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
        BottomNavHost(null, navigatorBridge, composer, 0)
    } else {
        composer.skipToGroupEnd()
    }
}

/** Restarts BottomNavItem. */
class TabItemRestart(
    private val modifier: Modifier?, private val screenType: ScreenType?, private val selected: Boolean,
    private val onClick: (() -> Unit)?, private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * Forces BottomNavItem with the stored modifier, tab, selection and click handler.
     */
    override fun invoke(composer: Composer, force: Int) =
        BottomNavItem(modifier, screenType, selected, onClick, composer, updateChangedFlags(changed or 1))
}

/** Restarts BottomNavRow. */
class NavRowRestart(
    private val modifier: Modifier?, private val selected: ScreenType?, private val onSelect: ((ScreenType?) -> Unit)?,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * Forces BottomNavRow with the stored selection and select callback.
     */
    override fun invoke(composer: Composer, force: Int) =
        BottomNavRow(modifier, selected, onSelect, composer, updateChangedFlags(changed or 1))
}

/** Restarts BottomNavHost. */
class NavHostRestart(private val modifier: Modifier?, private val navigatorBridge: CheckoutNavigator, private val changed: Int) :
    (Composer, Int) -> Unit {
    /**
     * Forces BottomNavHost with the stored modifier and navigator.
     */
    override fun invoke(composer: Composer, force: Int) =
        BottomNavHost(modifier, navigatorBridge, composer, updateChangedFlags(changed or 1))
}

/** The scaffold's body: [content] inside the padding the scaffold leaves for its bars. */
@Suppress("UNCHECKED_CAST")
fun ScaffoldBody(content: Function2<*, *, *>, padding: PaddingValues, composer: Composer, changed: Int) {
    // Zero under mask 6 means the caller did not say whether padding changed, so the composer
    // compares it and adds 4 if it changed or 2 if not. Otherwise the caller's flags are kept as
    // they are. Example: changed 0 with new padding gives dirty 4.
    val dirty = if (changed and 6 == 0) changed or (if (composer.changed(padding)) 4 else 2) else changed
    // Only the value 18 under mask 0x13 counts as unchanged. Any other value, or bit 0 forcing a
    // run, executes the body.
    if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
        ComposerUtils.call(composer) {
            // The Box applies the scaffold's padding so content clears the bars. content is called
            // with the current composer and changed 0.
            Box(Modifier.padding(padding)) {
                (content as Function2<Composer, Int, Any?>)(currentComposer, 0)
            }
        }
    } else {
        // When the body is skipped, the composer moves past the recorded group so it keeps its
        // place.
        composer.skipToGroupEnd()
    }
}
