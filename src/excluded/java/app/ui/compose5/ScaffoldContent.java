/*
 * Draws a small piece of bottom-sheet or flight UI that depends only on the captured enabled flag.
 * Every branch casts its arguments to a ComposerImpl and Integer flags, then either runs its body
 * or, when the composer allows it, skips to the group end. Selectors 0 through 6 all draw
 * selectedCheckmark with enabled. Any other selector shows a flight title only while enabled is
 * true.
 */
package app.ui.compose5;

import app.flight.ui2.FlightComponents;
import bottomsheet.BottomSheetComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScaffoldContent implements Function2 {

    public final boolean enabled;
    /**
     * Any value outside 0 to 6, negatives included, reaches the default branch, which draws the
     * title only when enabled.
     */
    public final int selector;

    public ScaffoldContent(boolean enabled, int selector) {

        this.selector = selector;

        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (selector){
            case 0: {
                int changed = (Integer) object2;
                androidx.compose.runtime.ComposerImpl composer = (androidx.compose.runtime.ComposerImpl) object;
                // With changed 2 the low bits give 2 & 3 = 2, so the first argument is false and
                // the composer may skip. Any other low-bit pattern, such as 1 or 3, makes it true
                // and the checkmark is drawn.
                if(composer.shouldExecute((changed & 3) != 2, changed & 1)){
                    // The first argument is null and the flags are 0, so enabled is the only
                    // captured value passed on.
                    BottomSheetComponents.selectedCheckmark(null, this.enabled, composer, 0);
                }
                else {
                    // Skipping reuses what this group emitted on the last pass instead of calling
                    // selectedCheckmark again.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            case 1: {
                int changed = (Integer) object2;
                androidx.compose.runtime.ComposerImpl composer2 = (androidx.compose.runtime.ComposerImpl) object;
                if(composer2.shouldExecute((changed & 3) != 2, changed & 1)){
                    BottomSheetComponents.selectedCheckmark(null, this.enabled, composer2, 0);
                }
                else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            case 2: {
                int changed = (Integer) object2;
                androidx.compose.runtime.ComposerImpl composer3 = (androidx.compose.runtime.ComposerImpl) object;
                if(composer3.shouldExecute((changed & 3) != 2, changed & 1)){
                    BottomSheetComponents.selectedCheckmark(null, this.enabled, composer3, 0);
                }
                else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            case 3: {
                int changed = (Integer) object2;
                androidx.compose.runtime.ComposerImpl composer4 = (androidx.compose.runtime.ComposerImpl) object;
                if(composer4.shouldExecute((changed & 3) != 2, changed & 1)){
                    BottomSheetComponents.selectedCheckmark(null, this.enabled, composer4, 0);
                }
                else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            case 4: {
                int changed = (Integer) object2;
                androidx.compose.runtime.ComposerImpl composer5 = (androidx.compose.runtime.ComposerImpl) object;
                if(composer5.shouldExecute((changed & 3) != 2, changed & 1)){
                    BottomSheetComponents.selectedCheckmark(null, this.enabled, composer5, 0);
                }
                else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            case 5: {
                int changed = (Integer) object2;
                androidx.compose.runtime.ComposerImpl composer6 = (androidx.compose.runtime.ComposerImpl) object;
                if(composer6.shouldExecute((changed & 3) != 2, changed & 1)){
                    BottomSheetComponents.selectedCheckmark(null, this.enabled, composer6, 0);
                }
                else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            case 6: {
                int changed = (Integer) object2;
                androidx.compose.runtime.ComposerImpl composer7 = (androidx.compose.runtime.ComposerImpl) object;
                if(composer7.shouldExecute((changed & 3) != 2, changed & 1)){
                    BottomSheetComponents.selectedCheckmark(null, this.enabled, composer7, 0);
                }
                else {
                    composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            default: {
                int changed = (Integer) object2;
                androidx.compose.runtime.ComposerImpl composer8 = (androidx.compose.runtime.ComposerImpl) object;
                if(composer8.shouldExecute((changed & 3) != 2, changed & 1)){
                    if(this.enabled){
                        // Each branch opens a replace group with its own key, so the title and the
                        // empty case stay separate groups. When enabled flips, one group replaces
                        // the other instead of their content being mixed.
                        composer8.startReplaceGroup(500523491);
                        FlightComponents.showTitle(0, 1, composer8, null);
                    }
                    else {
                        // When enabled is false the group is opened and closed empty, which keeps
                        // the start and end calls balanced on both paths.
                        composer8.startReplaceGroup(498300729);
                    }
                    // Closes whichever group was opened above, so both branches must reach this
                    // call.
                    composer8.endReplaceGroup();
                }
                else {
                    composer8.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

        }
    }
}
