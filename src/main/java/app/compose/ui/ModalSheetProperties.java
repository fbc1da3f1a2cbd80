/*
 * Immutable pair of dismissal flags with value equality, so instances with the same flags compare
 * equal and hash alike.
 */
package app.compose.ui;

public final class ModalSheetProperties {
    public final boolean dismissOnBackPress;
    public final boolean dismissOnClickOutside;

    public ModalSheetProperties(boolean dismissOnBackPress, boolean dismissOnClickOutside) {
        this.dismissOnBackPress = dismissOnBackPress;
        this.dismissOnClickOutside = dismissOnClickOutside;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModalSheetProperties)) {
            return false;
        }
        ModalSheetProperties modalSheetProperties = (ModalSheetProperties) obj;
        return this.dismissOnBackPress == modalSheetProperties.dismissOnBackPress && this.dismissOnClickOutside == modalSheetProperties.dismissOnClickOutside;
    }

    public int hashCode() {
        int clickOutsideHash;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false; for true, false
        // the result is 1231 * 31 + 1237 = 39398.
        int backPressHash = this.dismissOnBackPress ? 1231 : 1237;
        if (this.dismissOnClickOutside) {
            clickOutsideHash = 1231;
        } else {
            clickOutsideHash = 1237;
        }
        return (backPressHash * 31) + clickOutsideHash;
    }

    /**
     * Produces text such as ModalSheetProperties(dismissOnBackPress=true,
     * dismissOnClickOutside=false).
     */
    public String toString() {
        boolean dismissOnBackPress = this.dismissOnBackPress;
        StringBuilder sb = new StringBuilder();
        sb.append("ModalSheetProperties(dismissOnBackPress=");
        sb.append(dismissOnBackPress);
        sb.append(", dismissOnClickOutside=");
        sb.append(this.dismissOnClickOutside);
        sb.append(")");
        String result = sb.toString();
        return result;
    }
}
