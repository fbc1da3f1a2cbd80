/*
 * Holds a fixed table of thirteen attribute resource ids in ascending order.
 */
package ui.styles;

/**
 * Идентификаторы атрибутов styleable.
 */
public abstract class StyleableAttrs {
    /**
     * Code that reads attributes by position depends on this order, so inserting an id shifts
     * every later index.
     */
    public static final int[] styleableIds = {
            16843071, 16843072, 2130968758, 2130968759, 2130968760, 2130968762,
            2130968763, 2130968764, 2130968930, 2130968931, 2130968933, 2130968934, 2130968936};
}
