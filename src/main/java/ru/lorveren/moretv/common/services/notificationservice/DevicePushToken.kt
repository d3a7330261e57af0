/*
 * Pairs a device push token string with an integer timezone value.
 */
package ru.lorveren.moretv.common.services.notificationservice

data class DevicePushToken(
    val pushToken: String,
    val timezone: Int
)
