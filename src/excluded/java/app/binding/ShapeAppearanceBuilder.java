/*
 * Collects twelve shape parts (four corners, four corner sizes and four edges) in untyped public
 * fields and copies them into a new j_2 model in build. The no-argument constructor gives each
 * part its own default object. With the int constructor, build copies null for every part that was
 * not assigned first. The fields are plain Objects, so a wrong type is only caught when build
 * casts it.
 */
package app.binding;

import Q8.i_2;
import Q8.j_2;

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
    
    /**
     * Each call creates new objects, so two builders never start out sharing a corner, size or
     * edge instance. Sizes start at 0.0f and edges at 0.
     */
    public ShapeAppearanceBuilder() {
        this.topLeftCorner = new i_2();
        this.topRightCorner = new i_2();
        this.bottomLeftCorner = new i_2();
        this.bottomRightCorner = new i_2();
        this.topLeftCornerSize = new Q8.a_2(0.0f);
        this.topRightCornerSize = new Q8.a_2(0.0f);
        this.bottomLeftCornerSize = new Q8.a_2(0.0f);
        this.bottomRightCornerSize = new Q8.a_2(0.0f);
        this.topEdge = new Q8.e_2(0);
        this.rightEdge = new Q8.e_2(0);
        this.bottomEdge = new Q8.e_2(0);
        this.leftEdge = new Q8.e_2(0);
    }
    
    public static void validateEdgeType(final U7.e_2 corner) {
        if (corner instanceof i_2) {
            ((i_2)corner).getClass();
        }
        else if (corner instanceof Q8.d_2) {
            ((Q8.d_2)corner).getClass();
        }
    }
    
    /**
     * A field holding the wrong type throws ClassCastException here rather than when it was
     * assigned. A null field passes the cast and is copied as null.
     */
    public final j_2 build() {
        final j_2 model = new j_2(0);
        model.a_5 = (U7.e_2)this.topLeftCorner;
        model.b = (U7.e_2)this.topRightCorner;
        model.c = (U7.e_2)this.bottomLeftCorner;
        model.d = (U7.e_2)this.bottomRightCorner;
        model.e = (Q8.c_2)this.topLeftCornerSize;
        model.f = (Q8.c_2)this.topRightCornerSize;
        model.g = (Q8.c_2)this.bottomLeftCornerSize;
        model.h = (Q8.c_2)this.bottomRightCornerSize;
        model.i = (Q8.e_2)this.topEdge;
        model.j = (Q8.e_2)this.rightEdge;
        model.k = (Q8.e_2)this.bottomEdge;
        model.l = (Q8.e_2)this.leftEdge;
        return model;
    }

    // Leaves every field unset.
    public ShapeAppearanceBuilder(final int i) {
    }
}
