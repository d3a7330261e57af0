/*
 * Extension on KClass<TariffDuration> that returns the shared TariffDurationKodable object.
 */
@file:JvmName("TariffDurationKodableKt")

package ru.lorveren.moretv.purchase_api.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

public fun KClass<TariffDuration>.TariffDurationKodable_kodable(): IKodable<TariffDuration> {
    return TariffDurationKodable
}
