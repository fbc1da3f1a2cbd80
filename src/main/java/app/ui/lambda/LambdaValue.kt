package app.ui.lambda

/** The layout coordinates a text field's layout callback receives. */
typealias LambdaValue = androidx.compose.ui.layout.LayoutCoordinates
