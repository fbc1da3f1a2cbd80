/*
 * Restart lambda for the UpsellButtons composable. It captures the fourteen values of one call and
 * replays them with the Composer it is given. Constructor and call keep the same argument order,
 * from title to theme, then flags and count. Reordering either one without the other would
 * silently swap same-typed values such as the strings or the two callbacks.
 */
package app.notice;

import app.collect.SharedList;

import resource.ImageResource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsSaveAction implements Function2 {
    public final ImageResource item;
    public final String subtitle;
    public final SharedList option;
    public final String hint;
    public final String label;
    public final androidx.compose.runtime.internal.ComposableLambda theme;
    public final String title;
    public final Function0 onCancel;
    public final Function0 onConfirm;
    public final int flagsA;
    /**
     * Second change-flag word, updated without the bit 0 change applied to flagsA.
     */
    public final int flagsB;
    public final boolean enabled;
    /**
     * Forwarded untouched as the last argument.
     */
    public final int count;
    public final String summary;

    public SettingsSaveAction(String title, ImageResource item, boolean enabled, String subtitle, SharedList option, String hint, String label, String summary, Function0 onConfirm, Function0 onCancel, androidx.compose.runtime.internal.ComposableLambda theme, int flagsA, int flagsB, int count) {
        this.title = title;
        this.item = item;
        this.enabled = enabled;
        this.subtitle = subtitle;
        this.option = option;
        this.hint = hint;
        this.label = label;
        this.summary = summary;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.theme = theme;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.count = count;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The Integer argument is cast only to fail fast on a wrong type or on null; its value is
        // not read.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Re-invokes the composable with the captured arguments and updated change flags.
        int iChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flagsA | 1);
        // Here too the first word gets bit 0 before updateChangedFlags, for example 8 becomes 9.
        int iChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flagsB);
        androidx.compose.runtime.internal.ComposableLambda composableLambda = this.theme;
        int count = this.count;
        // onConfirm is passed before onCancel, matching the constructor's order.
        UpsellScreens.UpsellButtons(this.title, this.item, this.enabled, this.subtitle, this.option, this.hint, this.label, this.summary, this.onConfirm, this.onCancel, composableLambda, composer, iChangedFlags, iChangedFlags2, count);
        return Unit.INSTANCE;
    }
}
