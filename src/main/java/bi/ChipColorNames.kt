package bi

/**
 * A selectable chip's colours (ARGB longs), under the shrunk name app.helpers.AndroidUtils.animateColors uses:
 * container selected/unselected (a/b), border (c), disabled container/content/border (d/e/f), content
 * selected/unselected (g/h) and the disabled label (i).
 */
class f_2(
    @JvmField val a: Long,
    @JvmField val b: Long,
    @JvmField val c: Long,
    @JvmField val d: Long,
    @JvmField val e: Long,
    @JvmField val f: Long,
    @JvmField val g: Long,
    @JvmField val h: Long,
    @JvmField val i: Long
)

/** The colours a chip draws with now: container, content, border and the disabled ones. */
class g_2 {
    @JvmField var a: Long = 0L
    @JvmField var b: Long = 0L
    @JvmField var c: Long = 0L
    @JvmField var d: Long = 0L
    @JvmField var e: Long = 0L
    @JvmField var f: Long = 0L
    @JvmField var g: Long = 0L
}
