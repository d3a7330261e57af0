// Stand-in for the VK sign-in SDK, written from this project's callers (VkAuth): VK sign-in can't run
// here, so login() starts the SDK's sign-in screen (VKSignInActivity), which answers the activity at once with a
// cancelled result, and onActivityResult() reports that result to the callback as a failed login.
package com.vk.api.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.vk.api.sdk.auth.VKAuthCallback
import com.vk.api.sdk.auth.VKScope

object VK {

    private const val LOGIN_REQUEST_CODE = 282
    private const val LOGIN_CANCELLED = 1

    private var appContext: Context? = null

    fun initialize(context: Context) {
        appContext = context.applicationContext
    }

    fun login(activity: Activity, scopes: Collection<VKScope>) {
        activity.startActivityForResult(Intent(activity, VKSignInActivity::class.java), LOGIN_REQUEST_CODE)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: VKAuthCallback): Boolean {
        if (requestCode != LOGIN_REQUEST_CODE) return false
        callback.onLoginFailed(LOGIN_CANCELLED)
        return true
    }
}
