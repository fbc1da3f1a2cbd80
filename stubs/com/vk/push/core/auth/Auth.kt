// Stand-in for VK push core (com.vk.push), which can't be had here: the push host's sign-in service
// and its answers.
package com.vk.push.core.auth

import com.vk.push.core.base.AsyncCallback

interface Auth {
    fun getIntermediateToken(callback: AsyncCallback<AuthTokenResult>)

    fun isUserAuthorized(callback: AsyncCallback<AuthorizedResult>)
}

class AuthTokenResult(val token: String)

class AuthorizedResult(val isAuthorized: Boolean)
