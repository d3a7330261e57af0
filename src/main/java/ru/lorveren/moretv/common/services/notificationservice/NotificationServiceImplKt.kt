/*
 * Intent extra name and data-map key used when showing notifications.
 */
@file:JvmName("NotificationServiceImplKt")

package ru.lorveren.moretv.common.services.notificationservice

const val messageId = "messageId"
const val deepLinkKey = "Deeplink"
