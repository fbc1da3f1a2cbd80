/*
 * Abstract base joining K_2 and ModifierElement, with no members of its own.
 */
package app.layout;

import app.ui.lambda.ModifierElement;

import androidx.compose.ui.platform.K_2;

public abstract class LayoutModifierBase extends K_2 implements ModifierElement {
}
