package app.compose

/*
 * The types of what app.analytics.Session holds in its role 3 (a diff strategy and the selection it works on),
 * under the names it uses; the role only keeps them.
 */

/** How two versions of a list are compared. */
interface DiffStrategy

/** What is selected. */
interface SelectionState
