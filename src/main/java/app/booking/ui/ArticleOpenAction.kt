package app.booking.ui

import android.content.Context
import app.model.ext.CheckoutNavigator
import faq.ArticleRef
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomContent
import ru.zalrorio.app.app.ZalrorioApplication

/**
 * Открывает статью Help Center через нативный Intercom SDK.
 */
class ArticleOpenAction(
	private val navigatorBridge: CheckoutNavigator,
	private val context: Context,
) : suspend (ArticleRef) -> Unit {
	override suspend fun invoke(event: ArticleRef) {
		val articleName = event.articleId
		// Throws if applicationContext is null or the application is not a ZalrorioApplication.
		val applicationContext = this.context.applicationContext!!
		(applicationContext as ZalrorioApplication).loginIntercomUser()
		Intercom.client().presentContent(IntercomContent.Article(articleName))
	}
}
