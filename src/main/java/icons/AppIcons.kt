package icons

import imageassets.ImageAsset

/**
 * Stand-in for the icons of the three acquiring types (app.util2.AppUtils.acquiringTypeLabel): which drawables they
 * were is not in the first commit, so the platform's info icon stands in for each.
 */
object AppIcons {
    @JvmField val firstAcquiringIcon = ImageAsset(android.R.drawable.ic_dialog_info)
    @JvmField val secondAcquiringIcon = ImageAsset(android.R.drawable.ic_dialog_info)
    @JvmField val thirdAcquiringIcon = ImageAsset(android.R.drawable.ic_dialog_info)
}
