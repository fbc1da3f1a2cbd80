package app.navigation

/** The "back clicked" event, under the name the tour page declares it by. */
typealias BackClicked = app.chat.BackClicked
