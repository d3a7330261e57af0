/*
 * Exposes the AppsFlyerDeviceInfo codec as an extension, so AppsFlyerDeviceInfo::class.kodable()
 * returns AppsFlyerDeviceInfoKodable.
 */
@file:JvmName("AppsFlyerDeviceInfoKodableKt")

package ru.lorveren.moretv.purchase_api.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("AppsFlyerDeviceInfoKodable_kodable")
fun KClass<AppsFlyerDeviceInfo>.kodable(): IKodable<AppsFlyerDeviceInfo> = AppsFlyerDeviceInfoKodable
