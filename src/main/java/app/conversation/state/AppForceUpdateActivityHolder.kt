package app.conversation.state

import app.auth.event.ClickableHolder
import app.di.AppContainerHolder

/** The sign-up screen's view model, with its dependencies from Koin. */
object AppForceUpdateActivityHolder {
    fun testEntryParser(): ClickableHolder {
        val koin = requireNotNull(AppContainerHolder.koinApplication).koin
        return ClickableHolder(
            koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get()
        )
    }
}
