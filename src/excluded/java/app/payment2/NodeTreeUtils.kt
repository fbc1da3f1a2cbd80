/*
 * Climbs and searches nested groups. Two walks go from a starting group up through each parent
 * until the index turns negative, adding every visited group to a h_2 builder paired with a value
 * carried up from the step below. The third searches a range depth first for a group referring to
 * a target.
 */
package app.payment2

import app.tasks2.A0_2
import app.tasks2.E0_2
import app.tasks2.o_2
import app.tasks2.r_2
import app.tasks2.t_2
import ui.spec.h_2
import y.E_2

// Walks from the given group up through its parents, recording every group together with the preceding child
fun E0_2.collectChildren(parent: Int?, rangeStart: Int, endGroupBodyStart: Int?): List<*> {
    var child: Any? = parent
    // There is nothing to walk when w is set or p() is zero.
    if (w || p() == 0) return emptyList<Any?>()

    val fixupBuilder = h_2(this)
    var current = rangeStart

    var parentGroup: Int
    if (endGroupBodyStart != null) {
        parentGroup = endGroupBodyStart
    } else {
        parentGroup = v
        if (parentGroup < 0) {
            parentGroup = D(current, b)
        }
    }

    // Without a given first value, it is i minus M(r(current), b), plus the E_2 offset, or zero
    // when s has none.
    if (parent == null) {
        val slotsBackwardIndex = i - M(r(current), b)
        val groupOffset = (s?.b(current) as E_2?)?.b ?: 0
        child = slotsBackwardIndex + groupOffset
    }

    // If the start is 5, its parent 2, and D then gives 0 and -1, the loop records N(5), N(2) and
    // N(0), and stops once current is -1.
    while (current >= 0) {
        fixupBuilder.C(N(current), child)
        child = b(current)

        if (parentGroup >= 0) {
            val grandParent = D(parentGroup, b)
            current = parentGroup
            parentGroup = grandParent
        } else {
            current = parentGroup
        }
    }

    return fixupBuilder.a as ArrayList<*>
}

// Searches the groups in the range for a group with key 206 whose first slot refers to the target
fun A0_2.findGroupIndexByTag(target: t_2, parentIndex: Int, slotsEndIndex: Int): Int? {
    var slotIndex = parentIndex
    while (slotIndex < slotsEndIndex) {
        val groups = b
        // Each group takes five ints in b, and the value at offset 3 plus the index is where the
        // next sibling starts.
        val currentSlotEndIndex = groups[slotIndex * 5 + 3] + slotIndex

        if (j(slotIndex) && i(slotIndex) == 206 && p(slotIndex, groups) == r_2.e) {
            val anchor = h(slotIndex, 0) as? o_2
            if (anchor != null && anchor.a == target) return slotIndex
        }

        // The search descends only when d is true, checking inner groups before it moves on to the
        // next sibling.
        if (d(slotIndex)) {
            val result = findGroupIndexByTag(target, slotIndex + 1, currentSlotEndIndex)
            if (result != null) return result
        }

        slotIndex = currentSlotEndIndex
    }

    return null
}

// Walks from the given group up through its parents, recording every group together with the anchor of its child
fun A0_2.collectParents(slotsIndex: Int, startGroup: Int?): ArrayList<*> {
    var offset: Any? = startGroup
    val positiveOrAnchor = h_2(this)
    var parentOffset = q(slotsIndex)
    var groupAnchor = a(slotsIndex)
    var slotsOffset = slotsIndex

    while (slotsOffset >= 0) {
        positiveOrAnchor.C(a.l(slotsOffset), offset)

        if (parentOffset >= 0) {
            val parentAnchor = a(parentOffset)
            val grandOffset = q(parentOffset)
            // The old value is saved first so each parent is paired with its child's a() value,
            // not its own.
            val previousAnchor = groupAnchor
            groupAnchor = parentAnchor
            slotsOffset = parentOffset
            parentOffset = grandOffset
            offset = previousAnchor
        } else {
            slotsOffset = parentOffset
            offset = groupAnchor
        }
    }

    return positiveOrAnchor.a as ArrayList<*>
}
