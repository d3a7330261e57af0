package ru.lorveren.moretv.common.services.authService.socnet

import android.content.Intent
import ru.lorveren.moretv.common.ActivityResult
import ru.lorveren.moretv.common.broadcaster.Broadcaster

/**
 * Social network sign-in that answers through process with the provider's access token. While a
 * login runs, the processor is registered for the activity's results (RootActivity broadcasts
 * them), so the SDK's answer reaches it.
 */
interface BaseSocAuth {
    val providerId: String
    var process: ((Result<String>) -> Unit)?

    fun login() {
        (this as? ActivityResult)?.let { Broadcaster.register(ActivityResult::class, it) }
    }

    fun deactivate() {
        (this as? ActivityResult)?.let { Broadcaster.unregister(ActivityResult::class, it) }
    }

    fun getResult(requestCode: Int, resultCode: Int, data: Intent?)
}
