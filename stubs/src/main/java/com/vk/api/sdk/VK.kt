// Stand-in for the VK sign-in SDK, written from this project's callers (VkAuth): VK sign-in can't run
// here, so login() answers the activity at once with a cancelled result, and onActivityResult()
// reports that result to the callback as a failed login.
package com.vk.api.sdk

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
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
        try {
            activity.createPendingResult(LOGIN_REQUEST_CODE, Intent(), PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
                .send(activity, Activity.RESULT_CANCELED, Intent())
        } catch (e: Exception) {
            Log.d("VK", "login result not delivered: ${e.message}")
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: VKAuthCallback): Boolean {
        if (requestCode != LOGIN_REQUEST_CODE) return false
        callback.onLoginFailed(LOGIN_CANCELLED)
        return true
    }
}
