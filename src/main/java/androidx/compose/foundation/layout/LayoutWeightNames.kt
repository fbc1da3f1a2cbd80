/* The weight element as the decompiled rows build it: the fill flag first, then the weight. */
package androidx.compose.foundation.layout

internal fun LayoutWeightElement(fill: Boolean, weight: Float): LayoutWeightElement = LayoutWeightElement(weight, fill)
