package app.collect

/**
 * The immutable list and set of kotlinx.collections.immutable under the names the search code
 * uses (app/collect/SharedList.java and SharedListAlias.java are copies of the library interface
 * and stay out of the build).
 */
typealias SharedList<E> = kotlinx.collections.immutable.ImmutableList<E>

typealias SharedSet<E> = kotlinx.collections.immutable.ImmutableSet<E>
