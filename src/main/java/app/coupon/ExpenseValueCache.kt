package app.coupon

/** The customer note's view model under the name the checkout module registers it by (FactoryDefinitions 0). */
typealias ExpenseValueCache = app.contacts.NoteViewModel
