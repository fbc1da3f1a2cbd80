/*
 * Builds eight CornerShape constants at class initialization, each from ShapeFactory.rounded with
 * the float that matches the number in its field name; for example, size16 is built from 16.0f.
 * noSpacing holds a CornerSpec constructed with 0.0f in the same block.
 */
package app.ui.theme;

import app.shape.CornerShape;
import app.shape.CornerSpec;
import app.shape.ShapeFactory;

public abstract class IconSizeTokens {
    public static final CornerShape size48;
    public static final CornerShape size28;
    public static final CornerShape size32;
    public static final CornerShape size4;
    public static final CornerShape size16;
    public static final CornerShape size20;
    public static final CornerShape size12;
    public static final CornerShape size8;
    public static final CornerSpec noSpacing;

    static {
        // The order of these calls does not matter, since none of them reads another field of this
        // class.
        size48 = ShapeFactory.rounded(48.0f);
        size28 = ShapeFactory.rounded(28.0f);
        size32 = ShapeFactory.rounded(32.0f);
        size4 = ShapeFactory.rounded(4.0f);
        size16 = ShapeFactory.rounded(16.0f);
        size20 = ShapeFactory.rounded(20.0f);
        size12 = ShapeFactory.rounded(12.0f);
        size8 = ShapeFactory.rounded(8.0f);
        new CornerSpec(48.0f);
        new CornerSpec(28.0f);
        new CornerSpec(32.0f);
        new CornerSpec(4.0f);
        new CornerSpec(16.0f);
        new CornerSpec(20.0f);
        new CornerSpec(12.0f);
        noSpacing = new CornerSpec(0.0f);
        new CornerSpec(8.0f);
    }
}
