package app.cards

/** A card's laid-out size, restored from a saved [width, height] list (app.ui2.MultiLambda kind 16). */
data class CardLayout(val width: Int, val height: Int)

/** What owns a card layout; app.ui2.MultiLambda's (index, owner) constructor only takes it. */
interface LayoutOwner
