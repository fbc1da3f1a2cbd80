/*
 * Passes the receiver's conversationData, wrapped in a FlowWrapper with 0, to FlowOps.awaitValue
 * and returns its result.
 */
package coroutines2

import flow.FlowOps
import flow.FlowWrapper

suspend fun ClickableHolder.collectConversationData(): Any? = FlowOps.awaitValue(FlowWrapper(conversationData, 0))
