package ru.lorveren.moretv.common.services.authService.socnet

import android.content.Intent
import java.util.concurrent.CopyOnWriteArraySet
import ru.lorveren.moretv.common.ActivityResult

/**
 * Social network sign-in that answers through process with the provider's access token. While a
 * login runs, the processor stands in active, so the activity can pass it its results.
 */
interface BaseSocAuth {
    val providerId: String
    var process: ((Result<String>) -> Unit)?

    fun login() {
        (this as? ActivityResult)?.let { active.add(it) }
    }

    fun deactivate() {
        (this as? ActivityResult)?.let { active.remove(it) }
    }

    fun getResult(requestCode: Int, resultCode: Int, data: Intent?)

    companion object {
        val active: MutableSet<ActivityResult> = CopyOnWriteArraySet()
    }
}
