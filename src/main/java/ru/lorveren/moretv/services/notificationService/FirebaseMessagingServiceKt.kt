@file:JvmName("FirebaseMessagingServiceKt")

package ru.lorveren.moretv.services.notificationService

import com.google.firebase.messaging.RemoteMessage
import ru.lorveren.moretv.cast.R
import ru.lorveren.moretv.common.services.notificationservice.BaseMessage
import ru.lorveren.moretv.common.services.notificationservice.Message

/**
 * A missing title or body becomes an empty string; the payload data is attached, and a tap
 * dismisses the notification.
 */
fun RemoteMessage.toNotification(messageId: String) : Message = BaseMessage().apply {
    setCustomMessageId(messageId)
    setSmallIconRes(R.mipmap.ic_launcher)
    setAutoCancel(true)
    setContentTitle(this@toNotification.notification?.title ?: "")
    setContentText(this@toNotification.notification?.body ?: "")
    setData(this@toNotification.data)
}
