package app.analytics2

import ru.zalrorio.app.app.ZalrorioApplication

/**
 * The remote-config helper the application module registers around the application
 * (ModuleLambda 8, FactoryLambda 8). Nothing in the program reads members of it.
 */
class RemoteConfigHelper(val application: ZalrorioApplication)

/**
 * The measurement flag supplier the application module registers around the application
 * (ModuleLambda 8, FactoryLambda 2). Nothing in the program reads members of it.
 */
class MeasurementFlagSupplier(val application: ZalrorioApplication)
