/*
 * Groups three DimensionValue objects: a base built from the given expression, and min and max,
 * each built from a null expression with its own label.
 */
package app.layout;

import app.misc.DimensionValue;

public final class DimensionConstraints {
    public final DimensionValue baseDimension;
    public final DimensionValue minDimension;
    public final DimensionValue maxDimension;

    public DimensionConstraints(String baseDimensionExpr) {
        this.baseDimension = new DimensionValue(baseDimensionExpr, "base");
        this.minDimension = new DimensionValue((String)null, "min");
        this.maxDimension = new DimensionValue((String)null, "max");
    }
}
