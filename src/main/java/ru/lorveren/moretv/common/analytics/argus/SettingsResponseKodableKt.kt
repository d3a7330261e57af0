/*
 * Lets callers get the decoder as SettingsResponse::class.kodable(), which returns the shared
 * SettingsResponseKodable object.
 */
@file:JvmName("SettingsResponseKodableKt")

package ru.lorveren.moretv.common.analytics.argus

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

@JvmName("SettingsResponseKodable_kodable")
fun KClass<SettingsResponse>.kodable(): IKodable<SettingsResponse> = SettingsResponseKodable
