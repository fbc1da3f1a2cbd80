package Mh

/** The app's type as the quote requests send it (app.request.AppType). */
typealias x_2 = app.request.AppType
