/*
 * Pairs an HttpSendInterceptor with a coroutine context, exposing both as a CoroutineScope.
 */
package app.pipeline

import kotlinx.coroutines.CoroutineScope
import app.plugins.HttpSendInterceptor
import kotlin.coroutines.CoroutineContext

public class HttpSendScope(public val httpSendSender: HttpSendInterceptor, public override val coroutineContext: CoroutineContext) :
        CoroutineScope
