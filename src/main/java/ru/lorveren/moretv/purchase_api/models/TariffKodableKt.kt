/*
 * Extension on KClass<Tariff> that returns the shared TariffKodable decoder object.
 */
@file:JvmName("TariffKodableKt")

package ru.lorveren.moretv.purchase_api.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

public fun KClass<Tariff>.TariffKodable_kodable(): IKodable<Tariff> {
    return TariffKodable
}
