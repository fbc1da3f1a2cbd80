package app.intercom

import ru.zalrorio.app.app.ZalrorioApplication

/**
 * The Intercom messenger as the sign-in flow reaches it: context is the application, whose
 * loginIntercomUser signs the messenger in as the user stored.
 */
open class IntercomBridge(val context: ZalrorioApplication)
