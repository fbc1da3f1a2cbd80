/*
 * The decompiled code's names in package kb for moko resources' string descriptions: f_2.a is
 * StringDesc.Companion (the receiver of the Resource/ResourceFormatted/PluralFormatted builders),
 * d_2 its type, b_2 a ResourceFormattedStringDesc. TextDesc is what those builders hand back here:
 * the description, with the shrunk name a(context) of its toString(context).
 */
package kb

import android.content.Context
import dev.icerock.moko.resources.desc.ResourceFormattedStringDesc
import dev.icerock.moko.resources.desc.StringDesc

typealias b_2 = ResourceFormattedStringDesc
typealias d_2 = StringDesc.Companion

object f_2 {
    @JvmField
    val a: StringDesc.Companion = StringDesc.Companion
}

class TextDesc(private val desc: StringDesc) : StringDesc by desc {
    /** The text in the context's language. */
    fun a(context: Context): String = desc.toString(context)
}
