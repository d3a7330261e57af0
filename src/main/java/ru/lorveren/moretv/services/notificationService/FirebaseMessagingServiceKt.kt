/*
 * Maps a Firebase message onto a local notification model with the given id, the launcher icon and
 * auto-cancel set. Title, text and data payload are copied, and a missing title or body becomes
 * empty text.
 */
@file:JvmName("FirebaseMessagingServiceKt")

package ru.lorveren.moretv.services.notificationService

import com.google.firebase.messaging.RemoteMessage
import ru.lorveren.moretv.cast.R
import ru.lorveren.moretv.common.services.notificationservice.BaseMessage
import ru.lorveren.moretv.common.services.notificationservice.Message

fun RemoteMessage.toNotification(messageId: String) : Message = BaseMessage().apply {
    customMessageId = messageId
    smallIconRes = R.mipmap.ic_launcher
    autoCancel = true
    contentTitle = this@toNotification.notification?.title ?: ""
    contentText = this@toNotification.notification?.body ?: ""
    data = this@toNotification.data
}
