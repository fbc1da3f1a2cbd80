/*
 * Composable content for a day-count field: when dayValue is non-negative, it lays out a column
 * node that holds a pluralized day text and, unless readOnly, an action icon whose click runs a
 * remembered DateFieldAction. Validity lives in a MutableState that is taken again only when
 * dayValue changes. The column node is built step by step through startReusableNode, the node
 * setters and endNode, so every start call must stay paired with its end call, in the same order.
 */
package app.documents.form

import androidx.compose.ui.platform.SoftwareKeyboardController
import app.booking.StateHelpers
import app.columns.ColumnPolicies
import app.fields.SessionState
import app.nodes.NodeSetters
import app.resources.AppResources
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import app.theme.ColorLocals
import app.theme.Spacing
import app.theme.SpacingLocals
import app.theme.ThemeColors
import app.tour.search.UiHelpers
import java.util.Arrays

class DateFieldContent(
    val dayValue: Int?,
    val readOnly: Boolean,
    val textToolbar: SoftwareKeyboardController,
    val onChange: (Any) -> Unit,
    val flags: Int,
) : (SessionState, Composer, Int) -> Unit {
    override fun invoke(scope: SessionState, p1: Composer, p2: Int) {
        var changedFlags = p2
        // If the caller left the scope bits (mask 6) unset, the scope is compared here and 4
        // (changed) or 2 (unchanged) is ORed in. Bit 8 chooses instance comparison over equality.
        if ((changedFlags and 6) == 0) {
            val scopeChanged = if ((changedFlags and 8) == 0) (p1 as ComposerImpl).changed(scope) else (p1 as ComposerImpl).changedInstance(scope)
            changedFlags = changedFlags or if (scopeChanged) 4 else 2
        }
        // Skipping is possible only when bits 0x13 equal 18, which means the scope is marked
        // unchanged (2) together with 16, with bit 1 clear.
        val shouldRun = (changedFlags and 0x13) != 18
        val state = p1 as ComposerImpl
        if (state.shouldExecute(shouldRun, changedFlags and 1)) {
            val itemAdded = state.changed(dayValue)
            val itemDeleted = state.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            // The flag is rebuilt when dayValue changes or nothing is remembered yet. For example,
            // null or -1 gives false and the field draws nothing, while 0 or 5 gives true.
            val dayFormatValid = (if (itemAdded || itemDeleted === empty)
                StateHelpers.rememberFlag(dayValue != null && dayValue >= 0, state)
            else
                itemDeleted) as MutableState

            if (dayFormatValid.value as Boolean) {
                state.startReplaceGroup(-1592966414)
                val arrangement = J.m_2.g((state.consume(SpacingLocals.localSpacing) as Spacing).itemSpacing)
                val modifier = androidx.compose.ui.Modifier
                val measurePolicy = ColumnPolicies.measurePolicy(arrangement, androidx.compose.ui.Alignment.Start, state, 0)
                // fold the 64-bit compound key into an int hash
                val compoundKey = state.compoundKeyHash
                val keyHash = (compoundKey xor (compoundKey ushr 32)).toInt()
                val localMap = state.currentCompositionLocalMap
                val materialized = x0.a_2.c(state, modifier)
                val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
                // Creates the layout node on first composition and reuses the existing node
                // afterwards. The endNode call near the end of this branch closes it.
                state.startReusableNode()
                if (state.inserting) {
                    state.createNode(factory)
                } else {
                    state.useNode()
                }
                app.tasks2.ComposerUtils.set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, state)
                app.tasks2.ComposerUtils.set(localMap, NodeSetters.setLocalMap, state)
                val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                // The key hash is applied to the node only while inserting or when it differs from
                // the remembered hash, which avoids repeated applies on recomposition.
                if (state.inserting || state.rememberedValue() != keyHash) {
                    run { state.updateRememberedValue(keyHash); state.apply(keyHash, setKeyHash) }
                }
                app.tasks2.ComposerUtils.set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, state)

                val plural = AppResources.valuePlural
                // The count and the single format argument are the same day value. For example, 3
                // selects the plural form for three and fills it with 3, and a null value falls
                // back to 0.
                val count = dayValue ?: 0
                val formatArgs = arrayOf<Any>(dayValue ?: 0)
                // The text lookup sits in its own replace group, which is closed right after the
                // lookup.
                state.startReplaceGroup(675302624)
                val text = com.bumptech.glide.c_2.A(plural, count, Arrays.copyOf(formatArgs, 1), state)
                state.endReplaceGroup()
                val textStyle = scope.styles.textStyle(state)
                val colorsLocal = ColorLocals.localColors
                app.search.ui.y4_2.b(
                    text, null, (state.consume(colorsLocal) as ThemeColors).contentColor, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle,
                    state, 0, 0, 131066
                )

                // Only editable fields get the action icon. The remembered DateFieldAction is
                // rebuilt only when textToolbar changes, so a change to onChange or flags alone
                // keeps the existing action.
                if (!readOnly) {
                    state.startReplaceGroup(-885848214)
                    val icon = AppResources.actionIcon
                    val tint = (state.consume(colorsLocal) as ThemeColors).contentColor
                    val iconColors = scope.styles.iconColors(state)
                    val toolbar = textToolbar
                    val toolbarChanged = state.changed(toolbar)
                    var onClick = state.rememberedValue()
                    if (toolbarChanged || onClick === empty) {
                        onClick = DateFieldAction(toolbar, onChange, flags)
                        state.updateRememberedValue(onClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    UiHelpers.ImageWidgets(null, icon, iconColors, tint, true, null, onClick as () -> Unit, state, 24576, 33)
                } else {
                    // Keeps the group calls balanced when no icon is drawn.
                    state.startReplaceGroup(-901833457)
                }
                state.endReplaceGroup()
                // Closes the column node opened by startReusableNode before the outer replace
                // group ends.
                state.endNode()
            } else {
                state.startReplaceGroup(-1608521842)
            }
            state.endReplaceGroup()
        } else {
            state.skipToGroupEnd()
        }
    }
}
