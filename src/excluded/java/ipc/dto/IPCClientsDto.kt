/*
 * Groups the auth and push clients with an optional test push client, null unless given.
 */
package ipc.dto

import app.data.api.ItemSource
import coroutine.Continuation
import testing.TestPushIPCClient

public data class IPCClientsDto(
    public val authIPCClient: ItemSource,
    public val pushIPCClient: Continuation,
    public val testPushIPCClient: TestPushIPCClient? = null,
)
