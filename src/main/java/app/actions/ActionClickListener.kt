package app.actions

/** A click listener that takes a click on a block so it goes no further (kind tells the blocks apart). */
typealias ActionClickListener = auth.ClickHandler
