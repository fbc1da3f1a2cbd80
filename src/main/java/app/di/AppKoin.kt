package app.di

import org.koin.core.Koin

/** The app's container (Koin), once the application has started it. */
object AppKoin {
    val koin: Koin? get() = AppContainerHolder.koinApplication?.koin
}
