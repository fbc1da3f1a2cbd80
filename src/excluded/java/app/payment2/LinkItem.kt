/*
 * Carries a NodeTreeUtils value as one kind of SheetEffect.
 */
package app.payment2

class LinkItem(val link: NodeTreeUtils) : SheetEffect()
