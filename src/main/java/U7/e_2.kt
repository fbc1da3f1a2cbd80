/*
 * Hand-on for the decompiled code's name U7.e_2 (a shrunk class holding unrelated members): g is moko
 * resources' StringDesc.Resource(resource). Its other members belong to other parts of the program.
 */
package U7

import dev.icerock.moko.resources.StringResource
import dev.icerock.moko.resources.desc.Resource
import dev.icerock.moko.resources.desc.StringDesc
import kb.TextDesc

object e_2 {
    @JvmStatic
    fun g(companion: StringDesc.Companion, resource: StringResource): TextDesc = TextDesc(companion.Resource(resource))
}
