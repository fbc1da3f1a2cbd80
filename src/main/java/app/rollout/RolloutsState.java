/*
 * Value wrapper around a set of rollout assignments. Equality, hash and text all come from the
 * set, so two states are equal when their sets hold equal elements in any order.
 */
package app.rollout;

import java.util.HashSet;

public final class RolloutsState {
    public final HashSet rolloutAssignments;

    /**
     * The set is stored as given, not copied; later changes to it show in this state and change
     * its hash.
     */
    public RolloutsState(HashSet rolloutAssignments) {
        this.rolloutAssignments = rolloutAssignments;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof RolloutsState) {
            return this.rolloutAssignments.equals(((RolloutsState) obj).rolloutAssignments);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: an empty set hashes to 0, giving 1000003.
        return this.rolloutAssignments.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "RolloutsState{rolloutAssignments=" + this.rolloutAssignments + "}";
    }
}
