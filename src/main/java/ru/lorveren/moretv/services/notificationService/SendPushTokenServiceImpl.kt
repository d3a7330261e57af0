/*
 * Fetches the current Firebase push token and passes it to RegisterDevicesPushToken, with the
 * time-zone value as an Int. When no token is obtained nothing is sent, and the registration
 * result is dropped via getOrNull.
 */
package ru.lorveren.moretv.services.notificationService

import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import ru.lorveren.moretv.common.services.notificationservice.DevicePushToken
import ru.lorveren.moretv.common.services.notificationservice.RegisterDevicesPushToken
import ru.lorveren.moretv.common.services.sendpushtokenservice.SendPushTokenService
import ru.lorveren.moretv.common.utils.DateTimeUtil

class SendPushTokenServiceImpl: SendPushTokenService {

    override suspend fun sendPushToken() {
        getPushToken()?.let {
            RegisterDevicesPushToken.process(
                DevicePushToken(
                    it,
                    DateTimeUtil.timeZone.toInt()
                )
            ).getOrNull()
        }
    }

    /**
     * Turns the token task's callbacks into a suspend result, the token on success and null on
     * failure, and resumes the caller once.
     */
    private suspend fun getPushToken(): String? {
        return suspendCoroutine { cont ->
            FirebaseMessaging.getInstance().token
                .addOnSuccessListener { cont.resume(it) }
                .addOnFailureListener { cont.resume(null) }
        }
    }

}
