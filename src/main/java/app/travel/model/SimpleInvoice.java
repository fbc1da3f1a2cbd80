/*
 * An immutable wrapper around one int state, with value equality and a text form.
 */
package app.travel.model;

import app.booking.CommonUtils;

public final class SimpleInvoice {
    public final int state;

    public SimpleInvoice(int state) {
        this.state = state;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SimpleInvoice)) {
            return false;
        }
        return this.state == ((SimpleInvoice) obj).state;
    }

    @Override
    public final int hashCode() {
        // The state itself is the hash, which matches equals because equals compares only state.
        return this.state;
    }

    @Override
    public final String toString() {
        return CommonUtils.appendIntAndChar(new StringBuilder("KSimpleInvoice(state="), this.state, ')');
    }
}
