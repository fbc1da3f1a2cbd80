package fonts

/** Compose's font family resolver under the shrunk name app.util2.AppUtils uses. */
typealias FontResolver = androidx.compose.ui.text.font.FontFamily.Resolver
