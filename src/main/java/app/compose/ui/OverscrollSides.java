/*
 * Value type with no state: all instances are equal, hash to 3 and print as OverscrollSides(id=3).
 */
package app.compose.ui;

public final class OverscrollSides {
    public boolean equals(Object obj) {
        // A null argument fails instanceof, so it returns false without a separate null check.
        if (!(obj instanceof OverscrollSides)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 3;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("OverscrollSides(id=");
        sb.append(3);
        sb.append(")");
        String result = sb.toString();
        return result;
    }
}
