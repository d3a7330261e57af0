/*
 * Extension on KClass<TariffModifier> that returns the shared TariffModifierKodable object.
 */
@file:JvmName("TariffModifierKodableKt")

package ru.lorveren.moretv.purchase_api.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

public fun KClass<TariffModifier>.TariffModifierKodable_kodable(): IKodable<TariffModifier> {
    return TariffModifierKodable
}
