/*
 * Creates four anchors for one id and keeps that id so getId can return it. Each anchor points
 * back to this object.
 */
package app.layout;

public final class ConstraintAnchors extends ConstraintAnchorBase {

    public final Object id;
    public final VerticalAnchor startAnchor;
    public final HorizontalAnchor startEdge;
    public final VerticalAnchor endAnchor;
    public final HorizontalAnchor endEdge;

    public ConstraintAnchors(Object id) {
        super(id);
        this.id = id;

        // The vertical anchors take indexes -2 and -1, and the horizontal ones take 0 and 1.
        startAnchor = new VerticalAnchor(id, -2, this);
        startEdge = new HorizontalAnchor(id, 0, this);
        endAnchor = new VerticalAnchor(id, -1, this);
        endEdge = new HorizontalAnchor(id, 1, this);
    }

    @Override
    public final Object getId() {
        return id;
    }
}
