/*
 * Hand-on for the decompiled code's name S7.a_2 (a shrunk class holding unrelated members): i is moko
 * resources' StringDesc.ResourceFormatted(resource, args). Its other members belong to other parts.
 */
package S7

import dev.icerock.moko.resources.StringResource
import dev.icerock.moko.resources.desc.ResourceFormatted
import dev.icerock.moko.resources.desc.StringDesc
import kb.TextDesc

object a_2 {
    @JvmStatic
    fun i(companion: StringDesc.Companion, resource: StringResource, vararg args: Any): TextDesc =
        TextDesc(companion.ResourceFormatted(resource, *args))
}
