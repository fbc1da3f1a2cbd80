/*
 * The design system's corner shapes (text.theme.DSShape): compose ui-graphics Shape.
 */
package shape

typealias Shape = androidx.compose.ui.graphics.Shape
