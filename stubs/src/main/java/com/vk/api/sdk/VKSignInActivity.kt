// Stand-in for the VK sign-in SDK: its sign-in screen, written from this project's callers (VkAuth, through VK.login):
// VK sign-in can't run here, so the screen answers the activity that started it at once with a cancelled result.
package com.vk.api.sdk

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class VKSignInActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED, Intent())
        finish()
    }
}
