package app.channels

import ru.zalrorio.app.app.ZalrorioApplication

/**
 * The notification channel holder the application module registers around the application
 * (ModuleLambda 8, FactoryLambda 5). Nothing in the program reads members of it.
 */
class ChannelHolder(val application: ZalrorioApplication)
