/*
 * Fetches the Firebase instance token and registers it, with the device time zone, through
 * RegisterDevicesPushToken. getPushToken turns the callback-based Firebase task into a suspend
 * call, and sendPushToken returns quietly when no token arrives. The companion also offers a no-op
 * implementation.
 */
package ru.lorveren.moretv.common.services.sendpushtokenservice

import com.google.firebase.iid.FirebaseInstanceId

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import ru.lorveren.moretv.common.services.notificationservice.DevicePushToken
import ru.lorveren.moretv.common.services.notificationservice.RegisterDevicesPushToken
import ru.lorveren.moretv.common.utils.DateTimeUtil

class SendPushTokenServiceImpl : SendPushTokenService {

    private suspend fun getPushToken(): String? {
        // Either listener resumes the coroutine once, and a failure becomes null rather than an
        // exception.
        return suspendCoroutine { cont ->
            FirebaseInstanceId.getInstance().instanceId
                .addOnSuccessListener { cont.resume(it.token) }
                .addOnFailureListener { cont.resume(null) }
        }
    }

    override suspend fun sendPushToken() {
        val token = getPushToken() ?: return
        // getOrNull drops any failed result, so a failed registration raises nothing here.
        RegisterDevicesPushToken.process(
            DevicePushToken(
                token,
                DateTimeUtil.timeZone.toInt()
            )
        ).getOrNull()
    }

    companion object {
        val dummySendPushToken = object : SendPushTokenService {
            override suspend fun sendPushToken() = Unit
        }
    }
}
