package app.ui.lambda

/** Compose's placement scope under the name the layout lambdas (app.ui2.MultiLambda, PlacementLambda ...) use. */
typealias InputEvent = androidx.compose.ui.layout.Placeable.PlacementScope
