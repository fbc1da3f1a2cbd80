/*
 * Runs a snapshot nested in a parent. The parent is opened on construction and closed once, by
 * whichever of dispose or apply runs first, with applied as the guard. apply merges this
 * snapshot's changes into the parent under lock, then passes the parent this snapshot's id,
 * invalid set, depth and nested ids, and leaves this snapshot read-only.
 */
package snapshot

import java.util.Arrays

class NestedWriteSnapshot(
    id: Long,
    invalid: SetBitsState,
    readObserver: ((value: Any) -> Unit)?,
    writeObserver: ((value: Any) -> Unit)?,
    val parent: Snapshot
) : Snapshot(id, invalid, readObserver, writeObserver) {
    var applied = false

    init {
        // Balanced by the single parent.close() in dispose or apply.
        parent.open()
    }

    override fun dispose() {
        if (!disposed) {
            super.dispose()
            if (!applied) {
                applied = true
                parent.close()
            }
        }
    }

    override fun apply(): SnapshotApplyResult {
        // If the parent is disposed or read-only, nothing is merged and a NestedApplyFailure is
        // returned.
        if (!parent.disposed && !parent.readOnly) {
            val modified = modified
            val id = id

            // Read observers are merged before the lock is taken, and only when there are
            // modifications.
            val readSnapshot = if (modified != null)
                mergeReadObservers(parent.id, this, parent.invalid)
            else null

            synchronized(lock) {
                removeActive(this)

                if (modified != null && modified.d != 0) {
                    val result = mergeChildren(
                        parent.id,
                        modified,
                        readSnapshot,
                        parent.invalid
                    )

                    // A failed merge returns at once, before the parent's id, invalid set or
                    // nested ids change.
                    if (result != SnapshotApplyResult.Success) return result

                    // The modified set goes either to the parent's pending children or to the
                    // parent itself; in the second case this snapshot drops its own reference.
                    val parentChildren = parent.pendingChildren
                    if (parentChildren != null) {
                        parentChildren.k(modified)
                    } else {
                        parent.modified = modified
                        this.modified = null
                    }
                } else {
                    release()
                }

                if (parent.id < id) {
                    parent.advance()
                }

                parent.invalid = parent.invalid.set(id).or(invalid)
                parent.id = id

                val parentDepth = depth
                depth = -1

                // The parent takes over this snapshot's depth entry
                if (parentDepth >= 0) {
                    // For example, parent nested [3, 5] and depth 7 give [3, 5, 7].
                    val existing = parent.nested
                    parent.nested = Arrays.copyOf(existing, existing.size + 1)
                        .also { it[existing.size] = parentDepth }
                }
                parent.recordInvalid(invalid)
                val nestedIds = nested

                // Append this snapshot's nested ids to the parent's
                if (nestedIds.isNotEmpty()) {
                    val parentNestedIds = parent.nested
                    if(parentNestedIds.isNotEmpty()) {
                        // For example, parent [3, 7] and this [9] give [3, 7, 9]; an empty parent
                        // array is simply replaced.
                        parent.nested = Arrays.copyOf(
                                parentNestedIds, parentNestedIds.size + nestedIds.size
                            )
                            .also { all ->
                                nestedIds.copyInto(
                                    destination = all,
                                    destinationOffset = parentNestedIds.size,
                                    startIndex = 0,
                                    endIndex = nestedIds.size
                                )
                            }
                    } else {
                        parent.nested = nestedIds
                    }
                }
            }

            readOnly = true

            // Skipped when dispose has already closed the parent.
            if (!applied) {
                applied = true
                parent.close()
            }

            return SnapshotApplyResult.Success
        }

        return NestedApplyFailure(this)
    }
}
