/*
 * Notification IDs for the message kinds; one ID per kind, reused on each display.
 */
@file:JvmName("MessageKt")

package ru.lorveren.moretv.common.services.notificationservice

const val BASE_MESSAGE_ID = 1
const val REMINDER_MESSAGE_ID = 2
const val PROMOTION_MESSAGE_ID = 3
const val SPECIAL_MESSAGE_ID = 4
const val FAVORITE_MESSAGE_ID = 5

const val SUPPORT_CHAT_MESSAGE_ID = 777
