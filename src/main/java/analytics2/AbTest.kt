/*
 * Identifies an A/B test by slug, uuid and version key.
 */
package analytics2

data class AbTest(

    val slug: String,

    val uuid: String,

    val version: ItemKey

) {

    override fun toString(): String = "KABTest(slug=$slug, uuid=$uuid, version=$version)"
}
