package app.search.ui

/** The snackbar host of a Compose screen. */
typealias Y3_2 = androidx.compose.material3.SnackbarHostState
