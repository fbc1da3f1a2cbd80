package faq

/** The questions-and-answers block of the tour checkout. */
typealias FaqController = FaqViewModel
