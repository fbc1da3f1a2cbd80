package imageassets

/** An image of the app, by its drawable resource id. */
class ImageAsset(@JvmField val resId: Int)
