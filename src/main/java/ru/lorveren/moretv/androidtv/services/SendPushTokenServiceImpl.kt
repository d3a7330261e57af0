/*
 * Satisfies SendPushTokenService with a suspend call that returns at once without sending
 * anything.
 */
package ru.lorveren.moretv.androidtv.services

import ru.lorveren.moretv.common.services.sendpushtokenservice.SendPushTokenService

class SendPushTokenServiceImpl : SendPushTokenService {

    override suspend fun sendPushToken() {
        // No-op
    }
}
