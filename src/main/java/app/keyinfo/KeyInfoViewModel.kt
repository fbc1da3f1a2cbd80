package app.keyinfo

import androidx.lifecycle.ViewModel
import app.push.cdn.CdnHostRepositoryHolder
import app.tours.AnalyticsTracker

/** The view model of the key-information screen, built by the checkout module around the tracker and the image host. */
class KeyInfoViewModel(
    val analyticsTracker: AnalyticsTracker,
    val cdnHostRepositoryHolder: CdnHostRepositoryHolder,
) : ViewModel()
