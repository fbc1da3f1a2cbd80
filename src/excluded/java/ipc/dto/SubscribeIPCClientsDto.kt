/*
 * Pairs the auth and push clients in one internal value, with no test client.
 */
package ipc.dto

import app.data.api.ItemSource
import coroutine.Continuation

internal data class SubscribeIPCClientsDto(
    val authIPCClient: ItemSource,
    val pushIPCClient: Continuation,
)
