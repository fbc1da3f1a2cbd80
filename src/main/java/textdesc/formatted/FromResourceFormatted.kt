/*
 * TextDesc.fromResourceFormatted(resource, args): moko resources' StringDesc.ResourceFormatted.
 */
package textdesc.formatted

import dev.icerock.moko.resources.StringResource
import dev.icerock.moko.resources.desc.ResourceFormatted
import dev.icerock.moko.resources.desc.StringDesc

/**
 * The spread passes each element of args to ResourceFormatted as its own format argument; a call
 * with no args gives a description with none.
 */
fun StringDesc.Companion.fromResourceFormatted(resource: StringResource, vararg args: Any): StringDesc =
    ResourceFormatted(resource, *args)
