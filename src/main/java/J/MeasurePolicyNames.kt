package J

/** The measure policies of a column (A_2) and a row (B0_2), under their shrunk names. */
typealias A_2 = androidx.compose.ui.layout.MeasurePolicy
typealias B0_2 = androidx.compose.ui.layout.MeasurePolicy
