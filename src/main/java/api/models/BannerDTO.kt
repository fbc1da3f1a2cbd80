/*
 * Serializable banner model with no defaults, so no property is optional. Only the two colours
 * accept null.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class BannerDTO(
    val isEnabled: Boolean,
    val title: String,
    val linkUrl: String,
    val linkTitle: String,
    val logoUrl: String,
    val backgroundColor: String?,
    val textColor: String?,
)
