/*
 * Passes the receiver's conversations, wrapped in a FlowWrapper with 0, to FlowOps.awaitValue and
 * returns its result.
 */
package coroutines2

import flow.FlowOps
import flow.FlowWrapper

suspend fun ClickableHolder.collectConversations(): Any? = FlowOps.awaitValue(FlowWrapper(conversations, 0))
