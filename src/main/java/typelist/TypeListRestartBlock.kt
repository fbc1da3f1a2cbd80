/*
 * Holds the arguments of one contentTypesList call so Compose can run it again: invoking it with a
 * composer repeats that call with the stored modifier and types.
 */
package typelist

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.travel.model.AcquiringType
import kotlinx.collections.immutable.ImmutableList

/** The restart of app.util2.AppUtils.contentTypesList. */
class TypeListRestartBlock(
    private val modifier: Modifier?,
    private val types: ImmutableList<AcquiringType>,
    private val changed: Int,
    private val kind: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        // The lowest bit of the stored changed flags is set before updateChangedFlags adjusts them
        // for this repeated call.
        app.util2.contentTypesList(modifier, types, composer, updateChangedFlags(changed or 1))
    }
}
