/*
 * Exposes this JSON converter as an extension on SettingConfig's KClass, returning the shared
 * singleton.
 */
@file:JvmName("SettingConfigKodableKt")

package ru.lorveren.moretv.common.modules.support.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

@JvmName("SettingConfigKodable_kodable")
fun KClass<SettingConfig>.kodable(): IKodable<SettingConfig> = SettingConfigKodable
