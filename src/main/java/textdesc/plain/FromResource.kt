/*
 * TextDesc.fromResource(resource): moko resources' StringDesc.Resource.
 */
package textdesc.plain

import dev.icerock.moko.resources.StringResource
import dev.icerock.moko.resources.desc.Resource
import dev.icerock.moko.resources.desc.StringDesc

/**
 * Holds the resource without reading it; the string is looked up when the returned description is
 * resolved in a context.
 */
fun StringDesc.Companion.fromResource(resource: StringResource): StringDesc = Resource(resource)
