/*
 * A serializable config holding ABTest entries, with an empty list when the key is absent.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class DalroMexConfigDTO(
    val tests: List<ABTest> = emptyList(),
)
