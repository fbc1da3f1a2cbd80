/*
 * The decompiled code's name app.factories.ColorValue for a text style (the design system's
 * typography sets hold one per size): compose ui-text TextStyle.
 */
package app.factories

typealias ColorValue = androidx.compose.ui.text.TextStyle
