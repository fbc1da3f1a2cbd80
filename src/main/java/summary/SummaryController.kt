package summary

/** The price summary block of the tour checkout. */
typealias SummaryController = app.summary.SummaryViewModel
