/*
 * Declares one suspending operation, sendPushToken, which takes no arguments and returns nothing.
 */
package ru.lorveren.moretv.common.services.sendpushtokenservice

interface SendPushTokenService {
    suspend fun sendPushToken()
}
