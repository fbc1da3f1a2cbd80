package app.screens

/* The FAQ and key-information view models under the names the module definitions (8, 9) build them by. */
typealias InfoViewModel = app.keyinfo.KeyInfoViewModel
typealias HelpViewModel = faq.FaqViewModel
