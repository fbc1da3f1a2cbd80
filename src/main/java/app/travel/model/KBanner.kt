/*
 * Banner content with an enabled flag, title, link, logo URL, and optional background and text
 * colors.
 */
package app.travel.model

data class KBanner(
    val isEnabled: Boolean,
    val title: String,
    val linkUrl: String,
    val linkTitle: String,
    val logoUrl: String,
    val backgroundColor: String?,
    val textColor: String?,
)
