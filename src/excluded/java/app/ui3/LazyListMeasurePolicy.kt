/*
 * Measures a vertical, multi-lane lazy list for one layout pass. It reuses or recomputes lane
 * slots through SlotsCache, turns the padding and spacing into pixels and packs them into a
 * MeasureContext. It then reconciles the saved per-lane first indices and offsets with the current
 * items and lane count. Next it chooses a scroll delta from the lookahead animation or the pending
 * scroll and runs UiHelpers.measureItems. The result is applied to the Navigator before it is
 * returned, so the navigator and the cache carry state from one pass to the next.
 */
package app.ui3

import androidx.compose.foundation.layout.c_2
import app.animation.AnimationData
import app.attributes.DetentMatch
import app.checkout.PaddingHolder
import app.common.Converter
import app.dispatch.IndicesFiller
import app.checkout.Orientation
import app.gestures.ScrollPosition
import app.layout.LayoutResult
import app.reflect.ProviderProperty
import app.runtime.IntStateImpl
import app.runtime.ValueState
import app.snapshot.Snapshots
import app.ui.dispatch.LaunchScope
import app.ui.documents.LazyLayoutMeasurePolicy
import app.ui.documents.LazyLayoutMeasureScope
import app.ui.documents.NearestRangeState
import app.ui.documents.calculatePinnedIndices
import app.ui.documents.findIndexByKey
import app.unit.Constraints
import app.unit.ConstraintsUtil
import app.common.builders.UiHelpers

