/*
 * Exposes api.models.BannerDTO under this package's name.
 */
package models

typealias BannerDTO = api.models.BannerDTO
