package F4

/** The form checks (an e-mail address's shape) under the name the contacts view model uses. */
typealias ActionButtons = util.ActionButtons
