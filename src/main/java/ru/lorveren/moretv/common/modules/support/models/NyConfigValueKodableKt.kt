/*
 * Extension on KClass<NyConfigValue> returning the shared NyConfigValueKodable object, the same
 * instance on every call.
 */
@file:JvmName("NyConfigValueKodableKt")

package ru.lorveren.moretv.common.modules.support.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

public fun KClass<NyConfigValue>.NyConfigValueKodable_kodable(): IKodable<NyConfigValue> {
    return NyConfigValueKodable
}
