/*
 * Lets callers get the codec from the class reference, as
 * DevicePushToken::class.DevicePushTokenKodable_kodable().
 */
@file:JvmName("DevicePushTokenKodableKt")

package ru.lorveren.moretv.common.services.notificationservice

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<DevicePushToken>.DevicePushTokenKodable_kodable(): IKodable<DevicePushToken> = DevicePushTokenKodable
