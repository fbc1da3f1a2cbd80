/*
 * Stand-in for the skeleton loading library's styleable (a view library that no registry here serves): the
 * attributes of SkeletonLinearLayout, declared in res/values/attrs_skeleton_layout.xml in the index order that the
 * layout reads them.
 */
package styles

import ru.zalrorio.app.R

object SkeletonStyleable {
    @JvmField
    val SkeletonLayout: IntArray = R.styleable.SkeletonLayout
}
