package customer

/** The customer contacts block of the tour checkout. */
typealias CustomerContactsController = app.contacts.ContactsViewModel

/** The customer note (wishes) block of the tour checkout. */
typealias CustomerNoteController = app.contacts.NoteViewModel
