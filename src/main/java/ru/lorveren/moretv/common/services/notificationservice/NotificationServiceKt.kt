/*
 * ID and user-visible name of the app's single notification channel.
 */
@file:JvmName("NotificationServiceKt")

package ru.lorveren.moretv.common.services.notificationservice

const val MORE_DEFAULT_CHANNEL_ID = "more_default_channel"
const val MORE_DEFAULT_CHANNEL_NAME = "Оповещения"
