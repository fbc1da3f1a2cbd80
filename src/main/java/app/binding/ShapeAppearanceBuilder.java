package app.binding;

/**
 * The view holder of the fare details screen (app.filter3.LegDetailsFragment): the root layout and the views it
 * fills. The live part of the first-commit app/binding/ShapeAppearanceBuilder.java, an R8 merge of this holder with
 * a copy of Material's shape builder, moved here unchanged; the builder copy stays out (closure left-out.txt).
 */
public final class ShapeAppearanceBuilder {
    public Object bottomEdge;
    public Object bottomLeftCorner;
    public Object bottomLeftCornerSize;
    public Object bottomRightCorner;
    public Object bottomRightCornerSize;
    public Object leftEdge;
    public Object rightEdge;
    public Object topEdge;
    public Object topLeftCorner;
    public Object topLeftCornerSize;
    public Object topRightCorner;
    public Object topRightCornerSize;

    // Leaves every field unset.
    public ShapeAppearanceBuilder(final int i) {
    }
}
