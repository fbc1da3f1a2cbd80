/*
 * Immutable value for one rollout assignment: rollout id, variant id, parameter key and value, and
 * template version. equals, hashCode and toString each use all five fields, so two assignments
 * match only when every field agrees. All four strings must be non-null, because equals and
 * hashCode call methods on each of them.
 */
package app.rollout;

import app.booking.CommonUtils;

public final class RolloutAssignment extends RolloutAssignmentBase {
    public final String parameterKey;
    public final String parameterValue;
    public final String rolloutId;
    public final long templateVersion;
    public final String variantId;

    /**
     * No null checks are made here; a null string fails later in equals or hashCode.
     */
    public RolloutAssignment(String rolloutId, String variantId, String parameterKey, String parameterValue, long templateVersion) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The type check admits any RolloutAssignmentBase, and the fields are then read as
        // RolloutAssignment.
        if (obj instanceof RolloutAssignmentBase) {
            RolloutAssignment other = (RolloutAssignment) obj;
            if (this.rolloutId.equals(other.rolloutId) && this.variantId.equals(other.variantId) && this.parameterKey.equals(other.parameterKey) && this.parameterValue.equals(other.parameterValue) && this.templateVersion == other.templateVersion) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        long version = this.templateVersion;
        // The four string hashes are folded in order, XORing each into the running value and
        // multiplying by 1000003. The long version is folded into an int by XORing its high half
        // into its low half. Example: version 0x100000002 shifts to 1, XORs to 0x100000003, and
        // casts to 3.
        return ((int) (version ^ (version >>> 32))) ^ ((((((((this.rolloutId.hashCode() ^ 1000003) * 1000003) ^ this.variantId.hashCode()) * 1000003) ^ this.parameterKey.hashCode()) * 1000003) ^ this.parameterValue.hashCode()) * 1000003);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("RolloutAssignment{rolloutId=");
        sb.append(this.rolloutId);
        sb.append(", variantId=");
        sb.append(this.variantId);
        sb.append(", parameterKey=");
        sb.append(this.parameterKey);
        sb.append(", parameterValue=");
        sb.append(this.parameterValue);
        sb.append(", templateVersion=");
        return CommonUtils.appendLongAndString(this.templateVersion, "}", sb);
    }
}
