// Stand-in for the VK sign-in SDK, written from this project's callers (VkAuth): access scopes.
package com.vk.api.sdk.auth

enum class VKScope {
    OFFLINE
}
