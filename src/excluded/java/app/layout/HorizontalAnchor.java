/*
 * Immutable value made of an id, an index and the owning ConstraintAnchors. equals, hashCode and
 * toString are all built from those three fields.
 */
package app.layout;

public final class HorizontalAnchor {
    public final Object id;
    public final int index;
    public final app.layout.ConstraintAnchors reference;

    @Override
    public boolean equals(Object o) {
        // Two anchors are equal when they are the same instance, or when o is a HorizontalAnchor
        // with matching id, index and reference. If this object's id or reference is null, a
        // NullPointerException is thrown.
        if (this != o) {
            if (o instanceof HorizontalAnchor) {
                HorizontalAnchor other = (HorizontalAnchor) o;
                if (this.id.equals(other.id) && this.index == other.index && this.reference.equals(other.reference)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // For example, an id hash of 1 and index 0 give (1*31+0)*31 = 961, and a reference hash of
        // 5 makes the result 966.
        int hash = (this.id.hashCode() * 31 + this.index) * 31;
        return this.reference.hashCode() + hash;
    }

    @Override
    public String toString() {
        return "HorizontalAnchor(id=" + this.id + ", index=" + this.index + ", reference=" + this.reference + ')';
    }

    public HorizontalAnchor(Object id, int index, ConstraintAnchors reference) {
        super();
        this.id = id;
        this.index = index;
        this.reference = reference;
    }
}
