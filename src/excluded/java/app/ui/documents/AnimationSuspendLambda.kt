/*
 * Suspends while passing the context's highlightAlpha, a 0.0f target and fixed-number parameters
 * to B.f_2.i.
 */
package app.ui.documents

import app.tour.search.MessageContext

public suspend fun animateState(context: MessageContext): Unit {
    val highlightAlpha = context.highlightAlpha as B.p_2
    val targetValue: Float = 0.0f
    val spring = B.f_2.r(0.0f, 400.0f, 0.5f, 1)
    B.f_2.i(highlightAlpha, targetValue, spring, true)
    return
}
