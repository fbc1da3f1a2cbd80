/*
 * Stand-in for the skeleton loading library's view contract (a view library that no registry here serves): a
 * layout that owns a drawer, and starts or stops its skeleton through it.
 */
package skeleton

/** The drawer under the name the skeleton layouts use. */
typealias HandlerHolder = handlers.HandlerHolder

interface SkeletonLayoutOwner {
    val skeletonDrawer: HandlerHolder

    fun start() = skeletonDrawer.start()

    fun stop() = skeletonDrawer.stop()
}

/** The skeleton library's gradient kinds, looked up by the index that the layout attribute gives. */
object CabinClassMapper {
    fun values(count: Int): Array<Int> = Array(count) { it }
}
