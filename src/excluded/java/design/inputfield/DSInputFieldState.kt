/*
 * Bundles the size, colorsState and textStyles that describe an input field.
 */
package design.inputfield

public data class DSInputFieldState(
    val size: ThemeDefaults,
    val colorsState: ContentPadding,
    val textStyles: DSInputFieldTextStyles,
)
