/*
 * Extension on KClass<SupportConfigValue> that returns the single SupportConfigValueKodable object
 * to callers needing an IKodable<SupportConfigValue>.
 */
@file:JvmName("SupportConfigValueKodableKt")

package ru.lorveren.moretv.common.modules.support.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

public fun KClass<SupportConfigValue>.SupportConfigValueKodable_kodable(): IKodable<SupportConfigValue> {
    return SupportConfigValueKodable
}
