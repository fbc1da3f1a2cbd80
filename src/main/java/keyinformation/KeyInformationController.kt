package keyinformation

/** The key information block of the tour checkout. */
typealias KeyInformationController = app.keyinfo.KeyInfoViewModel
