/*
 * Hand-on for the decompiled code's name c9.b_2 (a shrunk class holding unrelated members): C is moko
 * resources-compose's StringDesc.localized(), called with the caller's composer. Its other members
 * belong to other parts of the program.
 */
package c9

import androidx.compose.runtime.Composer
import app.tasks2.ComposerUtils
import dev.icerock.moko.resources.compose.localized
import dev.icerock.moko.resources.desc.StringDesc

object b_2 {
    @JvmStatic
    fun C(desc: StringDesc, composer: Composer): String = ComposerUtils.callFor(composer) { desc.localized() }
}