class LazyListMeasurePolicy(
    val state: Navigator,
    val measureCache: SlotsCache,
    val itemsProvider: ProviderProperty,
    val padding: PaddingHolder,
    val spacing: Float,
    val arrangement: LaunchScope,
    val crossAxisAlignment: DetentMatch
) : LazyLayoutMeasurePolicy {
    override fun measure(
        scope: LazyLayoutMeasureScope,
        constraints: Long
    ): LayoutResult {
        // The value is read and then discarded. Nothing else in this method uses it.
        state.measurementInvalidator.value
        val hasLookaheadOccurred = state.hasLookaheadOccurred
        val measureScope = scope.subcomposeScope
        // True when either an earlier lookahead pass has happened or this pass is itself a
        // lookahead.
        val isInLookaheadScope = hasLookaheadOccurred || measureScope.isLookingAhead

        Converter.checkScrollConstraints(constraints, Orientation.Vertical)

        // slots are computed again only when the constraints or the density change
        val cache = measureCache
        val slots: Slots
        // On the first pass cache.slots is null, so the slots are always computed once and stored
        // with the constraints and density they were made for.
        if (cache.slots != null && Constraints.areEqual(cache.constraints, constraints) && cache.density == measureScope.density) {
            slots = cache.slots!!
        } else {
            cache.constraints = constraints
            cache.density = measureScope.density
            val computed = cache.calculation.invoke(scope, Constraints(constraints)) as Slots
            cache.slots = computed
            slots = computed
        }

        val itemProvider = itemsProvider.invoke() as LazyItemProvider

        val top = padding.top
        val beforeContentPadding = measureScope.roundToPx(top)
        val bottom = padding.bottom
        val afterContentPadding = measureScope.roundToPx(bottom)
        val startContentPadding = measureScope.roundToPx(c_2.e(padding, measureScope.layoutDirection))
        // Space left for items after vertical padding; for example maxHeight 800 with top 16 and
        // bottom 24 gives 760.
        val mainAxisAvailableSize = Constraints.maxHeight(constraints) - beforeContentPadding - afterContentPadding
        val start = c_2.e(padding, measureScope.layoutDirection)
        // Start and end are summed in dp and rounded once, so this can differ by a pixel from
        // startContentPadding plus a separately rounded end.
        val horizontalPadding = measureScope.roundToPx(c_2.d(padding, measureScope.layoutDirection) + start)
        val verticalPadding = measureScope.roundToPx(bottom + top)

        val pinnedItems = calculatePinnedIndices(itemProvider, state.pinnedItems, state.beyondBoundsInfo)
        val childConstraints = Constraints.copy(
            constraints,
            ConstraintsUtil.constrainWidth(horizontalPadding, constraints),
            0,
            ConstraintsUtil.constrainHeight(verticalPadding, constraints),
            0,
            10
        )
        val spacingPx = measureScope.roundToPx(spacing)
        val isLookingAhead = measureScope.isLookingAhead
        val lastMeasureResult = state.lastMeasureResult

        // packed offset: start padding in the high bits, top padding in the low bits
        val contentOffset = (startContentPadding.toLong() shl 32) or (beforeContentPadding.toLong() and 0xffffffffL)
        val context = MeasureContext(
            state,
            pinnedItems,
            itemProvider,
            slots,
            childConstraints,
            true,
            scope,
            mainAxisAvailableSize,
            contentOffset,
            beforeContentPadding,
            afterContentPadding,
            spacingPx,
            arrangement,
            isInLookaheadScope,
            lastMeasureResult,
            crossAxisAlignment
        )

        val position = state.scrollPosition
        // One first-item index per lane, as saved in the scroll position.
        var indices = position.indices as IntArray
        val lastKnownKey = position.lastKnownFirstItemKey
        // The first lane's index, or 0 when there are no lanes, is resolved again against the
        // current provider using the last known first-item key.
        val firstIndex = findIndexByKey(indices.firstOrNull() ?: 0, itemProvider, lastKnownKey)
        // Lane indices are rebuilt only when the resolved index is missing from every lane;
        // otherwise the saved indices are kept as they are.
        if (!indices.contains(firstIndex)) {
            (position.nearestRange as NearestRangeState).update(firstIndex)
            // fill the lane indices without observing snapshot reads
            val snapshot = Snapshots.current()
            val readObserver = snapshot?.readObserver()
            val previous = Snapshots.enter(snapshot)
            // The finally block restores the snapshot state even when filling the indices throws.
            try {
                indices = (position.fillIndices as IndicesFiller).invoke(firstIndex, indices.size) as IntArray
            } finally {
                Snapshots.restore(snapshot, previous, readObserver)
            }
            // The rebuilt indices are written back, and the index state then moves to the first
            // visible index among them.
            position.indices = indices
            val visibleIndex = ScrollPosition.firstVisibleIndex(indices)
            (position.index as IntStateImpl).setIntValue(visibleIndex)
        }

        var offsets = position.offsets as IntArray
        val laneCount = context.laneCount
        // the lane count changed: spread the known first indices over the new lanes
        if (indices.size != laneCount) {
            val laneInfo = context.laneInfo
            laneInfo.reset()
            val newIndices = IntArray(laneCount)
            for (lane in 0 until laneCount) {
                // A kept lane uses its old index unless that index is -1. A missing lane 0 starts
                // at 0. Each later lane gets one more than UiHelpers.maxInRange over newIndices
                // with the packed pair (0, lane).
                val value = if (lane < indices.size && indices[lane] != -1) {
                    indices[lane]
                } else if (lane == 0) {
                    0
                } else {
                    UiHelpers.maxInRange(newIndices, (0L shl 32) or (lane.toLong() and 0xffffffffL)) + 1
                }
                newIndices[lane] = value
                // laneInfo was reset above, so after this loop it holds exactly the lanes just
                // assigned.
                laneInfo.setLane(value, lane)
            }
            indices = newIndices
        }
        if (offsets.size != laneCount) {
            val newOffsets = IntArray(laneCount)
            for (lane in 0 until laneCount) {
                // A new lane copies the previous lane's offset; for example old offsets [10] with
                // 3 lanes become [10, 10, 10], while a lane 0 with no old offset gets 0.
                newOffsets[lane] = if (lane < offsets.size) offsets[lane] else if (lane == 0) 0 else newOffsets[lane - 1]
            }
            offsets = newOffsets
        }

        // In the main pass after a lookahead, the delta is the scroll animation's current value.
        // Otherwise it is the scroll still waiting to be consumed.
        val scrollDelta = if (!isLookingAhead && state.hasLookaheadOccurred) {
            (((state.scrollAnimation.data as AnimationData).current as ValueState).value as Number).toFloat()
        } else {
            state.scrollToBeConsumed
        }
        // The delta is rounded to whole pixels with Math.round, which rounds half up: 2.5 becomes
        // 3 and -2.5 becomes -2.
        val result = UiHelpers.measureItems(context, Math.round(scrollDelta), indices, offsets, true)
        // The result is applied to the navigator before it is returned, so the next pass reads the
        // updated scroll position and lastMeasureResult.
        state.applyMeasureResult(result, measureScope.isLookingAhead, false)
        return result
    }
}
