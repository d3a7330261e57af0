/*
 * Extension on KClass<NyConfig> that hands out the shared NyConfigKodable object as its IKodable.
 */
@file:JvmName("NyConfigKodableKt")

package ru.lorveren.moretv.common.modules.support.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

public fun KClass<NyConfig>.NyConfigKodable_kodable(): IKodable<NyConfig> {
    return NyConfigKodable
}
