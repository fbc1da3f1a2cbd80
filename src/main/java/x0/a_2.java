/*
 * Hand-on for the decompiled code's name x0.a_2: c(composer, modifier) materializes the modifier of a
 * layout node, as Layout does, before it is set with ComposeUiNode.SetModifier. Kotlin callers cannot
 * resolve androidx.compose.ui.materializeModifier; this hands on to its compiled signature.
 */
package x0;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

public final class a_2 {
    private a_2() {
    }

    public static Modifier c(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
