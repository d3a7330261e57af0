/*
 * Lets code get the DeviceId serializer from its KClass, giving the extension a distinct JVM
 * method name.
 */
@file:JvmName("AuthCredentialDeviceIdKodableKt")

package ru.lorveren.moretv.common.services.authService

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("AuthCredentialDeviceIdKodable_kodable")
fun KClass<AuthCredential.DeviceId>.kodable(): IKodable<AuthCredential.DeviceId> = AuthCredentialDeviceIdKodable
