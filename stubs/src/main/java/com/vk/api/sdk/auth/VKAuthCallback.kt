// Stand-in for the VK sign-in SDK, written from this project's callers (VkAuth): the sign-in result.
package com.vk.api.sdk.auth

interface VKAuthCallback {
    fun onLogin(token: VKAccessToken)
    fun onLoginFailed(errorCode: Int)
}
