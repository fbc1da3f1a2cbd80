/*
 * Restart lambda for the UpsellContent composable. It stores every argument of one call, and when
 * Compose invokes it with a Composer it repeats that call with the same values. The constructor
 * and the call list the arguments in the same order, title through theme, then the two flag words
 * and count. Adding a parameter to UpsellContent therefore needs the same change in both places.
 */
package app.notice;

import app.collect.SharedList;

import resource.ImageResource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsApplyAction implements Function2 {
    public final ImageResource item;
    public final String subtitle;
    public final SharedList option;
    public final String hint;
    public final androidx.compose.runtime.internal.ComposableLambda theme;
    public final String title;
    public final String confirmText;
    public final String dismissText;
    public final Function0 onSelect;
    public final Function0 onDismiss;
    /**
     * Change-flag words taken from the captured call. They are recomputed through
     * updateChangedFlags before being passed on.
     */
    public final int flagsA;
    public final int flagsB;
    public final boolean enabled;
    public final boolean visible;
    public final boolean active;
    public final boolean checked;
    /**
     * Passed unchanged as the final argument of UpsellContent.
     */
    public final int count;

    public SettingsApplyAction(String title, ImageResource item, boolean enabled, boolean checked, String subtitle, SharedList option, String hint, boolean visible, boolean active, String confirmText, String dismissText, Function0 onSelect, Function0 onDismiss, androidx.compose.runtime.internal.ComposableLambda theme, int flagsA, int flagsB, int count) {
        this.title = title;
        this.item = item;
        this.enabled = enabled;
        this.checked = checked;
        this.subtitle = subtitle;
        this.option = option;
        this.hint = hint;
        this.visible = visible;
        this.active = active;
        this.confirmText = confirmText;
        this.dismissText = dismissText;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.theme = theme;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.count = count;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The Integer argument is only cast. The cast throws if it is another type, and the
        // getClass call throws if it is null; its value is otherwise unused.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Re-invokes the composable with the captured arguments and updated change flags.
        int iChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flagsA | 1);
        // The first word has bit 0 set before its update, so 4 becomes 5 and 5 stays 5; the second
        // word is updated without that change.
        int iChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flagsB);
        androidx.compose.runtime.internal.ComposableLambda composableLambda = this.theme;
        int count = this.count;
        // The Composer is inserted between theme and the two recomputed flag words. All other
        // values go through exactly as captured.
        UpsellScreens.UpsellContent(this.title, this.item, this.enabled, this.checked, this.subtitle, this.option, this.hint, this.visible, this.active, this.confirmText, this.dismissText, this.onSelect, this.onDismiss, composableLambda, composer, iChangedFlags, iChangedFlags2, count);
        // Unit satisfies the Function2 return type; the composable's own output is its effect on
        // the composition.
        return Unit.INSTANCE;
    }
}
