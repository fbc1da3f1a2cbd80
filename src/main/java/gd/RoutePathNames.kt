package gd

/*
 * A route path tree (segments and children) under the shrunk names app.helpers.AndroidUtils' tree helpers use.
 */

/** One segment of a path. */
interface n

/** A run of constant parts. */
class h_2(@JvmField val a: List<Any?>) : n

/** A matcher that applies to the whole path below it rather than to one place. */
class w_2(@JvmField val value: Any?) : n

/** A node: its segments ([a]) and its children ([b]). */
class o_2(@JvmField val a: List<n>, @JvmField val b: List<o_2>)
