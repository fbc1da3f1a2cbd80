package app.keyinfo

import androidx.lifecycle.ViewModel
import app.config2.ServiceHolder
import app.push.cdn.CdnHostRepositoryHolder

/** The view model of the key-information screen, built by the checkout module around the dispatcher provider and the image host. */
class KeyInfoViewModel(
    val dispatcherProvider: ServiceHolder,
    val cdnHostRepositoryHolder: CdnHostRepositoryHolder,
) : ViewModel()
