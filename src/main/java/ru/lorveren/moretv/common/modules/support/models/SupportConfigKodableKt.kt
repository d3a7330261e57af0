/*
 * Extension on KClass<SupportConfig> that returns the singleton SupportConfigKodable as its
 * IKodable decoder.
 */
@file:JvmName("SupportConfigKodableKt")

package ru.lorveren.moretv.common.modules.support.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

public fun KClass<SupportConfig>.SupportConfigKodable_kodable(): IKodable<SupportConfig> {
    return SupportConfigKodable
}
