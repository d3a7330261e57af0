// Stand-in for the VK sign-in SDK, written from this project's callers (VkAuth). Sign-in never
// succeeds here, so the stand-in makes none.
package com.vk.api.sdk.auth

class VKAccessToken(val accessToken: String)
